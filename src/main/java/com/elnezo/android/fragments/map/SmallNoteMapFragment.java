/*
 * Shows a gesture-free preview map for the current note, and any tap on the map, a polygon or a
 * marker opens NoteMapActivity. When the map is ready, a NoteMarkerManager is created from
 * fdContext, the map and the notes camera manager. That manager is closed again in onDestroyView.
 * setCurrentLocation passes locations to the base class only while the current note has no located
 * pictures. The map type comes from the saved "map_type" setting on map ready and on each resume.
 */
package com.elnezo.android.fragments.map;

import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.elnezo.android.activities.NoteMapActivity;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.databinding.FragmentNoteSmallMapBinding;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.CameraModeManagerNotes;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.NoteMarkerManager;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealmObject;

public class SmallNoteMapFragment extends MapMainFragment implements GoogleMap.OnMapClickListener, GoogleMap.OnPolygonClickListener,GoogleMap.OnMarkerClickListener {


    FragmentNoteSmallMapBinding binding;
    private NoteMarkerManager noteMarkerManager;
    private DynamicRealmObject note;

    private void setMapType(){
        int mapType = Util.getSavedInt(getContext(), "map_type", GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.setMapType(mapType);
    }


    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        return FragmentNoteSmallMapBinding.inflate(inflater);
    }

    @Override
    public CameraModeManager getCameraModeManager() {
        // onMapReady casts cameraModeManager to CameraModeManagerNotes, which is the type returned
        // here.
        return new CameraModeManagerNotes(googleMap, null, fdContext, getContext(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // noteMarkerManager stays null if the map never became ready, so the null check avoids
        // closing a manager that was never created.
        if(noteMarkerManager != null){
            noteMarkerManager.close();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        getActivity().startActivity(new Intent(getActivity(), NoteMapActivity.class));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        note = FDCurrentNote.getNote(fdContext);
        // The cast succeeds only because getCameraModeManager in this class returns a
        // CameraModeManagerNotes.
        noteMarkerManager = new NoteMarkerManager(fdContext, this.googleMap ,(CameraModeManagerNotes)cameraModeManager);

        // Gestures are off so that the map behaves as a preview; taps are still delivered to the
        // listeners set below.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnPolygonClickListener(this);
        googleMap.setOnMarkerClickListener(this);



        setMapType();
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        getActivity().startActivity(new Intent(getActivity(), NoteMapActivity.class));
        // After starting NoteMapActivity, returning false still lets the map run its default
        // marker handling.
        return false;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        getActivity().startActivity(new Intent(getActivity(), NoteMapActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();

        if(googleMap != null) {
            setMapType();
        }
    }

    /**
     * Returning false keeps the base class's markers hidden on this preview.
     */
    @Override
    public boolean markersVisible() {
        return false;
    }

    /**
     * The current note is read again on every call instead of using the note field.
     */
    @Override
    public void setCurrentLocation(Location location) {
        DynamicRealmObject note = FDCurrentNote.getNote(fdContext);
        // The location is forwarded only when a current note exists and it has no non-deleted
        // bdm_picture row with both lat and lon. For example, a note with one geotagged picture
        // blocks the update. When there is no current note, the location is dropped.
        if(note != null && fdContext.getRealm().where("bdm_picture")
                .equalTo("measureId",note.getString("id"))
                .isNull("deleted")
                .isNotNull("lat")
                .isNotNull("lon")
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
}
