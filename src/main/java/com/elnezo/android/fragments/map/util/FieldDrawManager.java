/*
 * Draws the company's unfinished, non-deleted fields on a Google map as clustered markers plus
 * outline polygons, and keeps them in step with live Realm queries. The constructor queries field
 * groups, and reloadAllFields turns them into a field result set whose changes trigger redrawAll.
 * redrawAll rebuilds the cluster manager from scratch and ends in onCameraIdle, which re-clusters
 * and adds or removes polygons by viewport. The renderer callbacks keep drawnFieldMarkers, the map
 * from field id to individually rendered item, in step with the clustering. Blacklisted ids,
 * highlighted ids and the camera mode (search or free) shape which fields appear and how they are
 * colored.
 */
package com.elnezo.android.fragments.map.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.elnezo.android.R;
import com.elnezo.android.activities.SchlagBlattActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.fragments.FieldListFragment;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDFieldHistory;
import com.elnezo.android.model.FDInfoWindowAdapter;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FieldDrawManager implements GoogleMap.OnCameraIdleListener, CameraModeManager.RedrawNeededListener {

    private GoogleMap googleMap;
    DynamicRealm realm;
    FDContext fdContext;
    Context context;
    String[] blacklistedFields;
    Activity parentActivity;
    /**
     * Only items rendered as single markers are kept here, keyed by field id; items merged into a
     * cluster are removed, so updateVisibleFields never draws polygons for them.
     */
    private HashMap<String, FDClusterItem> drawnFieldMarkers = new HashMap<>();
    private ClusterManager<FDClusterItem> clusterManager;
    /**
     * Live field result set; replaced on every reloadAllFields, and its listener redraws
     * everything.
     */
    private RealmResults<DynamicRealmObject> bdm_fields;
    private CameraModeManager cameraModeManager;
    private boolean markerVisible;
    /**
     * Markers made transparent in search mode, remembered so they can be made opaque again once
     * search mode ends; the same marker may be added more than once.
     */
    private List<Marker> hiddenMarkers = new ArrayList<>();
    /**
     * Next free slot in blacklistedFields; it equals the number of ids stored.
     */
    private int blacklistedIndex = 0;
    private RealmResults<DynamicRealmObject> bdm_field_groups;
    private List<String> highlightedFields = new ArrayList<>();

    /**
     * Registers itself both as the camera mode manager's redraw listener and as the map's only
     * camera-idle listener, then queries the non-deleted field groups of the user's companies and
     * draws their fields immediately.
     */
    public FieldDrawManager(GoogleMap googleMap, CameraModeManager cameraModeManager, Activity parentActivity, FDContext fdContext, Context context, boolean markerVisible) {
        this.googleMap = googleMap;
        this.fdContext = fdContext;
        this.context = context;
        this.parentActivity = parentActivity;
        this.cameraModeManager = cameraModeManager;
        this.cameraModeManager.setRedrawNeededListener(this);
        this.markerVisible = markerVisible;
        this.googleMap.setOnCameraIdleListener(this);
        realm = this.fdContext.getRealm();
        bdm_field_groups = realm.where("bdm_field_group").isNull("deleted").in("companyId", this.fdContext.getUser().getCompanyIDs(this.fdContext)).findAll();
        this.bdm_field_groups.addChangeListener(this::onFieldGroupsChanged);
        reloadAllFields();
    }

    private void onFieldGroupsChanged(RealmResults results) {
        reloadAllFields();
    }

    /**
     * Returns true only when position lies at least 1.5 times the wider screen edge away from the
     * camera target, so polygons just outside the view stay drawn. Example: far edge 800 m and
     * near edge 1000 m give a 1500 m threshold, so a marker 1600 m from the center is cleared and
     * one 1200 m away is kept.
     */
    private boolean areaCanBeCleared(LatLng position) {
        VisibleRegion currentScreen = googleMap.getProjection().getVisibleRegion();
        float[] distance = new float[1];
        Location.distanceBetween(currentScreen.farLeft.latitude, currentScreen.farLeft.longitude, currentScreen.farRight.latitude, currentScreen.farRight.longitude, distance);
        float leftRange = distance[0];
        distance = new float[1];
        Location.distanceBetween(currentScreen.nearLeft.latitude, currentScreen.nearLeft.longitude, currentScreen.nearRight.latitude, currentScreen.nearRight.longitude, distance);
        float rightRange = distance[0];
        double maximalDistance = leftRange > rightRange ? leftRange : rightRange;
        double finalMaximalDistance = maximalDistance;
        LatLng currentMapCenter = googleMap.getCameraPosition().target;
        distance = new float[1];
        Location.distanceBetween(currentMapCenter.latitude, currentMapCenter.longitude, position.latitude, position.longitude, distance);
        return distance[0] >= (float) (finalMaximalDistance * 1.5);
    }

    private void onFieldsChanged(RealmResults results) {
        redrawAll();
    }

    /**
     * Returns null when the object has no id or no stored outline points, so callers must handle a
     * missing polygon. The polygon is tagged with its Realm object and made clickable.
     */
    private Polygon drawField(DynamicRealmObject object) {
        String fieldId = object.getString("id");
        if (fieldId == null) {
            return null;
        }
        int backgroundType = getFieldColorType();
        List<LatLng> points = GeoUtils.getPoints(realm, fieldId);
        if (points.isEmpty()) {
            return null;
        }
        PolygonOptions fieldOptions = new PolygonOptions();
        // This fill is always overwritten by one of the three branches below.
        fieldOptions.fillColor(ColorUtils.getFillColor(fdContext, fieldId, backgroundType, R.color.colorBlue));
        fieldOptions.addAll(points);
        fieldOptions.zIndex(1.0F);
        fieldOptions.strokeWidth(Util.dpToPx(context, 2));
        // In search mode with an active search list, fields outside the list are greyed out; this
        // check wins over highlighting.
        if (cameraModeManager.getCurrentCameraModeName() == CameraMode.CAMERA_MODE.SEARCH && ((CameraModeSearch) cameraModeManager.getCurrentCameraMode()).getCurrentSearchedFields() != null && !((CameraModeSearch) cameraModeManager.getCurrentCameraMode()).getCurrentSearchedFields().contains(fieldId)) {
            fieldOptions.strokeColor(ColorUtils.getColor(ColorUtils.getColor(context, R.color.colorGray), 0.7F));
            fieldOptions.fillColor(ColorUtils.getColor(ColorUtils.getColor(context, R.color.colorGray), 0.2F));
        } else if (highlightedFields.contains(fieldId)) {
            fieldOptions.strokeColor(ColorUtils.getFieldColor(fdContext, fieldId, backgroundType, R.color.colorPrimaryDark));
            fieldOptions.fillColor(ColorUtils.getFillColor(fdContext, fieldId, backgroundType, R.color.colorPrimary));
        } else {
            fieldOptions.strokeColor(ColorUtils.getFieldColor(fdContext, fieldId, backgroundType, R.color.colorBlueDark));
            fieldOptions.fillColor(ColorUtils.getFillColor(fdContext, fieldId, backgroundType, R.color.colorBlue));
        }
        Polygon field = googleMap.addPolygon(fieldOptions);
        field.setClickable(true);
        field.setTag(object);
        return field;
    }

    /**
     * The cluster manager is created lazily here because redrawAll discards it; each new one is
     * wired again as the map's marker-click and info-window-click listener.
     */
    private void drawFieldMarker(DynamicRealmObject field) {
        if (clusterManager == null) {
            clusterManager = new FDClusterManager<>(context, googleMap);
            clusterManager.setRenderer(new MarkerClusterRenderer(context, googleMap, clusterManager));
            googleMap.setOnMarkerClickListener(clusterManager);
            googleMap.setOnInfoWindowClickListener(clusterManager);
            googleMap.setInfoWindowAdapter(new FDInfoWindowAdapter(parentActivity));
        }
        float lat = field.getFloat("lat");
        float lon = field.getFloat("lon");
        // A latitude or longitude of exactly 0 is treated as having no position, so such fields
        // get no marker and hence no polygon.
        if (lat == 0 || lon == 0) {
            return;
        }
        FDClusterItem item = new FDClusterItem(lat, lon, field);
        clusterManager.addItem(item);
    }

    /**
     * Color scheme chosen in default preferences; 1 when the key was never stored.
     */
    private int getFieldColorType() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("fieldBackground", 1);
    }

    /**
     * For each individually rendered field, draws the polygon if any part may be on screen. The
     * marker is in view, some outline point is in view, or both screen corners lie inside the
     * outline, as when zoomed into one field. Otherwise the polygon is removed only when
     * areaCanBeCleared says the field is far enough away. A field whose Realm object is no longer
     * valid gets no points and falls to the clearing branch.
     */
    private void updateVisibleFields() {
        VisibleRegion currentMapBounds = googleMap.getProjection().getVisibleRegion();
        for (Map.Entry<String, FDClusterItem> entry : drawnFieldMarkers.entrySet()) {
            FDClusterItem item = entry.getValue();
            Polygon poly = item.getFieldPolygon();
            DynamicRealmObject field = (DynamicRealmObject) item.getTag();
            List<LatLng> fieldPoints = new ArrayList<>();
            if (field.isValid() && field.hasField("id")) {
                fieldPoints = GeoUtils.getPoints(realm, field.getString("id"));
            }

            // if field is at least partial in the currently visible area, then draw it
            if (!fieldPoints.isEmpty() && (currentMapBounds.latLngBounds.contains(item.getPosition()) || GeoUtils.containsAtLeastOnePoint(currentMapBounds.latLngBounds, fieldPoints) || (GeoUtils.contourContainsPoint(fieldPoints, currentMapBounds.latLngBounds.northeast) && GeoUtils.contourContainsPoint(fieldPoints, currentMapBounds.latLngBounds.southwest)))) {
                if (poly == null) {
                    poly = drawField(field);
                    item.setFieldPolygon(poly);
                }
            } else if (areaCanBeCleared(item.getPosition())) {
                if (poly != null) {
                    item.getFieldPolygon().remove();
                    item.setFieldPolygon(null);
                }
            }
        }
    }

    /**
     * In search mode, markers inside the visible area are shown or hidden by whether their field
     * id is in the search list; markers outside the view keep their alpha. Reads the field id from
     * the marker tag, which onClusterItemRendered sets before calling this.
     */
    private void updateVisibleMarkers() {
        if (this.cameraModeManager.getCurrentCameraModeName() == CameraMode.CAMERA_MODE.SEARCH) {
            VisibleRegion currentMapBounds = googleMap.getProjection().getVisibleRegion();
            List<String> currentSearchedFields = ((CameraModeSearch) this.cameraModeManager.getCurrentCameraMode()).getCurrentSearchedFields();
            for (Marker marker : clusterManager.getMarkerCollection().getMarkers()) {
                if (currentMapBounds.latLngBounds.contains(marker.getPosition())) {
                    String fieldId = ((DynamicRealmObject) marker.getTag()).getString("id");
                    if (currentSearchedFields != null && currentSearchedFields.contains(fieldId)) {
                        marker.setAlpha(1.0f);
                    } else {
                        hiddenMarkers.add(marker);
                        marker.setAlpha(0.0f);
                    }
                }
            }
        } else {
            for (Marker marker : hiddenMarkers) {
                marker.setAlpha(1.0f);
            }
            hiddenMarkers.clear();
        }
    }

    // zoom the map to the fields with the given ids
    private void zoomToClusterMarkers(List<String> ids) {
        LatLngBounds.Builder latLngBoundBuilder = new LatLngBounds.Builder();
        LatLng lastPoint = null;
        int markerCount = 0;
        List<DynamicRealmObject> clusterFields = new ArrayList<>();
        for (String fieldId : ids) {
            // findFirst can return null for a deleted or unknown id, and such ids are skipped.
            DynamicRealmObject found = realm.where("bdm_field").isNull("deleted").equalTo("id", fieldId).findFirst();
            if (found != null) {
                clusterFields.add(found);
            }
        }
        if (clusterFields.isEmpty()) {
            return;
        }
        for (DynamicRealmObject field : clusterFields) {
            List<LatLng> points = GeoUtils.getPoints(realm, field.getString("id"));
            if (points.isEmpty()) {
                if (field.getFloat("lat") != 0 && field.getFloat("lon") != 0) {
                    lastPoint = new LatLng(field.getFloat("lat"), field.getFloat("lon"));
                    latLngBoundBuilder.include(lastPoint);
                    markerCount++;
                }
            } else {
                for (LatLng point : points) {
                    lastPoint = point;
                    latLngBoundBuilder.include(point);
                    markerCount++;
                }
            }
        }

        // At least two points are needed here, since building bounds from no points would throw.
        if (markerCount >= 2) {
            LatLngBounds bounds = latLngBoundBuilder.build();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Util.dpToPx(context, 32)));
        } else if (markerCount == 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastPoint, Math.max(17, googleMap.getCameraPosition().zoom)));
        }
    }

    /**
     * Takes effect only on the next polygon draw; an id added twice stays highlighted after one
     * removal, since List.remove drops only the first match.
     */
    public void addHighlightedField(String fieldId) {
        highlightedFields.add(fieldId);
    }

    /**
     * Null ids are ignored. The array is sized once to the current field count plus one, and ids
     * beyond that capacity are not stored. Duplicates are skipped, and the field set is always
     * reloaded.
     */
    public void blackListField(String fieldId) {
        if (fieldId == null) {
            return;
        }

        if (blacklistedFields == null) {
            blacklistedFields = new String[bdm_fields.size() + 1];
        }

        boolean alreadyBlacklisted = false;
        for (int i = 0; i < blacklistedFields.length; i++) {
            if (blacklistedFields[i] != null && blacklistedFields[i].equals(fieldId)) {
                alreadyBlacklisted = true;
            }
        }

        if (!alreadyBlacklisted) {
            if (blacklistedIndex < blacklistedFields.length) {
                blacklistedFields[blacklistedIndex] = fieldId;
                blacklistedIndex++;
            }
        }

        reloadAllFields();
    }

    public void clearAllHighlightedFields() {
        highlightedFields.clear();
    }

    /**
     * Resets the blacklist to null so getBdmFields takes its unfiltered branch again.
     */
    public void clearBlacklistFields() {
        blacklistedIndex = 0;
        blacklistedFields = null;
        reloadAllFields();
        redrawAll();
    }

    /**
     * Detaches both Realm listeners; the map listeners set in the constructor and in
     * drawFieldMarker stay registered.
     */
    public void close() {
        if (bdm_fields != null) {
            bdm_fields.removeAllChangeListeners();
        }

        this.bdm_field_groups.removeAllChangeListeners();
    }

    /**
     * Runs the query, collects the ids that FDFieldHistory.getPreviousFields returns for each
     * unfinished result, then runs the same query again with those ids excluded. Fields listed as
     * predecessors of a shown field are hidden.
     */
    RealmResults<DynamicRealmObject> getAllFields(RealmQuery<DynamicRealmObject> selectAll) {
        RealmResults<DynamicRealmObject> allFieldsResults = selectAll.findAll();

        List<String> allSpread = new ArrayList<>();
        for (DynamicRealmObject field : allFieldsResults) {
            List<DynamicRealmObject> spreadFields = FDFieldHistory.getPreviousFields(this.fdContext, realm.where("bdm_field").equalTo("id", field.getString("id")).equalTo("finished", false).findAll());
            for (DynamicRealmObject spreadField : spreadFields) {
                allSpread.add(spreadField.getString("id"));
            }
        }
        String[] allSpreadIDs = new String[allSpread.size()];
        allSpread.toArray(allSpreadIDs);

        // not().in() is appended to the caller's query builder, which is then run a second time.
        selectAll = selectAll.not().in("id", allSpreadIDs);
        return selectAll.findAll();
    }

    /**
     * With a blacklist, fields also need non-null lat and lon and must not be blacklisted; without
     * one, only deletion, finished state and group filter apply.
     */
    public RealmResults<DynamicRealmObject> getBdmFields(String[] fieldGroupIds) {
        if (blacklistedFields != null) {
            return getAllFields(realm.where("bdm_field").isNull("deleted").equalTo("finished", false).in("fieldGroupId", fieldGroupIds).isNotNull("lat").isNotNull("lon").not().in("id", blacklistedFields));
        } else {
            return getAllFields(realm.where("bdm_field").isNull("deleted").equalTo("finished", false).in("fieldGroupId", fieldGroupIds));
        }
    }

    /**
     * Returns the live list, so changes by callers affect the next polygon draw.
     */
    public List<String> getHighlightedFields() {
        return this.highlightedFields;
    }

    @Override
    public void onCameraIdle() {
        if (clusterManager != null) {
            clusterManager.onCameraIdle();
            updateVisibleFields();
        }

        if (cameraModeManager != null && cameraModeManager.getCurrentCameraModeName() == CameraMode.CAMERA_MODE.FREE) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putFloat("last_lat", (float) googleMap.getCameraPosition().target.latitude)
                    .apply();
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putFloat("last_lng", (float) googleMap.getCameraPosition().target.longitude)
                    .apply();
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putFloat("last_zoom", googleMap.getCameraPosition().zoom)
                    .apply();

        }
    }

    @Override
    public void onRedrawNeeded() {
        redrawAll();
    }

    /**
     * Removes every drawn polygon and all markers of the current cluster manager, then drops the
     * manager. The next drawFieldMarker builds a fresh one whose renderer picks its minimum
     * cluster size from the current field count. hiddenMarkers is emptied because its markers
     * belonged to the discarded manager. Finally onCameraIdle clusters the new items and draws
     * visible polygons.
     */
    public void redrawAll() {
        for (Map.Entry<String, FDClusterItem> entry : drawnFieldMarkers.entrySet()) {
            FDClusterItem item = entry.getValue();
            if (item.getFieldPolygon() != null) {
                item.getFieldPolygon().remove();
            }
        }
        drawnFieldMarkers.clear();
        if (clusterManager != null) {
            clusterManager.clearItems();
            // Clustering with no items takes the old markers off the map before the manager is
            // dropped.
            clusterManager.cluster();
            clusterManager = null;
        }
        hiddenMarkers.clear();
        for (DynamicRealmObject field : bdm_fields) {
            drawFieldMarker(field);
        }
        onCameraIdle();
    }

    /**
     * Each call adds another change listener to the fresh result set. The listener on the earlier
     * result set is removed first.
     */
    public void reloadAllFields() {
        // Group ids come from the live group result set, so group changes alter which fields are
        // queried.
        String[] bdm_field_group_IDs = FDObjectDefinition.getInstance(context).extractIDs(bdm_field_groups, "id");
        if (bdm_fields != null) {
            bdm_fields.removeAllChangeListeners();
        }
        bdm_fields = getBdmFields(bdm_field_group_IDs);
        if (bdm_fields != null) {
            bdm_fields.addChangeListener(this::onFieldsChanged);
            redrawAll();
        }
    }

    /**
     * The remaining entries are moved to the front of a copy of the same length.
     */
    public void removeBlackListFromField(String fieldId) {
        if (this.blacklistedFields == null) {
            return;
        }
        String[] copy = new String[this.blacklistedFields.length];
        int copyIndex = 0;
        for (int i = 0; i < blacklistedFields.length; i++) {
            if (blacklistedFields[i] == null || Objects.equals(blacklistedFields[i], fieldId)) {
                continue;
            }
            copy[copyIndex] = blacklistedFields[i];
            copyIndex++;
        }
        this.blacklistedFields = copy;
        // After this the next blacklisted id goes into the first free slot.
        blacklistedIndex = copyIndex;
        reloadAllFields();
    }

    public void removeHighlightedField(String fieldId) {
        highlightedFields.remove(fieldId);
    }

    /**
     * Cluster manager that zooms into a cluster when tapped and opens a field's detail screen when
     * its info window is tapped.
     */
    public class FDClusterManager<T extends ClusterItem> extends ClusterManager implements ClusterManager.OnClusterClickListener, ClusterManager.OnClusterItemInfoWindowClickListener {

        public FDClusterManager(Context context, GoogleMap map) {
            super(context, map);
            setOnClusterClickListener(this);
            setOnClusterItemInfoWindowClickListener(this);
        }

        /**
         * Gathers the field ids of all items in the tapped cluster and zooms to them; returning
         * true consumes the click so the library's default handling does not run.
         */
        @Override
        public boolean onClusterClick(Cluster cluster) {
            Collection<FDClusterItem> clusterItems = cluster.getItems();
            List<String> fieldIds = new ArrayList<>();
            for (FDClusterItem item : clusterItems) {
                DynamicRealmObject obj = (DynamicRealmObject) item.getTag();
                if (obj != null) {
                    fieldIds.add(obj.getString("id"));
                }
            }
            zoomToClusterMarkers(fieldIds);

            return true;
        }

        /**
         * Only items tagged with a bdm_field Realm object start the detail activity, passing the
         * field id and expecting a result under the field list's request code.
         */
        @Override
        public void onClusterItemInfoWindowClick(ClusterItem item) {
            if (!(((FDClusterItem) item).getTag() instanceof DynamicRealmObject)) {
                return;
            }

            DynamicRealmObject object = (DynamicRealmObject) ((FDClusterItem) item).getTag();
            String table = object.getType();

            if (table.equals("bdm_field")) {

                Intent plantIntent = new Intent(context, SchlagBlattActivity.class);
                plantIntent.putExtra("bdm_field", object.getString("id"));
                parentActivity.startActivityForResult(plantIntent, FieldListFragment.REQUEST_OPEN_FIELD_DETAILS);
            }
        }
    }

    /**
     * Renderer that sets the marker look and keeps field polygons in step with which items are
     * shown singly and which are clustered.
     */
    public class MarkerClusterRenderer extends DefaultClusterRenderer<FDClusterItem> {

        private Context context;

        MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<FDClusterItem> clusterManager) {
            super(context, map, clusterManager);

            this.context = context;

            // With 5 to 100 fields, a cluster needs all but one of them: 20 fields give 19. Below
            // 5 or above 100 the size is 8, so 4 fields are never clustered.
            if (bdm_fields.size() <= 100 && bdm_fields.size() >= 5) {
                setMinClusterSize(bdm_fields.size() - 1);
            } else {
                setMinClusterSize(8);
            }
        }

        /**
         * When items merge into a cluster marker, their polygons are removed and they leave
         * drawnFieldMarkers, so only single markers carry outlines.
         */
        @Override
        protected void onClusterRendered(Cluster<FDClusterItem> cluster, Marker marker) {
            super.onClusterRendered(cluster, marker);

            Collection<FDClusterItem> clusterItems = new ArrayList<>(cluster.getItems());
            for (FDClusterItem item : clusterItems) {
                DynamicRealmObject obj = (DynamicRealmObject) item.getTag();
                if (obj != null) {
                    String fieldId = obj.getString("id");
                    if (item.getFieldPolygon() != null && drawnFieldMarkers.containsKey(fieldId)) {
                        item.getFieldPolygon().remove();
                        item.setFieldPolygon(null);
                    }
                    drawnFieldMarkers.remove(fieldId);
                }
            }
        }

        /**
         * All single markers use the dark blue hue; their visibility is the flag given to the
         * constructor.
         */
        @Override
        protected void onBeforeClusterItemRendered(FDClusterItem item, MarkerOptions markerOptions) {
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(ColorUtils.getHueColor(context, R.color.colorBlueDark)));
            markerOptions.visible(markerVisible);
        }

        /**
         * Replaces any earlier polygon for the same field id, draws a new one only if the marker
         * is in view, and registers the item for later viewport updates. The marker is tagged with
         * its field so click and search handling can read the id.
         */
        @Override
        protected void onClusterItemRendered(FDClusterItem item, Marker marker) {
            super.onClusterItemRendered(item, marker);

            VisibleRegion currentMapBounds = googleMap.getProjection().getVisibleRegion();
            DynamicRealmObject field = (DynamicRealmObject) item.getTag();
            if (!field.isValid() || !field.hasField("id")) {
                return;
            }
            String fieldId = field.getString("id");
            Polygon poly = null;
            if (drawnFieldMarkers.containsKey(fieldId)) {
                Polygon oldPoly = drawnFieldMarkers.get(fieldId).getFieldPolygon();
                if (oldPoly != null) {
                    oldPoly.remove();
                }
                drawnFieldMarkers.remove(fieldId);
            }

            boolean markerVisible = currentMapBounds.latLngBounds.contains(marker.getPosition());

            if (markerVisible) {
                poly = drawField(field);
            }

            item.setFieldPolygon(poly);
            drawnFieldMarkers.put(field.getString("id"), item);

            marker.setTag(field);
            updateVisibleMarkers();
        }
    }

}
