/*
 * Supplies the entries of the selectable bottom-sheet menu: FDNewItem types filtered by the user's
 * read permissions, each shown as a BottomSheetItem. Each view carries its type in its tag. A tap
 * hands that type to the main activity's selectableMenuManager, which then selects it.
 */
package com.elnezo.android.activities.main.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDNewItem;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.widgets.BottomSheetItem;

import io.realm.DynamicRealmObject;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MenuSelectionAdapter extends BaseAdapter implements View.OnClickListener {

    MainActivity mainActivity;
    private OrderedRealmCollectionChangeListener<RealmResults<DynamicRealmObject>> changeListener;
    FDContext fdContext;
    FDUser fdUser;
    Context context;
    ArrayList<FDNewItem> newItems = new ArrayList<>();

    public MenuSelectionAdapter(FDContext fdContext, com.elnezo.android.activities.main.MainActivity mainActivity) {
        this.fdContext = fdContext;
        this.mainActivity = mainActivity;
        this.context = fdContext.getContext();
        this.fdUser = fdContext.getUser();
        adjustList();
    }

    /**
     * Rebuilds the list from scratch; the clear keeps a second call from adding duplicates. Soil
     * samples, notes and app reports appear only with read permission, and notes need only one of
     * the two notes permissions. MEASURE and CROP_MONITORING are always added last.
     */
    private void adjustList() {
        newItems.clear();

        if (fdUser.isAllowed(fdContext.getRealm(), "global_soil_samples", "read")) {
            newItems.add(new FDNewItem("SOIL_SAMPLES"));
        }
        if (fdUser.isAllowed(fdContext.getRealm(), "global_notes_unlimited", "read") || fdUser.isAllowed(fdContext.getRealm(), "global_notes_enabled", "read") ) {
            newItems.add(new FDNewItem("NOTES"));
        }
        if (fdUser.isAllowed(fdContext.getRealm(), "app_reports", "read")) {
            newItems.add(new FDNewItem("APP_REPORTS"));
        }
        newItems.add(new FDNewItem("MEASURE"));
        newItems.add(new FDNewItem("CROP_MONITORING"));
        // Tells any attached list to ask again for the count and the views.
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FDNewItem item = getItem(position);
        // The cast holds because this adapter only ever returns BottomSheetItem views, so a
        // recycled view is one of them or null.
        BottomSheetItem view = (BottomSheetItem) convertView;

        if (view == null) view = new BottomSheetItem(context);

        view.set(item.getIcon(context), item.getText(context).toString(), context.getResources().getColor(R.color.colorBlack));
        // The type is stored on the view so that onClick can find it without knowing the position.
        view.setTag(item.getType());
        view.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        String type;
        type = (String) v.getTag();
        mainActivity.selectableBottomSheet.selectableMenuManager.select(type, true, true);
    }
}
