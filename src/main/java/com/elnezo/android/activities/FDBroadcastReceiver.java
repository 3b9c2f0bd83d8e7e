package com.elnezo.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.LoginActivity;
import com.elnezo.android.activities.user.UpgradeActivity;

/**
 * Takes the app-wide broadcasts to the screen that registered it: a changed object definition opens
 * MigrationActivity, a finished pre-sync MainActivity (both with the passable bundle), a lost login
 * LoginActivity, a too old app UpgradeActivity; a changed company and missing data go to the screen.
 */
public class FDBroadcastReceiver extends BroadcastReceiver {

    private final FDAppCompatActivity activity;
    private Bundle passableBundle;

    public FDBroadcastReceiver(FDAppCompatActivity activity) {
        this.activity = activity;
    }

    public void setPassableBundle(Bundle passableBundle) {
        this.passableBundle = passableBundle;
    }

    public IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("FD_ACTION_MIGRATION_REQUIRED");
        filter.addAction("FD_ACTION_PRE_SYNC_FINISHED");
        filter.addAction("FD_ACTION_FORCE_PRE_SYNC");
        filter.addAction("FD_ACTION_LOGIN_REQUIRED");
        filter.addAction("FD_ACTION_UPGRADE_REQUIRED");
        filter.addAction("FD_ACTION_COMPANY_CHANGED");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("FD_ACTION_MIGRATION_REQUIRED".equals(action)) {
            if (!(activity instanceof MigrationActivity)) {
                open(MigrationActivity.class);
            }
        } else if ("FD_ACTION_PRE_SYNC_FINISHED".equals(action)) {
            if (!(activity instanceof MainActivity)) {
                open(MainActivity.class);
            }
        } else if ("FD_ACTION_FORCE_PRE_SYNC".equals(action)) {
            activity.onForcePreSync();
        } else if ("FD_ACTION_LOGIN_REQUIRED".equals(action)) {
            open(LoginActivity.class);
        } else if ("FD_ACTION_UPGRADE_REQUIRED".equals(action)) {
            open(UpgradeActivity.class);
        } else if ("FD_ACTION_COMPANY_CHANGED".equals(action)) {
            activity.onCompanyChanged();
        }
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        if (passableBundle != null) {
            intent.putExtras(passableBundle);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
