/*
 * Returns the working mean categories a company may add for a working activity, and looks up
 * single categories by id. The add query intersects three filters: category ids the company has
 * marked visible, category types the activity lists in usableWorkingMeanCategories, and
 * non-deleted rows, sorted ascending by sortKey.
 */
package com.elnezo.android.v2.provider;

import com.elnezo.android.v2.util.UtilRealm;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries related to bdm_working_mean_category entries
 */

public abstract class RealmWorkingMeanCategoryProvider extends AbstractRealmProvider {


    public List<DynamicRealmObject> getAddAllowedWorkingMeanCategories(String trackWorkingActivityId, String currentCompanyId) {

        DynamicRealmObject workingActivity = dynamicRealm.where("bdm_working_activity")
                .equalTo("id", trackWorkingActivityId)
                .findFirst();
        // An unknown activity id yields an empty list before any company query runs.
        if (workingActivity == null) {
            return new ArrayList<>();
        }

        // distinct keeps one row per category id, so duplicate company rows add no repeated ids to
        // the filter.
        RealmResults<DynamicRealmObject> allowedWorkingMeanCategories = dynamicRealm.where("bdm_company_working_mean_category")
                .isNull("deleted")
                .equalTo("visible", true)
                .equalTo("companyId", currentCompanyId)
                .distinct("workingMeanCategoryId")
                .findAll();

        String[] allowedWorkingMeanCategoryIDs = UtilRealm.extractIDs(allowedWorkingMeanCategories, "workingMeanCategoryId");


        // workingActivity is known to exist here; an unknown id has already yielded an empty list.
        return dynamicRealm.where("bdm_working_mean_category")
                .in("id", allowedWorkingMeanCategoryIDs)
                .isNull("deleted")
                .in("type", UtilRealm.splitArray(workingActivity.getString("usableWorkingMeanCategories")))
                .sort("sortKey")
                .findAll();

    }

    /**
     * No deleted filter here, so deleted categories are returned as well.
     */
    public DynamicRealmObject getWorkingMeanCategory(String id) {
        return dynamicRealm.where("bdm_working_mean_category")
                .equalTo("id", id)
                .findFirst();
    }

}
