/* Stand-in for Google Maps' CameraUpdate (play-services-maps can't run here): a change of camera
 * that the stand-in GoogleMap works out against its current camera and view size. See README. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(GoogleMap map);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
