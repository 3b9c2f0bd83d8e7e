/*
 * Maps each FDNotificationChannel to a notification channel ID. On Android O and later it creates
 * the channel with its name and importance the first time it is requested, while older versions
 * get "default".
 */
package com.elnezo.android.background;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.elnezo.android.R;

class FDNotificationChannelHelper {
  /**
   * Creation is skipped when a channel with this ID already exists, so its name and importance
   * stay as first set; the ID is returned either way.
   */
  private static String createNotificationChannel(String id, String name, NotificationManager notificationManager, int importance) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = notificationManager.getNotificationChannel(id);
      if (channel == null) {
        channel = new NotificationChannel(id, name, importance);
        notificationManager.createNotificationChannel(channel);
      }
    }
    return id;
  }
  public static String getNotificationChannelID(Context context, NotificationManager notificationManager, Enum<FDNotificationChannel> channel) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return "default";
    } else if (channel == FDNotificationChannel.LOCATION) {
      return createNotificationChannel("LOCATION_MANAGER", context.getString(R.string.location_manager), notificationManager, NotificationManager.IMPORTANCE_LOW);
    } else if (channel == FDNotificationChannel.SYNC) {
      return createNotificationChannel("SYNC_MANAGER", context.getString(R.string.sync_manager), notificationManager, NotificationManager.IMPORTANCE_LOW);
    } else if (channel == FDNotificationChannel.MESSAGES) {
      // The only channel created with high importance; location and sync use low.
      return createNotificationChannel("MESSAGES", context.getString(R.string.sync_manager), notificationManager , NotificationManager.IMPORTANCE_HIGH);
    } else {
      return "default";
    }
  }
}
