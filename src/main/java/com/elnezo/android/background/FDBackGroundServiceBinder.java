/*
 * Holds the FDBackgroundService reference while the connection is up, casting the received binder
 * to that type, and clears it to null on disconnect.
 */
package com.elnezo.android.background;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class FDBackGroundServiceBinder implements ServiceConnection {

    private FDBackgroundService fdBackgroundService;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fdBackgroundService = (FDBackgroundService) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fdBackgroundService = null;
    }
}
