/*
 * Free camera mode: it leaves the camera wherever the user puts it, tints the button black, and
 * can restore a position read from the default shared preferences under the three key constants.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CameraModeFree extends CameraMode {

    // Constants:

    public static final String LAST_LAT = "last_lat";
    public static final String LAST_LNG = "last_lng";
    public static final String LAST_ZOOM = "last_zoom";

    // Constructor:

    CameraModeFree(GoogleMap googleMap, FloatingActionButton myLocationButton, Context context) {
        super(googleMap, myLocationButton, context);
    }

    //--------------------------------------------------------------------------------------------//

    // Methods:

    @Override
    public CAMERA_MODE getName() {
        return CAMERA_MODE.FREE;
    }

    @Override
    public int getModeColor() {
        return ColorUtils.getColor(context, R.color.colorBlack);
    }

    public void zoomToSavedLocation() {

        // A missing value reads as 0, so a saved latitude or longitude of exactly 0 is treated as
        // nothing saved.
        float lat = PreferenceManager.getDefaultSharedPreferences(context).getFloat(LAST_LAT, 0);
        float lng = PreferenceManager.getDefaultSharedPreferences(context).getFloat(LAST_LNG, 0);

        if (lat != 0 && lng != 0) {
            LatLng latLng = new LatLng(lat, lng);

            // -1 marks a missing zoom; the camera moves only when both position and zoom were
            // found.
            float zoom = PreferenceManager.getDefaultSharedPreferences(context).getFloat(LAST_ZOOM, -1);
            if (zoom != -1) {
                try {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }
}
