/*
 * Base for the map camera behaviours. Each concrete mode reports which enum value it stands for
 * and which colour it uses, and the constructor tints the my-location button with that colour as
 * soon as a mode is built. Modes that follow the device override currentLocationChanged, which
 * does nothing here. The fields are package-visible so subclasses read the shared map, button and
 * context directly.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class CameraMode {

    // Enum:

    public enum CAMERA_MODE {
        UNKNOWN,
        FREE,
        ME,
        COMPANY,
        SEARCH,
        SEARCH_FIELDS_AND_CONTOUR,
        TRACK,
        NOTES,
        SELECTED_FIELDS
    }

    //--------------------------------------------------------------------------------------------//

    // Fields:

    Context context;
    GoogleMap googleMap;
    FloatingActionButton myLocationButton;

    //--------------------------------------------------------------------------------------------//

    // Constructor:

    CameraMode(GoogleMap googleMap, FloatingActionButton myLocationButton, Context context) {
        this.googleMap = googleMap;
        this.context = context;
        this.myLocationButton = myLocationButton;
        // This calls the subclass's getModeColor before the subclass constructor body runs, so an
        // override may only use fields assigned above.
        setMyLocationButtonColor();
    }

    //--------------------------------------------------------------------------------------------//

    // Methods:

    void currentLocationChanged(Location location) {
    }

    public void setMyLocationButtonColor() {
        if (myLocationButton != null)
            myLocationButton.setColorFilter(getModeColor(), PorterDuff.Mode.SRC_ATOP);
    }

    //--------------------------------------------------------------------------------------------//

    // Abstract Methods:

    public abstract CAMERA_MODE getName();

    public abstract int getModeColor();
}
