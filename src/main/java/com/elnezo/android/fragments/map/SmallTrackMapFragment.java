/*
 * Shows the current activity's GPS track with its selected fields highlighted on a gesture-free
 * map. Any tap opens SelectFieldMapActivity with "extra_draw_track". When that activity returns
 * with REQUEST_CODE_SELECT_FIELDS, the highlights are rebuilt from bdm_gps_track_field and the
 * default camera mode is asked for again. The inner CameraModeManagerTrackMap picks the camera
 * until the map has loaded: track mode first, then selected-fields mode, then ME mode.
 * onDestroyView removes its Realm listener, closes the PathDrawManager and cleans up a
 * selected-fields camera mode.
 */
package com.elnezo.android.fragments.map;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elnezo.android.activities.SelectFieldMapActivity;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.databinding.FragmentTrackSmallMapBinding;
import com.elnezo.android.fragments.map.util.CameraMode;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.CameraModeSelectedFields;
import com.elnezo.android.fragments.map.util.CameraModeTrack;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.PathDrawManager;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class SmallTrackMapFragment extends MapMainFragment implements GoogleMap.OnMapClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback {

    /**
     * Request code for SelectFieldMapActivity, checked in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_FIELDS = 12677;

    private PathDrawManager pathDrawManager;

    /**
     * Becomes true in onMapLoaded; after that, setDefaultCameraMode returns without changing the
     * current mode.
     */
    private boolean mapLoaded = false;


    FragmentTrackSmallMapBinding binding;
    private DynamicRealmObject track;

    /**
     * Rebuilds the highlights from non-deleted, non-removed bdm_gps_track_field rows of the
     * current track, ordered by tstamp, and then redraws once. It assumes track is non-null,
     * because track.getString is called without a check.
     */
    private void addHighlightedFields(){
        fieldDrawManager.clearAllHighlightedFields();

        RealmResults<DynamicRealmObject> realmResults = fdContext.getRealm().where("bdm_gps_track_field")
                .isNull("deleted")
                .equalTo("gpsTrackId", track.getString("id"))
                .not().equalTo("removed",true)
                .sort("tstamp")
                .findAll();

        for(DynamicRealmObject selectedField:realmResults){
            fieldDrawManager.addHighlightedField(selectedField.getString("fieldId"));
        }
        fieldDrawManager.redrawAll();
    }

    private void mapClicked(){
        Intent intent = new Intent(getContext(), SelectFieldMapActivity.class);
        intent.putExtra("extra_draw_track", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT_FIELDS);
    }

    private void setMapType(){
        int mapType = Util.getSavedInt(getContext(), "map_type", GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.setMapType(mapType);
    }


    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        return FragmentTrackSmallMapBinding.inflate(inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_SELECT_FIELDS){
            // Once the map has loaded this call keeps the current camera mode, so after the first
            // load the returning activity mainly changes the highlighted fields.
            cameraModeManager.setDefaultCameraMode();

            fieldDrawManager.clearAllHighlightedFields();

            addHighlightedFields();
        }
    }

    @Override
    public CameraModeManager getCameraModeManager() {
        // Unlike the other preview maps, this one passes the last known location to its camera
        // manager.
        return new CameraModeManagerTrackMap(googleMap, null, fdContext,getContext(), getLastKnownLocation());
    }

    @Override
    public boolean useSavedCameraMode() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // finish removes the change listener on the selected-field results, so no callbacks arrive
        // after the view is gone.
        if(cameraModeManager != null && cameraModeManager instanceof CameraModeManagerTrackMap){
            ((CameraModeManagerTrackMap)cameraModeManager).finish();
        }
        if(pathDrawManager != null){
            pathDrawManager.close();
        }
        // Only a selected-fields camera mode has a cleanUp step; the other modes are left as they
        // are.
        if(cameraModeManager != null && cameraModeManager.getCurrentCameraMode() instanceof CameraModeSelectedFields){
            ((CameraModeSelectedFields)cameraModeManager.getCurrentCameraMode()).cleanUp();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mapClicked();
    }

    @Override
    public void onMapLoaded() {
        // From here on, setDefaultCameraMode keeps whatever camera mode is current.
        mapLoaded = true;
        cameraModeManager.setDefaultCameraMode();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // track is read again here because onMapReady may run after onViewCreated, and the current
        // track may have changed in between.
        track = FDCurrentActivity.getTrack(fdContext);

        // Without a current track, nothing is drawn, no tap listeners are registered, gestures
        // stay enabled and the map type is not applied.
        if(track != null) {
            // PathDrawManager draws the track's path on the map using the same Realm.
            pathDrawManager = new PathDrawManager(track, this.googleMap, fdContext.getRealm(), getContext());

            googleMap.getUiSettings().setAllGesturesEnabled(false);

            addHighlightedFields();

            googleMap.setOnMapClickListener(this);
            googleMap.setOnPolygonClickListener(this);
            googleMap.setOnMarkerClickListener(this);

            googleMap.setOnMapLoadedCallback(this);

            setMapType();
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        mapClicked();

        // Returning false lets the map also run its default marker handling.
        return false;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        // Starts the same selection activity as mapClicked, with the same extra and request code.
        Intent intent = new Intent(getContext(),SelectFieldMapActivity.class);
        intent.putExtra("extra_draw_track", true);
        startActivityForResult(intent,REQUEST_CODE_SELECT_FIELDS);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(googleMap != null) {
            setMapType();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // track is set early, before the map is ready, so methods that read it before onMapReady
        // see the current track.
        track = FDCurrentActivity.getTrack(fdContext);
    }

    @Override
    public boolean markersVisible() {
        return false;
    }

    /**
     * track must be non-null here; for example, a track with no non-deleted bdm_gps_rec rows still
     * lets the location through.
     */
    @Override
    public void setCurrentLocation(Location location) {
        //the location is only set while no gps records exist for the track
        if(fdContext.getRealm().where("bdm_gps_rec")
                .equalTo("trackId",track.getString("id"))
                .isNull("deleted")
                .sort("nr")
                .findAll().size() == 0){
            super.setCurrentLocation(location);
        }
    }

    @Override
    public MapMenu getMapMenu() {
        return null;
    }


    @Override
    public FloatingActionButton getMyPositionButton() {
        return null;
    }

    /**
     * Camera manager for the track preview that chooses its mode from the track data and, in ME
     * mode only, follows location updates.
     */
    private class CameraModeManagerTrackMap extends CameraModeManager{

        /**
         * Selected-field rows being watched while the camera is in selected-fields mode; the field
         * stays null until that branch runs.
         */
        private RealmResults<DynamicRealmObject> selectedFields;

        public CameraModeManagerTrackMap(GoogleMap googleMap,
                                         FloatingActionButton myPositionButton, FDContext fdContext,
                                         Context context, Location lastKnownLocation) {
            super(googleMap, myPositionButton, fdContext, context, lastKnownLocation);
        }

        /**
         * All listeners are removed before setDefaultCameraMode runs, so that a new query and
         * listener do not pile on top of the old ones. Because of the mapLoaded check, a new
         * listener is only attached while the map has not loaded yet. The highlights are rebuilt
         * either way.
         */
        private void onSelectedFieldsChanged(RealmResults realmResults) {
            selectedFields.removeAllChangeListeners();

            setDefaultCameraMode();

            addHighlightedFields();
        }

        /**
         * Safe to call when no selected-fields query was ever made, because selectedFields is null
         * then.
         */
        public void finish(){
            if(selectedFields != null){
                selectedFields.removeAllChangeListeners();
            }
        }

        @Override
        public void setDefaultCameraMode() {
            //once the map has been loaded, the current camera mode is kept
            if(SmallTrackMapFragment.this.mapLoaded){
                return;
            }

            // CameraModeTrack reports through success() whether it could frame the track.
            CameraModeTrack cameraModeTrack = new CameraModeTrack(googleMap, null /*myPositionFab*/, SmallTrackMapFragment.this.getContext(),fdContext.getRealm(),SmallTrackMapFragment.this.track);

            // When track is null, track mode is forced even though it failed, because the
            // selected-fields branch needs the track id.
            if(cameraModeTrack.success() || SmallTrackMapFragment.this.track == null) {
                forceMode(cameraModeTrack);
            }else {

                //otherwise use selected fields

                CameraModeSelectedFields cameraModeSelectedFields = new CameraModeSelectedFields(googleMap, null, SmallTrackMapFragment.this.getContext(), fdContext.getRealm(), SmallTrackMapFragment.this.track);
                //the camera mode is set again when the selected fields change
                selectedFields = fdContext.getRealm().where("bdm_gps_track_field")
                        .isNull("deleted")
                        .equalTo("gpsTrackId", SmallTrackMapFragment.this.track.getString("id"))
                        .not().equalTo("removed", true)
                        .sort("tstamp")
                        .findAll();

                // Any change to the selected fields re-runs the mode choice and the highlights
                // through onSelectedFieldsChanged.
                selectedFields.addChangeListener(realmResults -> { SmallTrackMapFragment.CameraModeManagerTrackMap.this.onSelectedFieldsChanged(realmResults); });


                if (cameraModeSelectedFields.success()) {
                    forceMode(cameraModeSelectedFields);
                } else { //neither track nor selected fields are available
                    forceMode(CameraMode.CAMERA_MODE.ME);
                }
            }
        }

        @Override
        public void currentLocationChanged(Location currentLocation) {
            // Only ME mode follows location updates; track and selected-fields modes keep their
            // framing as the user moves.
            if (currentMode.getName() == CameraMode.CAMERA_MODE.ME) {
                super.currentLocationChanged(currentLocation);
            }
        }
    }
}
