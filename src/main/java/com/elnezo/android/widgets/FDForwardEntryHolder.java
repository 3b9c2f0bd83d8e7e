/*
 * Passes an FDForwardEntry to the RecyclerView.ViewHolder constructor and keeps a typed reference for
 * getForwardEntry.
 */
package com.elnezo.android.widgets;

import androidx.recyclerview.widget.RecyclerView;

public class FDForwardEntryHolder extends RecyclerView.ViewHolder {

    private FDForwardEntry forwardEntry;

    public FDForwardEntryHolder(FDForwardEntry forwardEntry) {
        super(forwardEntry);

        this.forwardEntry = forwardEntry;
    }

    public FDForwardEntry getForwardEntry() {
        return forwardEntry;
    }
}
