/*
 * Shows a white progress spinner while the local database is migrated, then starts a pre-sync. Two
 * seconds after creation, a runnable checks whether FDSyncService is running and posts itself
 * again every 500 ms until it is not, so migration waits for a running sync to end. It then runs
 * FDObjectDefinition.migrate on a new FDContext, closes that context and runs PreSyncSyncService.
 * The FDBroadcastReceiver, given the launch intent's extras, is registered only between onStart
 * and onStop.
 */
package com.elnezo.android.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.elnezo.android.R;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.background.PreSyncSyncService;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.ColorUtils;

public class MigrationActivity extends FDAppCompatActivity {

    private FDBroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(ColorUtils.getColor(this.getApplicationContext(), R.color.colorWhite), PorterDuff.Mode.SRC_IN);

        broadcastReceiver = new FDBroadcastReceiver(this);
        broadcastReceiver.setPassableBundle(this.getIntent().getExtras());

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FDSyncService.isSyncServiceRunning(getApplicationContext())) {
                    // Passing this re-posts the same runnable, which keeps polling until the sync
                    // service stops.
                    handler.postDelayed(this, 500);
                } else {
                    FDContext context = new FDContext(getApplicationContext());
                    FDObjectDefinition.migrate(context);
                    context.close();
                    new PreSyncSyncService().run(context.getContext());
                }
            }
        }, 2000);
    }

    @Override
    protected void onStart() {
        if (this.broadcastReceiver != null) {
            // Registering in onStart and unregistering in onStop keeps the pairing balanced each
            // time the screen becomes visible.
            this.registerReceiver(this.broadcastReceiver, this.broadcastReceiver.getFilter());
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (this.broadcastReceiver != null) {
            this.unregisterReceiver(this.broadcastReceiver);
        }
        super.onStop();
    }
}
