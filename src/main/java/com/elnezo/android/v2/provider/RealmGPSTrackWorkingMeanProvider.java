package com.elnezo.android.v2.provider;

import io.realm.DynamicRealmObject;

import java.util.List;

/**
 * Queries related to bdm_gps_track_working_mean entries
 */

public abstract class RealmGPSTrackWorkingMeanProvider extends AbstractRealmProvider {

    /**
     * Gets a list of bdm_gps_track_working_mean entries for the given track id
     *
     * @param trackId the track id to get values for
     * @return the list of bdm_gps_track_working_mean entries
     */
    public List<DynamicRealmObject> getGPSTrackWorkingMeans(String trackId) {
        // Returns live results tied to this provider's Realm; copy them before close() if needed
        // later.
        return dynamicRealm.where("bdm_gps_track_working_mean")
                        .equalTo("gpsTrackId", trackId)
                        .isNull("deleted")
                        .findAll();
    }

}
