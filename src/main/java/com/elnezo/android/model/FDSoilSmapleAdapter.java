/*
 * Supplies the two entries of the soil sample context menu, "edit" at position 0 and "remove" at
 * position 1, on top of FDContextMenuAdapter. Icons come unchanged from the base class.
 */
package com.elnezo.android.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.elnezo.android.R;

public class FDSoilSmapleAdapter extends FDContextMenuAdapter {


    public FDSoilSmapleAdapter(Context context) {
        super(context);
    }

    @Override
    protected Drawable getDrawable(int position) {
        return super.getDrawable(position);
    }

    @Override
    protected CharSequence getText(int position) {
        // Position 0 is edit and 1 is remove; any other position gets a fixed fallback text.
        if (position == 0)
            return context.getString(R.string.edit_soil_sample);

        if (position == 1)
            return context.getString(R.string.remove_soil_sample);


        return "no text defined";
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two texts getText defines.
        return 2;
    }


}
