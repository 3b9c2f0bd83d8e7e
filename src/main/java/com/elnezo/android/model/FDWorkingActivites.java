/*
 * Lists the user-selectable working activities that fit a GPS track. It resolves the track's
 * working means to their categories and then to the categories' types. It then filters the current
 * company's non-deleted, non-hidden activities, keeps only basic ones when the all-activities read
 * permission is missing, and sorts them by sortKey.
 */
package com.elnezo.android.model;

import com.elnezo.android.database.FDObjectDefinition;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class FDWorkingActivites {

    /**
     * Get all possible activities for the current tractor/object
     */
    public static RealmResults<DynamicRealmObject> getActivities(FDContext fdContext, DynamicRealmObject gpsTrack) {
        DynamicRealm realm = fdContext.getRealm();
        FDObjectDefinition definition = fdContext.getDefinition();
        FDUser user = fdContext.getUser();

        String[] ids = FDTrack.getWorkingMeanIdArray(fdContext, gpsTrack);

        RealmResults<DynamicRealmObject> results = realm.where("bdm_working_mean").in("id", ids).findAll();
        // Only categories of the track's working means are taken; deleted categories are dropped
        // in the next query.
        String[] categories = definition.extractIDs(results, "categoryId");

        results = realm.where("bdm_working_mean_category").isNull("deleted").in("id", categories).findAll();
        String[] types = definition.extractIDs(results, "type");

        RealmQuery<DynamicRealmObject> query = realm.where("bdm_working_activity").isNull("deleted").isNull("hidden")
                .equalTo("companyId", fdContext.getUser().getCompanyID())
                .equalTo("category", "user_selectable");

        // Without read permission on global_all_activities, only basic activities remain.
        if (!user.isAllowed(realm, FDUser.PERMISSION_ALL_ACTIVITIES, FDUser.PERMISSION_TYPE_READ)) {
            query = query.equalTo("isBasicActivity", true);
        }

        // restrict to activities usable with the category types of the track's working means
        if (types.length > 0 && !types[0].equals("12345678-9ABC-DEF0-1234-123456789ABC")) {
            // Each type adds a contains test for the type wrapped in double quotes; conditions in
            // the group are joined with AND, so an activity must list every type. The group is
            // skipped when there are no types or the first type equals the fixed id.
            query.beginGroup();
            for (String type : types) {
                query.contains("usableWorkingMeanCategories", "\"" + type + "\"");
            }

            query.endGroup();
        }

        return query.sort("sortKey").findAll();
    }

}
