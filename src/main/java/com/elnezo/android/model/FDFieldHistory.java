/*
 * Follows a field's links in either direction and returns the linked bdm_field records as a Realm
 * result set. When the schema has a bdm_field_history table, each method collects the ids of the
 * given fields. It then finds the non-deleted history rows that point from them, or to them, and
 * loads the non-deleted fields at the other end of those rows. Without that table, only a single
 * field's own nextFieldId or previousFieldId link is followed. Both directions end in findAll, so
 * callers get a result set rather than null.
 */
package com.elnezo.android.model;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

public class FDFieldHistory {

    //static method to get next fields
    public static RealmResults<DynamicRealmObject> getNextFields(FDContext fdContext, RealmResults<DynamicRealmObject> previousFields) {
        // The schema check chooses the history table when it exists; otherwise the single-link
        // branch below runs.
        if (fdContext.getRealm().getSchema().contains("bdm_field_history")) {
            String[] fid =  fdContext.getDefinition().extractIDs(previousFields, "id");
            RealmResults<DynamicRealmObject>fieldHistory =  fdContext.getRealm().where("bdm_field_history").isNull("deleted").in("previousFieldId", fid).findAll();
            String[] fn =  fdContext.getDefinition().extractIDs(fieldHistory, "nextFieldId");
            // Largest fieldSize comes first, while getPreviousFields sorts smallest first.
            // Example: next fields of sizes 4 and 6 come back as 6, then 4.
            return fdContext.getRealm().where("bdm_field").isNull("deleted").in("id", fn).sort("fieldSize", Sort.DESCENDING).findAll();
        }else{
            // Only a lone starting field is followed; with zero or several fields the fixed-id
            // query below is returned instead.
            if (previousFields.size() == 1) {
                DynamicRealmObject object = previousFields.first();
                if (object.hasField("nextFieldId") && !object.isNull("nextFieldId") ) {
                    return fdContext.getRealm().where("bdm_field").equalTo("id", object.getString("nextFieldId")).findAll();
                }
            }
            // A query on a fixed id, so the method still returns a result set when no link
            // applies.
            return fdContext.getRealm().where("bdm_field").equalTo("id", "12345678-9ABC-DEF0-1234-123456789ABC").findAll();
        }
    }

    //static method to get previous fields
    public static RealmResults<DynamicRealmObject> getPreviousFields(FDContext fdContext, RealmResults<DynamicRealmObject> nextFields) {
        if (fdContext.getRealm().getSchema().contains("bdm_field_history")) {
            String[] fid =  fdContext.getDefinition().extractIDs(nextFields, "id");
            RealmResults<DynamicRealmObject>fieldHistory =  fdContext.getRealm().where("bdm_field_history").isNull("deleted").in("nextFieldId", fid).findAll();
            String[] fn =  fdContext.getDefinition().extractIDs(fieldHistory, "previousFieldId");
            // Ascending fieldSize, the reverse of getNextFields.
            return fdContext.getRealm().where("bdm_field").isNull("deleted").in("id", fn).sort("fieldSize", Sort.ASCENDING).findAll();
        }else {
            if (nextFields.size() == 1) {
                DynamicRealmObject object = nextFields.first();
                if (object.hasField("previousFieldId") && !object.isNull("previousFieldId")) {
                    return fdContext.getRealm().where("bdm_field").equalTo("id", object.getString("previousFieldId")).findAll();
                }
            }
            return fdContext.getRealm().where("bdm_field").equalTo("id", "12345678-9ABC-DEF0-1234-123456789ABC").findAll();
        }
    }
}
