/* Stand-in for Google Maps' UiSettings (play-services-maps can't run here): keeps the flags the
 * app sets; with all gestures off the stand-in map view no longer pans on drags. See README. */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean allGesturesEnabled = true;
    boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        this.allGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        this.mapToolbarEnabled = enabled;
    }
}
