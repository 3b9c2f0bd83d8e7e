/*
 * Lists the kinds of items the current user may create and keeps that list in step with the
 * permissions table. The constructor queries bdm_permissions, registers a listener that rebuilds
 * the list on each change, and builds the list once. Each row is an FDForwardEntry tagged with its
 * item type. A click hides the main activity's bottom sheet and then dispatches on that tag.
 */
package com.elnezo.android.widgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnezo.android.activities.FDCreateFieldActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDNewItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.realm.DynamicRealmObject;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FDNewItemAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = "FDNewItemAdapter";

    /**
     * Rebuilt from scratch by adjustList; positions in getItem and getView index into it.
     */
    ArrayList<FDNewItem> newItems = new ArrayList<>();

    FDContext fdContext;
    MainActivity mainActivity;

    private final OrderedRealmCollectionChangeListener<RealmResults<DynamicRealmObject>> changeListener;
    private final RealmResults<DynamicRealmObject> permissions;

    public FDNewItemAdapter(final FDContext fdContext, MainActivity mainActivity) {
        this.fdContext = fdContext;
        this.mainActivity = mainActivity;
        permissions = fdContext.getRealm().where("bdm_permissions").findAll();
        changeListener =
                (OrderedRealmCollectionChangeListener<RealmResults<DynamicRealmObject>>) (collection, changeSet) -> {
                    onPermissionsChanged(collection, changeSet);
                };
        permissions.addChangeListener(changeListener);

        adjustList();
    }

    private void onPermissionsChanged(RealmResults<DynamicRealmObject> collection, OrderedCollectionChangeSet changeSet) {
        adjustList();
    }

    /**
     * The order is fixed: track, field, note, soil sample, and each appears only if its permission
     * check passes. Track and field need write access to their tables, while notes and soil
     * samples depend on read access to global flags. notifyDataSetChanged redraws attached lists
     * after each rebuild.
     */
    public void adjustList() {
        newItems.clear();
        if (fdContext.isAllowed("bdm_gps_track", "write"))
            newItems.add(new FDNewItem("bdm_gps_track"));
        if (fdContext.isAllowed("bdm_field", "write"))
            newItems.add(new FDNewItem("bdm_field"));
        if (fdContext.isAllowed("global_notes_enabled", "read"))
            newItems.add(new FDNewItem("bdm_note"));
        if (fdContext.isAllowed("global_soil_samples", "read"))
            newItems.add(new FDNewItem("bdm_soil_sample"));

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newItems.size();
    }

    @Override
    public FDNewItem getItem(int position) {
        return newItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final FDNewItem item = getItem(position);

        // A recycled row is reused, and only its text, tag and listener are reset; the cast
        // expects recycled views to come from this adapter.
        FDForwardEntry entry = (FDForwardEntry) view;
        if (entry == null) {
            entry = new FDForwardEntry(parent.getContext());
        }

        entry.setText(item.getText(parent.getContext()));
        entry.setTag(item.getType());
        entry.setOnClickListener(this);

        return entry;
    }

    @Override
    public void onClick(View v) {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(mainActivity.binding.bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // The tag set in getView is the item type. Only bdm_field opens a screen here; other types
        // just close the sheet.
        switch ((String)v.getTag()) {
            case "bdm_field":
                mainActivity.startActivity(new Intent(mainActivity, FDCreateFieldActivity.class));
                break;
        }

    }
}
