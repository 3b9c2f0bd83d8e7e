package com.elnezo.android.v2.provider;

import com.elnezo.android.v2.util.UtilRealm;

import io.realm.DynamicRealmObject;
import io.realm.Sort;

import java.util.List;

/**
 * Queries related to bdm_gps_track entries
 */

public abstract class RealmTrackProvider extends AbstractRealmProvider {

    /**
     * No deleted filter, so soft-deleted tracks are returned too.
     */
    public DynamicRealmObject getTrack(String trackId) {
        return dynamicRealm.where("bdm_gps_track")
                .equalTo("id", trackId)
                .findFirst();
    }

    public List<DynamicRealmObject> getAllTracks(String currentCompanyId, String userID) {
        return dynamicRealm.where("bdm_gps_track")
                .isNull("deleted")
                .equalTo("companyId",currentCompanyId)
                .equalTo("userId", userID)
                .findAll();

    }

    /**
     * Reads the bdm_working_activity entry for the given id and splits the usableWorkingMeanCategory-Types
     * to get the correct working mean category ids for the UI
     *
     * @param workingActivityId working activity id  get the usable working mean categories
     * @return String array which represent the usable working mean category ids
     */
    public String[] getUsableWorkingMeanCategoriesIds(String workingActivityId) {

        // No deleted filter on the working activity.
        DynamicRealmObject workingActivity = dynamicRealm.where("bdm_working_activity")
                .equalTo("id", workingActivityId)
                .findFirst();

        if (workingActivity == null)
            return new String[0];

        // Category types come from the activity's usableWorkingMeanCategories string, split into
        // an array and matched against the type column.
        String[] usableWorkingMeanCategories = UtilRealm.splitArray(workingActivity.getString("usableWorkingMeanCategories"));

        // Ids are returned in descending sortKey order.
        return UtilRealm.extractIDs(dynamicRealm.where("bdm_working_mean_category")
                .in("type", usableWorkingMeanCategories)
                .sort("sortKey", Sort.DESCENDING)
                .findAll(), "id");
    }

    /**
     * True only if the activity lists the exact type "herb"; comparison is case-sensitive.
     */
    public boolean isPlantProtectionAvailable(String workingActivityId) {
        DynamicRealmObject workingActivity = dynamicRealm.where("bdm_working_activity")
                .equalTo("id", workingActivityId)
                .findFirst();


        if (workingActivity == null)
            return false;

        String[] usableWorkingMeanCategories = UtilRealm.splitArray(workingActivity.getString("usableWorkingMeanCategories"));
        for (int i = 0; i < usableWorkingMeanCategories.length; i++) {

            if (usableWorkingMeanCategories[i].equals("herb")) {
                return true;
            }
        }
        return false;

    }

}
