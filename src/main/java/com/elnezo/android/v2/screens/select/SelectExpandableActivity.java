/*
 * Shows grouped, selectable items in an expandable list and acts as the view half of a presenter
 * pairing. onCreate wires the adapter and the search box, then obtains the presenter. User events
 * such as item clicks, checkbox and link taps in expanded entries, search text, the reset menu,
 * the getting-started button and activity results are forwarded to the presenter. The presenter
 * pushes data and state back through the ISelectExpandableView setters, which post their work to
 * the UI thread. There the headers and items lists shared with the inner adapter are replaced or
 * changed before the adapter is notified.
 */
package com.elnezo.android.v2.screens.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDWorkingMeanAppCompatActivity;
import com.elnezo.android.databinding.ActivitySelectExpandableBinding;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDWorkingMeanListView;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

public class SelectExpandableActivity extends FDWorkingMeanAppCompatActivity implements ISelectExpandableView {
    private ActivitySelectExpandableBinding binding;

    /**
     * Group titles, index-aligned with items. getGroupCount counts headers but getChildrenCount
     * indexes items, so items must hold at least as many inner lists as headers has entries.
     */
    private List<String> headers = new ArrayList<>();
    private List<List<ListViewItem>> items = new ArrayList<>();
    private ExpandableAdapter expandableAdapter;
    private SelectExpandablePresenter presenter;
    /**
     * Last text sent to the presenter's search; it is passed as prevKeyword on the next query and
     * starts empty.
     */
    private String prevSearchText = "";
    /**
     * Mirrors the loading bar. It is set only in updateLoading and read by onOptionsItemSelected
     * to ignore the reset menu while loading.
     */
    private boolean isLoading = false;

    public List<String> getHeaders() {
        return headers;
    }

    /**
     * Returns the stored presenter once onCreate has assigned it. Before that, each call builds a
     * fresh SelectWMPresenter from the launch intent's extras without storing it, so repeated
     * early calls yield different instances.
     */
    public SelectExpandablePresenter getPresenter() {
        return presenter != null ? presenter : new SelectWMPresenter(this, getIntent().getExtras());
    }

