package com.elnezo.android.v2.provider;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Realm queries related to fields
 */

public abstract class RealmFieldProvider extends AbstractRealmProvider {

    /**
     * Gets the crop ids of all fields which contain a gps track with the given track id.
     *
     * @param trackId the track if to get fields which are attached through
     *               a <i>bdm_gps_track_field</i> entry with this gpsTrackId
     * @return a list containing the cropId values of the matching bdm_field entries
     */
    public List<String> getFieldCrops(String trackId) {
        List<String> results = new ArrayList<>();
        // Links count only when not deleted and removed is false or unset; a null removed flag is
        // treated as still attached.
        RealmResults<DynamicRealmObject> gpsTrackFields = dynamicRealm.where("bdm_gps_track_field")
                .equalTo("gpsTrackId", trackId)
                .isNull("deleted")
                .beginGroup().equalTo("removed", false).or().isNull("removed").endGroup()
                .findAll();

        // One lookup per link, so a field linked twice yields its crop twice; order follows the
        // link results.
        for (DynamicRealmObject gpsTrackField : gpsTrackFields) {
            DynamicRealmObject gpsField = dynamicRealm.where("bdm_field")
                    .equalTo("id", gpsTrackField.getString("fieldId"))
                    .findFirst();
            // Links to missing fields and fields without a crop are skipped, so the list can be
            // shorter than the link count.
            if (gpsField != null && !gpsField.isNull("cropId")) {
                results.add(gpsField.getString("cropId"));
            }
        }

        return results;
    }

    /**
     * Gets all field data for fields which contain a gps track with the given track id.
     *
     * @param trackId the track if to get fields which are attached through
     *               a <i>bdm_gps_track_field</i> entry with this gpsTrackId
     * @return a list containing DynamicRealmObjects of the bdm_field table
     */
    public List<DynamicRealmObject> getFields(String trackId) {

        List<DynamicRealmObject> results = new ArrayList<>();
        RealmResults<DynamicRealmObject> gpsTrackFields = dynamicRealm.where("bdm_gps_track_field")
                .equalTo("gpsTrackId", trackId)
                .isNull("deleted")
                .beginGroup().equalTo("removed", false).or().isNull("removed").endGroup()
                .findAll();

        // Unlike getFieldCrops, the field itself is not filtered on deleted, so deleted fields can
        // still be returned.
        for (DynamicRealmObject gpsTrackField : gpsTrackFields) {

            DynamicRealmObject gpsField = dynamicRealm.where("bdm_field")
                    .equalTo("id", gpsTrackField.getString("fieldId"))
                    .findFirst();
            if(gpsField != null)
                results.add(gpsField);
        }

        return results;

    }

}
