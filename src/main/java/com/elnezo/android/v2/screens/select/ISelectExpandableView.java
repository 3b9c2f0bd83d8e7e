/*
 * Declares what a presenter may ask of the selection screen: replace the grouped data, mark items
 * or entry checkboxes, expand groups, and toggle the loading, empty, search and getting-started
 * views. Positions are group and child indices into the lists last passed to setData.
 */
package com.elnezo.android.v2.screens.select;

import android.app.Activity;
import android.app.Application;

import io.realm.DynamicRealmObject;

import java.util.List;

public interface ISelectExpandableView {
    @Deprecated
    void checkStorageOld(DynamicRealmObject track,
                         DynamicRealmObject activity,
                         DynamicRealmObject obj, int requestCode);
    void setChecked(int groupPosition, int childPosition, boolean selected);
    void setData(List<String> headers, List<List<ListViewItem>> items);
    void setExpandableEntries(int groupPosition, int childPosition,
                              List<ExpandableEntry> entries);
    void setExpanded(int groupPosition, boolean expanded);
    void setGettingStartedView(boolean show, String text);
    void setLoading(boolean loading);
    void setScreenTitle(String title);
    void showNoDataView(boolean show);
    void showSearchView(boolean show);

    void setExpandableEntriesChecked(Object entry, boolean selected);

    /**
     * Gives presenters Android handles; getApplication is read inside the presenter constructor.
     */
    Activity getActivity();
    Application getApplication();
}
