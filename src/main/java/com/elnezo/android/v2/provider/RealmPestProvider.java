package com.elnezo.android.v2.provider;

import io.realm.DynamicRealmObject;

/**
 * Queries related to bdm_pest entries
 */

public abstract class RealmPestProvider extends AbstractRealmProvider {

    /**
     * Gets the bdm_pest entry for the given id
     *
     * @param pestId the pest id
     * @return the pest entry, or null if none exists
     */
    public DynamicRealmObject getPest(String pestId) {
        return dynamicRealm.where("bdm_pest")
                .equalTo("id", pestId)
                .findFirst();
    }

}
