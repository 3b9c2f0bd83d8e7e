package com.elnezo.android.fragments.map.util;

import android.content.Context;
import android.graphics.Point;

import com.elnezo.android.R;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.fragments.SettingsFragment;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Draws a GPS track as a line plus its worked areas as wide lines whose width follows the map
 * scale.
 */
public class PathDrawManager implements GoogleMap.OnCameraMoveListener {

    // Contains the track areas plotted on the map, keyed by the id of the corresponding DynamicRealmObject.
    private HashMap<String, Polyline> areas = new HashMap<>();
    private GoogleMap googleMap;
    private DynamicRealm realm;
    private RealmResults<DynamicRealmObject> gpstrack; // GPS records of the track.
    private RealmResults<DynamicRealmObject> trackAreas; // Track areas of the track.
    // The track whose path is drawn.
    private DynamicRealmObject track;
    private Polyline gpsTrackPolyline; // Polyline of the GPS-track.
    private Context context;
    // pixelPerMeter: The pixel scale depends on the zoom-factor, so this to determine the displayed size for areas.
    private float ppm;


    public PathDrawManager(DynamicRealmObject track, GoogleMap googleMap, DynamicRealm realm, Context context) {
        this.track = track;
        this.googleMap = googleMap;
        this.realm = realm;
        this.context = context;

        // Only set up drawing if there is a track.
        if (track != null) {
            // Camera moves update the pixel-per-meter scale that area widths depend on.
            this.googleMap.setOnCameraMoveListener(this);
            // Called once before drawing so ppm is set before the first area widths are computed.
            onCameraMove();
            setPolyline();
            setTrackAreas();
        }
    }

    // Redraws the polyline from all GPS records when the records change.
    private void appendLastTrackPoint(RealmResults<DynamicRealmObject> gpstrack) {
        // All records are read again, so modified, deleted and added points are all shown here.
        List<LatLng> points = new ArrayList<>();
        for (DynamicRealmObject gpsrecord : gpstrack) {
            points.add(new LatLng(gpsrecord.getFloat("lat"), gpsrecord.getFloat("lon")));
        }
        gpsTrackPolyline.setPoints(points);
    }

    private void adjustAreas() {
        for (Polyline area: areas.values()) {
            DynamicRealmObject areaMetaData = (DynamicRealmObject) area.getTag();
            if (areaMetaData != null && areaMetaData.isValid()) {
                // Width in pixels is working width in metres times ppm, cut by 5 percent; e.g. 12
                // m at 2 px/m gives 22.8 px.
                area.setWidth(ppm * areaMetaData.getFloat("workingWidth") * 0.95f);
            }
        }
    }

    // Refresh the track areas using the whole collection.
    private void refreshTrackAreas(RealmResults<DynamicRealmObject> trackAreas) {
        // Uses the field rather than the argument; both hold the same live results.
        drawTrackAreas(this.trackAreas);
    }

    private void drawTrackAreas(RealmResults<DynamicRealmObject> trackAreas) {
        // If areas already exists, remove and create a new version with updated details.
        for (Polyline area: areas.values()) {
            // Existing lines are removed before redrawing, so areas deleted in the database also
            // disappear.
            area.remove();
        }
        // Empty areas-list.
        areas.clear();

        // Draw new tracks if tracksegments to draw exist.
        if (trackAreas != null && !trackAreas.isEmpty()) {
            FDObjectDefinition definition = FDObjectDefinition.getInstance(context);

            for (DynamicRealmObject area : trackAreas) {
                List<LatLng> points = GeoUtils.getPoints(realm, definition.splitArray(area.getString("points")));

                PolylineOptions polylineOption = new PolylineOptions();
                polylineOption.zIndex(2);
                // Uses ppm at draw time; later zoom changes are handled by adjustAreas.
                polylineOption.width(area.getFloat("workingWidth") * ppm * 0.95f);
                polylineOption.addAll(points);
                polylineOption.jointType(2);
                polylineOption.color(ColorUtils.getColor(context, R.color.colorRed, 0.5f));
                Polyline polyline = googleMap.addPolyline(polylineOption);
                // The area object is stored as the tag so adjustAreas can read its working width
                // again.
                polyline.setTag(area); // Add reference for updating or returning new areas.
                areas.put(area.getString("id"), polyline);
            }
        }
    }

    // Setup GPS-Track Polyline and Listener to recognize database changes.
    private void setPolyline() {
        // References for access to database-changes to track.
        gpstrack = realm.where("bdm_gps_rec").equalTo("trackId", track.getString("id")).isNull("deleted").sort("nr").findAll();

        // If a line already exists it is reused and only its points are replaced.
        if (gpsTrackPolyline == null) {
            // Create polyline if no polyline already. If an old polyline exists, reuse this polyline instead of generating a new one.
            PolylineOptions trackPolyLineOption = new PolylineOptions();
            trackPolyLineOption.zIndex(3);
            int colorRed = ColorUtils.getColor(context, R.color.colorRed);
            trackPolyLineOption.color(colorRed);
            trackPolyLineOption.width(Util.dpToPx(context, 2));
            gpsTrackPolyline = googleMap.addPolyline(trackPolyLineOption);
            gpsTrackPolyline.setVisible(SettingsFragment.isPolyLineVisible(context)); // Set visibility setting.
        }

        // Add all current track points.
        List<LatLng> latLngs = new ArrayList<>();

        for (DynamicRealmObject gpsrecord : gpstrack) {
            latLngs.add(new LatLng(gpsrecord.getFloat("lat"), gpsrecord.getFloat("lon")));
        }

        gpsTrackPolyline.setPoints(latLngs);

        // Add listener to detect changes.
        gpstrack.addChangeListener(gpstrack -> appendLastTrackPoint(gpstrack));
    }


    private void setTrackAreas() {
        // Get database instance for track areas if they exists. This also has to be saved to remove listener.
        trackAreas = realm.where("bdm_gps_track_area").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
        // Any change reloads all areas instead of updating single ones.
        trackAreas.addChangeListener((trackAreas) -> refreshTrackAreas(trackAreas));
        drawTrackAreas(trackAreas); // Initial draw.
    }

    /**
     * Both result listeners must be removed, or they keep drawing after the screen is gone.
     */
    public void close() {
        // Remove event listener for the gpstrack.
        if (gpstrack != null) {
            gpstrack.removeAllChangeListeners();
        }
        if (trackAreas != null) {
            trackAreas.removeAllChangeListeners();
        }
    }

    @Override
    public void onCameraMove() {
        // Measures 100 pixels to the right of the camera target to get the scale at the current
        // zoom.
        Point point1 = googleMap.getProjection().toScreenLocation(googleMap.getCameraPosition().target);

        Point point2 = new Point(point1.x + 100, point1.y);
        LatLng latLng2 = googleMap.getProjection().fromScreenLocation(point2);
        float result = GeoUtils.getPixelPerMeter(googleMap.getCameraPosition().target, latLng2, 100);
        // Areas are resized only when the scale actually changed, so plain panning at one zoom
        // does nothing.
        if (result != ppm) {
            ppm = result;
            adjustAreas();
        }
    }
}
