/*
 * Links working means to GPS tracks in bdm_gps_track_working_mean through the object definition's
 * addOrUpDate on the dynamic realm. createTrackWorkingMean either reuses an undeleted link for the
 * same track, working mean and storage place or builds a new one, seeding its amount from the
 * latest positive amount the company used for that working mean. updateAmountAndUnit then
 * overwrites amount and unit on an existing link by id. After creating, harvest tracks are trimmed
 * around the link just handled.
 */
package com.elnezo.android.v2.inserter;

import android.util.Log;

import com.elnezo.android.model.FDTrack;
import com.elnezo.android.util.Util;
import com.elnezo.android.v2.util.UtilRealm;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

public abstract class RealmTrackWorkingMeanInserter extends AbstractRealmInserter {

    private static final String TAG = "RealmTrackWorkingMeanIn";

    //Insert if not exists
    public void createTrackWorkingMean(DynamicRealmObject track, DynamicRealmObject workingMean, DynamicRealmObject storagePlace, String companyId)
    {
        DynamicRealmObject oldValues;
        // The storage place is part of the match: a null place matches only rows with no
        // storagePlaceId, so links with and without a place stay separate.
        if(storagePlace == null) {
            oldValues = dynamicRealm.where("bdm_gps_track_working_mean")
                    .equalTo("gpsTrackId", track.getString("id"))
                    .equalTo("workingMeanId", workingMean.getString("id"))
                    .isNull("storagePlaceId")
                    .isNull("deleted")
                    .findFirst();
        } else {
            oldValues = dynamicRealm.where("bdm_gps_track_working_mean")
                    .equalTo("gpsTrackId", track.getString("id"))
                    .equalTo("workingMeanId", workingMean.getString("id"))
                    .equalTo("storagePlaceId", storagePlace.getString("id"))
                    .isNull("deleted")
                    .findFirst();
        }

        JsonObject data = new JsonObject();
        // deleted is sent as JSON null in both branches; a reused link gets only its id and this
        // null.
        data.add("deleted", JsonNull.INSTANCE);
        if(oldValues == null)
        {
            data.addProperty("id", Util.getUUID());
            data.addProperty("gpsTrackId", track.getString("id"));
            data.addProperty("workingMeanId", workingMean.getString("id"));

            // Only the company's undeleted tracks are searched for an earlier amount.
            String[] gpsTrackIDs = UtilRealm.extractIDs(dynamicRealm.where("bdm_gps_track")
                    .isNull("deleted")
                    .equalTo("companyId", companyId).findAll(), "id");

            // Newest first by tstamp among positive amounts, so first() is the most recent
            // non-zero amount; e.g. an older 3.5 and a newer 2 give 2.
            RealmResults<DynamicRealmObject> lastGPSTrackWorkingMean = dynamicRealm.where("bdm_gps_track_working_mean")
                    .isNull("deleted")
                    .in("gpsTrackId", gpsTrackIDs)
                    .equalTo("workingMeanId", workingMean.getString("id"))
                    .greaterThan("amount", 0f)
                    .sort("tstamp", Sort.DESCENDING)
                    .findAll();

            // Without any earlier positive amount the new link starts at 0; the unit is the
            // working mean's in both cases.
            if(lastGPSTrackWorkingMean.isEmpty())
            {
                data.addProperty("amount", 0f);
                data.addProperty("unitId", workingMean.getString("unitId"));
            } else {
                data.addProperty("amount", lastGPSTrackWorkingMean.first().getFloat("amount"));
                data.addProperty("unitId", workingMean.getString("unitId"));
            }

            if(storagePlace == null)
            {
                data.add("storagePlaceId", JsonNull.INSTANCE);
            } else {
                data.addProperty("storagePlaceId", storagePlace.getString("id"));
            }
        } else {
            data.addProperty("id", oldValues.getString("id"));
        }

        // Gson stores a null unitId string as JSON null, which this check rejects. A reused link
        // carries no unitId in data, so for it nothing is written and only the error is logged.
        if(data.get("unitId") != null && !data.get("unitId").isJsonNull())
        {
            fdObjectDefinition.addOrUpDate(context, dynamicRealm, "bdm_gps_track_working_mean", data, true);
        } else {
            Log.e(TAG, "addTrackWorkingMean: unitId is null!");
        }

        //For harvest tracks, remove the other working means
        if(FDTrack.isHarvest(track))
        {
            FDTrack.removeAllWorkingMeansWithoutLatest(context, track, dynamicRealm, data.get("id").getAsString());
        }
    }

    /**
     * Writes the given amount and unit onto the link by its id, without checking its deleted mark.
     */
    public void updateAmountAndUnit(DynamicRealmObject trackWorkingMean, float amount, String unitId)
    {
        JsonObject data = new JsonObject();
        data.addProperty("id", trackWorkingMean.getString("id"));
        data.addProperty("amount", amount);
        data.addProperty("unitId", unitId);
        fdObjectDefinition.addOrUpDate(context, dynamicRealm, "bdm_gps_track_working_mean", data, true);
    }
}
