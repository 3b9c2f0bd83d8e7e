/*
 * Keeps a Realm-backed queue of objects that still have to be sent, one row per class name and id
 * pair, and turns that queue into a JSON payload. addToList inserts or re-dates a row in the help
 * realm. getJson reads the oldest rows of the valid companies, asks the context definition for
 * each object's JSON, groups the objects by class name and returns their keys beside them so the
 * caller can match the payload to rows. The setError overloads raise the try counter, move the
 * date and pass messages to FDLogEntry, while clear drops rows dated before a cutoff.
 */
package com.elnezo.android.database;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.elnezo.android.model.FDContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FDSyncEntry extends RealmObject {

    /**
     * Built as classname + "_" + id, so class "field" with id "42" gives "field_42"; this gives
     * one row per object, and copyToRealmOrUpdate overwrites that row instead of adding a second
     * one.
     */
    @PrimaryKey
    private String key;

    private String id, classname, companyId;

    /**
     * Counts failed attempts; both setError overloads add one and hasEntriesWithLessTrys compares
     * it against a limit.
     */
    private int numberOfTrys = 0;
    private String error;
    /**
     * Set when the row is queued, re-queued or fails; getJson sorts ascending on it so the oldest
     * rows go first, and clear deletes rows older than a cutoff.
     */
    private Date date;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public FDSyncEntry() {
    }

    private FDSyncEntry(String classname, String id, String companyId) {
        this.classname = classname;
        this.id = id;
        this.key = classname.concat("_").concat(id);
        this.date = new Date();
        this.companyId = companyId;
    }

    /**
     * Adds an entry to the sync list, or only refreshes its date if it is already there.
     */
    static void addToList(final Context context,
                          final String classname,
                          final String id,
                          final String companyId) {
        Realm helpRealm = FDRealm.getHelpRealm(context);

        // Brings this realm instance up to the latest committed state before the lookup below.
        helpRealm.refresh();
        helpRealm.executeTransaction(realm -> {
            // Matching on id and classname finds the same row as the primary key, since the key is
            // built from those two values.
            FDSyncEntry first = realm.where(FDSyncEntry.class)
                    .equalTo("id", id)
                    .equalTo("classname", classname)
                    .findFirst();

            if (first == null) {
                first = new FDSyncEntry(classname, id, companyId);
            } else {
                first.date = new Date();
            }

            // A new unmanaged entry is inserted here, while an existing managed one already has
            // its new date inside the transaction and is written back by primary key.
            realm.copyToRealmOrUpdate(first);

        });

        // The realm is closed before returning, so no Realm object leaves this method.
        FDRealm.close(helpRealm);
    }

    static boolean hasEntriesWithLessTrys(Context context, int i) {
        // Check if we have something left that wasn't tried often/long
        Realm help = FDRealm.getHelpRealm(context);
        // With i = 3, any row tried 0, 1 or 2 times makes the result true.
        FDSyncEntry entry = help.where(FDSyncEntry.class).lessThan("numberOfTrys", i).findFirst();

        boolean ret = entry != null;

        FDRealm.close(help);
        return ret;
    }

    public void removeError() {
        error = null;
    }

    public void setError(FDContext context,
                         Map.Entry<String, JsonElement> object,
                         Handler handler) {
        // The raw JSON text is stored whatever the value's shape, but only an array's elements are
        // passed on to logging.
        error = object.getValue().toString();
        numberOfTrys = numberOfTrys + 1;
        date = new Date();

        if (object.getValue().isJsonArray()) {
            JsonArray messages = object.getValue().getAsJsonArray();

            handleErrors(context, handler, messages);
        }
    }

    public void setError(FDContext context,
                         String error,
                         Handler handler,
                         boolean delayed) {
        numberOfTrys = numberOfTrys + 1;
        date = new Date();

        handleErrors(context, handler, error, delayed);

    }

    public static void clear(Realm realm, final Date startDaten) {
        realm.executeTransaction(realm1 -> {
            // The comparison is strict, so rows dated exactly at startDaten are kept; this runs on
            // the realm passed in.
            RealmResults<FDSyncEntry> outDated = realm1.where(FDSyncEntry.class).lessThan("date", startDaten).findAll();
            outDated.deleteAllFromRealm();
        });
    }

    public static boolean isEmpty(Context context) {
        Realm helpRealm = FDRealm.getHelpRealm(context);

        // True only when the table has no row at all, whatever its error or company.
        boolean empty = helpRealm.where(FDSyncEntry.class).findFirst() == null;
        FDRealm.close(helpRealm);

        return empty;
    }

    public static RealmResults<FDSyncEntry> getAllEntries(Realm realm) {
        // The returned results are live and stay usable only while the given realm is open.
        return realm.where(FDSyncEntry.class).findAll();
    }

    public static RealmResults<FDSyncEntry> getAllErrorEntries(Realm realm) {
        return realm.where(FDSyncEntry.class).isNotNull("error").findAll();
    }

    /**
     * Collects the entries of all valid companies to send, sorted by date.
     * <p>
     * Non-GPS entries come first; GPS records are only appended while there are fewer than
     * 500 entries, and the list is then cut to at most 500.
     */

    public static Pair<List<String>, JsonObject> getJson(final FDContext context) {
        // Rows whose companyId is not in validIds are left out of the batch and stay queued.
        String[] validIds = context.getAllValidCompanies();
        List<FDSyncEntry> all = context.getRealmHelper().where(FDSyncEntry.class)
                .notEqualTo("classname", "bdm_gps_rec")
                .in("companyId", validIds)
                .sort("date")
                .findAll();

        List<FDSyncEntry> syncList = new ArrayList<>(all);

        // With 320 non-GPS rows and 400 GPS rows, the combined 720 are cut to 500: all 320 non-GPS
        // rows followed by the oldest 180 GPS rows.
        if (syncList.size() < 500) {
            all = context.getRealmHelper().where(FDSyncEntry.class)
                    .equalTo("classname", "bdm_gps_rec")
                    .in("companyId", validIds)
                    .sort("date")
                    .findAll();

            syncList.addAll(all);

            if (!syncList.isEmpty()) {
                // Take first 500
                syncList = syncList.subList(0, Math.min(500, syncList.size()));
            }
        }

        if (syncList.isEmpty()) {
            return null;
        }

        JsonObject ret = new JsonObject();
        ArrayList<String> keys = new ArrayList<>();

        for (final FDSyncEntry fdSyncEntry : syncList) {
            String classname = fdSyncEntry.classname;
            String id = fdSyncEntry.id;

            // The object data is read from the main realm, while the queue rows live in the helper
            // realm.
            JsonObject fdObject = context.getDefinition().getAsJson(context.getRealm(), classname, id);

            if (fdObject == null) {
                // this object doesn't exist anymore
                context.getRealmHelper().executeTransaction(realm -> fdSyncEntry.deleteFromRealm());

                Log.e("FD_G2", classname + "." + id + " doesn't exist anymore!!!");
                break;
            }

            // Keys are added in the same order as their objects, and only for objects that made it
            // into the payload.
            keys.add(fdSyncEntry.key);

            // create each classname array only once
            if (!ret.has(classname)) {
                ret.add(classname, new JsonArray());
            }

            // The result has a shape like {"bdm_gps_rec": [..], "other": [..]}, with one array per
            // class name.
            ret.get(classname).getAsJsonArray().add(fdObject);
        }

        // If the first entry's object was missing, this returns an empty key list and an empty
        // object instead of null.
        return new Pair<>(keys, ret);
    }

    private void handleErrors(FDContext context,
                              Handler handler, String error,
                              boolean delayed) {

        // A null error becomes "", so the log entry always gets a message string.
        if (error == null) {
            error = "";
        }

        // Log the error for this entry
        if (delayed) {
            // The delayed path logs at error level and passes 1000 * 60 * 60 = 3,600,000, where
            // the other path passes -1 at verbose level.
            FDLogEntry.add(context, classname + "[" + id + "]", error, 1000 * 60 * 60, FDLogEntry.LEVEL_ERROR);
        } else {
            FDLogEntry.add(context, classname + "[" + id + "]", error, -1, FDLogEntry.LEVEL_VERBOSE);
        }
    }

    private void handleErrors(FDContext context,
                              Handler handler,
                              final JsonArray messages) {

        for (JsonElement message : messages) {
            if (message.isJsonObject()) {

                // Elements that are not objects, or have no "message" member, add no log entry.
                if (!message.getAsJsonObject().has("message")) {
                    continue;
                }

                JsonElement messageElement = message.getAsJsonObject().get("message");
                // A JSON null message becomes "" in the check below, as does a missing string.
                String messageString = messageElement.isJsonNull() ? null : messageElement.getAsString();

                if (messageString == null) {
                    messageString = "";
                }

                // Verbose logging happens only when "silent" is present and true; a missing
                // "silent" is logged at error level.
                if (message.getAsJsonObject().has("silent") && message.getAsJsonObject().get("silent").getAsBoolean()) {
                    FDLogEntry.add(context, classname + "[" + id + "]", messageString, -1, FDLogEntry.LEVEL_VERBOSE);
                } else {
                    FDLogEntry.add(context, classname + "[" + id + "]", messageString, 1000 * 60 * 60, FDLogEntry.LEVEL_ERROR);
                }
            }
        }
    }

    public static boolean needsToSync(FDContext context, String classname, String id) {
        // Looks up the primary key directly, built in the same format as the constructor, in the
        // helper realm.
        return context.getRealmHelper().where(FDSyncEntry.class).equalTo("key", classname.concat("_").concat(id)).findFirst() != null;
    }
}
