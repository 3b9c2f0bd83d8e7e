/*
 * Adds and removes the working means used on a GPS track, stored as bdm_gps_track_working_mean
 * rows. The public add takes a combination of entries and limits them to working means whose
 * category the track's activity allows. It writes each accepted entry through the private
 * overloads, which find or create one row per track, working mean and storage place. Removal is a
 * soft delete that stamps deleted with the current Unix time, and adding clears it again.
 */
package com.elnezo.android.model;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.util.Util;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FDTrackWorkingMean {

    public static boolean add(FDContext fdContext, DynamicRealmObject frTrack, FDWorkingMeanCombination combination) {
        // determine the working mean categories allowed for the activity
        String actId = frTrack.getString("activityId");

        DynamicRealm realmClient = fdContext.getRealm();

        FDObjectDefinition fdObjectDefinition = fdContext.getDefinition();


        // usableWorkingMeanCategories is one string that is split into category types. These
        // select the category ids, which in turn select the working means allowed in filter.
        String[] workingMeanCategories = fdObjectDefinition.splitArray(realmClient.where("bdm_working_activity")
                .equalTo("id", actId)
                .findFirst().getString("usableWorkingMeanCategories"));

        //Search to get only the possible workingmeans
        String[] categoryIds = fdObjectDefinition.extractIDs(realmClient.where("bdm_working_mean_category")
                .in("type", workingMeanCategories)
                .sort("sortKey",  Sort.DESCENDING).findAll(), "id");
        RealmResults<DynamicRealmObject> filter = FDWorkingmean.getAllWorkingMeansQuery(fdContext, categoryIds)
                .findAll();

        String tractId = frTrack.getString("id");

        // we need to track if we have added all required entries
        boolean complete = true;

        // complete starts true and turns false on each rejected entry. Accepted entries are still
        // written, so a false result can mean a partial add.
        final RealmList<FDWorkingMeanCombinationEntry> list = combination.realmGet$list();
        //Get all storages
        final ArrayList<String> storageIds = new ArrayList<>(Arrays.asList(FDStorage.getAllIds(fdContext)));

        // An entry is rejected when its working mean is not in filter, or when it names a storage
        // that is not among the known storages and has no unit. For example, an unknown storage S
        // with a null unit is rejected, while the same entry with a unit is added.
        for (FDWorkingMeanCombinationEntry combinationEntry : list) {
            // Validate if the working mean and storagePlace is allowed and filled in
            if ((filter.where().equalTo("id", combinationEntry.realmGet$workingMeanId()).findFirst() == null) ||
                    (combinationEntry.realmGet$storageId() != null &&
                            !storageIds.contains(combinationEntry.realmGet$storageId()) &&
                            combinationEntry.realmGet$unitId() == null)) {
                complete = false;
                continue;
            }
            add(fdContext, tractId, combinationEntry);
        }
        return complete;
    }



    public static void remove(FDContext fdContext, List<DynamicRealmObject> frTrackWorkingMeans) {
        for (DynamicRealmObject workingMean : frTrackWorkingMeans) {
            remove(fdContext, workingMean);
        }
    }

    /**
     * Uses the object's own realm and type, so any row with an id can be marked deleted this way.
     */
    public static void remove(FDContext fdContext, DynamicRealmObject frTrackWorkingMean) {
        JsonObject json = new JsonObject();
        json.addProperty("id", frTrackWorkingMean.getString("id"));
        json.addProperty("deleted", Util.getUnixTimeStamp());

        fdContext.getDefinition().addOrUpDate(fdContext.getContext(), frTrackWorkingMean.getDynamicRealm(), frTrackWorkingMean.getType(), json, true);
    }

    private static void add(FDContext fdContext, String trackId, FDWorkingMeanCombinationEntry combinationEntry) {
        add(fdContext, trackId,
                combinationEntry.realmGet$workingMeanId(),
                combinationEntry.realmGet$storageId(),
                combinationEntry.realmGet$unitId(),
                combinationEntry.realmGet$amount()
                );
    }

    private static void add(FDContext fdContext, String trackId, String meanId, String storageId, String unitId, float amount) {
        DynamicRealm realmClient = fdContext.getRealm();

        // Rows are keyed by track, working mean and storage place. A null storage must match a
        // null storagePlaceId, so the same working mean at two storages gives two rows.
        RealmQuery<DynamicRealmObject> query = realmClient.where("bdm_gps_track_working_mean")
                .equalTo("gpsTrackId", trackId)
                .equalTo("workingMeanId", meanId);

        RealmQuery<DynamicRealmObject> exists;
        if (storageId == null) {
            exists = query.isNull("storagePlaceId");
        } else {
            exists = query.equalTo("storagePlaceId", storageId);
        }


        DynamicRealmObject found = exists.findFirst();

        JsonObject json = new JsonObject();
        // New rows get a fresh UUID and their key fields; for an existing row only its id is
        // reused.
        if (found == null) {
            json.addProperty("id", Util.getUUID());
            json.addProperty("gpsTrackId", trackId);
            json.addProperty("workingMeanId", meanId);
            if (storageId == null) {
                json.add("storagePlaceId", JsonNull.INSTANCE);
            } else {
                json.addProperty("storagePlaceId", storageId);
            }
        } else {
            json.addProperty("id", found.getString("id"));
        }
        // Amount and unit are sent on every call and replace the stored values; Gson turns a null
        // unitId into JSON null.
        json.addProperty("amount", amount);
        json.addProperty("unitId", unitId);
        // Clearing deleted revives a row that an earlier remove stamped.
        json.add("deleted", JsonNull.INSTANCE);
        fdContext.getDefinition().addOrUpDate(fdContext.getContext(), realmClient, "bdm_gps_track_working_mean", json, true);
    }
}
