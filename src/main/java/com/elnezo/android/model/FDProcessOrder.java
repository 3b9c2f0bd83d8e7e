/*
 * Looks up process orders of the current user's company in the Realm table bdm_process_order,
 * skipping rows with a deleted value set. Each query sorts by timeStart descending and takes the
 * first hit, so ties or overlaps resolve to the most recently started order.
 */
package com.elnezo.android.model;

import io.realm.DynamicRealmObject;
import io.realm.Sort;

public class FDProcessOrder {


    /**
     * Matches the exact name; if several undeleted orders share it, the latest by timeStart wins,
     * and null comes back when none match.
     */
    public static DynamicRealmObject getByName(FDContext fdContext, String name) {
        FDUser user = fdContext.getUser();
        DynamicRealmObject processOrder = fdContext.getRealm().where("bdm_process_order").equalTo("companyId", user.getCompanyID()).equalTo("name", name).isNull("deleted").sort("timeStart", Sort.DESCENDING).findFirst();

        return processOrder;
    }

    /**
     * Returns only the id of the newest "inwork" order that is open at the given time, or null.
     */
    public static String getCurrent(FDContext fdContext, double timeStamp) {

        FDUser user = fdContext.getUser();
        // Both bounds are strict: with timeStart 100 and timeEnd 200, a timeStamp of 150 matches
        // but 100 or 200 does not.
        DynamicRealmObject processOrder = fdContext.getRealm().where("bdm_process_order").equalTo("companyId", user.getCompanyID()).equalTo("type", "inwork").isNull("deleted").greaterThan("timeEnd", timeStamp).lessThan("timeStart", timeStamp).sort("timeStart", Sort.DESCENDING).findFirst();

        if (processOrder == null) return null;

        String processOrderId = processOrder.getString("id");
        return processOrderId;
    }


    /**
     * Unlike the timestamp overload, this ignores timeStart and timeEnd, so it returns the newest
     * "inwork" order even if it has ended.
     */
    public static DynamicRealmObject getCurrent(FDContext fdContext) {
        FDUser user = fdContext.getUser();
        DynamicRealmObject processOrder = fdContext.getRealm().where("bdm_process_order").equalTo("companyId", user.getCompanyID()).equalTo("type", "inwork").isNull("deleted").sort("timeStart", Sort.DESCENDING).findFirst();
        return processOrder;
    }

}
