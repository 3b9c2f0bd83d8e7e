/*
 * Shows a single field outline and/or one marker on a map with all gestures turned off, and passes
 * any tap on the map, polygon or marker to an optional SmallFieldMapClickListener. zoomToContour
 * and zoomToMarker always store their arguments. When the map already exists they also draw and
 * move the camera at once; otherwise onMapLoaded replays the stored values later. The camera
 * manager returned here ignores default modes and location changes, so the camera moves only
 * through those two methods. The map type is read from the saved "map_type" setting when the map
 * is ready and again on each resume.
 */
package com.elnezo.android.fragments.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.databinding.FragmentFieldSmallMapBinding;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.FieldDrawManager;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class SmallFieldMapFragment extends MapMainFragment implements GoogleMap.OnMapClickListener,GoogleMap.OnMarkerClickListener,GoogleMap.OnPolygonClickListener,GoogleMap.OnMapLoadedCallback {

   /**
    * Both overrides are empty, so this manager never moves the camera by itself and leaves all
    * positioning to zoomToContour and zoomToMarker.
    */
   private class CameraModeManagerFieldMap extends CameraModeManager{

        public CameraModeManagerFieldMap(GoogleMap googleMap,
                                         FloatingActionButton myPositionButton, FDContext fdContext,
                                         Context context, Location lastKnownLocation) {
            super(googleMap, myPositionButton, fdContext, context, lastKnownLocation);
        }

        @Override
        public void setDefaultCameraMode() {
        }

        @Override
        public void currentLocationChanged(Location currentLocation) {
            //the camera is not moved when the current location changes
        }
    }

    private SmallFieldMapClickListener listener;

    /**
     * Handles to the one polygon and the one marker currently on the map, kept so that each redraw
     * can remove the previous shape first.
     */
    private Polygon drawnPoly;
    private Marker drawnMarker;
    /**
     * Last position passed to zoomToMarker, kept so that onMapLoaded can replay it if the map was
     * not ready at call time.
     */
    private LatLng passedMiddle;


    FragmentFieldSmallMapBinding binding;
    /**
     * Contour and field id from the last non-empty zoomToContour call, replayed by onMapLoaded.
     */
    private List<LatLng> passedContour;
    private String passedFieldId;

    /**
     * With a field id, the fill and stroke colours come from ColorUtils for that field under the
     * saved background setting, with blue resources as fallbacks. Without an id, fixed blue
     * resource colours are used. Both branches draw at z-index 1 with a 2dp stroke.
     */
    private void drawField(List<LatLng> points,String fieldId){
        if(drawnPoly != null){
            drawnPoly.remove();
        }
        // The saved "fieldBackground" preference (1 when unset) chooses the colour scheme passed
        // to ColorUtils.
        int background = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("fieldBackground", 1);


        PolygonOptions polygonOptions = new PolygonOptions();
        if (fieldId != null) {
            polygonOptions.fillColor(ColorUtils.getFillColor(fdContext, fieldId, background, R.color.colorBlue));
            polygonOptions.addAll(points);
            polygonOptions.zIndex(1);
            polygonOptions.strokeWidth(Util.dpToPx(getContext(), 2));
            polygonOptions.strokeColor(ColorUtils.getFieldColor(fdContext, fieldId, background, com.elnezo.android.R.color.colorBlueDark));
        }else{
            polygonOptions.fillColor(getResources().getColor(R.color.colorBlueTransparent));
            polygonOptions.addAll(points);
            polygonOptions.zIndex(1);
            polygonOptions.strokeWidth(Util.dpToPx(getContext(), 2));
            polygonOptions.strokeColor(getResources().getColor(R.color.colorBlueDark));
        }
        drawnPoly = googleMap.addPolygon(polygonOptions);
    }

    private void drawMarker(LatLng latLng){
        if(drawnMarker != null){
            drawnMarker.remove();
        }

        MarkerOptions markerOptions = new MarkerOptions();
        // The marker hue is derived from the app's primary colour resource, not the default red
        // pin.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(ColorUtils.getHueColor(getContext(), com.elnezo.android.R.color.colorPrimary)));
        markerOptions.position(latLng);

        drawnMarker = googleMap.addMarker(markerOptions);
    }

    private void setMapType(){
        // Falls back to satellite imagery when no map type has been saved.
        int mapType = Util.getSavedInt(getContext(), "map_type", GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.setMapType(mapType);
    }


    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        return FragmentFieldSmallMapBinding.inflate(inflater);
    }

    @Override
    public FieldDrawManager getFieldDrawManager() {
        // This map draws its field itself in drawField, so it supplies no field draw manager.
        return null;
    }

    @Override
    public CameraModeManager getCameraModeManager() {
        // Neither a position button nor a last known location is passed, since this manager never
        // follows the user.
        return new CameraModeManagerFieldMap(googleMap, null, fdContext, getContext(), null);
    }

    @Override
    public boolean useSavedCameraMode() {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if(listener != null){
            listener.smallFieldMapClicked();
        }
    }

    @Override
    public void onMapLoaded() {
        // The contour is replayed first and the marker second, so when both are set the final
        // camera is the marker view. For example, if fitting the contour leaves zoom 15, the
        // marker step raises it to 17.
        if(passedContour != null){
            zoomToContour(passedContour,passedFieldId);
        }
        if(passedMiddle != null) {
            zoomToMarker(passedMiddle);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // With gestures off the map acts as a static preview, but taps still reach the click
        // listeners registered below.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnPolygonClickListener(this);
        googleMap.setOnMarkerClickListener(this);

        // The load callback is what draws contours or markers that were passed in before the map
        // existed.
        googleMap.setOnMapLoadedCallback(this);

        setMapType();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if(listener != null){
            listener.smallFieldMapClicked();
        }

        // Returning false lets the map library also run its default marker handling after the
        // listener is notified.
        return false;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        if(listener != null){
            listener.smallFieldMapClicked();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // googleMap is null until onMapReady, so the map type can only be applied after that.
        if(googleMap != null) {
            setMapType();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setSmallFieldMapClickListener(SmallFieldMapClickListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list returns false and leaves the stored contour untouched; this also keeps
     * LatLngBounds.Builder.build from running with no points, which it rejects. The method returns
     * true even when the map is not ready yet, because the contour is drawn later in onMapLoaded.
     */
    public boolean zoomToContour(List<LatLng> points,String fieldId){
        if(points.isEmpty()){
            return false;
        }
        passedContour = points;
        passedFieldId = fieldId;

        if(googleMap != null){

            drawField(points,fieldId);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for(LatLng latLng:points){
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            // The camera fits the bounds of every contour point with 32dp of padding on each side.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(getContext(),32)));
        }
        return true;
    }

    /**
     * The stored position is overwritten on every call, so only the last marker is replayed on
     * load.
     */
    public void zoomToMarker(LatLng latLng){
        passedMiddle = latLng;

        if(googleMap != null){

            drawMarker(latLng);

            // The zoom is at least 17 but is never lowered: a current zoom of 14 becomes 17, while
            // 19 stays at 19.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, Math.max(17.0f, googleMap.getCameraPosition().zoom)));
        }
    }

    @Override
    public MapMenu getMapMenu() {
        return null;
    }

    /**
     * Implemented by the host to react to any tap on this preview map.
     */
    public interface SmallFieldMapClickListener{
        void smallFieldMapClicked();
    }

    @Override
    public FloatingActionButton getMyPositionButton() {
        return null;
    }
}
