package com.elnezo.android.v2.provider;

import com.elnezo.android.util.Util;

import io.realm.DynamicRealmObject;

import java.util.List;

/**
 * Queries related to bdm_herbicide_indication entries
 */

public abstract class RealmHerbalIndicatorsProvider extends AbstractRealmProvider {

    /**
     * Gets a list of bdm_herbicide_indication entries filtered with the given herbicide and region
     *
     * @param sequenceHerbicideId herbicide id to filter the entries by
     * @param regionId            filter by this region
     * @return List containing DynamicRealmObjects of the bdm_herbicide_indication table
     * which match the region id and either has no approval end time or the approvel time
     * has not exceeded yet
     */
    public List<DynamicRealmObject> getIndicators(String sequenceHerbicideId, String regionId) {
        // Both bounds are strict: an indication starting exactly now is excluded, and a null
        // approvalEnd means open-ended.
        double now = Util.getUnixTimeStamp();
        // Boxed to Double so the query picks the Double overloads for the approval fields.
        Double timestamp = now;

        return dynamicRealm.where("bdm_herbicide_indication")
                .equalTo("herbicideId", sequenceHerbicideId)
                .isNull("deleted")
                .equalTo("regionId", regionId)
                .lessThan("approvalStart", timestamp)
                .beginGroup().greaterThan("approvalEnd", timestamp).or().isNull("approvalEnd").endGroup()
                .findAll();
    }

    /**
     * Gets a list of bdm_herbicide_indication entries filtered by a region
     *
     * @param regionId region to filter the results
     * @return List containing DynamicRealmObjects of the bdm_herbicide_indication table
     */
    public List<DynamicRealmObject> getIndicators(String regionId) {
        // No approval-date filter here, unlike the two-argument overload, so expired indications
        // are included.
        return dynamicRealm.where("bdm_herbicide_indication")
                .isNull("deleted")
                .equalTo("regionId", regionId)
                .findAll();
    }


}
