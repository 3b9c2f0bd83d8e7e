/*
 * Keeps, per company, the id of the current note in the helper realm and resolves it to the
 * matching row of "bdm_note" in the main realm. With no logged-in user getNote returns null and
 * setCurrentNote writes nothing. Setting a note replaces the company's earlier row and sends a
 * broadcast after the commit.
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

public class FDCurrentNote extends RealmObject {

    /**
     * One row per company, so copyToRealmOrUpdate overwrites the previous note id.
     */
    @PrimaryKey
    private String companyID;
    private String noteID;

    public FDCurrentNote() {
    }

    /**
     * The trackID parameter is stored as the note id.
     */
    private FDCurrentNote(String companyID, String trackID) {
        this.noteID = trackID;
        this.companyID = companyID;
    }

    /**
     * Get the current note of the user's company
     * @param fdContext FDContext for user and realm
     * @return current note or NULL if none is set
     */
    @Nullable
    public static DynamicRealmObject getNote(FDContext fdContext) {
        FDUser fdUser = fdContext.getUser();
        if(fdUser == null || !fdUser.isLoggedIn()){
            return null;
        }
        FDCurrentNote currentNote = fdContext.getRealmHelper().where(FDCurrentNote.class)
                .equalTo("companyID", fdUser.getCompanyID())
                .findFirst();

        if(currentNote == null){
            return null;
        }

        String currentNoteID = currentNote.noteID;
        if(currentNoteID == null){
            return null;
        }

        // The id row is in the helper realm but the note is read from the main realm; an id with
        // no matching note also yields null.
        return fdContext.getRealm().where("bdm_note").equalTo("id", currentNoteID).findFirst();
    }

    /**
     * A null trackID clears the current note, so getNote then returns null.
     */
    public static void setCurrentNote(FDContext fdContext, String trackID) {
        FDUser fdUser = fdContext.getUser();
        if(fdUser == null || !fdUser.isLoggedIn()){
            return;
        }

        FDCurrentNote currentNote = new FDCurrentNote(fdUser.getCompanyID(), trackID);

        Realm realm = fdContext.getRealmHelper();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(currentNote);
        realm.commitTransaction();
        // Sent after commitTransaction, so receivers reading the helper realm find the updated id.
        fdContext.getContext().sendBroadcast(new Intent("FD_ACTION_NEW_NOTE"));
    }
}
