/*
 * Queries working means: single lookups by id or through a bdm_gps_track_working_mean link, the
 * working mean ids linked to a track, and two list builders. The company list builder derives the
 * allowed category ids from the working activity, collects the ids the company hides and the
 * category ids it hides or shows, filters admin rows (no companyId) and company rows with them,
 * then merges both and sorts by name. The track list builder follows each non-deleted track link
 * to its working mean, filtered by category and optionally by cluster sync.
 */
package com.elnezo.android.v2.provider;

import com.elnezo.android.v2.util.UtilRealm;

import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Queries related to bdm_working_mean entries
 */
public abstract class RealmWorkingMeanProvider extends AbstractRealmProvider {

    /**
     * Rows match when their sgdVersion equals this value or is null; the field is never reassigned
     * in this class.
     */
    private String sgdVersion = "sgd7";

    /**
     * Gets the bdm_working_mean entry for the given id
     *
     * @param workingMeanId id of the working mean to return
     * @return bdm_working_mean object
     */
    public DynamicRealmObject getWorkingMean(String workingMeanId) {
        return dynamicRealm.where("bdm_working_mean")
                .equalTo("id", workingMeanId)
                .findFirst();
    }

    /**
     * Returns null both when the link row is missing or deleted and when its workingMeanId matches
     * no bdm_working_mean row; the second lookup does not check the deleted column.
     */
    public DynamicRealmObject getWorkingMeanFromGpsTrackWorkingMean(String gpsTrackWorkingMeanId) {

        DynamicRealmObject workingMean = dynamicRealm.where("bdm_gps_track_working_mean")
                .isNull("deleted")
                .equalTo("id", gpsTrackWorkingMeanId)
                .findFirst();

        if (workingMean != null) {
            return dynamicRealm.where("bdm_working_mean")
                    .equalTo("id", workingMean.getString("workingMeanId"))
                    .findFirst();
        }

        return null;
    }

    /**
     * Ids come back in query order and repeat if a track links the same working mean more than
     * once.
     */
    public List<String> getWorkingMeanIds(String trackId) {
        RealmResults<DynamicRealmObject> trackWorkingMeans = dynamicRealm.where("bdm_gps_track_working_mean")
                .equalTo("gpsTrackId", trackId)
                .isNull("deleted")
                .findAll();

        List<String> workingMeanIds = new ArrayList<>();
        for (DynamicRealmObject trackWorkingMean : trackWorkingMeans) {
            workingMeanIds.add(trackWorkingMean.getString("workingMeanId"));
        }
        return workingMeanIds;
    }

