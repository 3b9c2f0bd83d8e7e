/* Stand-in for Google Maps' Marker (play-services-maps can't run here): a marker kept in the
 * stand-in GoogleMap's list; remove() takes it out, showInfoWindow() asks the map's
 * InfoWindowAdapter for its window. isHit is the stand-in's own, for tap hit-testing. See README. */
package com.google.android.gms.maps.model;

import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean visible;
    private float alpha;
    private float zIndex;
    private Object tag;

    /**
     * Draggable, flat, rotation and info-window anchor from the options are not kept here, so
     * unlike a Google marker this one can't be dragged, laid flat or rotated.
     */
    public Marker(GoogleMap map, MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position is set");
        }
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.visible = options.visible;
        this.alpha = options.alpha;
        this.zIndex = options.zIndex;
    }

    public void remove() {
        hideInfoWindow();
        map.getMarkers().remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        if (visible) {
            map.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) {
            map.showInfoWindow(null);
        }
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }

    /**
     * The stand-in's own: whether a tap at screen point tap falls on this marker's icon when the
     * marker's position shows at screen point at, with the given screen density.
     */
    public boolean isHit(Point at, Point tap, float density) {
        float width;
        float height;
        if (icon != null && icon.bitmap != null) {
            width = icon.bitmap.getWidth();
            height = icon.bitmap.getHeight();
        } else {
            width = BitmapDescriptor.DEFAULT_WIDTH_DP * density;
            height = BitmapDescriptor.DEFAULT_HEIGHT_DP * density;
        }
        float left = at.x - anchorU * width;
        float top = at.y - anchorV * height;
        return tap.x >= left && tap.x <= left + width && tap.y >= top && tap.y <= top + height;
    }
}
