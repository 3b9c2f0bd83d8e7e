/*
 * Keeps, per company, the id of the current soil analysis in the helper realm and resolves it to
 * the matching row of "bdm_soil_analysis" in the main realm. With no logged-in user getSoil
 * returns null and setCurrentSoil writes nothing. Setting a soil analysis replaces the company's
 * earlier row and sends a broadcast after the commit.
 */
package com.elnezo.android.database;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;

import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FDCurrentSoil extends RealmObject {

    /**
     * One row per company, so a new id overwrites the old one.
     */
    @PrimaryKey
    private String companyID;
    private String soilID;

    public FDCurrentSoil() {
    }

    /**
     * The trackID parameter is stored as the soil analysis id.
     */
    private FDCurrentSoil(String companyID, String trackID) {
        this.soilID = trackID;
        this.companyID = companyID;
    }

    /**
     * Get the current soil analysis of the user's company
     * @param fdContext FDContext for user and realm
     * @return current soil analysis or NULL if none is set
     */
    @Nullable
    public static DynamicRealmObject getSoil(FDContext fdContext) {
        FDUser fdUser = fdContext.getUser();
        if(fdUser == null || !fdUser.isLoggedIn()){
            return null;
        }
        FDCurrentSoil currentSoil = fdContext.getRealmHelper().where(FDCurrentSoil.class)
                .equalTo("companyID", fdUser.getCompanyID())
                .findFirst();

        if(currentSoil == null){
            return null;
        }

        // Holds the soil analysis id despite its name.
        String currentNoteID = currentSoil.soilID;
        if(currentNoteID == null){
            return null;
        }

        // Read from the main realm, not the helper realm holding the pointer; an id with no
        // matching analysis gives null.
        return fdContext.getRealm().where("bdm_soil_analysis").equalTo("id", currentNoteID).findFirst();
    }

    /**
     * A null trackID clears the current soil analysis, after which getSoil returns null.
     */
    public static void setCurrentSoil(FDContext fdContext, String trackID) {
        FDUser fdUser = fdContext.getUser();
        if(fdUser == null || !fdUser.isLoggedIn()){
            return;
        }

        FDCurrentSoil currentSoil = new FDCurrentSoil(fdUser.getCompanyID(), trackID);

        Realm realm = fdContext.getRealmHelper();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(currentSoil);
        realm.commitTransaction();
        fdContext.getContext().sendBroadcast(new Intent("FD_ACTION_NEW_SOIL"));
    }
}
