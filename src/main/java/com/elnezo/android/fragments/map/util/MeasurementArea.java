/*
 * Lets the user outline an area on the map: each added point becomes a tagged marker and a vertex
 * of one polygon, and the area in hectares shows as the action bar subtitle. In NEW_MARKER mode,
 * each camera move redraws the polygon with the camera target added as a preview vertex. Clicking
 * a contour marker switches to EDIT_MARKER, where camera moves drag that marker and its point, and
 * the next addFieldMarker drops it there and returns to NEW_MARKER. Each marker's Integer tag is
 * its index in contourPoints, which moveMarker and onMarkerClick rely on.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;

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
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class MeasurementArea extends Measurement implements GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener {
    public static final String RESULT_PATH = "path";
    private Polygon currentContour;
    private Mode currentMode = Mode.NEW_MARKER;
    /**
     * The marker being dragged in EDIT_MARKER mode; it is null after clear, which makes moveMarker
     * do nothing.
     */
    private Marker currentlyEditedMarker;
    private ActionBar actionBar;
    private FloatingActionButton floatingActionButton;
    /**
     * Runs parallel to contourPoints: marker i is tagged i and sits at point i.
     */
    private List<Marker> contourMarkers;
    private List<LatLng> contourPoints;
    private String passedFieldId;
    private boolean receivedAPassedField = false;
    private boolean receivedAPassedFieldMiddle = false;

    MeasurementArea(GoogleMap googleMap, Context context, FDFragmentAppCompatActivity parentActivity, FloatingActionButton floatingActionButton) {
        super(googleMap, context, parentActivity);
        this.contourPoints = new ArrayList<>();
        this.contourMarkers = new ArrayList<>();
        this.floatingActionButton = floatingActionButton;
        // Registering here makes this instance receive camera moves and marker clicks, replacing
        // any listeners set before it.
        if (this.googleMap != null) {
            this.googleMap.setOnCameraMoveListener(this);
            this.googleMap.setOnMarkerClickListener(this);
        }
        // May be null; setSize and clear check it before writing the subtitle.
        this.actionBar = parentActivity.getSupportActionBar();
    }

    private void changeMode(Mode mode) {
        // Each mode change also swaps the floating button's icon, so the button must be set before
        // any change, including the one that clear makes.
        switch (mode) {
            case NEW_MARKER:
                this.currentMode = Mode.NEW_MARKER;
                floatingActionButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_glyphicons_336_pushpin));
                break;
            case EDIT_MARKER:
                this.currentMode = Mode.EDIT_MARKER;
                floatingActionButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_pencil_alt_solid));
                break;
        }
    }

    private void drawContour(List<LatLng> contourPoints) {
        // Only one polygon is kept on the map: the previous one is removed before the new one is
        // added.
        if (currentContour != null)
            currentContour.remove();
        final GoogleMap googleMap = this.googleMap;
        final PolygonOptions contourOptions = new PolygonOptions();
        contourOptions.strokeColor(ColorUtils.getColor(context, R.color.colorPrimary));
        contourOptions.zIndex(4);
        contourOptions.fillColor(ColorUtils.getColor(context, R.color.colorPrimary, 0.2F));
        contourOptions.strokeWidth(Util.dpToPx(context, 3));
        contourOptions.addAll(contourPoints);
        currentContour = googleMap.addPolygon(contourOptions);
        setSize(contourPoints);
    }

    private void drawContourWithPreview(LatLng point) {
        // With no points there is nothing to preview, so the camera target alone never forms a
        // shape.
        if (contourPoints.isEmpty()) {
            return;
        }
        // A copy is drawn so the preview vertex never enters contourPoints; for example, 3 points
        // plus the camera target draw a 4-vertex polygon.
        List<LatLng> previewContourPoints = new ArrayList<>(contourPoints);
        previewContourPoints.add(point);
        drawContour(previewContourPoints);
    }

    private void moveMarker(LatLng point) {
        final int index;
        // This is -1 when no marker is being edited or the marker was dropped from the list, and
        // then nothing moves.
        index = contourMarkers.indexOf(currentlyEditedMarker);
        if (index != -1) {
            final Marker marker = contourMarkers.get(index);
            marker.setPosition(point);
            // The tag, not the list index, picks which point to replace.
            final int contourPointIndex = (Integer) marker.getTag();
            contourPoints.set(contourPointIndex, point);
            drawContour(contourPoints);
        }
    }

    /**
     * Shows the contour's area in hectares in the action bar.
     */
    private void setSize(List<LatLng> contourPoints) {
        if (actionBar != null) {
            // The subtitle needs more than two valid points and is cleared otherwise. Dividing by
            // 1E4 turns the area into hectares, so 25000 gives 2.5 ha, formatted with 3 passed as
            // the decimal count.
            if (GeoUtils.isValid(contourPoints) && contourPoints.size() > 2) {
                actionBar.setSubtitle(
                        WidgetUtils.parseDecimal(GeoUtils.getArea(contourPoints) / 1E4F, 3) + " " + "ha");
                return;
            }
            actionBar.setSubtitle(null);
        }
    }

    @Override
    void addFieldMarker(LatLng position) {
        if (this.currentMode == Mode.NEW_MARKER) {
            // Without a map, nothing is stored, so points and markers stay in step.
            if (googleMap != null) {
                // The point is added before the marker, so size() - 1 is the new point's index:
                // the third point gets tag 2.
                contourPoints.add(position);
                drawContour(contourPoints);
                final GoogleMap map = this.googleMap;
                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(ColorUtils.getHueColor(context, R.color.colorPrimary)));
                markerOptions.position(position);
                final Marker marker = map.addMarker(markerOptions);
                marker.setTag(contourPoints.size() - 1);
                contourMarkers.add(marker);
                AreaUtils.dropPinEffect(marker);
            }
        } else if (this.currentMode == Mode.EDIT_MARKER) {
            moveMarker(position);
            changeMode(Mode.NEW_MARKER);
        }
    }

    @Override
    void clear() {
        for (Marker marker : contourMarkers) {
            marker.remove();
        }
        if (currentContour != null)
            currentContour.remove();
        // Fresh lists replace the old ones, so a list returned earlier by save keeps its points.
        this.contourPoints = new ArrayList<>();
        this.contourMarkers = new ArrayList<>();
        currentContour = null;
        currentlyEditedMarker = null;
        changeMode(Mode.NEW_MARKER);
        if (this.actionBar != null) {
            this.actionBar.setSubtitle(null);
        }
    }

    @Override
    boolean isEmpty() {
        return contourPoints.isEmpty();
    }

    @Override
    public void onCameraMove() {
        if (googleMap != null) {
            final LatLng middle = googleMap.getCameraPosition().target;
            // The camera target is the centre of the screen, which acts as the pointer in both
            // modes.
            switch (currentMode) {
                case NEW_MARKER:
                    drawContourWithPreview(middle);
                    break;
                case EDIT_MARKER:
                    moveMarker(middle);
                    break;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without an Integer tag, such as the one setPassedField adds, are ignored.
        if (marker.getTag() instanceof Integer) {
            if ((Integer) marker.getTag() < contourMarkers.size()) {
                changeMode(Mode.EDIT_MARKER);
                final int index = (Integer) marker.getTag();
                currentlyEditedMarker = contourMarkers.get(index);
                drawContour(contourPoints);
            }
        }
        // Returning false lets the map run its default click handling as well.
        return false;
    }

    @Override
    List<LatLng> save() {
        // Returns the live list, so later edits show in what the caller holds until clear, or an
        // undo from one point or none, replaces the list.
        return contourPoints;
    }

    @Override
    public void setMarkerListener() {
        if (googleMap != null)
            googleMap.setOnMarkerClickListener(this);
    }

    @Override
    void setPassedField(String passedFieldId, LatLng middle) {
        this.receivedAPassedFieldMiddle = true;
        this.passedFieldId = passedFieldId;
        if (this.googleMap != null) {
            final GoogleMap map = this.googleMap;
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(ColorUtils.getHueColor(context, R.color.colorPrimary)));
            markerOptions.position(middle);
            // This marker has no tag and is not in contourMarkers, so clicks, clear and undo leave
            // it on the map.
            map.addMarker(markerOptions);
        }
    }

    @Override
    void setPassedFieldWithContour(List<LatLng> fieldContour) {
        this.receivedAPassedField = true;
        // The points are added as if tapped, so in NEW_MARKER mode with a map present each one
        // gets a tagged marker and the polygon grows.
        for (LatLng coords : fieldContour) {
            addFieldMarker(coords);
        }
    }

    @Override
    void undo() {
        // With two or more points, the last point and its marker are dropped and the polygon is
        // redrawn; for example, 3 points become 2, and the subtitle clears because setSize needs
        // more than two.
        if (contourPoints.size() >= 2) {
            contourPoints.remove(contourPoints.size() - 1);
            contourMarkers.get(contourMarkers.size() - 1).remove();
            contourMarkers.remove(contourMarkers.size() - 1);
            drawContour(contourPoints);
        } else {
            // With one point, its marker and the polygon are removed; with none, only the lists
            // are reset.
            if (contourPoints.size() == 1) {
                contourMarkers.get(0).remove();
                currentContour.remove();
            }
            contourPoints = new ArrayList<>();
            contourMarkers = new ArrayList<>();
        }
    }

    enum Mode {
        NEW_MARKER,
        EDIT_MARKER
    }
}
