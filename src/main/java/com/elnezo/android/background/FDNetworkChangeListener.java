/*
 * Keeps background sync going without relying only on network broadcasts. Each broadcast received
 * re-arms a roughly twelve-hourly alarm that sends this same receiver a broadcast again. When a
 * network is connected, it starts a sync after ten seconds if entries or images are waiting or the
 * last sync is at least five hours old. startIfOnline instead schedules FDBackgroundJob to run
 * once any network is available, on Android N and later only.
 */
package com.elnezo.android.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.elnezo.android.database.FDImageSyncEntry;
import com.elnezo.android.database.FDSyncEntry;

public class FDNetworkChangeListener extends BroadcastReceiver {
  //sync if online every twelve hours, even if we haven't receive a network broadcast
  private final static int SYNC_TWELVE_HOURS_MILLISECONDS = 1000 * 60 * 60 * 12;
  private static final int SYNC_FIVE_HOURS_MILLISECONDS = 1000 * 60 * 60 * 5;

  public static boolean isOnline(Context context) {
    ConnectivityManager conn = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = conn.getActiveNetworkInfo();
    return (networkInfo != null && networkInfo.isConnected());
  }
  public static void startIfOnline(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      ComponentName serviceComponent = new ComponentName(context.getPackageName(),FDBackgroundJob.class.getName());
      // Fixed job ID; scheduling again with it replaces the pending job instead of adding another.
      JobInfo.Builder builder = new JobInfo.Builder(564, serviceComponent);
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
      scheduler.schedule(builder.build());
    }
  }
  @Override
  public void onReceive(final Context context, Intent intent) {
    final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Same request code and intent each time, so the PendingIntent matches and the alarm replaces
    // the previous one instead of stacking.
    PendingIntent p = PendingIntent.getBroadcast(context,
        1135,
        new Intent(context, FDNetworkChangeListener.class),
        0);
    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
        SystemClock.elapsedRealtime() + SYNC_TWELVE_HOURS_MILLISECONDS,
        SYNC_TWELVE_HOURS_MILLISECONDS,p);

    if(isOnline(context)) {
      // Example: with no pending entries and a last sync three hours ago nothing starts; at five
      // hours or more a sync is posted.
      boolean syncInBackground = !FDSyncEntry.isEmpty(context) || !FDImageSyncEntry.isEmpty(context) || FDSyncService.getMillisecondsSinceLastSync(context) >= SYNC_FIVE_HOURS_MILLISECONDS;
      if (syncInBackground) {
        //wait a bit
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            FDSyncService.startSyncService(context, false);
          }
        }, 10000L);
      }
    }
  }
}
