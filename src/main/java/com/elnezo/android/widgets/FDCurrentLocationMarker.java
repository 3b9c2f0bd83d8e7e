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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class FDCurrentLocationMarker {

    private GoogleMap googleMap;
    private Context context;
    private Marker myLocationMarker;
    private Circle myLocationCircle;

    private Location myLocation;

    public FDCurrentLocationMarker(Context context, GoogleMap googleMap) {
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
        // creation; later updates pass just the new LatLng to setPosition.
        if (myLocationMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.draggable(false);
            markerOptions.zIndex(5.0f);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Util.getMyLocationBitMap(context, ColorUtils.getColor(context, R.color.colorWhite), ColorUtils.getColor(context, R.color.colorPrimary))));
            markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.flat(true);
            myLocationMarker = googleMap.addMarker(markerOptions);
        } else {
            myLocationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        // The circle is handled separately from the marker, so after a partial reset each one is
        // rebuilt or updated on its own.
        if (myLocationCircle == null) {
            CircleOptions circleOptions = new CircleOptions();
            // Specifying the center of the circle
            circleOptions.center(new LatLng(location.getLatitude(), location.getLongitude()));
            circleOptions.radius(location.getAccuracy());
            circleOptions.zIndex(3);
            circleOptions.fillColor(ColorUtils.getColor(context, R.color.colorPrimary, 0.2f));
            circleOptions.strokeColor(ColorUtils.getColor(context, R.color.colorPrimaryDark, 0.4f));
            circleOptions.strokeWidth(0.1f);
            myLocationCircle = googleMap.addCircle(circleOptions);
        } else {
            myLocationCircle.setRadius(location.getAccuracy());
            myLocationCircle.setCenter(new LatLng(location.getLatitude(), location.getLongitude()));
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
            myLocationCircle.remove();
            myLocationCircle = null;
        }
        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
        }
    }
}
