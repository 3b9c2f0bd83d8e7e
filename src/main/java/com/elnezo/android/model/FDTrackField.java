/*
 * Manages the bdm_gps_track_field rows that link a GPS track to a field, plus a check used before
 * such a link is added. addTrackField creates or revives a link and takes the processed area from
 * the field's size when the link is new. removeTrackField soft-deletes a link together with its
 * active load entries. Every write goes through the object definition's addOrUpDate as JSON with
 * manual set to true, and a Unix timestamp in deleted marks removal. checkIfFieldAllowedToAdd
 * shows a dialog and returns false when a multi-company user's track uses an unsynced working
 * mean.
 */
package com.elnezo.android.model;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elnezo.android.R;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class FDTrackField {

    public static DynamicRealmObject addTrackField(FDContext fdContext, DynamicRealmObject frTrack, final DynamicRealmObject newField) {
        DynamicRealm realmClient = fdContext.getRealm();
        FDObjectDefinition fdObjectDefinition = fdContext.getDefinition();

        // Wrong or null arguments are only reported to Crashlytics as non-fatal exceptions; the
        // method does not return here.
        if (!(frTrack != null && frTrack.getType().equals("bdm_gps_track"))) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("FDTrack: got no track "));
        }
        if (!(newField != null && newField.getType().equals("bdm_field"))) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("FDTrack: got no field "));
        }

        JsonObject json = new JsonObject();

        // Deleted links are matched too, so re-adding a removed field reuses its id.
        DynamicRealmObject trackField = realmClient.where("bdm_gps_track_field")
                .equalTo("gpsTrackId", frTrack.getString("id"))
                .equalTo("fieldId", newField.getString("id")).findFirst();

        //Erstellen einer guid für das Objekt
        if(trackField == null) {
            json.addProperty("gpsTrackId", frTrack.getString("id"));
            json.addProperty("fieldId", newField.getString("id"));
            json.addProperty("id", Util.getUUID());
            // processedArea is sent only on creation; re-adding an existing link sends just id,
            // manual and deleted.
            json.addProperty("processedArea", newField.getFloat("fieldSize"));
        } else {
            json.addProperty("id", trackField.getString("id"));
        }

        // manual true is written on every add, whether the link is new or reused.
        json.addProperty("manual", true);
        json.add("deleted", JsonNull.INSTANCE);

        DynamicRealmObject result = fdObjectDefinition.addOrUpDate(fdContext.getContext(), realmClient, "bdm_gps_track_field", json, true);
        return result;
    }

    public static boolean checkIfFieldAllowedToAdd(FDContext fdContext, DynamicRealmObject track, AppCompatActivity context){
        DynamicRealm realmClient = fdContext.getRealm();

        FDUser user = fdContext.getUser();
        // Single-company users skip the check and always get true.
        if (user.isMultiCompany(fdContext)) {

            final String[] wmIds = FDTrack.getWorkingMeanIds(track).toArray(new String[0]);

            // verify that the assigned working means are synced
            for (String workingMeanId : wmIds) {
                DynamicRealmObject workingMean = realmClient.where("bdm_working_mean")
                        .equalTo("id", workingMeanId)
                        .findFirst();
                // A working mean counts as synced when it exists locally and either has
                // companyClusterSync set or has no companyId; one that is missing locally counts
                // as not synced.
                if (workingMean != null && (workingMean.getBoolean("companyClusterSync") || workingMean.isNull("companyId"))) {
                    continue;
                }
                // we found a working mean that is not synced

                // display only once even if multiple working means are not synced
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(R.string.info);
                alertDialogBuilder.setMessage(R.string.track_has_not_synced_materials_message);
                alertDialogBuilder.setPositiveButton(R.string.ok, null);

                alertDialogBuilder.show();
                // Returning on the first unsynced working mean means the dialog appears at most
                // once per call.
                return false;
            }
        }
        return true;
    }

    public static void removeTrackField(FDContext fdContext, DynamicRealmObject trackField) {
        DynamicRealm realmClient = fdContext.getRealm();
        FDObjectDefinition fdObjectDefinition = fdContext.getDefinition();

        // Unlike addTrackField, a bad argument here stops the method before anything is written.
        if (!(trackField != null && trackField.getType().equals("bdm_gps_track_field"))) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("FDTrackField: Tried to delete null or wrong trackfield "));
            return;
        }

        JsonObject json = new JsonObject();
        json.addProperty("id", trackField.getString("id"));
        json.addProperty("manual", true);
        json.addProperty("deleted", Util.getUnixTimeStamp());

        //Löschen von vorhandenen Ladereintragen
        RealmResults<DynamicRealmObject> loads = realmClient.where("bdm_gps_track_loads")
                .equalTo("gpsTrackFieldId", trackField.getString("id"))
                .isNull("deleted").findAll();
        // Load ids are extracted first, so the transaction loops over a fixed list of ids rather
        // than over results that change as loads are deleted.
        if (loads.isEmpty() == false) {
            String[] existingIds = fdObjectDefinition.extractIDs(loads, "id");
            realmClient.executeTransaction(new DynamicRealm.Transaction() {
                @Override
                public void execute(DynamicRealm realmClient) {
                    for (String id : existingIds) {
                        JsonObject loadJson = new JsonObject();
                        loadJson.addProperty("id", id);
                        loadJson.addProperty("deleted", Util.getUnixTimeStamp());
                        fdObjectDefinition.addOrUpDate(fdContext.getContext(), realmClient, "bdm_gps_track_loads", loadJson, true);
                    }
                }
            });
        }
        // The link itself is written after its loads and outside that transaction.
        fdObjectDefinition.addOrUpDate(fdContext.getContext(), realmClient, "bdm_gps_track_field", json, true);
    }
}
