package com.elnezo.android.v2.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import io.realm.DynamicRealmObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Static forms of the id helpers of FDObjectDefinition, for code that has no definition at hand.
 * Empty input yields the placeholder id, so the result can go straight into an "in" query.
 */
public class UtilRealm {

    private static final String DUMMY = "12345678-9ABC-DEF0-1234-123456789ABC";

    public static String[] splitArray(String array) {
        if (array == null || array.length() == 0) {
            return new String[]{DUMMY};
        }
        JsonArray jsonArray = new Gson().fromJson(array, JsonArray.class);
        if (jsonArray.size() == 0) {
            return new String[]{DUMMY};
        }
        String[] returnArray = new String[jsonArray.size()];
        for (int i = 0; i < returnArray.length; i++) {
            returnArray[i] = jsonArray.get(i).getAsString();
        }
        return returnArray;
    }

    /**
     * Distinct values of fieldName, in the order met.
     */
    public static String[] extractIDs(List<DynamicRealmObject> objects, String fieldName) {
        if (objects == null || objects.isEmpty()) {
            return new String[]{DUMMY};
        }
        Set<String> ids = new LinkedHashSet<>();
        for (DynamicRealmObject object : objects) {
            ids.add(object.getString(fieldName));
        }
        return ids.toArray(new String[0]);
    }
}
