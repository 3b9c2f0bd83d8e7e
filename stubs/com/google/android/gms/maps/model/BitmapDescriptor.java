/* Stand-in for Google Maps' BitmapDescriptor (play-services-maps can't run here): a marker image,
 * either a bitmap or the default pin in a hue. See README. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    // Size of the default pin, in dp.
    static final int DEFAULT_WIDTH_DP = 26;
    static final int DEFAULT_HEIGHT_DP = 42;

    final Bitmap bitmap;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
