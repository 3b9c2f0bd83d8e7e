/*
 * Creates and edits soil samples of the current soil analysis, keeping per-sample settings in a
 * JSON string column named additionalData. createNew writes a line_string geo shape, a soil sample
 * that copies depth settings from the most recently started sample and takes the next free number,
 * and a junction row linking it to the analysis. The getOrSet methods read a key from
 * additionalData and, when it is absent, write the default back before returning it. Every write
 * goes through FDContext.addOrUpdate, and a null or empty additionalData is treated as an empty
 * object throughout.
 */
package com.elnezo.android.model;

import com.elnezo.android.database.FDCurrentSoil;
import com.elnezo.android.util.FDTextUtils;
import com.elnezo.android.util.Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class FDSoilSample {
    /**
     * Depth defaults used when neither the previous sample nor the sample itself has a value: 0 to
     * 30 in the unit named "cm".
     */
    static final float defaultDepthMin = 0;
    static final float defaultDepthMax = 30;
    static final String defaultDepthUnitName = "cm";

    public static DynamicRealmObject createNew(FDContext fdContext) {
        // requirements
        DynamicRealmObject soilAnalysis = FDCurrentSoil.getSoil(fdContext);
        // Without a current soil analysis nothing is written and null is returned.
        if (soilAnalysis == null) return null;

        // create geoshape
        JsonObject geoShapeJson = new JsonObject();
        geoShapeJson.addProperty("id", Util.getUUID());
        geoShapeJson.addProperty("companyId", fdContext.getUser().getCompanyID());
        geoShapeJson.addProperty("geometryType", "line_string");
        // The geo shape is saved first so its generated id can go into the sample's geoShapeId.
        DynamicRealmObject geoShape = fdContext.addOrUpdate("bdm_geo_shape", geoShapeJson, true);

        // create soil sample
        JsonObject JSON = new JsonObject();
        JSON.addProperty("id", Util.getUUID());
        JSON.addProperty("companyId", fdContext.getUser().getCompanyID());
        JSON.addProperty("geoShapeId", geoShape.getString("id"));
        JSON.addProperty("start", Util.getUnixTimeStamp());
        // This query is not limited to the current analysis or company, so depth settings are
        // copied from the newest undeleted sample of any analysis.
        RealmQuery<DynamicRealmObject> lastSoilSampleQuery = fdContext.getRealm().where("bdm_soil_sample").isNull("deleted");
        DynamicRealmObject lastSoilSample = lastSoilSampleQuery.sort("start", Sort.DESCENDING).findFirst();

        // copy, increase existing numer, add default data
        String defaultAdditionalDataJson = "{}";
        String additionalDataJson = lastSoilSample != null ? lastSoilSample.getString("additionalData") : null;
        if (FDTextUtils.isNullOrEmpty(additionalDataJson)) additionalDataJson = defaultAdditionalDataJson;
        JsonElement additionalData = new JsonParser().parse(additionalDataJson);
        JsonObject defaultAdditionalData = new JsonObject();

        // creating default data
        if (additionalData.getAsJsonObject().has("depthMin"))
            defaultAdditionalData.add("depthMin", additionalData.getAsJsonObject().get("depthMin"));
        else defaultAdditionalData.addProperty("depthMin", defaultDepthMin);
        if (additionalData.getAsJsonObject().has("depthMax"))
            defaultAdditionalData.add("depthMax", additionalData.getAsJsonObject().get("depthMax"));
        else defaultAdditionalData.addProperty("depthMax", defaultDepthMax);
        if (additionalData.getAsJsonObject().has("depthUnitId"))
            defaultAdditionalData.add("depthUnitId", additionalData.getAsJsonObject().get("depthUnitId"));
        else
            defaultAdditionalData.addProperty("depthUnitId", fdContext.getRealm().where("bdm_unit").equalTo("name", defaultDepthUnitName).findFirst().getString("id"));

        // find the soil samples of this soil analysis
        String[] thisSoilSampleIds = fdContext.getDefinition().extractIDs(fdContext.getRealm().where("bdm_soil_analysis_soil_sample").equalTo("soilAnalysisId", soilAnalysis.getString("id")).findAll(), "soilSampleId");
        RealmResults<DynamicRealmObject> soilSamples = fdContext.getRealm().where("bdm_soil_sample").isNull("deleted").in("id", thisSoilSampleIds).sort("start", Sort.DESCENDING).findAll();

        // getting the highest existing number + 1
        int existingNumber = soilSamples.size() + 1;
        for (int i = 0; i < soilSamples.size(); i++)
            existingNumber = Math.max(existingNumber, getAdditionalData(soilSamples.get(i), "number", 1) + 1);
        // Stored as a string; getAdditionalData still reads it back as an int through Gson's
        // getAsInt.
        defaultAdditionalData.addProperty("number", String.valueOf(existingNumber));

        // create soil sample
        JSON.addProperty("additionalData", defaultAdditionalData.toString());
        DynamicRealmObject soilSample = fdContext.addOrUpdate("bdm_soil_sample", JSON, true);

        // create soilAnalysisSoilSample
        JsonObject junctionJSON = new JsonObject();
        junctionJSON.addProperty("id", Util.getUUID());
        junctionJSON.addProperty("soilSampleId", soilSample.getString("id"));
        junctionJSON.addProperty("soilAnalysisId", soilAnalysis.getString("id"));
        DynamicRealmObject junction = fdContext.addOrUpdate("bdm_soil_analysis_soil_sample", junctionJSON, true);

        // Returns the junction row, not the sample; the sample id is its soilSampleId.
        return junction;
    }


    public static void delete(FDContext fdContext, DynamicRealmObject selectedSoilSample) {
        // Marks the sample deleted through FDContext; the queries in this class skip rows whose
        // deleted value is set.
        fdContext.setDeleted(selectedSoilSample);
    }

    /**
     * Returns the default for a missing key or JSON null and reads any primitive with getAsInt; an
     * array or object value throws an Error.
     */
    public static int getAdditionalData(DynamicRealmObject soilSample, String key, int defaultValue) {
        String json = soilSample.getString("additionalData");
        if (FDTextUtils.isNullOrEmpty(json)) json = "{}";
        JsonElement additionalData = new JsonParser().parse(json);
        JsonElement value = additionalData.getAsJsonObject().get(key);

        if (value == null) return defaultValue;
        if (value.isJsonNull()) return defaultValue;
        if (value.isJsonPrimitive()) return value.getAsInt();

        throw new Error("couldn't get additionalData");
    }

    public static float getFromDepth(FDContext fdContext, DynamicRealmObject soilSample) {
        // if already set return set value
        return getOrSetAdditionalData(fdContext, soilSample, "depthMin", defaultDepthMin);
    }

    /**
     * Reading has a side effect: a missing key is written to the database with the default, so
     * later reads return the stored value.
     */
    public static float getOrSetAdditionalData(FDContext fdContext, DynamicRealmObject soilSample, String key, float defaultValue) {
        String json = soilSample.getString("additionalData");
        if (FDTextUtils.isNullOrEmpty(json)) json = "{}";
        JsonObject additionalData = new JsonParser().parse(json).getAsJsonObject();

        // if already set return set value
        if (additionalData.has(key)) return additionalData.get(key).getAsFloat();

            // if not set set it to default value and return this
        else {
            updateAdditionalData(fdContext, soilSample, key, new JsonPrimitive(defaultValue));
            return defaultValue;
        }

    }

    public static float getToDepth(FDContext fdContext, DynamicRealmObject soilSample) {
        // if already set return set value
        return getOrSetAdditionalData(fdContext, soilSample, "depthMax", defaultDepthMax);
    }

    /**
     * Adds or replaces one key and saves a record holding only the id and the new additionalData
     * string, so other keys already in the JSON are kept.
     */
    public static void updateAdditionalData(FDContext fdContext, DynamicRealmObject soilSample, String key, JsonElement value) {
        // get exiting
        String json = soilSample.getString("additionalData");
        if (FDTextUtils.isNullOrEmpty(json)) json = "{}";
        JsonObject additionalData = new JsonParser().parse(json).getAsJsonObject();

        // set
        additionalData.add(key, value);

        // save
        JsonObject soilSampleRaw = new JsonObject();
        soilSampleRaw.addProperty("id", soilSample.getString("id"));
        soilSampleRaw.addProperty("additionalData", additionalData.toString());
        fdContext.addOrUpdate("bdm_soil_sample", soilSampleRaw, true);
    }

    /**
     * Same read-or-write rule as the float variant; getAsString also turns a stored number into
     * its text.
     */
    public static String getOrSetAdditionalData(FDContext fdContext, DynamicRealmObject soilSample, String key, String defaultValue) {
        String json = soilSample.getString("additionalData");
        if (FDTextUtils.isNullOrEmpty(json)) json = "{}";
        JsonObject additionalData = new JsonParser().parse(json).getAsJsonObject();

        // if already set return set value
        if (additionalData.has(key)) return additionalData.get(key).getAsString();
            // if not set set it to default value and return this
        else {
            updateAdditionalData(fdContext, soilSample, key, new JsonPrimitive(defaultValue));
            return defaultValue;
        }
    }
}
