package com.elnezo.android.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtils {

    /**
     * Density-independent pixels to pixels of this screen, e.g. 10 dp are 20 px at density 2.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
