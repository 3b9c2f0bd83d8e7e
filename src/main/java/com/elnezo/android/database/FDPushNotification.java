/*
 * Realm model for a received push notification. Static queries return all notifications or only
 * unread ones from a given Realm, logout clears them from the "sync" helper Realm, and apply marks
 * a notification unread and stamps it with the current time.
 */
package com.elnezo.android.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class FDPushNotification extends RealmObject {
    @PrimaryKey
    public String id;
    public String title;
    public String message;
    public boolean read;
    public Date received;

    public FDPushNotification() {
    }

    public static RealmResults<FDPushNotification> getAllNotifications(Realm realm) {

        return realm.where(FDPushNotification.class).findAll();

    }

    public static RealmResults<FDPushNotification> getAllUnreadNotifications(Realm realm) {
        return realm.where(FDPushNotification.class).equalTo("read", false).findAll();
    }

    /**
     * Deletes every notification in one transaction, then closes through FDRealm so the instance
     * also leaves its tracking list.
     */
    public static void logout(Context context) {
        Realm help = FDRealm.getHelpRealm(context);
        help.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(FDPushNotification.class).findAll().deleteAllFromRealm();
            }
        });
        FDRealm.close(help);
    }

    /**
     * On a managed object, this must run inside a write transaction.
     */
    public void apply(String title, String message) {
        this.read = false;
        this.title = title;
        this.message = message;
        this.received = new Date();
    }

}
