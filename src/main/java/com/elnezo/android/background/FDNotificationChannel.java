/*
 * Names the notification channels that FDNotificationChannelHelper maps to IDs.
 */
package com.elnezo.android.background;

public enum FDNotificationChannel {
  SYNC, MESSAGES, LOCATION
}
