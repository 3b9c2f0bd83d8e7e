package com.elnezo.android.v2.provider;

import io.realm.DynamicRealmObject;

/**
 * Queries related to bdm_unit entries
 */

public abstract class RealmUnitProvider extends AbstractRealmProvider {

    /**
     * Gets the bdm_unit entry for the given id
     * @param id id of the unit to return
     * @return Unit object
     */
    public DynamicRealmObject getUnit(String id) {

        // Deleted units return null just like unknown ids.
        return dynamicRealm.where("bdm_unit")
                .isNull("deleted")
                .equalTo("id", id)
                .findFirst();

    }

}
