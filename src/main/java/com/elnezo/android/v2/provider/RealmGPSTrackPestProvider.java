package com.elnezo.android.v2.provider;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries related to bdm_gps_track_pest entries
 */

public abstract class RealmGPSTrackPestProvider extends AbstractRealmProvider {


    /**
     * Gets a list of selected bdm_pest entries selected for the given track id
     *
     * @param trackId the track ids to get values for
     * @return the list of selected pest entries
     */
    public List<DynamicRealmObject> getSelectedPests(String trackId) {

        // Only the link rows are filtered on deleted; the pest rows found below are not.
        List<DynamicRealmObject> mGpsTrackPestList = dynamicRealm.where("bdm_gps_track_pest")
                .equalTo("gpsTrackId", trackId)
                .isNull("deleted").findAll();

        List<DynamicRealmObject> mPestList = new ArrayList<>();
        for (DynamicRealmObject o : mGpsTrackPestList) {

            DynamicRealmObject mPest = dynamicRealm.where("bdm_pest")
                    .equalTo("id", o.getString("pestId")).findFirst();
            // Dangling pestId references are skipped silently.
            if (mPest != null)
                mPestList.add(mPest);
        }
        return mPestList;
    }



}
