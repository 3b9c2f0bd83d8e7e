/*
 * Adds a field search box to the main map and keeps it in step with the camera mode. Query text
 * goes through FieldSearchListener to the camera mode manager, which receives either the matched
 * field ids or a clear event. Mode changes come back through onCameraModeChanged, which empties
 * and hides the box when the camera leaves search mode. The last search term is stored through
 * FDField so onMapLoaded can restore and resubmit it, and onMapReady registers this fragment for
 * the map-loaded and map-click callbacks.
 */
package com.elnezo.android.fragments.map;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.elnezo.android.databinding.FragmentMainMapBinding;
import com.elnezo.android.fragments.map.util.CameraMode;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuSearchable;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDSimpleSearchListener;
import com.elnezo.android.util.FDTextUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

/**
 * Subclass of MapMain Fragment with search view capabilities in a normal CameraMode
 */
public class SearchableMapMainFragment extends MapMainFragment
        implements GoogleMap.OnMapClickListener, CameraModeManager.OnCameraModeChangedListener,
        GoogleMap.OnMapLoadedCallback {

    private CameraMode lastKnownCameraMode;
    private SearchView searchView;

    private FDSimpleSearchListener searchlistener;

    /**
     * The first event only records the mode. After that, a switch from SEARCH to another mode
     * while text is in the box, for example SEARCH to FREE, clears the query without submitting,
     * resets the stored term and hides the box; an empty query leaves the box as it is.
     */
    @Override
    public void onCameraModeChanged(CameraMode cameraMode) {

        if (lastKnownCameraMode == null) {
            lastKnownCameraMode = cameraMode;
            return;
        }

        if (lastKnownCameraMode.getName() == CameraMode.CAMERA_MODE.SEARCH
                && cameraMode.getName() != CameraMode.CAMERA_MODE.SEARCH) {

            if (!searchView.getQuery()
                    .toString()
                    .isEmpty()) {
                searchView.setQuery("", false);
                FDField.setLastSearchTerm(fdContext, "");
                searchView.setVisibility(View.GONE);
            }

        }

        lastKnownCameraMode = cameraMode;

    }

    @Override
    public void onMapClick(LatLng latlng) {
        // A plain map tap hides the box, switches to free camera and asks the field drawer to
        // refresh as it does after camera movement.
        searchView.setVisibility(View.GONE);

        cameraModeManager.forceMode(CameraMode.CAMERA_MODE.FREE);
        fieldDrawManager.onCameraIdle();
    }

    /**
     * Skipped until the camera manager exists. A stored term shows the box and is submitted, so
     * the query listener reruns the search; an empty term hides the box.
     */
    private void setSearchText() {
        if (cameraModeManager != null) {
            String searchterm = FDField.getLastSearchTerm(fdContext);
            if (searchterm.isEmpty()) searchView.setVisibility(View.GONE);
            else searchView.setVisibility(View.VISIBLE);

            if (!FDTextUtils.isNullOrEmpty(searchterm)) {
                searchView.setQuery(searchterm, true);
            }
        }
    }

    @Override
    public CameraModeManager getCameraModeManager() {
        CameraModeManager manager = super.getCameraModeManager();
        // Every manager built here reports its mode changes to this fragment.
        manager.setOnCameraModeChangedListener(this);
        return manager;
    }

    @Override
    public MapMenu getMapMenu() {
        mapMenu = new MapMenuSearchable(getContext(), this);
        ((MapMenuSearchable) mapMenu).setSearchView(((FragmentMainMapBinding) binding).search);

        if (googleMap != null) {
            ((MapMenuSearchable) mapMenu).setGoogleMap(googleMap);
        }
        return mapMenu;
    }

    public SearchView getSearchView() {
        return ((FragmentMainMapBinding) binding).search;
    }

    @Override
    public void onMapLoaded() {
        setSearchText();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        this.googleMap.setOnMapLoadedCallback(this);
        this.googleMap.setOnMapClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchView = getSearchView();
        searchlistener = new FieldSearchListener(fdContext, searchView);

        searchView.setOnQueryTextListener((FieldSearchListener) searchlistener);
    }

    private class FieldSearchListener extends FDSimpleSearchListener {

        protected FieldSearchListener(FDContext fdContext, SearchView searchView) {
            super(fdContext, searchView);
        }

        @Override
        protected void cleared() {
            super.cleared();
            // Both callbacks are ignored while no camera mode manager exists; expose hands the
            // matched id array on as a fixed-size list.
            if (cameraModeManager != null) {
                cameraModeManager.onCleared();
            }
        }

        @Override
        protected void expose(String[] ids) {
            if (cameraModeManager == null) return;
            List<String> Ids = Arrays.asList(ids);
            cameraModeManager.onFieldSearch(Ids);

        }
    }
}
