/*
 * Shows a map of fields and lets the user act on a long-pressed point. onCreateView inflates the
 * layout, attaches or reuses a child SupportMapFragment and requests the map. onMapReady then
 * builds the camera mode manager, the current-location marker and the field drawing manager,
 * starts the background service and listens for long presses. A long press drops a marker and
 * opens a floating menu that can create a field there, navigate there, or set it as the centre of
 * a field on the current GPS track. googleMap is null between onDestroyView and the next
 * onMapReady, and location and menu code checks for that. Subclasses adjust the layout, menu,
 * markers and camera restore through the overridable hooks.
 */
package com.elnezo.android.fragments.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.databinding.FragmentMainMapBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.fragments.map.util.CameraMode;
import com.elnezo.android.fragments.map.util.CameraModeManager;
import com.elnezo.android.fragments.map.util.FieldDrawManager;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuManager;
import com.elnezo.android.fragments.map.util.MapMenuNotSearchable;
import com.elnezo.android.model.FDField;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.NavigationUtils;
import com.elnezo.android.widgets.FDCurrentLocationMarker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MapMainFragment extends MainViewPagerFragment implements OnMapReadyCallback,
        GoogleMap.OnMapLongClickListener,
        RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    /**
     * Bundle key for the camera mode name. onSaveInstanceState writes it and onCreateView reads it
     * back.
     */
    static final String SAVED_CAMERA_MODE = "savedCameraModeKey";
    /**
     * Set in onCreateView from getBinding. The layout getters below cast it to
     * FragmentMainMapBinding.
     */
    public ViewDataBinding binding;
    /**
     * Built afresh for each map in onMapReady. setCurrentLocation passes every location fix to it.
     */
    public CameraModeManager cameraModeManager;
    SupportMapFragment mapFragment;
    /**
     * Created in onMapReady after cameraModeManager, which it is given. It is closed and nulled in
     * onDestroyView because it belongs to that map.
     */
    public FieldDrawManager fieldDrawManager;
    MapMenuManager mapMenuManager;
    /**
     * Non-null only from onMapReady until onDestroyView. onMapReady uses it as its once-per-map
     * guard.
     */
    GoogleMap googleMap;
    /**
     * Camera mode name restored in onCreateView and applied by onMapReady once the map exists.
     */
    String savedCameraMode;
    /**
     * Last menu built by getMapMenu. If it was built before the map was ready, onMapReady hands it
     * the map.
     */
    MapMenu mapMenu;
    private FloatingActionButton fabMyPosition;
    private RapidFloatingActionLayout floatingActionMenu;
    private RapidFloatingActionHelper rfabHelper;
    private FDCurrentLocationMarker currentLocationMarker;
    /**
     * Marker from the latest long press. The menu actions read its position, and
     * hideFloatingActionMenu removes it.
     */
    private Marker longPressMarker;

    public MapMainFragment() {
    }

    /**
     * Items are told apart by the icon id set in onViewCreated. Every branch acts on the
     * long-press marker's position, and an unmatched id does nothing.
     */
    private void floatingActionClicked(RFACLabelItem actionItem) {
        switch(actionItem.getResId()) {
            case R.drawable.ic_icon_fields_white:
                // Create new field.
                Bundle args = new Bundle();
                // The pressed point is passed to the create-field screen as the proposed field
                // middle.
                args.putDouble("field_middle_lat", this.longPressMarker.getPosition().latitude);
                args.putDouble("field_middle_lon", this.longPressMarker.getPosition().longitude);
                ((MainActivity)getMainActivity()).goToCreateField(args);
                break;
            case R.drawable.ic_baseline_navigation:
                // Open navigation.
                NavigationUtils.openMapsNavigation(getContext(), this.longPressMarker.getPosition().latitude,this.longPressMarker.getPosition().longitude);
                break;
            case R.drawable.ic_map_marker_solid:
                // Set field middle.
                onSetFieldMiddleClicked(this.longPressMarker.getPosition());
                break;
        }
    }

    /**
     * Called when the plus button separates. The whole overlay is dismissed, and the marker
     * removed, only once the label list has collapsed.
     */
    private void hideFloatingActionMenuIfClosed() {
        if (!rfabHelper.obtainRFALayout().isExpanded()) { // If the fab menu is closed
            hideFloatingActionMenu();
        }
    }

    /**
     * A tap on the overlay background dismisses the menu and its marker.
     */
    private void onFloatingActionMenuClick(View view) {
        hideFloatingActionMenu();
    }

    /**
     * Lists the fields of the current GPS track that have no position, then stores the chosen
     * one's position. The link rows are filtered to this track, to rows not deleted, and to rows
     * whose removed flag is false or null, oldest tstamp first.
     */
    private void onSetFieldMiddleClicked(LatLng position) {
        DynamicRealmObject gpsTrack = FDCurrentActivity.getTrack(fdContext);
        final RealmResults gpsTrackFields = fdContext.getRealm()
                .where("bdm_gps_track_field")
                .equalTo("gpsTrackId",
                        gpsTrack.getString("id"))
                .isNull("deleted")
                .beginGroup()
                .equalTo("removed", false).or().isNull("removed")
                .endGroup()
                .sort("tstamp")
                .findAll();
        // Turns the link rows into field ids for the in() filter below.
        String[] trackFields = FDObjectDefinition.getInstance(fdContext.getContext())
                .extractIDs(gpsTrackFields, "fieldId");
        // Keeps only linked fields whose lat and lon are both null. For example, a track with
        // three fields, one already placed, yields two.
        final List<DynamicRealmObject> fields = fdContext.getRealm()
                .where("bdm_field")
                .in("id", trackFields)
                .isNull("lat")
                .isNull("lon")
                .findAll();
        // Labels share their index with fields, so the dialog's which picks fields.get(which).
        CharSequence[] items = new CharSequence[fields.size()];
        for (int i=0;i<fields.size();i++) {
            items[i] = FDField.getMainText(fdContext, fields.get(i));
        }
        // With nothing left to place, only an informational dialog is shown.
        if (fields.isEmpty()) { // If all fields have a position
            new AlertDialog.Builder(getActivity()).setTitle(R.string.mark_field_center)
                    .setMessage(R.string.all_field_have_positions)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss()).show();
        } else {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.which_field_position_assigned_to)
                    .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DynamicRealmObject field = fields.get(which);
                            // Only id, lat and lon are set. The rest of the field record is left
                            // to addOrUpDate.
                            JsonObject json = new JsonObject();
                            json.addProperty("id", field.getString("id"));
                            json.addProperty("lat", position.latitude);
                            json.addProperty("lon", position.longitude);
                            FDObjectDefinition.getInstance(fdContext.getContext())
                                    .addOrUpDate(
                                            fdContext.getContext(),
                                            fdContext.getRealm(),
                                            "bdm_field",
                                            json,
                                            true);
                            // The sync service is started right after the local write.
                            FDSyncService.startSyncService(fdContext.getContext(), true);
                            dialog.dismiss();
                            hideFloatingActionMenu();
                        }
                    }).show();
        }
    }

    /**
     * Hook for subclasses to inflate their own layout. onCreateView stores the result in binding
     * before any getter uses it.
     */
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        return FragmentMainMapBinding.inflate(inflater);
    }

    /**
     * Builds a new manager from the current googleMap and last known location, so it is only
     * meaningful once the map is set.
     */
    public CameraModeManager getCameraModeManager() {
        return new CameraModeManager(googleMap, getMyPositionButton(),
                this.fdContext, getContext(), getLastKnownLocation());
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return ((FragmentMainMapBinding)binding).frameLayout;
    }

    /**
     * Reads cameraModeManager, so onMapReady must create that manager first.
     */
    public FieldDrawManager getFieldDrawManager() {
        return new FieldDrawManager(googleMap, cameraModeManager, getActivity(),
                fdContext, getContext(), markersVisible());
    }


    /**
     * May be null. setCurrentLocation ignores a null location.
     */
    public Location getLastKnownLocation() {
        return FDBackgroundService.getLastLocation(getContext());
    }

    public View getLegend() {
        return ((FragmentMainMapBinding)binding).frameLayout.findViewById(
                R.id.legend);
    }

    public CoordinatorLayout getMapHolder() {
        return ((FragmentMainMapBinding)binding).frameLayout;
    }

    /**
     * Each call replaces mapMenu with a new MapMenuNotSearchable.
     */
    public MapMenu getMapMenu() {
        this.mapMenu = new MapMenuNotSearchable(getContext(), this);
        // If map already initialized, transfers googleMap object to map menu.
        if (this.googleMap != null) {
            this.mapMenu.setGoogleMap(this.googleMap);
        }

        return this.mapMenu;
    }

    public FloatingActionButton getMyPositionButton() {
        return ((FragmentMainMapBinding)binding).myPosition;
    }

    /**
     * Undoes showFloatingActionMenu and also removes the long-press marker.
     */
    public void hideFloatingActionMenu() {
        fabMyPosition.show();
        floatingActionMenu.setVisibility(View.GONE);
        longPressMarker.remove();
    }

    /**
     * Hook, disabled here. It is read once in onViewCreated when the menu items are built.
     */
    public Boolean longPressAddFieldMiddleEnabled() {
        return false;
    }

    /**
     * Hook, enabled here. It puts the create-field item first in the menu.
     */
    public Boolean longPressCreateFieldEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true); // Enable inflating options menu.
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Initialization of options menu.
        MapMenu menu1 = getMapMenu();
        if (menu1 != null) {
            mapMenuManager = new MapMenuManager(menu1);
            // The manager may return a different inflater, and super receives that one.
            inflater = mapMenuManager.onCreateOptionsMenu(menu, inflater);
            menu1.setGoogleMap(googleMap);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding(inflater);
        FragmentManager fm = getChildFragmentManager();
        // Looks up an existing map fragment by tag so a restored child fragment manager does not
        // get a second map.
        mapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            // Attach a new map fragment.
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.mapFragment, mapFragment, "mapFragment");
            ft.commitAllowingStateLoss();
            // Runs the transaction immediately so the map fragment is attached before getMapAsync
            // below.
            fm.executePendingTransactions();
        }
        // A saved mode is taken only if this fragment opts in through useSavedCameraMode.
        if(savedInstanceState != null && savedInstanceState.containsKey(SAVED_CAMERA_MODE)
                && useSavedCameraMode()) {
            savedCameraMode = savedInstanceState.getString(SAVED_CAMERA_MODE);
        }
        // onMapReady is called back later, not within this method.
        mapFragment.getMapAsync(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with startBackgroundService in onMapReady, but runs at fragment destruction rather
        // than view destruction.
        getMainActivity().stopBackgroundService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager holds the map of the view being destroyed, so it is closed and dropped here.
        if (fieldDrawManager != null) {
            fieldDrawManager.close();
            fieldDrawManager = null;
        }
        // The map belongs to the destroyed view; the next view's map is set up in onMapReady.
        googleMap = null;
        currentLocationMarker = null;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Both views exist only after onViewCreated, and the menu may be absent from the layout.
        // rfabHelper is built only when it is present.
        if (fabMyPosition != null && floatingActionMenu != null) {
            showFloatingActionMenu();
            rfabHelper.expandContent();
            GoogleMap map = googleMap;
            MarkerOptions markerOpt = new MarkerOptions();
            markerOpt.position(latLng);
            // Anchors the bottom centre of the pin at the pressed point, tinted with the hue of
            // colorPrimary.
            markerOpt.anchor(0.5f, 1.0f);
            markerOpt.icon(BitmapDescriptorFactory.defaultMarker(
                    ColorUtils.getHueColor(fdContext.getContext(), R.color.colorPrimary)));
            this.longPressMarker = map.addMarker(markerOpt);
        }
    }

    /**
     * Runs once per map; later callbacks while a map is set are ignored, so managers and listeners
     * are never created twice. onDestroyView clears the map so a recreated view is set up again.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        if (googleMap != null) {
            return;
        }
        googleMap = map;

        // Turns off the map toolbar for markers.
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Created first because setCurrentLocation and getFieldDrawManager below both use it.
        cameraModeManager = getCameraModeManager();

        // Set the camera found in the bundle on create.
        if (savedCameraMode != null && useSavedCameraMode()) {
            // Force mode of camera based on saved bundle.
            cameraModeManager.forceMode(CameraMode.CAMERA_MODE.valueOf(savedCameraMode));
        }

        // Set current location marker for the last known location.
        setCurrentLocation(getLastKnownLocation());

        getMainActivity().startBackgroundService();


        this.fieldDrawManager = getFieldDrawManager();

        googleMap.setOnMapLongClickListener(this);

        // Gives the map to a menu that was created before the map was ready.
        if (mapMenu != null || (mapMenu != null && mapMenu.getGoogleMap() == null)) {
            mapMenu.setGoogleMap(googleMap);
        }
    }

    @Override
    protected void onNewLocation(Location newLocation) {
        super.onNewLocation(newLocation);
        // Fixes can arrive while no map exists, between onDestroyView and onMapReady, and those
        // are skipped.
        if (googleMap == null)
            return;
        setCurrentLocation(newLocation);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false without a manager lets Android continue normal handling of the item.
        if(mapMenuManager != null) {
            return mapMenuManager.onOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if(mapMenuManager != null) {
            mapMenuManager.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem itemContent) {
        floatingActionClicked(itemContent);
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem itemContent) {
        floatingActionClicked(itemContent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the mode as its name, which onMapReady turns back into an enum with valueOf.
        if(cameraModeManager != null && useSavedCameraMode()) {
            outState.putString(SAVED_CAMERA_MODE, cameraModeManager.getCurrentCameraModeName().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fabMyPosition = view.findViewById(R.id.my_position);
        floatingActionMenu = view.findViewById(R.id.floating_action_menu);
        // Items are added in this order: create field if enabled, mark centre if enabled, then
        // navigate. The base class therefore shows create field and navigate.
        if (floatingActionMenu != null) {
            RapidFloatingActionContentLabelList contentItem = new RapidFloatingActionContentLabelList(getContext());
            contentItem.setOnRapidFloatingActionContentLabelListListener(this);
            List<RFACLabelItem> items = new ArrayList<>();
            if (longPressCreateFieldEnabled()) {
                RFACLabelItem item6 = new RFACLabelItem();
                item6.setLabel(getString(R.string.create_new_field_short));
                item6.setResId(R.drawable.ic_icon_fields_white);
                item6.setIconNormalColor(getContext().getResources().getColor(R.color.colorPrimary));
                item6.setIconPressedColor(getContext().getResources().getColor(R.color.colorPrimary));
                items.add(item6);
            }
            if (longPressAddFieldMiddleEnabled()) {
                RFACLabelItem item5 = new RFACLabelItem();
                item5.setLabel(getString(R.string.mark_field_center));
                item5.setResId(R.drawable.ic_map_marker_solid);
                item5.setIconNormalColor(getContext().getResources().getColor(R.color.colorP95));
                item5.setIconPressedColor(getContext().getResources().getColor(R.color.colorP85));
                items.add(item5);
            }
            RFACLabelItem item4 = new RFACLabelItem();
            item4.setLabel(getString(R.string.navigate_to));
            item4.setResId(R.drawable.ic_baseline_navigation);
            item4.setIconNormalColor(getContext().getResources().getColor(R.color.colorN95));
            item4.setIconPressedColor(getContext().getResources().getColor(R.color.colorN95));
            items.add(item4);
            contentItem.setItems(items);

            RapidFloatingActionButton fab = view.findViewById(R.id.floating_action_menu_plus);
            fab.setOnRapidFloatingButtonSeparateListener(this::hideFloatingActionMenuIfClosed);
            floatingActionMenu.setOnClickListener(this::onFloatingActionMenuClick);

            // build wires the layout, plus button and list together. rfabHelper keeps it for
            // expandContent and isExpanded.
            RapidFloatingActionHelper helper = new RapidFloatingActionHelper(
                    getContext(),
                    floatingActionMenu,
                    fab,
                    contentItem);
            helper.build();
            rfabHelper = helper;
        }
    }

    /**
     * Ignores null locations. The marker is created lazily for the current map; onDestroyView
     * clears it, so a new map gets a new marker. Both the marker and the camera manager receive
     * every fix, which requires cameraModeManager to exist. It does whenever googleMap is set.
     */
    public void setCurrentLocation(Location location) {

        if (location == null)
            return;

        if (currentLocationMarker == null) {
            currentLocationMarker = new FDCurrentLocationMarker(getContext(), googleMap);
        }
        currentLocationMarker.currentLocationChanged(location);
        cameraModeManager.currentLocationChanged(location);
    }

    public void showFloatingActionMenu() {
        fabMyPosition.hide();
        floatingActionMenu.setVisibility(View.VISIBLE);
    }

    public void trackEvent(String event) {
        getMainActivity().trackEvent(event);
    }

    /**
     * Hook passed to FieldDrawManager when it is created.
     */
    public boolean markersVisible() {
        return true;
    }

    /**
     * Hook deciding whether the camera mode is saved and restored.
     */
    public boolean useSavedCameraMode() {
        return true;
    }
}
