/*
 * Shows a map marker for each picture of the current note that is not deleted and has a position,
 * and opens a picture when its marker's info window is tapped. The constructor runs the picture
 * query, registers a change listener that removes every marker and redraws from the new results,
 * draws the first set, passes the results to the camera mode manager and registers itself for info
 * window clicks. Each marker carries its picture object as its tag, which the click handler reads
 * back. close() only stops the redraws, leaving current markers on the map.
 */
package com.elnezo.android.fragments.map.util;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDNote;
import com.elnezo.android.util.ColorUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager for displaying markers on the map.
 */

public class NoteMarkerManager implements GoogleMap.OnInfoWindowClickListener {

    private FDContext fdContext;
    private List<Marker> markerList = new ArrayList<>();
    private RealmResults<DynamicRealmObject> pictureResults; // All bdm_picture objects linked to this note.
    private GoogleMap googleMap;
    private DynamicRealmObject note;
    private CameraModeManagerNotes cameraModeManager;


    public NoteMarkerManager(FDContext fdContext, GoogleMap googleMap, CameraModeManagerNotes cameraModeManager) {
        this.fdContext = fdContext;
        this.googleMap = googleMap;
        this.cameraModeManager = cameraModeManager;
        this.note = FDCurrentNote.getNote(fdContext);

        // The lat and lon filters guarantee that drawMarkers can read both coordinates of every
        // result without checks.
        pictureResults = this.fdContext.getRealm().where("bdm_picture").equalTo("measureId", this.note.getString("id"))
                .isNull("deleted").isNotNull("lat").isNotNull("lon").findAll();
        pictureResults.addChangeListener(d -> refreshMarkers(d));

        drawMarkers(pictureResults);
        this.cameraModeManager.forceMode(pictureResults);
        this.googleMap.setOnInfoWindowClickListener(this);
    }

    private void refreshMarkers(RealmResults<DynamicRealmObject> d) {
        // Remove the markers drawn before so removed pictures disappear.
        for (Marker marker : markerList) {
            marker.remove();
        }
        markerList.clear();
        drawMarkers(d);
    }

    private void drawMarkers(RealmResults<DynamicRealmObject> d) {
        for (DynamicRealmObject picture : d) {
            LatLng latLng = new LatLng(picture.getFloat("lat"), picture.getFloat("lon"));
            MarkerOptions m = new MarkerOptions();

            m.position(latLng);
            // Anchor (0.5, 1) puts the bottom centre of the pin on the coordinate, so the pin's
            // tip marks the picture's position.
            m.anchor(0.5F, 1);
            m.icon(BitmapDescriptorFactory.defaultMarker(ColorUtils.getHueColor(fdContext.getContext(), R.color.colorPrimary)));

            // Add marker to map at current location.
            Marker fieldMarker = googleMap.addMarker(m);
            markerList.add(fieldMarker);
            // This tag is the only link onInfoWindowClick has back to the picture.
            fieldMarker.setTag(picture);

            //zoom to marker position
            cameraModeManager.moveToPoint(latLng);
        }
    }

    public void close() {
        if (pictureResults != null) {
            pictureResults.removeAllChangeListeners();
        }
    }

    public int getPictureCount() {
        // Counts the live query results, so the number follows database changes without a redraw.
        return pictureResults.size();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // instanceof is also false for a null tag, so markers without a tag are skipped.
        if(!(marker.getTag() instanceof DynamicRealmObject)) {
            // Info window without tag, ignore click.
            return;
        }
        DynamicRealmObject picture = (DynamicRealmObject) marker.getTag();
        // Tagged objects of any other type are ignored.
        if(picture.getType().equals("bdm_picture")) {
            FDNote.openFullScreen(fdContext.getContext(), picture);
        }
    }
}
