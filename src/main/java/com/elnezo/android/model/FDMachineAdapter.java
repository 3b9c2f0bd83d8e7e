/*
 * Supplies the two entries of a machine context menu, remove machine and show all, each with an
 * icon and a localized label.
 */
package com.elnezo.android.model;

import android.graphics.drawable.Drawable;

import com.elnezo.android.R;
import com.elnezo.android.util.WidgetUtils;

public class FDMachineAdapter extends FDContextMenuAdapter {
    public FDMachineAdapter(FDContext ctx) {
        super(ctx.getContext());
    }

    @Override
    public int getCount() {
        // This count must match the cases in getDrawable and getText. Adding an entry means
        // raising it and extending both switches.
        return 2;
    }

    @Override
    protected Drawable getDrawable(int pos) {
        switch (pos) {
            case 0:
                return WidgetUtils.getDrawable(context, R.drawable.ic_clear_black_24dp);
            case 1:
                return WidgetUtils.getDrawable(context, R.drawable.ic_list_black_24dp);
            default:
                return null;
        }
    }

    @Override
    protected CharSequence getText(int pos) {
        switch (pos) {
            case 0:
                return context.getString(R.string.remove_machine);
            case 1:
                return context.getString(R.string.show_all);
            default:
                return null;
        }
    }
}
