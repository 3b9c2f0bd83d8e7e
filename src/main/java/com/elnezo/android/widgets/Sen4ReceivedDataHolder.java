package com.elnezo.android.widgets;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * What the satellite service answered for one field or drawn contour, under its display name:
 * the scenes available (availableData entries with "timestamp" and "clientId"), the index graph,
 * the zone polygons (product) of the shown date and the scenes already requested.
 */
public class Sen4ReceivedDataHolder {

    private final String name;
    private String fieldId;
    private List<LatLng> contour;
    private int indexInListView;
    private JsonArray availableData;
    private JsonArray interpolatedIndexGraph;
    private JSONObject product;
    // Neighbouring scenes are requested from background threads, so the list is synchronized.
    private final List<String> requestedDbIds = Collections.synchronizedList(new ArrayList<>());

    public Sen4ReceivedDataHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void addFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public List<LatLng> getContour() {
        return contour;
    }

    /**
     * @param indexInListView the row of the field in the list, -1 when not listed
     */
    public void addContour(List<LatLng> contour, int indexInListView) {
        this.contour = contour;
        this.indexInListView = indexInListView;
    }

    public int getIndexInListView() {
        return indexInListView;
    }

    public void decreasePositionInListView() {
        indexInListView--;
    }

    public JsonArray getAvailableData() {
        return availableData;
    }

    public void addMultiPolyTimestamps(JsonArray availableData) {
        this.availableData = availableData;
    }

    public JsonArray getInterpolatedIndexGraph() {
        return interpolatedIndexGraph;
    }

    public void addInterpolatedIndexGraph(JsonArray interpolatedIndexGraph) {
        this.interpolatedIndexGraph = interpolatedIndexGraph;
    }

    public JSONObject getProduct() {
        return product;
    }

    public void addProduct(JSONObject product) {
        this.product = product;
    }

    /**
     * The client id of the scene taken at this timestamp, or an empty string when there is none.
     */
    public String getClientId(long timestamp) {
        if (availableData != null) {
            for (JsonElement element : availableData) {
                JsonObject scene = element.getAsJsonObject();
                if (scene.get("timestamp").getAsLong() == timestamp) {
                    return scene.get("clientId").getAsString();
                }
            }
        }
        return "";
    }

    public boolean dbIdRequested(String dbId) {
        return requestedDbIds.contains(dbId);
    }

    public void addRequestedDbId(String dbId) {
        requestedDbIds.add(dbId);
    }
}
