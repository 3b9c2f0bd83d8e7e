/*
 * Filters a list of field records to match search results and animates the change into a
 * RecyclerView adapter. The caller's list is held and edited in place. A copy taken at
 * construction, or in setFields, is what clearing the search restores. Both expose and cleared
 * lead into performExpose. It sorts the new list with FDFieldsComperator, dispatches a DiffUtil
 * diff against the current list, and then swaps the content. Last, it sets the empty view and the
 * getting-started view by the number of results.
 */
package com.elnezo.android.model;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.elnezo.android.widgets.FDEmptyView;
import com.elnezo.android.widgets.GettingStartedListAttachment;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FDFieldSerarchListener extends FDSimpleSearchListener {

    private RecyclerView.Adapter baseAdapter;
    private ArrayList<DynamicRealmObject> fields;
    private Comparator<DynamicRealmObject> fieldComparator;
    private FDEmptyView emptyView;
    private GettingStartedListAttachment gettingStarted;
    private ArrayList<DynamicRealmObject> originalFields;

    public FDFieldSerarchListener(FDContext fdContext, RecyclerView.Adapter baseAdapter, ArrayList<DynamicRealmObject> fields, SearchView searchView,FDEmptyView emptyView,GettingStartedListAttachment gettingStarted) {
        super(fdContext, searchView);
        this.baseAdapter = baseAdapter;
        this.fields = fields;
        // Snapshot of the full list; it must be a copy, because fields is cleared and refilled on
        // every search.
        this.originalFields = new ArrayList(fields);
        this.fieldComparator = new FDFieldsComperator(fdContext);
        this.emptyView = emptyView;
        this.gettingStarted = gettingStarted;
    }

    private void performExpose(final ArrayList<DynamicRealmObject> fieldsNew) {
        // Sorts the incoming list in place, so on clear the snapshot itself is reordered.
        if (!fieldsNew.isEmpty()) Collections.sort(fieldsNew, fieldComparator);
        // The diff is computed and dispatched before fields is cleared, because the callback reads
        // fields as the old list.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return fields.size();
            }

            @Override
            public int getNewListSize() {
                return fieldsNew.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return fields.get(oldItemPosition).getString("id").equals(fieldsNew.get(newItemPosition).getString("id"));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Contents are compared by id as well, so an item that stays in the list is
                // treated as unchanged.
                return fields.get(oldItemPosition).getString("id").equals(fieldsNew.get(newItemPosition).getString("id"));
            }
        }).dispatchUpdatesTo(baseAdapter);
        fields.clear();
        if (fieldsNew.size() > 0) fields.addAll(fieldsNew);
        // Example: 0 results shows the empty view, 2 results shows the getting-started view, and 5
        // results hides both.
        if(fields.size() == 0){
            if(emptyView.getVisibility() != View.VISIBLE) emptyView.setVisibility(View.VISIBLE);
            if(gettingStarted.getVisibility() != View.GONE) gettingStarted.setVisibility(View.GONE);
        } else if (fields.size() <= 3){
            if(emptyView.getVisibility() != View.GONE) emptyView.setVisibility(View.GONE);
            if(gettingStarted.getVisibility() != View.VISIBLE) gettingStarted.setVisibility(View.VISIBLE);
        } else {
            if(emptyView.getVisibility() != View.GONE) emptyView.setVisibility(View.GONE);
            if(gettingStarted.getVisibility() != View.GONE) gettingStarted.setVisibility(View.GONE);
        }
    }

    @Override
    protected void cleared() {
        super.cleared();
        performExpose(originalFields);
    }

    @Override
    protected void expose(String[] results) {
        // An empty results array goes straight to an empty list without running the id query.
        final ArrayList<DynamicRealmObject> fieldsNew = results.length == 0 ? new ArrayList<DynamicRealmObject>() : new ArrayList(FDField.getAllFieldsQuerry(fdContext).in("id",results).findAll());
        performExpose(fieldsNew);
    }

    /**
     * Call this when the backing list is replaced, so the working list and the restore snapshot
     * both follow the new one.
     */
    public void setFields(ArrayList<DynamicRealmObject> fields) {
        this.fields = fields;
        this.originalFields = new ArrayList(fields);
    }
}
