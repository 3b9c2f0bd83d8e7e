/*
 * Measures a shape on a satellite map, building on the main map fragment. The add-marker button
 * drops the point under the screen centre into a MeasureManager. Menu save and undo, and the back
 * key, act on that measurement. onPrepareOptionsMenu creates the manager once per map and preloads
 * it from the arguments: a path, a stored field's centre, or a middle point. A save with at least
 * three valid points is confirmed. It then opens FieldActivity, or returns the path to the calling
 * activity, if the user may write fields.
 */
package com.elnezo.android.fragments.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentMeasureMapBinding;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuManager;
import com.elnezo.android.fragments.map.util.MapMenuMeasurement;
import com.elnezo.android.fragments.map.util.MeasureManager;
import com.elnezo.android.util.GeoUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

public class MeasureaMapFragment extends MapMainFragment implements View.OnClickListener {
    /**
     * Shadows the base binding. getBinding puts the same object in both fields.
     */
    FragmentMeasureMapBinding binding;
    /**
     * Ensures measure_used is tracked only once per fragment instance.
     */
    private boolean featureUsed = false;
    private MeasureManager measureManager;
    private MenuItem menuItemSave;
    private MenuItem menuItemUndo;
    private LatLng passedFieldMiddle;
    private String passedFieldId;
    private List<LatLng> passedField;
    private DynamicRealmObject field;
    /**
     * Map the current measureManager was built for. onPrepareOptionsMenu compares it to detect a
     * new map.
     */
    private GoogleMap measureManagerMap;

    /**
     * Returning false lets Android also pass the item to onOptionsItemSelected.
     */
    private boolean onSaveMenuItemClick(MenuItem item) {
        saveClicked();
        return false;
    }

    private boolean onUndoMenuItemClick(MenuItem item) {
        measureManager.undo();
        return false;
    }

    /**
     * Requires write permission on bdm_field. If no activity is waiting for a result, or
     * MainActivity is, it opens FieldActivity and finishes. Otherwise it hands the path back as
     * RESULT_OK and finishes.
     */
    private void openFieldScreen(List stackPoints) {
        if (fdContext.getUser().isAllowed(fdContext.getRealm(), "bdm_field", "write")) {
            if (getMainActivity().getCallingActivity() == null ||
                    getMainActivity().getCallingActivity().getClassName().equals(MainActivity.class.getName())) {
                // Start field activity.
                Intent intent = new Intent(getContext(), FieldActivity.class);
                // stackPoints must be an ArrayList of Parcelable points for this cast to hold.
                intent.putParcelableArrayListExtra("path", (ArrayList<? extends Parcelable>) stackPoints);
                // Only set when editing a passed field, so FieldActivity can tell the two cases
                // apart.
                if (passedFieldId != null)
                    intent.putExtra("id", passedFieldId);
                getActivity().startActivity(intent);
                getActivity().finish();
            } else {
                // Return field.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("path", (ArrayList<? extends Parcelable>) stackPoints);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setPositiveButton(R.string.ok, null);
            alertDialog.setMessage(R.string.missing_permission_create_field);
            alertDialog.show();
        }

    }

    private void onSaveConfirmed(List stackPoints, DialogInterface dialog, int which) {
        // Start field activity.
        getMainActivity().trackEvent("field_created");
        openFieldScreen(stackPoints);
    }

    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        binding = FragmentMeasureMapBinding.inflate(inflater);
        return binding;
    }

    @Override
    public MapMenu getMapMenu() {
        // Not stored in mapMenu, so the base onMapReady does not pass the map to this menu.
        return new MapMenuMeasurement(getContext(), this);
    }

    @Override
    public FloatingActionButton getMyPositionButton() {
        return binding.myPosition;
    }

    /**
     * True means nothing was left to undo. Otherwise the last point is removed and the press is
     * consumed.
     */
    public boolean onBackPressed() {
        if (measureManager.isEmpty())
            return true;
        measureManager.undo();
        return false;
    }

