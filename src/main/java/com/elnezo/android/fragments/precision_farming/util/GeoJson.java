/*
 * Pairs a field identifier with a JSON object; the identifier is fixed at construction, while the
 * JSON object can be replaced through setJsonObject.
 */
package com.elnezo.android.fragments.precision_farming.util;

import org.json.JSONObject;

public class GeoJson {
    private String fieldId;
    private JSONObject jsonObject;

    public GeoJson(String fieldId, JSONObject jsonObject) {
        this.fieldId = fieldId;
        this.jsonObject = jsonObject;
    }

    public String getFieldId() {
        return fieldId;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
