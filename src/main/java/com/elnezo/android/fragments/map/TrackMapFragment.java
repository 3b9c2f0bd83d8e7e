/*
 * Shows the current GPS track on a searchable map, with a button that starts or stops recording.
 * onViewCreated loads the track, wires the record button and builds the legend and track overlay;
 * onMapReady then draws the track path and highlights the fields linked to it. The record button
 * starts a background service with a stop or start action depending on the recording state, and
 * newRecordingState redraws the button. The map's padding follows the overlay's visibility.
 */
package com.elnezo.android.fragments.map;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.databinding.FragmentTrackMapBinding;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuSearchable;
import com.elnezo.android.fragments.map.util.PathDrawManager;
import com.elnezo.android.widgets.FDLegend;
import com.elnezo.android.widgets.FDOverlayView;
import com.elnezo.android.widgets.ToggleListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealmObject;

public class TrackMapFragment extends SearchableMapMainFragment implements View.OnClickListener {

    private FragmentTrackMapBinding binding;
    /**
     * Created in onMapReady only when a track exists, which is why onDestroyView checks it for
     * null.
     */
    private PathDrawManager pathDrawManager;
    private FDOverlayView fdOverlayView;
    /**
     * Loaded in onViewCreated and retried in onMapReady if it was still null.
     */
    private DynamicRealmObject track;

    /**
     * Replaces any earlier legend so re-creating the view never stacks two of them, then adds a
     * new overlay whose visibility starts from the current recording state.
     */
    private void initFDOverlay() {
        View oldLegend = binding.frameLayout.findViewById(R.id.legend);
        if (oldLegend != null) {
            binding.frameLayout.removeView(oldLegend);
        }
        getLayoutInflater().inflate(R.layout.legend, binding.frameLayout);
        FDLegend.adjust(fdContext, getActivity(), binding.getRoot());

        fdOverlayView = new FDOverlayView(getActivity().getApplication(), null, R.style.MappOverlayStyle);
        binding.frameLayout.addView(fdOverlayView);

        fdOverlayView.adjustVisibility(getMainActivity().getFDApplication().isRecording(), false);
        fdOverlayView.setToggleListener(new ToggleListener() {

            @Override
            public void toggle(boolean visible) {
                TrackMapFragment.this.updatePaddings(visible);
            }
        });
        // Padding is applied again 100 ms later; refreshPaddingsIfAdded skips it if the fragment
        // has been detached by then.
        binding.frameLayout.postDelayed(this::refreshPaddingsIfAdded, 100L);
        fdOverlayView.setTrack(track);
    }

    private void refreshPaddingsIfAdded() {
        if (isAdded()) {
            updatePaddings(getMainActivity().getFDApplication().isRecording());
        }
    }

    /**
     * Does nothing before the map exists. While the overlay is visible it reserves its size on the
     * map: in landscape the inner width becomes left padding, otherwise the inner height becomes
     * top padding. Hiding the overlay resets all padding to zero.
     */
    private void updatePaddings(boolean visible) {
        if (googleMap == null) {
            return;
        }

        if (visible) {
            boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (landscape) {
                googleMap.setPadding(fdOverlayView.getInnerWidth(), 0, 0, 0);
            } else {
                googleMap.setPadding(0, fdOverlayView.getInnerHeight(), 0, 0);
            }
        } else {
            googleMap.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * While recording, the button turns black with a pause icon; otherwise it turns red with a
     * play icon.
     */
    private void updateRecordingButton() {
        if (getMainActivity().getFDApplication().isRecording()) {
            binding.record.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorBlack)));
            binding.record.setImageResource(R.drawable.ic_glyphicons_175_pause);
        } else {
            binding.record.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorRed)));
            binding.record.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }
    }


    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        binding = FragmentTrackMapBinding.inflate(inflater);
        return binding;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return binding.frameLayout;
    }

    @Override
    public View getLegend() {
        return binding.frameLayout.findViewById(R.id.legend);
    }

    @Override
    public MapMenu getMapMenu() {
        // The search view is always attached, but the map only once it is ready; the menu is also
        // stored in the inherited mapMenu field.
        MapMenuSearchable mapMenu = new MapMenuSearchable(getContext(), this);
        mapMenu.setSearchView(binding.search);
        if (googleMap != null) {
            mapMenu.setGoogleMap(googleMap);
        }

        this.mapMenu = mapMenu;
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
    public void hideFloatingActionMenu() {
        super.hideFloatingActionMenu();
        // The record button comes back when the floating menu is hidden, and
        // showFloatingActionMenu hides it again.
        binding.record.setVisibility(View.VISIBLE);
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
    protected void newRecordingState() {
        super.newRecordingState();
        updateRecordingButton();
    }

    @Override
    public void onClick(View v) {
        // The state checked here decides which action string goes to the background service; the
        // button's look updates later, through newRecordingState.
        if (getMainActivity().getFDApplication().isRecording()) {
            FDBackgroundService.start(getContext(), "stop_act");
        } else {
            FDBackgroundService.start(getContext(), "start_act");
        }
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
        // The track may already be loaded from onViewCreated; if none exists even after retrying,
        // no path is drawn and no fields are highlighted.
        if (track == null) {
            track = FDCurrentActivity.getTrack(fdContext);
            if (track == null) {
                return;
            }
        }

        pathDrawManager = new PathDrawManager(track, this.googleMap, fdContext.getRealm(), getContext());
        // Selects this track's field links that are not deleted and not flagged removed, ordered
        // by timestamp; each field id is highlighted, then all fields are redrawn once.
        for (DynamicRealmObject obj : fdContext.getRealm()
                .where("bdm_gps_track_field")
                .isNull("deleted")
                .equalTo("gpsTrackId", track.getString("id"))
                .not().equalTo("removed", Boolean.TRUE)
                .sort("tstamp")
                .findAll()) {
            fieldDrawManager.addHighlightedField(obj.getString("fieldId"));
        }
        fieldDrawManager.redrawAll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The track is read again on every view creation, so a new view picks up whichever track
        // is current at that point.
        track = FDCurrentActivity.getTrack(fdContext);
        binding.record.setOnClickListener(this);
        updateRecordingButton();
        initFDOverlay();
    }

    @Override
    public void showFloatingActionMenu() {
        super.showFloatingActionMenu();
        binding.record.setVisibility(View.GONE);
    }
}
