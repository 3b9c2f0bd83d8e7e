/*
 * Keeps one marker and one circle on the given map object for the device position, building each
 * from option objects on the first location update. After that it only passes the new LatLng and
 * accuracy to the existing objects. The latest Location is kept for getLocation. reset calls each
 * object's removal-style method and clears both fields, so the next update builds them again.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.location.Location;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.b_2;
import com.google.android.gms.maps.model.e_2;
import com.google.android.gms.maps.model.f_2;
import com.google.android.gms.maps.model.h_2;
import com.google.android.gms.maps.model.i_2;

public class FDCurrentLocationMarker {

    private c_2 googleMap;
    private Context context;
    private h_2 myLocationMarker;
    private e_2 myLocationCircle;

    private Location myLocation;

    public FDCurrentLocationMarker(Context context, c_2 googleMap) {
        this.context = context;
        this.googleMap = googleMap;
    }

    public void currentLocationChanged(Location location) {
        // The caller's own Location object is changed, and a negative accuracy is set to 0 before
        // it is passed to the circle options or to the existing circle.
        if (location.getAccuracy() < 0) {
            location.setAccuracy(0);
        }
        myLocation = location;
        // The marker bitmap, made from colorWhite and colorPrimary, is built only on first
        // creation; later updates pass just the new LatLng to h.
        if (myLocationMarker == null) {
            i_2 markerOptions = new i_2();
            markerOptions.r(false);
            markerOptions.o1(5.0f);
            markerOptions.P0(b_2.b(Util.getMyLocationBitMap(context, ColorUtils.getColor(context, R.color.colorWhite), ColorUtils.getColor(context, R.color.colorPrimary))));
            markerOptions.j1(new LatLng(location.getLatitude(), location.getLongitude()));
            markerOptions.l(0.5f, 0.5f);
            markerOptions.E(true);
            myLocationMarker = googleMap.b(markerOptions);
        } else {
            myLocationMarker.h(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        // The circle is handled separately from the marker, so after a partial reset each one is
        // rebuilt or updated on its own.
        if (myLocationCircle == null) {
            f_2 circleOptions = new f_2();
            // Specifying the center of the circle
            circleOptions.d(new LatLng(location.getLatitude(), location.getLongitude()));
            circleOptions.p0(location.getAccuracy());
            circleOptions.J0(3);
            circleOptions.l(ColorUtils.getColor(context, R.color.colorPrimary, 0.2f));
            circleOptions.s0(ColorUtils.getColor(context, R.color.colorPrimaryDark, 0.4f));
            circleOptions.u0(0.1f);
            myLocationCircle = googleMap.a(circleOptions);
        } else {
            myLocationCircle.c(location.getAccuracy());
            myLocationCircle.b(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Null until the first currentLocationChanged call; reset does not clear it.
     */
    public Location getLocation() {
        return myLocation;
    }

    /**
     * The null checks make repeated calls harmless and let currentLocationChanged rebuild both
     * objects afterwards.
     */
    public void reset() {
        if (myLocationCircle != null) {
            myLocationCircle.a();
            myLocationCircle = null;
        }
        if (myLocationMarker != null) {
            myLocationMarker.e();
            myLocationMarker = null;
        }
    }
}
