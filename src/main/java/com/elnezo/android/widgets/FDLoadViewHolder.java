/*
 * Recycler view holder that wraps one FDLoadView and binds it to a track and field id pair by
 * calling its init.
 */
package com.elnezo.android.widgets;

import androidx.recyclerview.widget.RecyclerView;

public class FDLoadViewHolder extends RecyclerView.ViewHolder {
    FDLoadView fdLoadView;

    public FDLoadViewHolder(FDLoadView itemView) {
        super(itemView);
        this.fdLoadView = itemView;
    }

    public void bind(String trackId, String fieldId) {
        fdLoadView.init(trackId, fieldId);
    }
}
