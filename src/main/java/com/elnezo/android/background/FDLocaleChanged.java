/*
 * Reacts to a broadcast by enqueuing work on FDIntentService with a restart flag set to true,
 * ignoring the received intent.
 */
package com.elnezo.android.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FDLocaleChanged extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Intent startIntent = new Intent();
    startIntent.putExtra("restart", true);
    FDIntentService.enqueueWork(context, startIntent);
  }
}
