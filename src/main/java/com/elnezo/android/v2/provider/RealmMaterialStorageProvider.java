/*
 * Finds bdm_material_storage_place rows for one material at the non-deleted storage places of the
 * given companies, by first collecting the place ids and then filtering on them.
 */
package com.elnezo.android.v2.provider;

import com.elnezo.android.v2.util.UtilRealm;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.List;

public abstract class RealmMaterialStorageProvider extends AbstractRealmProvider{


    public List<DynamicRealmObject> getMaterialStorage(String[] mCompanyIDs, String materialID) {

        RealmResults<DynamicRealmObject> results = dynamicRealm.where("bdm_storage_place")
                .isNull("deleted")
                .in("companyId", mCompanyIDs)
                .findAll();

        // Ids of the matching storage places become the in() filter of the second query.
        String[] storagePlaceIDs = UtilRealm.extractIDs(results, "id");

        return dynamicRealm.where("bdm_material_storage_place")
                .equalTo("materialId", materialID)
                .in("storagePlaceId", storagePlaceIDs)
                .findAll();


    }
}
