/*
 * Runs a two-step map flow for creating a field. First the user pins the field middle at the map's
 * camera centre. Then, on a satellite map, they can add contour points at the camera centre
 * through a MeasureManager in area-only mode, and either save them or skip. The result goes back
 * to the caller as an activity result when the "edit_existing" argument is present; otherwise it
 * opens FieldActivity. In both cases the host activity finishes. The binding, fieldMiddleMarker
 * and measureManager are shared across steps, and measureManager stays null until the contour step
 * is first entered.
 */
package com.elnezo.android.fragments.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.databinding.FragmentCreateFieldMapBinding;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuCreateField;
import com.elnezo.android.fragments.map.util.MeasureManager;
import com.elnezo.android.util.AreaUtils;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.GeoUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

/**
 * Implements OnMapLoadedCallback so that onMapLoaded can pre-place the field middle from the
 * fragment arguments once the map has rendered.
 */
public class CreateFieldMapFragment extends MapMainFragment implements GoogleMap.OnMapLoadedCallback {
    /**
     * Its position becomes the "latlng" extra; initSelectFieldMiddle removes it from the map but
     * keeps the reference.
     */
    private Marker fieldMiddleMarker;
    private DynamicRealmObject newlyCreatedField;
    /**
     * Null until the contour step is first reached; onBackPressed treats null as still being in
     * the first step.
     */
    private MeasureManager measureManager;
    /**
     * Assigned in getBinding, and every view access in this class goes through it.
     */
    private FragmentCreateFieldMapBinding binding;

    /**
     * Add a marker for the middle of the new field
     */
    private void addFieldMiddleMarker(LatLng latLng) {
        GoogleMap map = googleMap;
        MarkerOptions options = new MarkerOptions();
        // Tints the default pin with the hue derived from the app's primary colour so it stands
        // out on the satellite imagery.
        options.icon(BitmapDescriptorFactory.defaultMarker(ColorUtils.getHueColor(getContext(), R.color.colorPrimary)));
        options.position(latLng);

        fieldMiddleMarker = map.addMarker(options);
        AreaUtils.dropPinEffect(fieldMiddleMarker);

        // Switch to next step
        showFieldContourStep();
    }

    private void onFloatingActionMenuClick(View view) {
        // save or skip is clicked
        if (binding.nextButtonFieldContour.getText().equals(getString(R.string.save))) {
            saveContourClicked();


        } else {
            // Skipping sends only the middle position, with no "path" extra.
            openFieldDetailScreen(fieldMiddleMarker.getPosition(), null);
        }
    }

    /**
     * Initilize to add the contour markers for a field
     */
    private void initDrawFieldContour() {
        ((MapMenuCreateField) mapMenuManager.getMapMenu()).getUndoMenuItem().setVisible(true);
        binding.addFieldMarker.setVisibility(View.VISIBLE);
        binding.addFieldMarker.setOnClickListener(view -> onAddFieldMarkerClick(view));
        // A fresh manager is built each time the contour step starts; the previous one was cleared
        // in initSelectFieldMiddle.
        measureManager = new MeasureManager(googleMap, getContext(), (FDFragmentAppCompatActivity) getActivity(), binding.addFieldMarker, cameraModeManager);
        measureManager.setMode(MeasureManager.MODE.AREA_ONLY);
    }

    /**
     * Reset to selecting the middle marker of the field
     */
    private void initSelectFieldMiddle() {
        if (measureManager != null) {
            measureManager.clear();
        }
        if (fieldMiddleMarker != null) {
            fieldMiddleMarker.remove();
        }
        ((MapMenuCreateField) mapMenuManager.getMapMenu()).getUndoMenuItem().setVisible(false);
        binding.addFieldMarker.setVisibility(View.GONE);
    }

