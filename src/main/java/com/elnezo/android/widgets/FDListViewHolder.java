/*
 * RecyclerView view holder for an FDListView, keeping a typed reference so adapters can fill the
 * row without casting.
 */
package com.elnezo.android.widgets;

import androidx.recyclerview.widget.RecyclerView;

public class FDListViewHolder extends RecyclerView.ViewHolder {

    private FDListView listView = null;

    public FDListViewHolder(FDListView view) {
        super(view);

        listView  = view;
    }

    @SuppressWarnings("unused")
    public FDListView getListView() {
        return listView;
    }

}
