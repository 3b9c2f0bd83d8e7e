/*
 * Wraps an FDSoilSampleView as a RecyclerView item and keeps a typed reference to it, so binding
 * code need not cast itemView.
 */
package com.elnezo.android.widgets;

import androidx.recyclerview.widget.RecyclerView;

public class FDSoilSampleViewHolder extends RecyclerView.ViewHolder {

    FDSoilSampleView fdSoilSampleView;

    public FDSoilSampleViewHolder(final FDSoilSampleView fdSoilSampleView) {
        super(fdSoilSampleView);
        this.fdSoilSampleView = fdSoilSampleView;
    }

    public FDSoilSampleView getFdSoilSampleView() {
        return fdSoilSampleView;
    }

}