    private void onGettingStartedButtonClicked(View view) {
        presenter.onGettingStartedClicked();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded after the superclass has seen it; this relies on presenter
        // being set, which holds once onCreate has finished.
        presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_expandable);
        expandableAdapter = new ExpandableAdapter();
        binding.expandableListView.setAdapter(expandableAdapter);
        // The listener reads the presenter field only when a text event arrives, so it can be
        // registered before presenter is assigned at the end of onCreate.
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.search(query, prevSearchText);
                prevSearchText = query;
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke is treated as a submit. Typing "a" and then "ab" calls
                // search("a", "") followed by search("ab", "a").
                return onQueryTextSubmit(newText);
            }
        });
        // Assigned last; until this point presenter is null and getPresenter would build a
        // throwaway instance.
        presenter = getPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reset, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false without calling super drops every menu action, including reset, while a
        // load is in progress.
        if (isLoading) {
            return false;
        }
        int id = item.getItemId();
        if (id == R.id.reset) {
            presenter.onMenuResetClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setChecked(int groupPosition, int childPosition, boolean selected) {
        // Presenter calls may come from background threads, so each setter posts its work with
        // runOnUiThread. When already on the UI thread, runOnUiThread runs the action immediately.
        runOnUiThread(() -> applyChecked(groupPosition, childPosition, selected));
    }

    @Override
    public void setData(List<String> headers, List<List<ListViewItem>> items) {
        runOnUiThread(() -> applyData(headers, items));
    }

    @Override
    public void setExpandableEntries(int groupPosition, int childPosition, List<ExpandableEntry> entries) {
        runOnUiThread(() -> applyExpandableEntries(groupPosition, childPosition, entries));
    }

    @Override
    public void setExpandableEntriesChecked(Object value, boolean selected) {
        // sets the state of every checkbox entry whose tag equals the given value, then refreshes the list
        runOnUiThread(() -> {
        for (List<ListViewItem> itemList : items) {
            for (ListViewItem item : itemList) {
                List<ExpandableEntry> entries = item.getExpandableEntries();
                if (entries != null) {
                    for (ExpandableEntry entry : entries) {
                        if (entry.type != ExpandableEntry.Type.Checkbox) continue;
                        // Only a String tag compared with a String value can match; any other tag
                        // type, or a null value, leaves every entry unchanged.
                        if (entry.getTag() instanceof String && value instanceof String
                                && ((String) entry.getTag()).equals((String) value)) {
                            entry.selected = selected;
                        }
                    }
                }
            }
        }
        // The selected flags above and the adapter refresh both run on the UI thread.
        refreshList();
        });
    }

    @Override
    public void setExpanded(int groupPosition, boolean expand) {
        runOnUiThread(() -> setGroupExpanded(expand, groupPosition));
    }

    @Override
    public void setGettingStartedView(boolean show, String buttonText) {
        runOnUiThread(() -> updateGettingStartedView(show, buttonText));
    }

    @Override
    public void setLoading(boolean loading) {
        runOnUiThread(() -> updateLoading(loading));
    }

    @Override
    public void setScreenTitle(String title) {
        runOnUiThread(() -> applyScreenTitle(title));
    }

    @Override
    public void showNoDataView(boolean show) {
        runOnUiThread(() -> updateNoDataView(show));
    }

    @Override
    public void showSearchView(boolean show) {
        runOnUiThread(() -> updateSearchVisibility(show));
    }

    @Override
    public void checkStorageOld(DynamicRealmObject fdTrack, DynamicRealmObject fdActivity, DynamicRealmObject object, int requestCode) {
        // Delegates unchanged to the inherited checkStorage.
        checkStorage(fdTrack, fdActivity, object, requestCode);
    }

    private void applyChecked(int groupPosition, int childPosition, boolean selected) {
        // Positions must be valid for the current items, otherwise List.get throws
        // IndexOutOfBoundsException. The refresh redraws the row, and getChildView then shows or
        // clears its expanded entries based on the new isSelected.
        items.get(groupPosition).get(childPosition).isSelected = selected;
        expandableAdapter.notifyDataSetChanged();
    }

    private void applyData(List headers, List items) {
        // Stores the caller's lists by reference, not as copies, so later changes the caller makes
        // to them appear on the next refresh. The raw List parameters mean element types are not
        // checked here.
        this.headers = headers;
        this.items = items;
        expandableAdapter.notifyDataSetChanged();
    }

    private void applyExpandableEntries(int groupPosition, int childPosition, List entries) {
        // The entries become visible only while this item is also selected; getChildView checks
        // both conditions.
        items.get(groupPosition).get(childPosition).setExpandableEntries(entries);
        expandableAdapter.notifyDataSetChanged();
    }

    private void refreshList() {
        expandableAdapter.notifyDataSetChanged();
    }

    private void setGroupExpanded(boolean expand, int groupPosition) {
        // groupPosition indexes headers; expandGroup and collapseGroup trigger getGroupView to
        // redraw the arrow icon.
        if (expand) binding.expandableListView.expandGroup(groupPosition);
        else binding.expandableListView.collapseGroup(groupPosition);
    }

    private void updateGettingStartedView(boolean show, String buttonText) {
        if (show) {
            binding.gettingStartedView.setButtonText(buttonText);
            // The click listener is set again each time the view is shown and routes taps to
            // presenter.onGettingStartedClicked. The bottom divider always follows the view's
            // visibility.
            binding.gettingStartedView.setOnClickListener(this::onGettingStartedButtonClicked);
            binding.gettingStartedView.setVisibility(View.VISIBLE);
            binding.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            binding.gettingStartedView.setVisibility(View.GONE);
            binding.dividerBottom.setVisibility(View.GONE);
        }
    }

    private void updateLoading(boolean loading) {
        // The flag is written on the UI thread, the same thread on which onOptionsItemSelected
        // reads it.
        isLoading = loading;
        if (loading) {
            binding.loadingBar.setVisibility(View.VISIBLE);
        } else {
            binding.loadingBar.setVisibility(View.GONE);
        }
    }

    private void applyScreenTitle(String title) {
        setTitle(title);
    }

    /**
     * GONE rather than INVISIBLE, so hidden views take no layout space; updateSearchVisibility
     * follows the same pattern.
     */
    private void updateNoDataView(boolean show) {
        if (show) {
            binding.noDataView.setVisibility(View.VISIBLE);
        } else {
            binding.noDataView.setVisibility(View.GONE);
        }
    }

    private void updateSearchVisibility(boolean show) {
        if (show) {
            binding.search.setVisibility(View.VISIBLE);
        } else {
            binding.search.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the enclosing activity's headers and items on every call, so lists swapped in by
     * applyData take effect on the next notifyDataSetChanged.
     */
    private class ExpandableAdapter extends BaseExpandableListAdapter {
        public ListViewItem getChild(int groupPosition, int childPosition) {
            return items.get(groupPosition).get(childPosition);
        }

        public long getChildId(int groupPosition, int childPosition) {
            // Packs the group and child positions into one id. With hasStableIds returning false,
            // these ids are not expected to persist across data changes.
            return ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        }

        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The item looked up for this position is captured by the click lambda, which reads
            // its isSelected when the tap happens.
            final ListViewItem item = items.get(groupPosition).get(childPosition);

            final FDWorkingMeanListView listViewItem;
            // Recycled views are cast back to FDWorkingMeanListView, the only child view type this
            // adapter creates.
            if (convertView == null) {
                listViewItem = new FDWorkingMeanListView(getApplicationContext());
            } else {
                listViewItem = (FDWorkingMeanListView) convertView;
            }
            FDListView fdListView = listViewItem.getFDListView();
            // Listeners are replaced on every bind, so a recycled view reports the positions it
            // now shows rather than those of an earlier row.
            listViewItem.setOnClickListener(view -> onItemClicked(groupPosition, childPosition, item, view));
            listViewItem.setOnExpandableEntrySelectedListener(new FDWorkingMeanListView.OnExpandableEntrySelectedListener() {
                @Override
                public void onCheckboxSelected(Object tag, boolean selected) {
                    // The entry's tag is passed through untouched; setExpandableEntriesChecked
                    // later matches checkboxes by the same tag.
                    presenter.onCheckboxSelected(tag, selected);
                }

                @Override
                public void onPestSelected(DynamicRealmObject pest, boolean selected) {
                }

                @Override
                public void onLinkTextClicked(int groupPosition, int childPosition) {
                    presenter.onLinkTextClicked(groupPosition, childPosition);
                }
            });
            fdListView.setMainText(item.mainText);
            fdListView.setAvatarText(item.avatarText);
            fdListView.setAvatarDrawable(item.avatarDrawable);
            fdListView.setTextTransparent(item.textSemiTransparent);
            fdListView.setChecked(item.isSelected);
            // Entries appear only for a selected item with a non-empty entry list. Otherwise they
            // are cleared, so a recycled view cannot keep entries from a previous row.
            if (item.isSelected && item.hasExpandableEntries()) {
                listViewItem.setExpandedEntries(groupPosition, childPosition, item.getExpandableEntries());
            } else {
                listViewItem.clearExpandedEntries();
            }
            return listViewItem;
        }

        public int getChildrenCount(int groupPosition) {
            return items.get(groupPosition).size();
        }

        public String getGroup(int groupPosition) {
            return headers.get(groupPosition);
        }

        public int getGroupCount() {
            return headers.size();
        }

        public long getGroupId(int groupPosition) {
            return ExpandableListView.getPackedPositionForGroup(groupPosition);
        }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final FDListView listViewGroupItem;
            if (convertView == null) {
                listViewGroupItem = new FDListView(getApplicationContext());
                // The 60 dp minimum height is applied only when the view is created; recycled
                // group views keep it.
                listViewGroupItem.setMinimumHeight(Util.dpToPx(getApplicationContext(), 60));
            } else {
                listViewGroupItem = (FDListView) convertView;
            }
            listViewGroupItem.setMainText(headers.get(groupPosition));
            // The arrow icon is chosen on every bind: a collapse arrow for open groups and an
            // expand arrow for closed ones.
            listViewGroupItem.setAvatarDrawable(WidgetUtils.getDrawable(
                    getApplicationContext(),
                    isExpanded ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp));
            return listViewGroupItem;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        private void onItemClicked(int groupPosition, int childPosition, ListViewItem item, View listViewItem) {
            // Sends the item's current state without flipping it; within this activity isSelected
            // changes only through setChecked.
            presenter.itemClicked(groupPosition, childPosition, item.isSelected);
        }
    }
}
