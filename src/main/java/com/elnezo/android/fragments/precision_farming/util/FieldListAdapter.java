/*
 * RecyclerView adapter that lists fields by string key. Each row gets a new swipe-to-delete list
 * view. Binding looks the field up by key in the context's realm and hands it to
 * FDField.setListView. setFields replaces the whole key list and redraws every row.
 */
package com.elnezo.android.fragments.precision_farming.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDField;
import com.elnezo.android.widgets.FDListViewHolder;
import com.elnezo.android.widgets.FDSwipeToDeleteListView;

import java.util.ArrayList;
import java.util.List;

public class FieldListAdapter extends RecyclerView.Adapter<FDListViewHolder> {

    private List<String> fields = new ArrayList<>();

    private FDContext fdContext;


    public int getItemCount() {
        return fields.size();
    }

    public void setFields(List<String> fields) {
        // The list is held by reference, so later changes the caller makes to it appear on the
        // next bind.
        this.fields = fields;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FDListViewHolder holder, int position) {
        FDField.setListView(fdContext, holder.getListView(), FDField.getField(fdContext.getRealm(), fields.get(position)));
    }

    public FieldListAdapter(FDContext fdContext) {

        this.fdContext = fdContext;
    }

    @Override
    public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FDSwipeToDeleteListView swipeToDeleteListView = new FDSwipeToDeleteListView(parent.getContext());

        return new FDListViewHolder(swipeToDeleteListView);
    }
}
