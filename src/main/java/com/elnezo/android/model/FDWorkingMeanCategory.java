/*
 * Resolves the working-mean categories visible to the current company. Visible, non-deleted
 * company links give distinct category ids, which are looked up as non-deleted categories sorted
 * by sortKey. The other queries narrow that result in memory, either to one row per type or to the
 * type of a given object.
 */
package com.elnezo.android.model;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class FDWorkingMeanCategory {

    public static RealmResults<DynamicRealmObject> getAllCategories(FDContext fdContext) {
        DynamicRealm realm = fdContext.getRealm();
        RealmResults<DynamicRealmObject> res = realm.where("bdm_company_working_mean_category")
                .isNull("deleted")
                .equalTo("visible", true)
                .equalTo("companyId", fdContext.getUser().getCompanyID())
                .distinct("workingMeanCategoryId").findAll();

        return realm.where("bdm_working_mean_category")
                .in("id", fdContext.getDefinition().extractIDs(res, "workingMeanCategoryId"))
                .isNull("deleted")
                .sort("sortKey").findAll();
    }

    public static RealmResults<DynamicRealmObject> getAllTypes(FDContext fdContext) {
        RealmResults<DynamicRealmObject> all = getAllCategories(fdContext);

        return all.where().distinct("type").sort("sortKey").findAll();
    }

    /**
     * Compares against one fixed category id, ignoring case; null returns false.
     */
    public static boolean isGruenUndFeldFutteranbau(String workingMeanCategoryId) {
        return workingMeanCategoryId != null && workingMeanCategoryId.equalsIgnoreCase("BD3BBEC8-01B8-11E7-BE5A-08606E6810DA");
    }

    public static RealmResults<DynamicRealmObject> getAllCategories(FDContext context, DynamicRealmObject object) {
        RealmResults<DynamicRealmObject> all = getAllCategories(context);

        // The object's string type field selects which of the company's categories are returned.
        String type = object.getString("type");

        return all.where().equalTo("type", type).sort("sortKey").findAll();
    }

}
