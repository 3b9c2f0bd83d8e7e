/*
 * Locks a zone-selection map into a static preview whose taps are all reported as one plain click.
 * onViewCreated hides the my-position button, and onMapReady turns off all gestures and routes
 * map, marker, polygon and info-window taps to mapCLicked. mapCLicked notifies the listener set
 * through setApplicationMapActionListener.
 */
package com.elnezo.android.fragments.map;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

public class PFApplicationMapSelectionMapFragment extends PFZoneSelectionMapFragment {
    private IApplicationMapActionsListener actionsListener;

    @Override
    public boolean markersVisible() {
        return false;
    }

    //region PRIVATE METHODS
    private void onMapTapped(LatLng latlng) {
        mapCLicked();
    }

    /**
     * Returning true consumes the marker tap, so the map does not centre on the marker or open its
     * info window by itself.
     */
    private boolean onMarkerTapped(Marker marker) {
        mapCLicked();
        return true;
    }

    private void onShapeTapped(Polygon shape) {
        mapCLicked();
    }

    private void onInfoWindowTapped(Marker m) {
        mapCLicked();
    }

    private boolean onMarkerTappedAgain(Marker marker) {
        mapCLicked();
        return true;
    }

    //endregion
    private void mapCLicked() {
        // Taps that arrive before a listener is set are dropped.
        if (actionsListener != null) {
            actionsListener.onMapClicked();
        }
    }

    //region OVERRIDDEN METHODS
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMyPositionButton().setVisibility(View.GONE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Disables pan, zoom, tilt and rotate gestures; the click listeners registered below still
        // fire.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.setOnMapClickListener(this::onMapTapped);
        googleMap.setOnMarkerClickListener(this::onMarkerTapped);
        googleMap.setOnPolygonClickListener(this::onShapeTapped);
        googleMap.setOnInfoWindowClickListener(this::onInfoWindowTapped);
        googleMap.setOnMarkerClickListener(this::onMarkerTappedAgain);
    }
//endregion

    public interface IApplicationMapActionsListener {
        void onMapClicked();
    }
    public void setApplicationMapActionListener(IApplicationMapActionsListener listener) {
        actionsListener = listener;
    }
}
