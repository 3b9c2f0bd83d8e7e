/*
 * Shows a gesture-free map with a set of highlighted fields. Tapping the map or a polygon opens
 * SelectFieldMapActivity with the highlighted field ids under "extra_selected_fields" and request
 * code 12677. Callers set the highlights with drawFields and frame them with zoomToFields. An
 * optional OnMapLoadedListener is told when the map has finished loading. The camera starts in
 * COMPANY mode, and zoomToFields returns to that mode when given no fields.
 */
package com.elnezo.android.fragments.map;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.elnezo.android.activities.SelectFieldMapActivity;
import com.elnezo.android.databinding.FragmentSelectFieldSmallMapBinding;
import com.elnezo.android.fragments.map.util.CameraMode;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class SmallSelectFieldMapFragment extends MapMainFragment implements GoogleMap.OnMapClickListener,GoogleMap.OnMapLoadedCallback,GoogleMap.OnPolygonClickListener {

    /**
     * Optional callback forwarded from onMapLoaded; it may stay null.
     */
    private OnMapLoadedListener onMapLoadedListener;


    private void setMapType(){
        int mapType = Util.getSavedInt(getContext(), "map_type", GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.setMapType(mapType);
    }

    /**
     * Replaces the highlighted set as a whole: it clears the old set, adds each given id, then
     * redraws once at the end. An empty list leaves no field highlighted.
     */
    public void drawFields(List<String> fieldIds){
        fieldDrawManager.clearAllHighlightedFields();
        for(String fieldId:fieldIds){
            fieldDrawManager.addHighlightedField(fieldId);
        }
        fieldDrawManager.redrawAll();
    }

    /**
     * Registers this fragment again for map and polygon taps; googleMap must already be set, so
     * this method can only run after onMapReady.
     */
    public void setOnMapClickListener(){
        googleMap.setOnMapClickListener(this);
        googleMap.setOnPolygonClickListener(this);
    }


    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        return FragmentSelectFieldSmallMapBinding.inflate(inflater);
    }

    @Override
    public MapMenu getMapMenu() {
        return null;
    }

    @Override
    public CameraModeManager getCameraModeManager() {
        // Starts from the base class manager and forces COMPANY mode, so the preview opens on that
        // view rather than any other default.
        CameraModeManager cameraModeManager = super.getCameraModeManager();
        cameraModeManager.forceMode(CameraMode.CAMERA_MODE.COMPANY);
        return cameraModeManager;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Intent intent = new Intent(getContext(),SelectFieldMapActivity.class);

        // The highlighted ids are copied into an ArrayList for the intent extra.
        intent.putExtra("extra_selected_fields",new ArrayList<String>(fieldDrawManager.getHighlightedFields()));

        // Uses the same request code value as SmallTrackMapFragment.REQUEST_CODE_SELECT_FIELDS.
        startActivityForResult(intent, 12677);
    }

    @Override
    public void onMapLoaded() {
        if(onMapLoadedListener != null){
            onMapLoadedListener.onMapLoaded();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        googleMap.getUiSettings().setAllGesturesEnabled(false);

        googleMap.setOnMapClickListener(this);
        googleMap.setOnMapLoadedCallback(this);
        googleMap.setOnPolygonClickListener(this);

        setMapType();
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        // Passing null is harmless, because onMapClick never reads the position.
        onMapClick(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(googleMap != null) {
            setMapType();
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) {
        this.onMapLoadedListener = onMapLoadedListener;
    }

    /**
     * With no ids the camera goes back to COMPANY mode. Otherwise the bounds cover every contour
     * point of every listed field. If none of the fields has points, the camera stays where it is.
     * googleMap is used without a null check, so the map must be ready.
     */
    public void zoomToFields(List<String> fieldIds){

        if(fieldIds.isEmpty()){
            cameraModeManager.forceMode(CameraMode.CAMERA_MODE.COMPANY);
        }else{

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean hasPoints = false;

            for(String fieldId:fieldIds){
                List<LatLng> points = GeoUtils.getPoints(fdContext.getRealm(), fieldId);

                for(LatLng latLng:points){
                    builder.include(latLng);
                    hasPoints = true;
                }
            }

            // hasPoints keeps LatLngBounds.Builder.build from running with nothing included, which
            // it rejects.
            if(hasPoints) {
                LatLngBounds bounds = builder.build();
                // The camera fits all collected points with 32dp of padding.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(getContext(), 32)));
            }
        }
    }

    @Override
    public boolean markersVisible() {
        return false;
    }

    @Override
    public FloatingActionButton getMyPositionButton() {
        return null;
    }

    public interface OnMapLoadedListener{
        void onMapLoaded();
    }

}
