/* Stand-in for Google Maps' CameraUpdateFactory (play-services-maps can't run here): camera
 * updates worked out in Web-Mercator pixels, as the real map does. See README. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(latLng, now.zoom, now.tilt, now.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, now.tilt, now.bearing);
        });
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(now.target, zoom, now.tilt, now.bearing);
        });
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit in the map's view, less the
     * map's padding and padding pixels on each side. Throws while the view has no size yet.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int width = map.getViewWidth();
            int height = map.getViewHeight();
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            }
            int[] mapPadding = map.getPadding();
            double availableWidth = Math.max(1, width - mapPadding[0] - mapPadding[2] - 2 * padding);
            double availableHeight = Math.max(1, height - mapPadding[1] - mapPadding[3] - 2 * padding);
            // Sizes at zoom 0, where the world is tileSize pixels wide.
            double world = map.getTileSize();
            double west = Projection.x(bounds.southwest.longitude, world);
            double east = Projection.x(bounds.northeast.longitude, world);
            if (east < west) {
                east += world;
            }
            double south = Projection.y(bounds.southwest.latitude, world);
            double north = Projection.y(bounds.northeast.latitude, world);
            double spanX = east - west;
            double spanY = south - north;
            double scale = Math.min(spanX > 0 ? availableWidth / spanX : Double.MAX_VALUE,
                    spanY > 0 ? availableHeight / spanY : Double.MAX_VALUE);
            float zoom = (float) (Math.log(scale) / Math.log(2));
            LatLng center = Projection.latLng((west + east) / 2, (north + south) / 2, world);
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(center, zoom, now.tilt, now.bearing);
        });
    }
}
