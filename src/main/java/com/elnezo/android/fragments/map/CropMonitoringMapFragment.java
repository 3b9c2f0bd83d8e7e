/*
 * Shows a crop-monitoring map where tapping a point asks a remote service for the field contour
 * there, and which also draws named GeoJSON layers, a legend, a credit counter and a timed
 * getting-started bubble. The host receives results through an ActionListener it sets: map taps,
 * marker taps, contour replies and clear requests are reported to it. An optional credit
 * controller charges one credit per tap. Bottom padding from the host drives the map padding, the
 * position button, legend visibility and a delayed re-zoom onto the fields given through
 * setFields.
 */
package com.elnezo.android.fragments.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;

import com.elnezo.android.R;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.databinding.FragmentMonitoringMapBinding;
import com.elnezo.android.fragments.map.util.MapMenu;
import com.elnezo.android.fragments.map.util.MapMenuCropMonitoring;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.ScreenUtils;
import com.elnezo.android.widgets.FDCropMonitoringLegend;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CropMonitoringMapFragment extends SearchableMapMainFragment implements
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    private static final String TAG = "CropMonitoringMapFragme";
    /**
     * Named GeoJSON layers now on the map. Names are unique because addGeoJson skips a name
     * already present, and removeGeoJson and clearGeoJsons take layers off the map as they drop
     * them.
     */
    private List<GeoJsonLayerHolder> addedLayers = new ArrayList<>();
    ActionListener actionListener;
    /**
     * Bottom padding in pixels last passed to setPaddingBottom. lastZoomedPadding starts at -1, so
     * the first zoomToFields(List) call always frames the fields, even at padding 0.
     */
    int currentPadding = 0;
    int lastZoomedPadding = -1;

    private CropMonitoringActivity.CreditController creditController;
    /**
     * Set by the first map tap and never reset here. Once it is true, showGettingStartedBubble
     * does nothing.
     */
    private boolean mapClicked = false;
    /**
     * Fields handed over by setFields. This stays null until then, and setPaddingBottom uses null
     * to choose recentering over re-zooming.
     */
    private List<Object> passedFields;
    private boolean enableMapClick = true;
    /**
     * Last product passed to setLegend(JSONObject), kept so setPaddingBottom can rebuild the
     * legend when it shows it again.
     */
    private JSONObject product;

    FragmentMonitoringMapBinding binding;

    /**
     * Shared by the delayed show and the delayed hide of the bubble, so
     * hideGettingStartedBubbleNow can cancel both with one removeCallbacksAndMessages(null).
     */
    private Handler gettingStartedBubbleShowHideHandler = new Handler();
    private CropMonitoringActivity.IndexTypes selectedIndexType;

    /**
     * Callbacks to the host. Every call site checks actionListener for null first, so while no
     * listener is set these events are dropped.
     */
    public interface ActionListener {
        void billCredits(int amount);

        void fieldSelected(String id);

        void contourRequestSent();

        void contourRequestReceived();

        void contourReceived(List<LatLng> latLngs);

        void showNagScreen();

        void showNagScreenAreaNotSupported();

        void onConnectionError(Throwable error);

        void showNagScreenIndexChange();

        void indexTypeChanged(CropMonitoringActivity.IndexTypes newIndexType);

        void clearClicked();

        void clear();

        void mapLoaded();
    }

    @Override
    public ViewDataBinding getBinding(LayoutInflater inflater) {
        binding = FragmentMonitoringMapBinding.inflate(inflater);
        return binding;
    }

    @Override
    public SearchView getSearchView() {
        if (binding == null) {
            return null;
        } else {
            return binding.search;
        }
    }

    private void onClearDialogConfirmed(DialogInterface dialog, int which) {
        clear();
    }

    private void onCreditCounterClicked(View view) {
        showCreditsInfoPopup();
    }

    private void zoomToPassedFields() {
        zoomToFields(passedFields);
    }

    /**
     * Adds a polygon layer under a name and styles each feature from its own properties. A null
     * object, or a name already in addedLayers, is ignored, so calling twice with the same name
     * keeps the first layer.
     */
    public void addGeoJson(JSONObject geoJson, String name) {
        if (geoJson == null) return;

        boolean alreadyAdded = false;
        for (GeoJsonLayerHolder holder : addedLayers) {
            if (holder.getName().equals(name)) {
                alreadyAdded = true;
                break;
            }
        }
        if (alreadyAdded) return;

        // A feature whose first coordinate entry is already a point is reported and its
        // coordinate array is wrapped into a new array; other features are left as they are.
        try {
            int firstCoordinatePairIndex = 0;
            int firstCoordinateIndex = 0;
            // For example, a feature whose coordinates are [[1,2],[3,4]] becomes [[[1,2],[3,4]]].
            // A feature already shaped [[[1,2],[3,4]]] throws at getDouble, because
            // coordinates[0][0] is an array, and stays as it is.
            JSONArray features = geoJson.getJSONArray("features");
            for (int i = 0; i < features.length(); i++) {
                JSONArray coordinates = features.getJSONObject(i).getJSONObject("geometry").getJSONArray("coordinates");
                boolean isCorrectlyNestedJson = true;
                try {
                    // A number at coordinates[0][0] means coordinates[0] holds numbers, not
                    // arrays. In that case getDouble succeeds and the feature is wrapped below.
                    coordinates.getJSONArray(firstCoordinatePairIndex).getDouble(firstCoordinateIndex);
                    FirebaseCrashlytics.getInstance().recordException(new Exception("addGeoJson: missing array bug!"));
                    isCorrectlyNestedJson = false;
                } catch (JSONException j) {
                    // Correct format of nesting
                }
                if (!isCorrectlyNestedJson) {
                    JSONArray fixedCoordinates = new JSONArray();
                    // The coordinates are copied through their JSON text, so the new array does not
                    // share the original array object.
                    fixedCoordinates.put(new JSONArray(coordinates.toString()));
                    features.getJSONObject(i).getJSONObject("geometry").put("coordinates", fixedCoordinates);
                }
            }
        } catch (JSONException e) {
            // A missing "features", "geometry" or "coordinates" key ends the check early, but the
            // layer is still built from the object as it stands.
            e.printStackTrace();
        }

        GeoJsonLayer layer = new GeoJsonLayer(googleMap, geoJson);
        // Every feature must carry "stroke", "stroke-width" and "fill" properties. parseColor
        // rejects an unknown colour string, and Float.parseFloat rejects a non-numeric width, so
        // one bad feature stops the method before the layer is recorded.
        for (GeoJsonFeature feature : layer.getFeatures()) {
            GeoJsonPolygonStyle polyStyle = new GeoJsonPolygonStyle();
            polyStyle.setStrokeColor(Color.parseColor(feature.getProperty("stroke")));
            polyStyle.setStrokeWidth(Float.parseFloat(feature.getProperty("stroke-width")));
            polyStyle.setFillColor(Color.parseColor(feature.getProperty("fill")));
            feature.setPolygonStyle(polyStyle);
        }
        layer.addLayerToMap();
        // The holder is recorded only after the layer is on the map, so removeGeoJson and
        // clearGeoJsons only ever find layers that were drawn.
        addedLayers.add(new GeoJsonLayerHolder(layer, name));
    }

    /**
     * Passes straight to fieldDrawManager. removeBlackListFromField undoes it for one field, and
     * clear() lifts all blacklisting.
     */
    public void blackListField(String blacklistedFuckeyID) {
        fieldDrawManager.blackListField(blacklistedFuckeyID);
    }

    /**
     * Full reset: removes every GeoJSON layer, lifts all field blacklists, clears the legend, and
     * last of all tells the listener. The OK button of the clear dialog runs this.
     */
    public void clear() {
        clearGeoJsons();
        fieldDrawManager.clearBlacklistFields();
        clearLegend();
        if(actionListener != null) {
            actionListener.clear();
        }
    }

    /**
     * The listener hears about the click before any check. The confirm dialog appears only when
     * fields were passed and FDLicense.isFree reports false. OK runs clear() and Cancel does
     * nothing; the dialog cannot be dismissed any other way.
     */
    public void clearClicked() {
        if(actionListener != null) {
            actionListener.clearClicked();
        }
        if (passedFields == null || passedFields.size() == 0 || FDLicense.isFree(fdContext)) {
            return;
        }

        new AlertDialog.Builder(getMainActivity())
                .setMessage(R.string.monitoring_clear_selected_fields)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> onClearDialogConfirmed(dialog, which))
                .setNeutralButton(R.string.cancel, null)
                .show();
    }

    /**
     * Takes each layer off the map before the list is emptied. The legend is cleared even when
     * there were no layers.
     */
    public void clearGeoJsons() {
        for (GeoJsonLayerHolder holder : addedLayers) {
            holder.getGeoJsonLayer().removeLayerFromMap();
        }
        addedLayers.clear();
        clearLegend();
    }

    public void clearLegend() {
        FDCropMonitoringLegend.clear();
    }

    @Override
    public FloatingActionButton getMyPositionButton() {
        if (binding == null) {
            return null;
        } else {
            return binding.myPosition;
        }
    }

    @Override
    public View getLegend() {
        if (binding == null || binding.frameLayout == null) {
            return null;
        } else {
            return binding.frameLayout.findViewById(R.id.legend);
        }
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        if (binding == null) {
            return null;
        } else {
            return binding.frameLayout;
        }
    }

    /**
     * Builds a new MapMenuCropMonitoring on every call and stores it in mapMenu, attaching the
     * search view and map only if they already exist. Both setLegend overloads cast mapMenu to
     * this type.
     */
    @Override
    public MapMenu getMapMenu() {
        mapMenu = new MapMenuCropMonitoring(getContext(), this);
        if (binding != null && binding.search != null) {
            ((MapMenuCropMonitoring) mapMenu).setSearchView(binding.search);
        }
        if (googleMap != null) {
            mapMenu.setGoogleMap(googleMap);
        }
        return mapMenu;
    }

    @Override
    public CoordinatorLayout getMapHolder() {
        if (binding == null) {
            return null;
        } else {
            return binding.frameLayout;
        }
    }

    public int getPaddingBottom() {
        return this.currentPadding;
    }

    public void hideGettingStartedBubble() {
        hideGettingStartedBubbleNow();
    }

    /**
     * Cancels any pending delayed show or hide, then hides both views at once without animation. A
     * bubble queued by showGettingStartedBubbleDelayed will therefore not appear afterwards.
     */
    public void hideGettingStartedBubbleNow() {
        gettingStartedBubbleShowHideHandler.removeCallbacksAndMessages(null);
        if (binding.gettingStartedBubble.getVisibility() == View.VISIBLE) {
            binding.gettingStartedBubble.setVisibility(View.GONE);
            binding.gettingStartedBubbleOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * This fades alpha to 0 over 1000 ms, then sets both views to GONE so the overlay stops
     * receiving clicks.
     */
    public void hideGettingStartedBubbleWithAnimation() {
        // Only the overlay's animation carries the end action. Both fades last 1000 ms, so hiding
        // both views at its end matches the bubble's fade.
        if (binding.gettingStartedBubble.getVisibility() == View.VISIBLE) {
            binding.gettingStartedBubble.animate()
                    .alpha(0)
                    .setDuration(1000);
            binding.gettingStartedBubbleOverlay.animate()
                    .alpha(0)
                    .setDuration(1000)
                    .withEndAction(() -> {
                        binding.gettingStartedBubble.setVisibility(View.GONE);
                        binding.gettingStartedBubbleOverlay.setVisibility(View.GONE);
                    });
        }
    }

    /**
     * Stores the type for setPaddingBottom, where RGB hides the legend, then tells the listener.
     */
    public void newIndexSelected(CropMonitoringActivity.IndexTypes indexType) {
        selectedIndexType = indexType;

        if(actionListener != null) {
            actionListener.indexTypeChanged(indexType);
        }
    }

    private void onGettingStartedOverlayClicked(View view) {
        hideGettingStartedBubble();
    }

    /**
     * Each tap asks the contour service for the field around the point, unless
     * setEnableMapClick(false) has turned taps off. With a credit controller a tap costs one
     * credit: if it cannot afford one, the nag screen is shown and nothing is sent; otherwise
     * billing is requested before the call. Without a controller the request is free.
     */
    @Override
    public void onMapClick(LatLng point) {
        if (!enableMapClick) return;

        // Set before the credit check, so even a refused tap stops later getting-started bubbles.
        mapClicked = true;
        if (creditController != null) {
            if (!creditController.canAford(1)) {
                if (actionListener != null) actionListener.showNagScreen();
                return;
            }
            if (actionListener != null) actionListener.billCredits(1);
        }
        JsonObject body = new JsonObject();
        body.addProperty("lat", point.latitude);
        body.addProperty("lon", point.longitude);
        body.addProperty("configSet", "SET_MOBIL_V1");
        body.addProperty("companyId", fdContext.getUser().getCompanyID());

        if (actionListener != null) actionListener.contourRequestSent();
        FDNetworkProvider.getFdSen4Client(getContext()).fieldContourByPoint(body, fdContext.getUser().getToken()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Every outcome, including other HTTP codes and onFailure, calls
                // contourRequestReceived after contourRequestSent.
                if (response.code() == 200) {
                    JsonObject res = response.body();
                    // The HTTP code and the "status" field of the body are checked separately. A
                    // body status other than 200 is reported as an area the service does not
                    // support.
                    if (res.get("status").getAsInt() == 200) {
                        List<LatLng> points = new ArrayList<>();
                        JsonArray coordinates = res.get("contour").getAsJsonObject().getAsJsonArray("coordinates");
                        if (coordinates.size() > 0) {
                            // Only the first ring of the contour is read. GeoJSON positions are
                            // [lon, lat], so [13.4, 52.5] becomes LatLng(52.5, 13.4).
                            for (JsonElement p : coordinates.get(0).getAsJsonArray()) {
                                JsonArray pAry = p.getAsJsonArray();
                                points.add(new LatLng(pAry.get(1).getAsDouble(), pAry.get(0).getAsDouble()));
                            }
                            if (actionListener != null) {
                                // The contour is delivered before contourRequestReceived. An empty
                                // coordinates array only ends the request.
                                actionListener.contourReceived(points);
                                actionListener.contourRequestReceived();
                            }
                        } else {
                            if (actionListener != null) {
                                actionListener.contourRequestReceived();
                            }
                        }
                    } else {
                        if (actionListener != null) {
                            actionListener.contourRequestReceived();
                            actionListener.showNagScreenAreaNotSupported();
                        }
                    }
                } else {
                    if (actionListener != null) {
                        actionListener.contourRequestReceived();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure ends the request with contourRequestReceived, like the other
                // paths, and then reports the error.
                t.printStackTrace();
                if (actionListener != null) {
                    actionListener.contourRequestReceived();
                    actionListener.onConnectionError(t);
                }
            }
        });
    }

    /**
     * The credit counter is shown only when a credit controller was set before the map loaded.
     * Nothing here shows it later.
     */
    @Override
    public void onMapLoaded() {
        super.onMapLoaded();

        if(actionListener != null) {
            actionListener.mapLoaded();
        }

        if (creditController != null) {
            binding.creditCounter.setVisibility(View.VISIBLE);

            setCreditsText(creditController.getAvailableCredits());
            binding.creditCounter.setOnClickListener(view -> onCreditCounterClicked(view));
        }
    }

    /**
     * Long presses are switched off and taps go to onMapClick. Marker taps go to onMarkerClick.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        googleMap.setOnMapLongClickListener(null);
        googleMap.setOnMapClickListener(this);
        setOnMarkerClickListener();
    }

    /**
     * Markers carry their field as a DynamicRealmObject tag. Returning true consumes the tap.
     * Returning false, for an untagged marker or when no listener is set, lets the map's default
     * marker behaviour run. The marker listener is registered again after each selection.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        DynamicRealmObject selectedField = (DynamicRealmObject) marker.getTag();
        if (selectedField == null) return false;
        String fuckefyID = selectedField.getString("id");
        if (actionListener != null) {
            actionListener.fieldSelected(fuckefyID);
            setOnMarkerClickListener();
            return true;
        } else {
            return false;
        }
    }

    public void removeBlackListFromField(String fuckefyID) {
        fieldDrawManager.removeBlackListFromField(fuckefyID);
    }

    /**
     * Removes only the first layer with that name and leaves the loop as soon as the list has
     * changed. An unknown name changes nothing, but the legend is still cleared when no layers
     * remain.
     */
    public void removeGeoJson(String name) {
        for (GeoJsonLayerHolder holder : addedLayers) {
            if (holder.getName().equals(name)) {
                addedLayers.remove(holder);
                holder.getGeoJsonLayer().removeLayerFromMap();
                break;
            }
        }
        if (addedLayers.isEmpty()) clearLegend();
    }

    public void setActionListener(CropMonitoringMapFragment.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCreditController(CropMonitoringActivity.CreditController creditController) {
        this.creditController = creditController;
    }

    /**
     * Writes the count as plain digits. It needs the binding, so call it only after the view
     * exists.
     */
    public void setCreditsText(int availableCredits) {
        binding.creditCounterTextview.setText(Integer.toString(availableCredits));
    }

    public void setEnableMapClick(boolean enableMapClick) {
        this.enableMapClick = enableMapClick;
    }

    /**
     * Frames the fields at once and keeps them for zoomToFields and for the delayed re-zoom in
     * setPaddingBottom.
     */
    public void setFields(List<Object> fields) {
        cameraModeManager.onFieldsAndContoursSearch(fields);
        passedFields = fields;
    }

    /**
     * Shows the legend for one product and remembers that product. The legend is then hidden if it
     * is at least as tall as the map height left above the padding.
     */
    public void setLegend(JSONObject product) {
        this.product = product;

        List<JSONObject> list = new ArrayList<>();
        list.add(product);
        ((MapMenuCropMonitoring) mapMenu).setLegend(currentPadding, list);

        // For example, with a map 1200 px high, padding 800 and a legend 450 px high, 450 >= 400,
        // so the legend is hidden.
        if (FDCropMonitoringLegend.getLegendHeight() >= (getCoordinatorLayout().getHeight() - currentPadding)) {
            FDCropMonitoringLegend.setVisability(View.GONE);
        }
    }

    public void setOnMarkerClickListener() {
        googleMap.setOnMarkerClickListener(this);
    }

    /**
     * Applies bottom padding to the map, the position button and the legend, and stores it as
     * currentPadding. A negative value removes the map padding but is still stored and passed to
     * the legend.
     */
    public void setPaddingBottom(int paddingBottom) {
        // The target is read before the padding changes, so that when no fields were passed the
        // camera can be moved back onto it.
        LatLng center = googleMap.getCameraPosition().target;

        currentPadding = paddingBottom;
        if (paddingBottom < 0) {
            googleMap.setPadding(0, 0, 0, 0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.myPosition.getLayoutParams();
            layoutParams.setMargins(0, 0, (int) ScreenUtils.convertDpToPixel(16, this.getContext()), (int) ScreenUtils.convertDpToPixel(16, this.getContext()));
            FDCropMonitoringLegend.setPadding(paddingBottom);
        } else {
            googleMap.setPadding(0, 0, 0, paddingBottom);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.myPosition.getLayoutParams();
            // For example, with padding 300 on a screen where 16 dp is 48 px, the bottom margin is
            // 348 px, which keeps the button above the padded area.
            layoutParams.setMargins(0, 0, (int) ScreenUtils.convertDpToPixel(16, this.getContext()), (int) ScreenUtils.convertDpToPixel(16, this.getContext()) + paddingBottom);
            binding.myPosition.setLayoutParams(layoutParams);
            FDCropMonitoringLegend.setPadding(paddingBottom);
        }

        // Legend rules, in order: an RGB index always hides it, and a legend too tall for the
        // space above the padding is hidden. Otherwise a hidden legend is shown again only when
        // fields were passed; it is rebuilt from product and hidden again if it is still too tall.
        if (selectedIndexType == CropMonitoringActivity.IndexTypes.RGB) {
            FDCropMonitoringLegend.setVisability(View.GONE);
        } else if (FDCropMonitoringLegend.getLegendHeight() >= (getCoordinatorLayout().getHeight() - paddingBottom)) {
            FDCropMonitoringLegend.setVisability(View.GONE);
        } else if (FDCropMonitoringLegend.getVisability() != View.VISIBLE) {
            if (passedFields != null && !passedFields.isEmpty()) {
                FDCropMonitoringLegend.setVisability(View.VISIBLE);
                setLegend(product);
                if (FDCropMonitoringLegend.getLegendHeight() >= (getCoordinatorLayout().getHeight() - paddingBottom)) {
                    FDCropMonitoringLegend.setVisability(View.GONE);
                }
            }
        }

        // With fields, the re-zoom waits 1000 ms and goes through zoomToFields(List), which skips
        // it when the padding equals the last zoomed padding.
        if (passedFields != null) {
            new Handler().postDelayed(() -> zoomToPassedFields(), 1000);
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(center));
        }

        // For example, if 200 dp is 600 px, a 1400 px map with 900 px padding leaves 500 px, so
        // the button is hidden.
        if (getCoordinatorLayout().getHeight() - paddingBottom <= ScreenUtils.convertDpToPixel(200, getContext())) {
            binding.myPosition.setVisibility(View.GONE);
        } else {
            binding.myPosition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the default texts. The bubble appears after 2000 ms unless hideGettingStartedBubbleNow
     * cancels it first.
     */
    public void showGettingStartedBubble() {
        showGettingStartedBubbleDelayed(getString(R.string.auto_detect_fields), getString(R.string.click_on_the_map));
    }

    public void showGettingStartedBubbleDelayed(String description, String action) {
        gettingStartedBubbleShowHideHandler.postDelayed(() -> showGettingStartedBubbleAfterDelay(description, action), 2000);
    }

    public void showNagScreen() {
        if (actionListener != null) actionListener.showNagScreenIndexChange();
    }

    /**
     * Re-frames only when the padding has changed since the last zoom, so two calls at padding 300
     * zoom once. zoomToFields() with no arguments always frames passedFields.
     */
    public void zoomToFields(List<Object> fields) {
        if (this.currentPadding != this.lastZoomedPadding) {
            this.lastZoomedPadding = this.currentPadding;
            cameraModeManager.onFieldsAndContoursSearch(fields);
        }
    }

    private void showGettingStartedBubbleAfterDelay(String description, String action) {
        showGettingStartedBubble(description, action);
    }

    /**
     * Does nothing once the map has been tapped. Both views fade in from alpha 0 over 1000 ms. A
     * tap on the overlay hides them at once, and after 10000 ms they fade out unless they were
     * hidden first.
     */
    public void showGettingStartedBubble(String description, String action) {
        if (mapClicked) return;

        binding.gettingStartedBubble.setDescription(description);
        binding.gettingStartedBubble.setAction(action);

        binding.gettingStartedBubble.setVisibility(View.VISIBLE);
        binding.gettingStartedBubbleOverlay.setVisibility(View.VISIBLE);

        binding.gettingStartedBubble.setAlpha(0);
        binding.gettingStartedBubbleOverlay.setAlpha(0);

        binding.gettingStartedBubble.animate()
                .alpha(1)
                .setDuration(1000);
        binding.gettingStartedBubbleOverlay.animate()
                .alpha(1)
                .setDuration(1000);

        binding.gettingStartedBubbleOverlay.setOnClickListener(view1 -> onGettingStartedOverlayClicked(view1));

        gettingStartedBubbleShowHideHandler.postDelayed(() -> hideGettingStartedBubbleAfterDelay(), 10000);
    }

    private void hideGettingStartedBubbleAfterDelay() {
        hideGettingStartedBubbleWithAnimation();
    }

    /**
     * The message is formatted with the remote-config value "monitoring_credits_default", narrowed
     * to int.
     */
    private void showCreditsInfoPopup() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.credits_info_popup_title)
                .setMessage(String.format(getString(R.string.credits_info_popup_message), (int) getMainActivity().getFDApplication().getFirebaseRemoteConfig().getLong("monitoring_credits_default")))
                .setCancelable(true)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        dialog.dismiss()
                )
                .show();
    }

    public void zoomToFields() {
        cameraModeManager.onFieldsAndContoursSearch(passedFields);
    }

    /**
     * Pairs a layer with the name it was added under, for the duplicate check and for removal by
     * name.
     */
    private class GeoJsonLayerHolder {
        private GeoJsonLayer geoJsonLayer;
        private String name;

        GeoJsonLayerHolder(GeoJsonLayer layer, String name) {
            geoJsonLayer = layer;
            this.name = name;
        }

        public GeoJsonLayer getGeoJsonLayer() {
            return this.geoJsonLayer;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * Same as setLegend(JSONObject), but for several products at once, and it leaves the stored
     * product unchanged.
     */
    public void setLegend(List<JSONObject> list) {
        ((MapMenuCropMonitoring) mapMenu).setLegend(currentPadding, list);

        if (FDCropMonitoringLegend.getLegendHeight() >= (getCoordinatorLayout().getHeight() - currentPadding)) {
            FDCropMonitoringLegend.setVisability(View.GONE);
        }
    }
}
