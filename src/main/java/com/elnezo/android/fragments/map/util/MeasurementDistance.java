package com.elnezo.android.fragments.map.util;

import android.content.Context;

import androidx.appcompat.app.ActionBar;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.util.AreaUtils;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for measuring distances on a map. (Not drawing polygon).
 */

public class MeasurementDistance extends Measurement implements GoogleMap.OnCameraMoveListener {
    private ActionBar actionBar;
    private Polyline currentPolyline;
    private List<LatLng> contourPoints = new ArrayList<>();
    private List<Marker> contourMarkers = new ArrayList<>();

    /**
     * Registers this object as the map's only camera-move listener, so any listener set earlier on
     * the same map is replaced.
     */
    MeasurementDistance(GoogleMap googleMap, Context context, FDFragmentAppCompatActivity parentActivity) {
        super(googleMap, context, parentActivity);
        googleMap.setOnCameraMoveListener(this);
        actionBar = parentActivity.getSupportActionBar();
    }

    @Override
    // Gets called when the map is moved.
    // Draw a line with a temporary point added following the position of the camera.
    public void onCameraMove() {
        // Each camera move redraws the line from the last saved point to the camera target, so the
        // preview follows the map centre.
        if (googleMap != null) {
            drawContourWithPreview(googleMap.getCameraPosition().target);
        }
    }

    private void drawContourWithPreview(LatLng previewPoint) {
        // With no saved point there is nothing to connect the preview to, so no line is drawn.
        if (contourPoints.isEmpty()) {
            return;
        }

        // Works on a copy so the preview point is never stored in contourPoints.
        List<LatLng> pointsToDraw = new ArrayList<>(contourPoints);
        pointsToDraw.add(previewPoint);
        drawContour(pointsToDraw); // Draws temporary contour, which is not saved.
    }

    private void setDistance(List<LatLng> points) {
        // Only show distance if actionBar exists.
        if (actionBar != null) {
            // Clear the text if fewer than two points exist.
            if (points.size() <= 1) {
                actionBar.setSubtitle(null);
            } else {
                // The cast needs the list to be an ArrayList at run time; contourPoints and the
                // preview copy both are.
                float distance = (float) GeoUtils.getDistance((ArrayList<LatLng>) points);
                // If more than 1000, show distance in kilometre instead of meter.
                if (distance > 1000) {
                    actionBar.setSubtitle(WidgetUtils.parseDecimal(distance / 1000, 3) + " km");
                } else {
                    actionBar.setSubtitle(Math.round(distance) + " m");
                }
            }
        }

    }

    // Draw colored line for distance measurement.
    private void drawContour(List<LatLng> contour) {
        // Remove current polyLine (this gets refreshed with every map movement) so we can redraw a new one.
        if (currentPolyline != null) {
            // The old line must be removed first, or every camera move would leave another line on
            // the map.
            currentPolyline.remove();
        }

        // Render contour line.
        PolylineOptions polylineOption = new PolylineOptions();
        polylineOption.color(ColorUtils.getColor(context, R.color.colorRed)); // Set red color of the line.
        polylineOption.zIndex(4);
        polylineOption.width(Util.dpToPx(context, 3));
        polylineOption.addAll(contour);
        // The new polyline replaces the reference, so only the latest drawn line can be removed
        // later.
        currentPolyline = googleMap.addPolyline(polylineOption);

        setDistance(contour);
    }

    @Override
    void addFieldMarker(LatLng point) {
        // The point is stored before drawing so the saved line and the distance include it.
        contourPoints.add(point);
        drawContour(contourPoints);

        MarkerOptions m = new MarkerOptions();

        m.icon(BitmapDescriptorFactory.defaultMarker(ColorUtils.getHueColor(context, R.color.colorRed)));
        m.visible(false);
        m.position(point);

        // Add marker to map at the given point.
        Marker fieldMarker = googleMap.addMarker(m);
        // The tag is the point's index in contourPoints, e.g. 0 for the first marker; undo and
        // clear keep both lists the same length so the index stays valid.
        fieldMarker.setTag(contourPoints.size() - 1);
        contourMarkers.add(fieldMarker);
        AreaUtils.dropPinEffect(fieldMarker);
    }

    @Override
    List<LatLng> save() { return null; }

    @Override
    boolean isEmpty() { return contourPoints.isEmpty(); }

    @Override
    void setMarkerListener() { }

    @Override
    void setPassedField(String uuid, LatLng latLng) { }

    @Override
    void setPassedFieldWithContour(List<LatLng> contourPoints) { }

    // Reset polyline and markers.
    @Override
    void clear() {
        for (Marker marker: contourMarkers) {
            marker.remove();
        }
        if (currentPolyline != null) {
            currentPolyline.remove();
        }

        // New lists are used instead of clearing the old ones.
        contourPoints = new ArrayList<>(); // Set to new empty list.
        contourMarkers = new ArrayList<>(); // Set to new empty list.
        currentPolyline = null;

        if (actionBar != null) {
            actionBar.setSubtitle(null);
        }
    }

    // Remove last marker and redraw contoure.
    @Override
    void undo() {
        // Remove last marker
        if (contourPoints.size() >= 2) {
            contourPoints.remove(contourPoints.size() - 1);
            contourMarkers.get(contourMarkers.size() - 1).remove();
            contourMarkers.remove(contourMarkers.size() - 1);
            drawContour(contourPoints);
        } else {
            // With exactly one point, remove its marker and the polyline.
            if(contourPoints.size()==1) {
                contourMarkers.get(0).remove();
                // With one point a line was drawn by addFieldMarker, so currentPolyline is set
                // here.
                currentPolyline.remove();
            }

            // Set to new empty list.
            contourPoints = new ArrayList<>();
            contourMarkers = new ArrayList<>();
            setDistance(contourPoints);
        }
    }
}
