/*
 * Map for choosing the fields of the current GPS track by tapping their markers. Each tap toggles
 * a field: highlight adds it to the drawn selection and, when a track exists, stores a track-field
 * record, while removeHighlight undoes both. Each of the two shows a snackbar whose undo action
 * calls the other. onViewCreated loads the track's existing fields, and onMapReady highlights them
 * together with any ids given through passFieldIds and, when setDrawPath was given true, draws the
 * track path. Unless a path is drawn, the camera starts in company mode.
 */
package com.elnezo.android.fragments.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.databinding.FragmentMainMapBinding;
import com.elnezo.android.fragments.map.util.CameraMode;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.PathDrawManager;
import com.elnezo.android.model.FDTrackField;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.List;

public class SelectFieldMapFragment extends SearchableMapMainFragment
        implements GoogleMap.OnMarkerClickListener {

    FragmentMainMapBinding binding;
    private DynamicRealmObject currentTrack;
    private boolean drawPath;
    private List<String> passedFieldIds;
    private PathDrawManager pathDrawManager;
    private RealmResults<DynamicRealmObject> trackFields;

    /**
     * Nothing happens if FDTrackField refuses the field for this track. Otherwise the field is
     * highlighted and redrawn even without a track, but a track-field record is written only when
     * a track exists; the snackbar duration 0 equals Snackbar.LENGTH_LONG.
     */
    private void highlight(DynamicRealmObject bdmField) {
        // Check whether the field may be added to the current track
        if (FDTrackField.checkIfFieldAllowedToAdd(fdContext, currentTrack, getMainActivity())) {
            fieldDrawManager.addHighlightedField(bdmField.getString("id"));
            fieldDrawManager.redrawAll();
            // Marker clicks are routed back to this fragment after each redraw.
            googleMap.setOnMarkerClickListener(this);

            if (currentTrack != null) {
                FDTrackField.addTrackField(fdContext, currentTrack, bdmField);
            }

            //showSnackbar
            Snackbar snackbar = Snackbar.make(binding.getRoot(),
                    getString(R.string.field_added, bdmField.getString("name")), 0);
            snackbar.setAction(R.string.undo, v -> undoFieldAdd(bdmField, v));
            snackbar.setActionTextColor(getResources().getColor(R.color.colorRed));
            snackbar.show();
        }
    }

    private void undoFieldAdd(DynamicRealmObject bdmField, View v) {
        removeHighlight(bdmField);
    }

    private void undoFieldRemove(DynamicRealmObject bdmField, View v) {
        highlight(bdmField);
    }

    /**
     * Always unhighlights and redraws, then, when a track exists, looks up the bdm_gps_track_field
     * row by track id and field id and passes it to removeTrackField.
     */
    private void removeHighlight(DynamicRealmObject bdmField) {

        fieldDrawManager.removeHighlightedField(bdmField.getString("id"));
        fieldDrawManager.redrawAll();
        googleMap.setOnMarkerClickListener(this);

        if (currentTrack != null) {
            DynamicRealmObject bdmSelected = fdContext.getRealm()
                    .where("bdm_gps_track_field")
                    .equalTo("gpsTrackId", currentTrack.getString("id"))
                    .equalTo("fieldId", bdmField.getString("id"))
                    .findFirst();

            FDTrackField.removeTrackField(fdContext, bdmSelected);
        }

        //showSnackbar
        Snackbar snackbar = Snackbar.make(binding.getRoot(),
                getString(R.string.field_removed, bdmField.getString("name")), 0);
        snackbar.setAction(R.string.undo, v -> undoFieldRemove(bdmField, v));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorRed));
        snackbar.show();
    }

    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        binding = FragmentMainMapBinding.inflate(inflater);
        return binding;
    }

    @Override
    public CameraModeManager getCameraModeManager() {
        // drawPath is read here, so setDrawPath must be called before the manager is built, or the
        // camera is forced into company mode.
        CameraModeManager cameraModeManager = super.getCameraModeManager();

        if (!drawPath) {
            cameraModeManager.forceMode(CameraMode.CAMERA_MODE.COMPANY);
        }
        return cameraModeManager;
    }

    public List<String> getHighlightedFields() {
        return fieldDrawManager.getHighlightedFields();
    }

    @Override
    public FloatingActionButton getMyPositionButton() {
        return binding.myPosition;
    }

    @Override
    public Boolean longPressAddFieldMiddleEnabled() {
        return true;
    }

    @Override
    public Boolean longPressCreateFieldEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (pathDrawManager != null) {
            pathDrawManager.close();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // trackFields is set in onViewCreated only when a current track exists; passed ids are
        // added on top, and a single redrawAll shows both sets.
        if (trackFields != null) {
            for (DynamicRealmObject trackField : trackFields) {
                fieldDrawManager.addHighlightedField(trackField.getString("fieldId"));
            }
        }

        if (passedFieldIds != null && !passedFieldIds.isEmpty()) {
            for (String id : passedFieldIds) {
                fieldDrawManager.addHighlightedField(id);
            }
        }

        fieldDrawManager.redrawAll();

        this.googleMap.setOnMarkerClickListener(this);

        // The path manager is created only here and closed in onDestroyView.
        if (drawPath) {
            DynamicRealmObject track = FDCurrentActivity.getTrack(fdContext);
            pathDrawManager = new PathDrawManager(track, this.googleMap, fdContext.getRealm(), getContext());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers carry their field object as tag; an untagged marker returns false so the map's
        // default marker handling runs. A tagged marker toggles by whether its field id is already
        // highlighted, and the tap is consumed.
        DynamicRealmObject field = (DynamicRealmObject) marker.getTag();
        if (field == null) return false;
        String id = field.getString("id");
        if (fieldDrawManager.getHighlightedFields()
                .contains(id)) {
            removeHighlight(field);
        } else {
            highlight(field);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        currentTrack = (FDCurrentActivity.getTrack(fdContext));

        if (currentTrack != null) {

            // Active rows of this track: not deleted, removed not true (not().equalTo also keeps
            // rows where removed is null), oldest tstamp first.
            trackFields = fdContext.getRealm()
                    .where("bdm_gps_track_field")
                    .isNull("deleted")
                    .equalTo("gpsTrackId", currentTrack.getString("id"))
                    .not()
                    .equalTo("removed", true)
                    .sort("tstamp")
                    .findAll();
        }
    }

    /**
     * Read in onMapReady, so ids passed after the map is ready are not drawn.
     */
    public void passFieldIds(List<String> ids) {
        passedFieldIds = ids;
    }

    public void setDrawPath(boolean drawPath) {
        this.drawPath = drawPath;
    }
}
