/*
 * Fits the map camera to the recorded points of one GPS track, loaded once in the constructor. The
 * points are the track's non-deleted records sorted by their number. The camera only moves when
 * there are at least three points, and success reports that same condition. If the move fails
 * because the map is not ready, the whole load and fit reruns after the map has loaded.
 */
package com.elnezo.android.fragments.map.util;

import android.content.Context;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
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

public class CameraModeTrack extends CameraMode {

    private RealmResults<DynamicRealmObject> gpstrack;

    public CameraModeTrack(GoogleMap googleMap, FloatingActionButton fab, Context context, DynamicRealm realm, DynamicRealmObject track) {
        super(googleMap, fab, context);
        zoomToTrack(realm, track);

    }

    private void retryZoomToTrack(DynamicRealm realm, DynamicRealmObject track) {
        zoomToTrack(realm, track);
    }

    /**
     * Reloads the points on every call and replaces gpstrack, so a retry sees records added in
     * between.
     */
    private void zoomToTrack(DynamicRealm realm, DynamicRealmObject track) {
        try {
            // If the query throws (a null track, for instance), the method returns before gpstrack
            // is set; success is then false unless an earlier load succeeded.
            gpstrack = realm
                    .where("bdm_gps_rec")
                    .equalTo("trackId", track.getString("id"))
                    .isNull("deleted")
                    .sort("nr")
                    .findAll();
        }catch(Exception ex){
            ex.printStackTrace();
            return;
        }


        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (DynamicRealmObject point : gpstrack) {
            LatLng coords = new LatLng(point.getFloat("lat"), point.getFloat("lon"));
            builder.include(coords);
        }

        // do we have enough points to fit the camera to
        if (gpstrack.size() >= 3) {
            LatLngBounds bounds = builder.build();

            try {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(context, 8)));
            }
            catch(Exception e){
                // wait a moment for view init...
                googleMap.setOnMapLoadedCallback(() -> retryZoomToTrack(realm, track));
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public int getModeColor() {
        return ColorUtils.getColor(context, R.color.colorRed);
    }

    @Override
    public CAMERA_MODE getName() {
        return CAMERA_MODE.TRACK;
    }

    public boolean success() {
        return gpstrack != null && gpstrack.size() >= 3;
    }
}
