/*
 * Base for the measuring tools that MeasureManager switches between. It holds the map, context and
 * activity, and declares the drawing, undo, save and passed-field operations each tool supplies.
 * The package-private constructor limits subclasses to this package. The map may be null, which
 * MeasurementArea checks before drawing.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;

import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public abstract class Measurement {
    Context context;
    FDFragmentAppCompatActivity parentActivity;
    GoogleMap googleMap;

    Measurement(GoogleMap googleMap, Context context, FDFragmentAppCompatActivity parentActivity) {
        this.googleMap = googleMap;
        this.context = context;
        this.parentActivity = parentActivity;
    }

    abstract void addFieldMarker(LatLng position);

    abstract void clear();

    abstract boolean isEmpty();

    abstract List<LatLng> save();

    abstract void setMarkerListener();

    abstract void setPassedField(String id, LatLng middle);

    abstract void setPassedFieldWithContour(List<LatLng> contourPoints);

    abstract void undo();
}
