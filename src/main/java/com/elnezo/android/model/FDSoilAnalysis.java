/*
 * Lists the current user's soil analyses and starts the screen for creating a new one. getAll
 * collects the ids of every undeleted process order of the user's company and keeps only analyses
 * linked to one of them, newest creationDate first. requestNew launches SelectFieldsActivity for a
 * result under a fixed request code.
 */
package com.elnezo.android.model;

import android.content.Intent;

import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.main.MainActivity;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

public class FDSoilAnalysis {

    public static RealmResults<DynamicRealmObject> getAll(FDContext fdContext) {
        FDUser user = fdContext.getUser();
        DynamicRealm realm = fdContext.getRealm();
        // Filters by company only, not by type or time, so analyses from finished process orders
        // are listed too.
        RealmResults<DynamicRealmObject> processOrders = realm.where("bdm_process_order").equalTo("companyId", user.getCompanyID()).isNull("deleted").findAll();
        String[] processOrderIds = fdContext.getDefinition().extractIDs(processOrders, "id");

        // get the user's soil analyses for every process order of the company
        return realm.where("bdm_soil_analysis").equalTo("userId", user.getUserID()).in("processOrderId", processOrderIds).isNull("deleted").sort("creationDate", Sort.DESCENDING).findAll();
    }

    public static void requestNew(MainActivity mainActivity) {
        Intent intent = new Intent(mainActivity, SelectFieldsActivity.class);
        // The result comes back to MainActivity's onActivityResult tagged with REQUESTCODE.
        mainActivity.startActivityForResult(intent, REQUESTCODE);

    }

    /**
     * Request code that tags the SelectFieldsActivity result when it returns.
     */
    private static final int REQUESTCODE = 8574;

}
