/* Stand-in for Google Maps' GroundOverlay (play-services-maps can't run here): present only so
 * that maps-utils' overlay managers link; the app adds no ground overlays, so the stand-in map
 * makes none. See README. */
package com.google.android.gms.maps.model;

public final class GroundOverlay {
    private boolean visible = true;
    private boolean removed;

    GroundOverlay() {
    }

    public void remove() {
        removed = true;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible && !removed;
    }
}
