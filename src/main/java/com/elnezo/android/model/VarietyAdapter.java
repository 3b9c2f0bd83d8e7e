/*
 * Feeds an AdapterView with the non-deleted plant varieties from Realm and shows each one's name
 * in an FDListView. The live query runs once in the constructor. A change listener then refreshes
 * the views whenever Realm updates the results.
 */
package com.elnezo.android.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.elnezo.android.widgets.FDListView;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class VarietyAdapter extends BaseAdapter implements Filterable {


    private final FDContext fdContext;
    /**
     * Realm updates these live results in place, so getCount and getItem read the latest refreshed
     * data without a new query.
     */
    RealmResults<DynamicRealmObject> varieties;

    public VarietyAdapter(FDContext context) {
        this.fdContext = context;
        varieties = fdContext.getRealm()
                .where(Model.PLANT_VARIETY)
                .isNull("deleted")
                .findAll();
        // Realm accepts change listeners only on a thread with a Looper, so the adapter must be
        // built on such a thread, usually the UI thread.
        varieties.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> realmObjectRealmResults) {
                VarietyAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return varieties.size();
    }

    @Override
    public Object getItem(int position) {
        return varieties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicRealmObject obj = (DynamicRealmObject) getItem(position);
        FDListView view = null;
        // A recycled view is reused only when it is an FDListView; any other convertView is
        // replaced by a new one.
        if (convertView instanceof FDListView) {
            view = (FDListView) convertView;
        } else {
            view = new FDListView(fdContext.getContext());
        }
        view.setMainText(obj.getString("name"));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                return null;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            }
        };
    }
}
