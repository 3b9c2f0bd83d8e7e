/*
 * Keeps the map camera fitted to the fields attached to one GPS track. The constructor queries the
 * track's field links that are neither deleted nor marked removed, zooms once, and registers a
 * change listener so that every change to those results zooms again. Each zoom gathers the contour
 * points of every linked field, falling back to the field's stored centre, and success reports
 * whether the last zoom had at least two points. cleanUp detaches the listener.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.List;

public class CameraModeSelectedFields extends CameraMode {

    private DynamicRealm realm;

    /**
     * Point count of the most recent zoom; reset at its start and read by success.
     */
    private int pointsAdded = 0;

    private RealmResults<DynamicRealmObject> fields;

    public CameraModeSelectedFields(GoogleMap googleMap, FloatingActionButton fab, Context context, DynamicRealm realm, DynamicRealmObject gpstrack) {
        super(googleMap, fab, context);

        this.realm = realm;

        // Without a track, fields stays null, so zoomToFields and cleanUp both do nothing.
        if(gpstrack == null)
            return;

        // A link counts as present when removed is null or false, so rows that never set the flag
        // are included.
        fields = realm.where("bdm_gps_track_field")
                .isNull("deleted")
                .equalTo("gpsTrackId", gpstrack.getString("id"))
                .beginGroup()
                .isNull("removed")
                .or()
                .equalTo("removed", false)
                .endGroup()
                .findAll();

        // Realm calls this on every change to the query results, re-fitting the camera; it stays
        // registered until cleanUp runs.
        fields.addChangeListener(this::onFieldsChanged);

        zoomToFields();
    }

    private void onFieldsChanged(RealmResults elements) {
        zoomToFields();
    }

    private void retryZoomToFields() {
        zoomToFields();
    }

    private void zoomToFields() {

        if(fields == null)
            return;

        // Reset here so the count reflects only the current field set, not an earlier zoom.
        pointsAdded = 0;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for(DynamicRealmObject details : fields){
            String fieldID = details.getString("fieldId");
            List<LatLng> contour = GeoUtils.getPoints(realm, fieldID);

            if(contour.size() == 0){
                // we have no polygon to fit into the window, so we try the point at least
                DynamicRealmObject field = realm
                        .where("bdm_field")
                        .equalTo("id", fieldID)
                        .findFirst();

                // If the field record is missing, the link contributes no point.
                if (field!= null) {
                    LatLng coords = new LatLng(field.getFloat("lat"), field.getFloat("lon"));
                    builder.include(coords);
                    pointsAdded++;
                }

            }
            else{
                for (LatLng ll:contour){
                    builder.include(ll);
                    pointsAdded++;
                }
            }
        }

        // A single point is counted but never moves the camera, so success reports false for it.
        if (pointsAdded >= 2) {
            LatLngBounds bounds = builder.build();

            try {
                // Uses a padding of 8 dp; if the map is not laid out yet, the move throws and the
                // whole zoom reruns once the map has loaded.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(context, 8)));
            }
            catch(Exception e){
                // wait a moment for view init...
                googleMap.setOnMapLoadedCallback(() -> retryZoomToFields());
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Removes every change listener on the results, including the one the constructor added.
     */
    public void cleanUp(){
        if (fields != null)
            fields.removeAllChangeListeners();
    }

    @Override
    public int getModeColor() {
        return ColorUtils.getColor(context, R.color.colorRed);
    }

    @Override
    public CAMERA_MODE getName() {
        return CAMERA_MODE.SELECTED_FIELDS;
    }

    public boolean success() {
        return this.pointsAdded >= 2;
    }
}
