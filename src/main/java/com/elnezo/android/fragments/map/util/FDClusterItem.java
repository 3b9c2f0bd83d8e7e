/*
 * Wraps a map position with a title, a snippet, an arbitrary tag object and a replaceable polygon
 * so that it can be placed in a marker cluster. Position, title, snippet and tag are fixed at
 * construction, and only the polygon can be set later.
 */
package com.elnezo.android.fragments.map.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.maps.android.clustering.ClusterItem;

public class FDClusterItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;

    /**
     * Untyped payload that getTag returns unchanged; callers must cast it themselves.
     */
    private final Object tag;
    /**
     * Null until setFieldPolygon is called.
     */
    private Polygon polygon;

    /**
     * Title and snippet default to empty strings here rather than null.
     */
    public FDClusterItem(double lat, double lng, Object tag) {
        position = new LatLng(lat, lng);
        title = "";
        snippet = "";
        this.tag = tag;
    }

    public Polygon getFieldPolygon() {
        return polygon;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setFieldPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    public FDClusterItem(double lat, double lng, String title, String snippet, Object tag) {
        position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.tag = tag;
    }
}
