/*
 * Creates and soft-deletes links between a GPS track and a pest in the bdm_gps_track_pest table,
 * writing each one through the object definition's addOrUpDate on the dynamic realm.
 */
package com.elnezo.android.v2.inserter;

import com.elnezo.android.util.Util;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

public abstract class RealmGPSTrackPestInserter extends AbstractRealmInserter {

    private static final String TAG = "RealmGPSTrackPestInserter";

    /**
     * A fresh UUID is used on every call, so repeating the same pest and track adds another row
     * rather than reusing one.
     */
    public void createGPSTrackPest(String pestId, String trackId)
    {
        JsonObject data = new JsonObject();
        data.addProperty("id", Util.getUUID());
        data.addProperty("gpsTrackId", trackId);
        data.addProperty("pestId", pestId);
        fdObjectDefinition.addOrUpDate(context, dynamicRealm, "bdm_gps_track_pest", data, true);
    }

    //Markiert den ersten nicht gelöschten Eintrag als gelöscht
    public void deleteGPSTrackPest(String pestId, String trackId)
    {
        // If no undeleted link matches, findFirst returns null and the getString call below throws
        // a NullPointerException.
        DynamicRealmObject gpsTrackPestDynamicRealmObject = dynamicRealm.where("bdm_gps_track_pest")
                .equalTo("gpsTrackId", trackId)
                .equalTo("pestId", pestId)
                .isNull("deleted")
                .findFirst();

        // Only the existing id and the current Unix time as deleted are passed on; the row itself
        // stays in the table.
        JsonObject data = new JsonObject();
        data.addProperty("id", gpsTrackPestDynamicRealmObject.getString("id"));
        data.addProperty("deleted", Util.getUnixTimeStamp());
        fdObjectDefinition.addOrUpDate(context, dynamicRealm, "bdm_gps_track_pest", data, true);
    }
}
