/*
 * Reads storage places from the Realm table bdm_storage_place, either one by id or the ids of all
 * undeleted places of the user's companies.
 */
package com.elnezo.android.model;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class FDStorage {




    /**
     * Does not filter on deleted, so a deleted storage place is still returned by id; null if no
     * row has that id.
     */
    public static DynamicRealmObject get(FDContext fdContext, String storageId) {
        return fdContext.getRealm().where("bdm_storage_place").equalTo("id", storageId).findFirst();
    }

    public static String[] getAllIds(FDContext fdContext) {
        // Uses every company id from getCompanyIDs, not only the user's main company.
        RealmResults<DynamicRealmObject> allStorages = fdContext.getRealm().where("bdm_storage_place").isNull("deleted").in("companyId", fdContext.getUser().getCompanyIDs(fdContext)).findAll();
        return fdContext.getDefinition().extractIDs(allStorages, "id");
    }
}
