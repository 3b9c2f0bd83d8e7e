/*
 * Shows the current soil analysis on the map, with one overlay card per soil sample. When the map
 * is ready, it reads the current analysis, points the camera at that analysis's field, and builds
 * a SoilMarkerManager whose samples feed the card list. Each card gets this fragment as its
 * OnNextChangeListener, so next() and previous() move the list one step from the last visible card
 * and pass the new index to the marker manager. The camera button cycles modes through the inner
 * manager, whose search mode reuses the selected field ids.
 */
package com.elnezo.android.fragments.map;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentSoil;
import com.elnezo.android.databinding.FragmentSoilMapBinding;
import com.elnezo.android.fragments.map.util.CameraModeCompany;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.CameraModeMe;
import com.elnezo.android.fragments.map.util.CameraModeSearch;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuSearchable;
import com.elnezo.android.fragments.map.util.SoilMarkerManager;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.widgets.FDSoilSampleOverlayView;
import com.elnezo.android.widgets.FDSoilSampleOverlayViewHolder;
import com.elnezo.android.widgets.OnNextChangeListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.DynamicRealmObject;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SoilMapFragment extends SearchableMapMainFragment implements OnNextChangeListener {

    /**
     * Set in getBinding; every getter below dereferences it, so getBinding must run before any of
     * them.
     */
    private FragmentSoilMapBinding binding;
    /**
     * Null until onMapReady runs; next() and previous() use it without a null check.
     */
    private SoilMarkerManager soilMarkerManager;
    /**
     * Field ids passed to the camera search; onMapReady appends to it without clearing, so a
     * second call leaves the same id in twice.
     */
    private List<String> selectedField = new ArrayList<>();

    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        binding = FragmentSoilMapBinding.inflate(inflater);
        return binding;
    }


    @Override
    public CameraModeManager getCameraModeManager() {
        // Built fresh on each call from the googleMap field as it is at that moment, so a call
        // before the map is ready passes its current value.
        return new CamerModeManagerField(googleMap, binding.myPosition, fdContext, getContext(), getLastKnownLocation());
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
        return new MapMenuSearchable(getContext(), this);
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
    public void next() {
        LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) binding.overlaySoils.getLayoutManager();
        int lastVisible = recyclerViewLayoutManager.findLastVisibleItemPosition();
        // The target is one past the last visible card, capped at the sample count: with 5 samples
        // and card 2 last visible, it scrolls to 3.
        binding.overlaySoils.smoothScrollToPosition(Math.min(soilMarkerManager.getSoilSamples().size(), lastVisible + 1));
        // The index handed to the marker manager is not clamped, so it can be one past the last
        // sample, or 0 when findLastVisibleItemPosition() returned -1.
        soilMarkerManager.activeSoilSampleChanged(lastVisible + 1);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onMapReady ever created a manager.
        super.onDestroy();
        if (soilMarkerManager != null) {
            soilMarkerManager.close();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Captured by the adapter below, so every card is bound against this one analysis object.
        DynamicRealmObject soil_analysis = FDCurrentSoil.getSoil(fdContext);

        // Focuses the camera on the field the current analysis belongs to before the sample
        // markers are built.
        selectedField.add(soil_analysis.getString("fieldId"));
        cameraModeManager.onFieldSearch(selectedField);
        // Any earlier manager is closed before it is replaced, so only the newest one stays open.
        if (soilMarkerManager != null) {
            soilMarkerManager.close();
        }
        soilMarkerManager = new SoilMarkerManager(this.googleMap, fdContext, binding.addSoilSample);
        // The false argument turns off the adapter's automatic Realm change updates, so the list
        // refreshes only on the explicit notifyDataSetChanged below.
        binding.overlaySoils.setAdapter(new RealmRecyclerViewAdapter<DynamicRealmObject, FDSoilSampleOverlayViewHolder>(soilMarkerManager.getSoilSamples(), false) {

            @Override
            public void onBindViewHolder(FDSoilSampleOverlayViewHolder vh, final int position) {
                vh.getFdSoilSampleView().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                // The two flags mark the first and last card; with 3 samples, position 0 is first
                // and position 2 is last, and a single sample is both.
                vh.getFdSoilSampleView().setSoilSample(fdContext, soil_analysis, soilMarkerManager.getSoilSamples().get(position), position == 0, position == soilMarkerManager.getSoilSamples().size() - 1, SoilMapFragment.this);
            }

            @Override
            public FDSoilSampleOverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FDSoilSampleOverlayViewHolder(new FDSoilSampleOverlayView(SoilMapFragment.this.getContext()));
            }
        });
        if (!soilMarkerManager.getSoilSamples().isEmpty()) {
            // Opens the list on the last sample in result order; with an empty result there is
            // nothing to scroll to, so this step is skipped.
            binding.overlaySoils.scrollToPosition(soilMarkerManager.getSoilSamples().indexOf(soilMarkerManager.getSoilSamples().last()));
        }
        binding.overlaySoils.getAdapter().notifyDataSetChanged();
        binding.getRoot().invalidate();
        // PagerSnapHelper is a SnapHelper subclass; it is attached after the scroll listener so
        // cards settle on one item.
        SnapHelper snapHelper = new PagerSnapHelper();
        binding.overlaySoils.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the settled (idle) state is handled; drag and settling states fall through
                // untouched.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisible = recyclerViewLayoutManager.findLastVisibleItemPosition();
                        if (firstVisible == -1) {
                            // no item visible: nothing to do
                        }
                        break;
                }
            }
        });
        snapHelper.attachToRecyclerView(binding.overlaySoils);
    }


    @Override
    public void previous() {
        LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) binding.overlaySoils.getLayoutManager();
        int lastVisible = recyclerViewLayoutManager.findLastVisibleItemPosition();
        // Clamped at 0 for the scroll only: with card 0 last visible, the list stays at 0 while
        // the marker manager receives -1.
        binding.overlaySoils.smoothScrollToPosition(Math.max(0, lastVisible - 1));
        soilMarkerManager.activeSoilSampleChanged(lastVisible - 1);
    }

    /**
     * Cycles camera modes on each button tap: FREE to ME, ME to COMPANY, COMPANY to SEARCH, and
     * SEARCH or any unknown mode back to ME.
     */
    private class CamerModeManagerField extends CameraModeManager {
        public CamerModeManagerField(GoogleMap googleMap, FloatingActionButton myLocationButton, FDContext context, Context c, Location lastKnownLocation) {
            super(googleMap, myLocationButton, context, c, lastKnownLocation);
        }

        @Override
        public void onClick(View view) {
            switch (currentMode.getName()) {
                case FREE:
                    currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                    break;
                case ME:
                    currentMode = new CameraModeCompany(false, googleMap, myLocationButton, context, fdContext);
                    break;
                case COMPANY:
                    // The search mode is given this manager and runs its search on the selected
                    // field ids before it becomes the current mode.
                    CameraModeSearch search = new CameraModeSearch(false, googleMap, myLocationButton, context, fdContext, this);
                    search.search(SoilMapFragment.this.selectedField);
                    currentMode = search;
                    break;
                case SEARCH:
                    currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
                    break;
                default:
                    currentMode = new CameraModeMe(googleMap, myLocationButton, context, lastKnownLocation);
            }
        }
    }
}
