/*
 * Keeps, in the help realm, a queue of images waiting for upload, keyed by uuid, with their local
 * path, failed-try count and time of the last failure. addToList inserts an entry and starts the
 * sync service, error counts a failed try, and removeFromList drops the entry. isEmpty counts only
 * entries with fewer than 10 failed tries, so an image that has failed ten times no longer counts
 * as pending but stays stored. Methods given a Context open and close their own help realm, while
 * those given a Realm use the caller's and leave it open.
 */
package com.elnezo.android.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnezo.android.background.FDSyncService;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

/**
 * Images waiting to be synced, with the number of failed tries and the time of the last try.
 */
public class FDImageSyncEntry extends RealmObject {

    private int numberOfTrys;
    private long lastTry;
    @PrimaryKey
    public String uuid;

    public String path;

    public FDImageSyncEntry() {
    }

    /**
     * Try count and last try start at zero; re-adding an existing uuid through addToList replaces
     * the entry with these values, giving the image a fresh count.
     */
    public FDImageSyncEntry(String uuid, String path) {
        this.uuid = uuid;
        this.path = path;
        this.lastTry = 0;
        this.numberOfTrys = 0;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    /**
     * Add an image to the sync list and start the sync service
     * @param context Context for the help realm
     * @param uuid UUID of the image
     * @param path Local path of the image
     */
    public static void addToList(Context context, final String uuid, final String path){

        Realm realm = FDRealm.getHelpRealm(context);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.copyToRealmOrUpdate(new FDImageSyncEntry(uuid, path));
            }
        });
        // Closed before the sync service is started, so this method leaves no realm open.
        FDRealm.close(realm);
        FDSyncService.startSyncService(context, false);
    }

    /**
     * The lookup and the write both use the caller's realm; executeTransaction throws if that
     * realm is already in a transaction.
     */
    public static void error(Realm realm, String uuid){
        final FDImageSyncEntry fdImageSyncEntry = realm.where(FDImageSyncEntry.class).equalTo("uuid", uuid).findFirst();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                fdImageSyncEntry.numberOfTrys += 1;
                fdImageSyncEntry.lastTry = System.currentTimeMillis();
            }
        });
    }

    @Nullable
    public static String getPath(Context context, String uuid) {
        Realm realm = FDRealm.getHelpRealm(context);
        FDImageSyncEntry fdImageSyncEntry = realm.where(FDImageSyncEntry.class).equalTo("uuid", uuid).findFirst();

        // The path is copied into a plain String before the realm is closed, because the managed
        // object cannot be read after closing; an unknown uuid returns null.
        String res = null;
        if(fdImageSyncEntry != null){
            res = fdImageSyncEntry.path;
        }

        FDRealm.close(realm);
        return res;
    }

    public static boolean isEmpty(Context context) {
        Realm realm = FDRealm.getHelpRealm(context);
        // Example: an entry with 9 failed tries still counts, but after its tenth error it has 10
        // and is ignored here; lastTry plays no part.
        RealmResults<FDImageSyncEntry> fdImageSyncEntries = realm.where(FDImageSyncEntry.class).lessThan("numberOfTrys", 10).findAll();
        boolean isEmpty = fdImageSyncEntries.isEmpty();
        FDRealm.close(realm);
        return isEmpty;
    }

    public static void removeFromList(Realm realm, final String id) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm transactionRealm) {
                // An id with no entry deletes nothing and does not throw.
                transactionRealm.where(FDImageSyncEntry.class).equalTo("uuid", id).findAll().deleteAllFromRealm();
            }
        });
    }

}