    /**
     * A null workingActivityId allows every category, and an unknown non-null id returns an empty
     * list. A working mean must pass every filter: its id is not hidden, its category is not
     * hidden, is visible for the company and is allowed, it has a unitId, is not deleted, matches
     * the region, and has a matching or null sgdVersion.
     */
    public List<DynamicRealmObject> getWorkingMeans(String currentCompanyId, String regionId, String workingActivityId, boolean isClusterSync) {

        String[] allowedWorkingMeanCategories;
        if (workingActivityId != null) {

            DynamicRealmObject workingActivity = dynamicRealm.where("bdm_working_activity")
                    .equalTo("id", workingActivityId)
                    .findFirst();

            if (workingActivity == null)
                return new ArrayList<>();

            // splitArray turns this stored string into the type values used by the in() filter
            // below.
            String usableWorkingMeanCategories = workingActivity.getString("usableWorkingMeanCategories");

            RealmResults<DynamicRealmObject> workingMeanCategories = dynamicRealm.where("bdm_working_mean_category")
                    .in("type", UtilRealm.splitArray(usableWorkingMeanCategories))
                    .findAll();

            allowedWorkingMeanCategories = UtilRealm.extractIDs(workingMeanCategories, "id");


        } else {
            RealmResults<DynamicRealmObject> allWorkingMeanCategories = dynamicRealm.where("bdm_working_mean_category")
                    .findAll();


            allowedWorkingMeanCategories = UtilRealm.extractIDs(allWorkingMeanCategories, "id");

        }


        RealmResults<DynamicRealmObject> companyHiddenWorkingMeanEntries = dynamicRealm.where("bdm_working_mean_company")
                .equalTo("companyId", currentCompanyId)
                .isNull("deleted")
                .equalTo("visible", false)
                .findAll();
        // These company-hidden ids exclude individual working means in both queries below.
        String[] hiddenWorkingMeanIds = UtilRealm.extractIDs(companyHiddenWorkingMeanEntries, "workingMeanId");


       RealmResults<DynamicRealmObject> companyHiddenWorkingMeanCategoryEntries = dynamicRealm.where("bdm_company_working_mean_category")
                .equalTo("companyId", currentCompanyId)
                .equalTo("visible", false)
                .isNull("deleted")
                .distinct("workingMeanCategoryId")
                .findAll();
        // A category with both a hidden and a visible row for the company is excluded, because the
        // not-in check on hidden ids and the in check on visible ids must both hold; e.g. category
        // C with rows visible=false and visible=true lands in both arrays and is dropped.
        String[] hiddenCategoryWorkingMeanIds = UtilRealm.extractIDs(companyHiddenWorkingMeanCategoryEntries, "workingMeanCategoryId");

        RealmResults<DynamicRealmObject> companyVisibleWorkingMeanCategoryEntries = dynamicRealm.where("bdm_company_working_mean_category")
                .equalTo("companyId", currentCompanyId)
                .equalTo("visible", true)
                .isNull("deleted")
                .distinct("workingMeanCategoryId")
                .findAll();
        String[] visibleCategoryWorkingMeanIds = UtilRealm.extractIDs(companyVisibleWorkingMeanCategoryEntries, "workingMeanCategoryId");


        RealmResults<DynamicRealmObject> adminWorkingMeans = dynamicRealm.where("bdm_working_mean")
                .not().in("id", hiddenWorkingMeanIds)
                .not().in("categoryId", hiddenCategoryWorkingMeanIds)
                .in("categoryId", visibleCategoryWorkingMeanIds)
                .in("categoryId", allowedWorkingMeanCategories)
                .isNotNull("unitId")
                .isNull("deleted")
                .equalTo("regionId", regionId)
                .isNull("companyId")
                .beginGroup().equalTo("sgdVersion", sgdVersion).or().isNull("sgdVersion").endGroup()
                .findAll();

        List<DynamicRealmObject> companyWorkingMeans = new ArrayList<>();
        // With cluster sync on, company rows must also have companyClusterSync true and a
        // relatedMaterialId; the admin rows are not affected.
        if(isClusterSync) {
            companyWorkingMeans = dynamicRealm.where("bdm_working_mean")
                    .not().in("id", hiddenWorkingMeanIds)
                    .not().in("categoryId", hiddenCategoryWorkingMeanIds)
                    .in("categoryId", visibleCategoryWorkingMeanIds)
                    .in("categoryId", allowedWorkingMeanCategories)
                    .isNotNull("unitId")
                    .isNull("deleted")
                    .equalTo("regionId", regionId)
                    .equalTo("companyClusterSync", true)
                    .equalTo("companyId", currentCompanyId)
                    .isNotNull("relatedMaterialId")
                    .beginGroup().equalTo("sgdVersion", sgdVersion).or().isNull("sgdVersion").endGroup()
                    .findAll();
        }
        else {
            companyWorkingMeans = dynamicRealm.where("bdm_working_mean")
                    .not().in("id", hiddenWorkingMeanIds)
                    .not().in("categoryId", hiddenCategoryWorkingMeanIds)
                    .in("categoryId", visibleCategoryWorkingMeanIds)
                    .in("categoryId", allowedWorkingMeanCategories)
                    .isNotNull("unitId")
                    .isNull("deleted")
                    .equalTo("regionId", regionId)
                    .equalTo("companyId", currentCompanyId)
                    .beginGroup().equalTo("sgdVersion", sgdVersion).or().isNull("sgdVersion").endGroup()
                    .findAll();
        }


        // Admin rows come first, then company rows; copying into an ArrayList gives the mutable
        // list that Collections.sort needs.
        List<DynamicRealmObject> results = new ArrayList<>(adminWorkingMeans);
        results.addAll(new ArrayList<>(companyWorkingMeans));

        Collections.sort(results, new Comparator<DynamicRealmObject>() {
            @Override
            public int compare(DynamicRealmObject dynamicRealmObject, DynamicRealmObject t1) {
                String name1 = dynamicRealmObject.getString("name");
                String name2 = t1.getString("name");
                // String.compareTo sorts case-sensitively, so for example "Zinc" sorts before
                // "apple".
                return name1.compareTo(name2);
            }
        });
        return results;

    }

    /**
     * Unlike the company overload, this one does not filter by region, unit, company visibility or
     * sgdVersion. It returns one entry per non-deleted track link whose working mean passes the
     * filters, so a working mean linked to two of the given tracks appears twice.
     */
    public List<DynamicRealmObject> getWorkingMeans(String[] trackIds, String[] workingMeanCategoryIds, boolean isClusterSync) {

        List<DynamicRealmObject> resultList = new ArrayList<>();
        RealmResults<DynamicRealmObject> trackWorkingMeans = dynamicRealm.where("bdm_gps_track_working_mean")
                .isNull("deleted")
                .in("gpsTrackId", trackIds)
                .findAll();

        for (DynamicRealmObject trackWorkingMean : trackWorkingMeans) {

            // The raw RealmQuery lets the cluster-sync condition be appended only when needed,
            // which is why findFirst needs the cast.
            RealmQuery query = dynamicRealm.where("bdm_working_mean")
                    .equalTo("id", trackWorkingMean.getString("workingMeanId"))
                    .in("categoryId", workingMeanCategoryIds)
                    .isNull("deleted");

            if(isClusterSync)
                query = query.equalTo("companyClusterSync", true);

            DynamicRealmObject mWorkingMean = (DynamicRealmObject)query.findFirst();

            if (mWorkingMean != null) {
                resultList.add(mWorkingMean);
            }
        }
        return resultList;
    }

}
