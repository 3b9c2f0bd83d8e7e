/*
 * Turns data-only push messages addressed to the logged-in user into stored notifications and
 * system notifications. The receiver email is compared case-insensitively; messages for anyone
 * else, or with no receiver, are ignored. Each accepted message is saved under a new UUID, and a
 * forced sync is started. A high-priority notification is then posted whose tap opens that saved
 * message.
 */
package com.elnezo.android.background;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDSingleNotificationActivity;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.MathUtilities;
import com.elnezo.android.util.Util;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final String title = remoteMessage.getData().get("title");
        final String body = remoteMessage.getData().get("message");
        final String receiver_email = remoteMessage.getData().get("receiver_email");
        // Messages are skipped when the user is invalid or the data has no receiver_email.
        if (!FDUser.isInValid(getApplicationContext()) && receiver_email != null) {
            FDUser user = FDUser.getInstance(getApplicationContext());
            if (user != null && user.getEmail().toLowerCase().equals(receiver_email.toLowerCase())) {
                final String guid = Util.getUUID();
                Realm realm = FDRealm.getHelpRealm(getApplicationContext());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The new UUID is both the stored notification's primary key and the extra
                        // the activity reads to show it.
                        FDPushNotification pushNotification = realm.createObject(FDPushNotification.class, guid);
                        pushNotification.apply(title,body);
                    }
                });
                // The help realm is closed right after the write, before the notification is
                // built.
                FDRealm.close(realm);

                Intent intent = new Intent(getApplicationContext(), FDSingleNotificationActivity.class);
                intent.putExtra("id", guid);
                // The same random value is used as the PendingIntent request code and the
                // notification id, so separate messages get separate notifications and taps. With
                // FLAG_UPDATE_CURRENT, a shared request code would replace the earlier intent's
                // extras.
                int id = MathUtilities.randomInt(1000);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // A forced start clears the last sync time, so the server data is fetched without
                // waiting for the 30-second gap.
                FDSyncService.startSyncService(getApplicationContext(), true);

                NotificationManager mNotifyManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this, FDNotificationChannelHelper.getNotificationChannelID(getApplicationContext(), mNotifyManager, FDNotificationChannel.MESSAGES));
                mBuilder.setSmallIcon(R.drawable.ic_logo_notification);
                mBuilder.setContentTitle(title);
                mBuilder.setContentText(body);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setAutoCancel(true);
                // Uses the user's chosen notification ringtone. Auto-cancel removes the
                // notification once it is tapped.
                mBuilder.setSound(RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION));
                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                mBuilder.setColor(ColorUtils.getColor(getApplicationContext(), R.color.colorAccent));
                mNotifyManager.notify(id, mBuilder.build());
            }
        }
    }


}