    @Override
    public void onClick(View view) {
        if (!featureUsed) {
            getMainActivity().trackEvent("measure_used");
            featureUsed = true;
        }
        // Adds the camera target, which is the point under the screen centre.
        measureManager.addFieldMarker(googleMap.getCameraPosition().target);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        // Runs after the base setup, then switches the map to satellite imagery.
        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    /**
     * Runs on every menu preparation: the measurement is built from the arguments once per map,
     * and later preparations keep the points already added. The body is only reached when
     * mapMenuManager exists.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if(mapMenuManager != null && mapMenuManager.getMapMenu() != null) {
            // Click listeners are set again on each preparation, because the menu items may be new
            // objects.
            menuItemSave = ((MapMenuMeasurement)mapMenuManager.getMapMenu()).getSaveMenuItem();
            menuItemSave.setOnMenuItemClickListener(
                    (MenuItem item) -> onSaveMenuItemClick(item)
            );

            menuItemUndo = ((MapMenuMeasurement)mapMenuManager.getMapMenu()).getUndoMenuItem();
            menuItemUndo.setOnMenuItemClickListener(
                    (MenuItem item) -> onUndoMenuItemClick(item)
            );


            // Same map means the existing points are kept.
            if(measureManager != null && measureManagerMap == googleMap) {
                return;
            }
            // A manager built for an earlier map is cleared before it is replaced.
            if(measureManager != null) {
                measureManager.clear();
            }
            measureManagerMap = googleMap;

            measureManager = new MeasureManager(
                    googleMap, getContext(), (FDFragmentAppCompatActivity)getActivity(),
                    binding.addFieldMarker, cameraModeManager);

            Bundle bundle = getArguments();
            if(bundle != null) {
                passedFieldId = bundle.getString("field_id");
                passedFieldMiddle = bundle.getParcelable("middle");
                // If field is given, it should be removed from FieldDrawManager.
                if (passedFieldId != null) {
                    // Keeps FieldDrawManager from drawing the passed field alongside the
                    // measurement.
                    fieldDrawManager.blackListField(passedFieldId);
                }
                // Priority is the passed path, then the stored field's lat and lon, then a bare
                // middle point. For example, a field_id with no path starts from that field's
                // centre.
                if (bundle.containsKey("path")) {
                    passedField = bundle.getParcelableArrayList("path");
                    measureManager.setPassedField(passedFieldId, (ArrayList<LatLng>) passedField);
                } else if (passedFieldId != null) {
                    field = fdContext.getRealm().where("bdm_field").equalTo("id", passedFieldId).findFirst();
                    measureManager.setPassedField(passedFieldId, new LatLng(field.getFloat("lat"), field.getFloat("lon")));
                } else if (passedFieldMiddle != null) {
                    measureManager.setPassedField(null, passedFieldMiddle);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This binding is the subclass field set in getBinding.
        binding.addFieldMarker.setOnClickListener(this);
    }

    public void saveClicked() {
        List stackpoints = this.measureManager.save();
        // At least three points that pass GeoUtils.isValid are needed. Two points, for example,
        // show not_valid_contour.
        if (stackpoints != null && GeoUtils.isValid(stackpoints) && stackpoints.size() >= 3) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setNegativeButton(R.string.discard,
                    (dialog, which) -> dialog.dismiss()
            );
            alertDialog.setPositiveButton(R.string.save,
                    (dialog, which) -> this.onSaveConfirmed(stackpoints, dialog, which));
            alertDialog.setMessage(R.string.saveContour);
            alertDialog.show();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setPositiveButton(R.string.ok, null);
            alertDialog.setMessage(R.string.not_valid_contour);
            alertDialog.show();
        }
    }

    /**
     * Save is shown only in AREA mode and hidden in DISTANCE; any other mode leaves it as it is.
     * menuItemSave must already be set by onPrepareOptionsMenu.
     */
    public void setMode(MeasureManager.MODE mode) {
        measureManager.setMode(mode);
        if (mode == MeasureManager.MODE.AREA) {
            menuItemSave.setVisible(true);
        } else if (mode == MeasureManager.MODE.DISTANCE) {
            menuItemSave.setVisible(false);
        }
    }
}
