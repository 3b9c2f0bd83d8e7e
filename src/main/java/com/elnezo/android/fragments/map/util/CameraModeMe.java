/*
 * Keeps the camera centred on the device position: the constructor jumps there when a location is
 * given, and the manager forwards later fixes to currentLocationChanged.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.location.Location;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CameraModeMe extends CameraMode {

    // Constructor:

    public CameraModeMe(GoogleMap googleMap, FloatingActionButton myLocationButton, Context context, Location currentLocation) {
        super(googleMap, myLocationButton, context);

        if (currentLocation != null) {
            currentLocationChanged(currentLocation);
        }
    }

    //--------------------------------------------------------------------------------------------//

    // Methods:

    private void retryCurrentLocation(Location location) {
        currentLocationChanged(location);
    }

    @Override
    void currentLocationChanged(Location location) {
        // A null location or map leaves the camera alone.
        if (location != null && googleMap != null) {
            LatLng latLng = new LatLng(
                    location.getLatitude(),
                    location.getLongitude()
            );
            try {
                // Zooms to at least 17 but keeps a closer view, e.g. zoom 12 becomes 17 and zoom
                // 19 stays 19.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, Math.max(17.0f, googleMap.getCameraPosition().zoom)));
            } catch (Exception e) {
                // If the move fails, the same location is tried again once the map reports it has
                // loaded; this replaces any earlier map-loaded callback.
                googleMap.setOnMapLoadedCallback(() -> retryCurrentLocation(location));
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public CAMERA_MODE getName() {
        return CAMERA_MODE.ME;
    }

    @Override
    public int getModeColor() {
        return ColorUtils.getColor(context, R.color.colorPrimary);
    }
}
