/*
 * Keeps, per company, the id of the running GPS track in a small helper-realm table and resolves
 * it to the matching row of "bdm_gps_track" in the main realm. Both methods do nothing when there
 * is no logged-in user: getTrack returns null and setCurrentTrack returns without writing. Setting
 * a track overwrites the company's earlier row and then sends a broadcast.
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

public class FDCurrentActivity extends RealmObject {

    public String trackID;
    /**
     * Company id is the key, so each company has at most one row and copyToRealmOrUpdate replaces
     * it rather than adding another.
     */
    @PrimaryKey
    String companyID;

    public FDCurrentActivity() {
    }

    public FDCurrentActivity(String companyID, String trackID) {
        this.trackID = trackID;
        this.companyID = companyID;
    }

    /**
     * Get track with actual running activity
     * @param fdContext FDContext for user and realm
     * @return running track or NULL if nothing is running
     */
    @Nullable
    public static DynamicRealmObject getTrack(FDContext fdContext) {
        FDUser fdUser = fdContext.getUser();
        if(fdUser == null || !fdUser.isLoggedIn()){
            return null;
        }
        FDCurrentActivity currentActivity = fdContext.getRealmHelper().where(FDCurrentActivity.class)
                .equalTo("companyID", fdUser.getCompanyID())
                .findFirst();

        if(currentActivity == null){
            return null;
        }

        String currentTrackID = currentActivity.trackID;
        if(currentTrackID == null){
            return null;
        }

        // The pointer row lives in getRealmHelper, but the track is looked up in getRealm; if that
        // id is not there, null is returned as well.
        return fdContext.getRealm().where("bdm_gps_track").equalTo("id", currentTrackID).findFirst();

    }

    /**
     * Passing null as trackID stores a row with no track, after which getTrack returns null.
     */
    public static void setCurrentTrack(FDContext fdContext, String trackID) {
        FDUser fdUser = fdContext.getUser();
        if(fdUser == null || !fdUser.isLoggedIn()){
            return;
        }

        FDCurrentActivity currentActivity = new FDCurrentActivity(fdUser.getCompanyID(), trackID);

        Realm realm = fdContext.getRealmHelper();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(currentActivity);
        realm.commitTransaction();
        // Sent only after the commit, so a receiver that queries the helper realm sees the new
        // row.
        fdContext.getContext().sendBroadcast(new Intent("FD_ACTION_NEW_AUFZEICHNUNG"));
    }

}
