/*
 * Shows a map for the current note and, when a picture has been handed in, lets the user save the
 * map centre as that picture's position. getBinding inflates the note layout and wires its finish
 * button to the save step. onMapReady loads the note, builds a NoteMarkerManager on the same map
 * and camera mode manager, and picks the first camera view. setPicture must be called before the
 * map is ready, because onMapReady hides the bottom bar when no picture is set. The marker manager
 * lives from onMapReady until onDestroyView.
 */
package com.elnezo.android.fragments.map;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.databinding.FragmentNoteMapBinding;
import com.elnezo.android.fragments.map.util.CameraMode;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.CameraModeManagerNotes;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuSearchable;
import com.elnezo.android.fragments.map.util.NoteMarkerManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of MapMain Fragment showing the markers of the current note; can store the
 * map position of a picture.
 */
public class NoteMapFragment extends SearchableMapMainFragment {

    private FragmentNoteMapBinding binding;
    private DynamicRealmObject note;
    private DynamicRealmObject picture;
    private NoteMarkerManager noteMarkerManager;

    /**
     * Writes the picture's id plus the latitude and longitude of the camera target, which is the
     * point under the map centre, as a bdm_picture record, then closes the hosting activity; with
     * no picture the tap is ignored and the activity stays open.
     */
    private void saveLocationAndFinish(View view) {
        if (picture != null) {
            JsonObject params = new JsonObject();
            params.addProperty("id", picture.getString("id"));
            params.addProperty("lat", googleMap.getCameraPosition()
                    .target.latitude);
            params.addProperty("lon", googleMap.getCameraPosition()
                    .target.longitude);
            fdContext.addOrUpdate("bdm_picture", params, true);

            getActivity().finish();
        }
    }

    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        binding = FragmentNoteMapBinding.inflate(inflater);
        binding.finish.setOnClickListener(e -> saveLocationAndFinish(e));
        return binding;
    }

    @Override
    public CameraModeManager getCameraModeManager() {
        // onMapReady casts cameraModeManager to CameraModeManagerNotes, so this method must keep
        // returning that type.
        return new CameraModeManagerNotes(googleMap, binding.myPosition, fdContext, getContext(),
                getLastKnownLocation());
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return binding.frameLayout;
    }

    @Override
    public View getLegend() {
        return binding.frameLayout.findViewById(R.id.legend);
    }

    /**
     * Overridden because the parent reads the search view from FragmentMainMapBinding, while this
     * layout uses FragmentNoteMapBinding; the map is attached here only when it already exists.
     */
    @Override
    public MapMenu getMapMenu() {
        mapMenu = new MapMenuSearchable(getContext(), this);
        ((MapMenuSearchable) mapMenu).setSearchView(binding.search);

        if (googleMap != null) {
            ((MapMenuSearchable) mapMenu).setGoogleMap(googleMap);
        }

        return mapMenu;
    }

    @Override
    public FloatingActionButton getMyPositionButton() {
        return binding.myPosition;
    }

    @Override
    public SearchView getSearchView() {
        return binding.search;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the manager is created only in onMapReady, which may not have run before
        // the view is destroyed.
        if (noteMarkerManager != null) noteMarkerManager.close();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        note = FDCurrentNote.getNote(fdContext);

        noteMarkerManager = new NoteMarkerManager(fdContext, this.googleMap,
                (CameraModeManagerNotes) cameraModeManager);

        if (picture == null) binding.bottom.setVisibility(View.GONE);

        // A note without a field centres on the user's position; otherwise its single fieldId is
        // passed to onFieldSearch as a one-element list, the same path a search result takes.
        if (note.isNull("fieldId")) cameraModeManager.forceMode(CameraMode.CAMERA_MODE.ME);
        else {
            List<String> fieldList = new ArrayList<>();
            fieldList.add(note.getString("fieldId"));
            cameraModeManager.onFieldSearch(fieldList);
        }

    }

    public void setPicture(DynamicRealmObject picture) {

        this.picture = picture;
    }

}