    private void onAddFieldMarkerClick(View view) {
        //if no marker yet
        if (measureManager.isEmpty()) {
            binding.nextButtonFieldContour.setText(R.string.save);
            binding.nextButtonFieldContour.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_primary));
            binding.nextButtonFieldContour.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        // Add marker
        measureManager.addFieldMarker(
                googleMap.getCameraPosition()
                        .target
        );
    }

    private boolean onUndoMenuItemClick(MenuItem menuItem) {
        measureManager.undo();
        if (measureManager.isEmpty()) {
            binding.nextButtonFieldContour.setText(R.string.skip);
            binding.nextButtonFieldContour.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_secondary));
            binding.nextButtonFieldContour.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        // Returning false reports the menu click as not consumed, even though the undo has already
        // happened.
        return false;
    }

    private void onNextButtonClick(View view) {
        // googleMap is null until onMapReady, so taps before then do nothing.
        if (googleMap != null) {
            addFieldMiddleMarker(googleMap.getCameraPosition().target);
        }
    }

    /**
     * Open the related field
     */
    private void openFieldDetailScreen(LatLng loc, ArrayList<LatLng> path) {
        // In edit mode the chosen location and optional contour go back to the calling activity
        // instead of starting FieldActivity.
        if (getArguments() != null && getArguments().containsKey("edit_existing")) {
            Intent returnIntent = new Intent();
            if (path != null) {
                returnIntent.putParcelableArrayListExtra("path", path);
            }
            returnIntent.putExtra("latlng", loc);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
        } else {

            Intent intent = new Intent(getContext(), FieldActivity.class);
            if (path != null) {
                intent.putParcelableArrayListExtra("path", path);
            }
            intent.putExtra("latlng", loc);
            startActivity(intent);
        }

        // Both branches end the host activity, so this screen never stays on the back stack after
        // a save or skip.
        getActivity().finish();
    }

    private void saveContourClicked() {
        List<LatLng> contour = measureManager.save();

        // A contour needs at least three points to enclose an area; for example, two taps are
        // rejected here. The dialog leaves the user in the contour step to add more points.
        if (contour == null || ! GeoUtils.isValid(contour) || (contour.size() < 3)) {
            // alert dialog
            AlertDialog.Builder mDialog = new AlertDialog.Builder(getActivity());
            mDialog.setPositiveButton(R.string.ok, null);
            mDialog.setMessage(R.string.not_valid_contour);
            mDialog.show();
            return;
        }

        // The contour is passed as "path" together with the middle marker position.
        openFieldDetailScreen(fieldMiddleMarker.getPosition(), (ArrayList<LatLng>) contour);
    }

    /**
     * Switch to the second step (draw field contour)
     */
    private void showFieldContourStep() {
        // Transition to remove the current screen
        Animation translate = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.out_to_left);
        // Both panels animate for 300 ms at the same time, one sliding out and the other sliding
        // in.
        translate.setDuration(300);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.stepFieldMiddle.setVisibility(View.GONE);
                // Contour setup waits until the middle-step panel is hidden, so the add-point
                // button and undo item appear only after the transition.
                initDrawFieldContour();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.stepFieldMiddle.startAnimation(translate);

        // Show step2 (draw field contour)
        Animation translate2 = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.in_from_right);
        translate2.setDuration(300);
        binding.stepFieldContour.setVisibility(View.VISIBLE);
        binding.stepFieldContour.startAnimation(translate2);
    }

    /**
     * Switch back to the first step
     */
    private void switchBackFieldMiddleStep() {
        // Transition to remove the current screen
        Animation translate = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.out_to_right);
        translate.setDuration(300);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the contour panel is hidden here; the reset of markers and menu is done
                // separately by initSelectFieldMiddle.
                binding.stepFieldContour.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.stepFieldContour.startAnimation(translate);

        // Show step1 (select field middle)
        Animation translate2 = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.in_from_left);
        translate2.setDuration(300);
        binding.stepFieldMiddle.setVisibility(View.VISIBLE);
        binding.stepFieldMiddle.startAnimation(translate2);
    }

    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        // Keeps the inflated binding for later view access before returning it to the base class.
        binding = FragmentCreateFieldMapBinding.inflate(inflater);
        return binding;
    }

    @Override
    public com.elnezo.android.fragments.map.util.MapMenu getMapMenu() {
        // Supplies the menu variant that provides the undo item this flow toggles.
        return new com.elnezo.android.fragments.map.util.MapMenuCreateField(getContext(), this);
    }

    @Override
    public FloatingActionButton getMyPositionButton() {
        return binding.myPosition;
    }

    /**
     * Listener when back button on Android was pressed
     *
     * @return true if the back press should be handled further, false if it was consumed here
     */
    public boolean onBackPressed() {
        // The contour step was never entered, so the press goes to the default handling.
        if (measureManager == null) {
            return true;
        }

        // Back button: remove first, then remove last marker
        if (measureManager.isEmpty()) {
            // if in 2nd step, switch back to first step
            if (binding.stepFieldContour.getVisibility() == View.VISIBLE) {
                switchBackFieldMiddleStep();
                initSelectFieldMiddle();
                // Returning false marks the press as handled here so the activity stays open.
                return false;
            }
            // Otherwise: cancel operation
            else {
                return true;
            }
        }

        // Remove last marker
        measureManager.undo();
        if(measureManager.isEmpty()){
            binding.nextButtonFieldContour.setText(R.string.skip);
            binding.nextButtonFieldContour.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_secondary));
            binding.nextButtonFieldContour.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        return false;
    }

    /**
     * Listener when map loaded
     */
    @Override
    public void onMapLoaded() {
        // Without arguments the user must pick the middle by hand.
        if (getArguments() == null) {
            return;
        }

        if (getArguments().containsKey("field_middle_lat") && getArguments().containsKey("field_middle_lon")) {
            double lat = getArguments().getDouble("field_middle_lat");
            double lon = getArguments().getDouble("field_middle_lon");
            LatLng loc = new LatLng(lat, lon);

            addFieldMiddleMarker(loc);
            // The camera zooms in to at least level 17. For example, zoom 12 becomes 17, while
            // zoom 19 stays at 19.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, Math.max(17, googleMap.getCameraPosition().zoom)));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Registering here ensures onMapLoaded runs only after the base class has stored the map.
        googleMap.setOnMapLoadedCallback(this);
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    /**
     * Hooks up the undo menu item once the options menu exists and resets to the first step.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Runs on every menu preparation and resets the flow to the middle-marker step only while
        // the contour step is not shown. The check guards against the menu not existing yet.
        if (mapMenuManager != null && mapMenuManager.getMapMenu() != null) {
            ((MapMenuCreateField) mapMenuManager.getMapMenu()).getUndoMenuItem()
                    .setOnMenuItemClickListener(menuItem -> onUndoMenuItemClick(menuItem));
            if (binding.stepFieldContour.getVisibility() != View.VISIBLE) {
                initSelectFieldMiddle();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the step-one next button and the save/skip button of the contour step.
        binding.nextButton.setOnClickListener(view1 -> onNextButtonClick(view1));
        binding.nextButtonFieldContour.setOnClickListener(view1 -> onFloatingActionMenuClick(view1));
    }
}
