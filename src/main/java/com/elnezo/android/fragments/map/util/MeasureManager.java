/*
 * Forwards measuring calls from the screen to one Measurement at a time, chosen by MODE, and
 * positions the camera for a field passed in from outside. setMode clears the previous
 * measurement's drawings before replacing it. AREA and AREA_ONLY both build a MeasurementArea, and
 * DISTANCE builds a MeasurementDistance. The constructor starts in AREA, so measurement is set
 * from construction onward.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;

import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class MeasureManager {

    private CameraModeManager cameraModeManager;
    private Context context;
    private Measurement measurement;
    private FDFragmentAppCompatActivity parentActivity;
    private FloatingActionButton floatingActionButton;
    private GoogleMap googleMap;

    public MeasureManager(GoogleMap googleMap, Context context, FDFragmentAppCompatActivity parentActivity, FloatingActionButton floatingActionButton, CameraModeManager cameraModeManager) {
        this.googleMap = googleMap;
        this.context = context;
        this.parentActivity = parentActivity;
        this.floatingActionButton = floatingActionButton;
        this.cameraModeManager = cameraModeManager;
        setMode(MODE.AREA);
    }

    public void addFieldMarker(LatLng position) {
        measurement.addFieldMarker(position);
    }

    public void clear() {
        measurement.clear();
    }

    public boolean isEmpty() {
        return measurement.isEmpty();
    }

    /**
     * Returns whatever the current measurement returns; for MeasurementArea this is its live point
     * list.
     */
    public List<LatLng> save() {
        return measurement.save();
    }

    public void setMode(MODE mode) {
        // Clearing first removes the old markers and shapes from the map before the reference is
        // replaced.
        if (measurement != null) {
            measurement.clear();
        }
        switch (mode) {
            case AREA:
                measurement = new MeasurementArea(googleMap, context, parentActivity, floatingActionButton);
                break;
            case DISTANCE:
                measurement = new MeasurementDistance(googleMap, context, parentActivity);
                break;
            case AREA_ONLY:
                measurement = new MeasurementArea(googleMap, context, parentActivity, floatingActionButton);
                break;
        }
    }

    /**
     * With an id, the camera goes through field search, but only when the contour is not empty;
     * without an id it fits the contour bounds with 32 dp padding, again only for a non-empty contour.
     */
    public void setPassedField(String id, List<LatLng> contourPoints) {
        // The points are drawn as markers first, so the contour is on the map before the camera
        // moves; contourPoints must not be null.
        measurement.setPassedFieldWithContour(contourPoints);
        if (id != null) {
            List<String> ids = new ArrayList<>();
            ids.add(id);
            // A passed field with an empty contour leaves the camera where it is.
            if (!contourPoints.isEmpty()) {
                cameraModeManager.onFieldSearch(ids);
            }
        } else if (!contourPoints.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : contourPoints) {
                builder.include(point);
            }
            // build() throws when no point was included, so this branch only runs for a non-empty
            // contour.
            final LatLngBounds bounds = builder.build();
            // The 32 dp padding is converted to pixels, so the contour stays clear of the screen
            // edges.
            final CameraUpdate adjuster = CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(context, 32));
            googleMap.moveCamera(adjuster);
        }
        // As the last step, once the camera has moved, the measurement's marker click listener is
        // registered again.
        measurement.setMarkerListener();
    }

    public void undo() {
        measurement.undo();
    }

    /**
     * For a field known only by its middle point: a marker is placed there, then the camera moves
     * to it.
     */
    public void setPassedField(String passedFieldId, LatLng middle) {
        measurement.setPassedField(passedFieldId, middle);
        cameraModeManager.moveToPoint(middle);
        measurement.setMarkerListener();
    }

    public enum MODE {
        AREA,
        AREA_ONLY,
        DISTANCE
    }
}
