/* Stand-in for Google Maps' Circle (play-services-maps can't run here): a circle (centre and
 * radius in metres) kept in the stand-in GoogleMap's list; remove() takes it out. See README. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {
    private final GoogleMap map;
    private LatLng center;
    private double radius;
    private boolean visible = true;

    public Circle(GoogleMap map, CircleOptions options) {
        if (options.center == null) {
            throw new IllegalArgumentException("no center is set");
        }
        this.map = map;
        this.center = options.center;
        this.radius = options.radius;
    }

    public void remove() {
        map.getCircles().remove(this);
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
