/*
 * Holds an FDSoilSampleOverlayView as a RecyclerView item and exposes it typed, so binding code
 * can call setSoilSample without casting itemView.
 */
package com.elnezo.android.widgets;

import androidx.recyclerview.widget.RecyclerView;

public class FDSoilSampleOverlayViewHolder extends RecyclerView.ViewHolder {

    FDSoilSampleOverlayView fdSoilSampleView;

    public FDSoilSampleOverlayViewHolder(final FDSoilSampleOverlayView fdSoilSampleView) {
        super(fdSoilSampleView);
        this.fdSoilSampleView = fdSoilSampleView;
    }

    public FDSoilSampleOverlayView getFdSoilSampleView() {
        return fdSoilSampleView;
    }

}
