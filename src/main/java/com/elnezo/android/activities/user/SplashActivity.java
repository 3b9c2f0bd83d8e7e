/*
 * Startup screen that decides where the app goes: onCreate records analytics source properties,
 * sends users who are not logged in to the welcome screen, wires the retry and forward buttons and
 * calls retry. retry reloads the object definition and on success either runs a pre-sync or opens
 * the main screen with any deep-link target page; on failure it shows a dialog about bad sync
 * entries or unsynced data, or the offline buttons. A broadcast receiver carrying the intent's
 * extras is registered only between onStart and onStop.
 */
package com.elnezo.android.activities.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.activities.FDBroadcastReceiver;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.background.PreSyncSyncService;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.FDTextUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

public class SplashActivity extends FDAppCompatActivity {

    /**
     * Intent extra whose mere presence forces the pre-sync path in retry, whatever the stored
     * version.
     */
    public static final String FORCE_PRE_SYNC = "force_pre_sync";
    /**
     * Extra that carries a deep link's targetPage query parameter on to the next screen.
     */
    public static final String EXTRA_DEEPLINK_GOTO_PAGE = "extra_deeplink_goto_page";
    /**
     * Preference key read as the last launched version; a missing value reads as -1.
     */
    public static final String KEY_LAST_LAUNCHED_VERSION = "last_launched_version";

    /**
     * Tracks registration so onStart and onStop never register or unregister the receiver twice.
     */
    private boolean receiverRegistered = false;
    private FDBroadcastReceiver broadcastReceiver;

    /**
     * Runs from onCreate, the retry button and delayed after dialog actions, so it first puts the
     * view back into the loading state each time.
     */
    private void retry() {
        findViewById(R.id.buttons).setVisibility(View.GONE);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        findViewById(R.id.text).setVisibility(View.GONE);

        // Without a logged-in user the login screen opens instead of reloading definitions.
        if (FDUser.getInstance(getApplicationContext()) != null && FDUser.getInstance(getApplicationContext()).isLoggedIn()) {

            FDObjectDefinition.getInstance(getApplicationContext()).reload(getApplicationContext(), new FDObjectDefinition.FDObjectDefinitionCallBack() {
                @Override
                public void success(FDObjectDefinition def, boolean hasChangedDefinition) {

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Stores the current user's ID under this key; onCreate compares against it on
                    // a later launch before it honours a register deep link.
                    prefs.edit().putString("2.8.704", FDUser.getInstance(getApplicationContext()).getUserID()).commit();

                    // Runs before the hasChangedDefinition check, so billing is set up after every
                    // successful reload.
                    getFDApplication().initBillingManager();

                    // With a changed definition the callback stops here, so it neither
                    // starts a pre-sync nor opens the main screen.
                    if (hasChangedDefinition) {
                        return;
                    }

                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    int lastVersion = pref.getInt(KEY_LAST_LAUNCHED_VERSION, -1);

                    // A pre-sync runs when the intent asked for one or the stored last version is
                    // below 704; an unset value reads as -1, so it always takes this branch.
                    if (getIntent().hasExtra(FORCE_PRE_SYNC) || 704 > lastVersion) {
                        PreSyncSyncService sync = new PreSyncSyncService();
                        sync.run(fdContext.getContext());
                    } else {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        // A non-empty targetPage query parameter is passed on to MainActivity; a
                        // missing or empty one is dropped.
                        if (getIntent().getData() != null) {
                            if (!FDTextUtils.isNullOrEmpty(getIntent().getData().getQueryParameter("targetPage"))) {
                                intent.putExtra(EXTRA_DEEPLINK_GOTO_PAGE, getIntent().getData().getQueryParameter("targetPage"));
                            }
                        }

                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void error(int errorReason) {
                    // Reasons other than 1, 2 and 3 match no case and leave the loading view
                    // showing.
                    switch (errorReason) {
                        case FDObjectDefinition.ERROR_SYNCLIST:
                            // the app contains bad sync entries

                            int entriesCount = FDSyncEntry.getAllErrorEntries(realmHelper).size();

                            final AlertDialog.Builder builder1 = new AlertDialog.Builder(SplashActivity.this);
                            builder1.setMessage(getString(R.string.app_contains_bad_entries, entriesCount));
                            // Not cancelable, so the user must choose to delete the entries or
                            // continue later.
                            builder1.setCancelable(false);

                            builder1.setPositiveButton(R.string.delete_data, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clears sync entries with the current time passed as the
                                    // cutoff before the delayed retry.
                                    FDSyncEntry.clear(realmHelper, new Date());
                                    // wait a second before retry
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // try again
                                            retry();
                                        }
                                    }, 1000);

                                }
                            });

                            builder1.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Later opens the main screen with the bad entries still in
                                    // place.
                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();
                                }
                            });
                            builder1.show();

                            break;
                        case FDObjectDefinition.NOT_EMPTY_SYNCLIST:
                            // data has to be synced before the new app version can use it

                            final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);

                            builder.setMessage(R.string.splash_new_app_sync_data);

                            builder.setPositiveButton(R.string.sync_now, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Starts a sync and retries after 20 seconds to give it time
                                    // to run; retry does not wait for the sync to actually finish.
                                    FDSyncService.startSyncService(getApplicationContext(), true);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            retry();
                                        }
                                    }, 20000);

                                }
                            });
                            builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();
                                }
                            });
                            builder.setCancelable(false);
                            builder.show();

                            break;
                        case FDObjectDefinition.NETWORK_ERROR:
                            // offline
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showOfflineMessage();
                                }
                            }, 500);
                            break;
                    }

                }
            }, false);
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        }
    }

    /**
     * Reverses the loading state set at the top of retry.
     */
    private void showOfflineMessage() {
        findViewById(R.id.buttons).setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.text).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastReceiver = new FDBroadcastReceiver(this);

        // Collects the intent's extras, or an empty bundle when there are none, plus any deep-link
        // target page, and hands them to the receiver.
        Bundle bundle = new Bundle();
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }

        if (getIntent().getData() != null) {
            if (!FDTextUtils.isNullOrEmpty(getIntent().getData().getQueryParameter("targetPage"))) {
                bundle.putString(EXTRA_DEEPLINK_GOTO_PAGE, getIntent().getData().getQueryParameter("targetPage"));
            }
        }

        broadcastReceiver.setPassableBundle(bundle);

        // The source property set here is set again just below from the installer name.
        if ("true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"))) {
            FirebaseAnalytics.getInstance(getApplicationContext()).setUserProperty("source", "firebase.test.lab");
        }

        // The installer package name becomes the source property, or SIDELOAD when none is
        // reported.
        String installer = getApplication().getPackageManager().getInstallerPackageName(getApplication().getPackageName());
        if (installer != null) {
            FirebaseAnalytics.getInstance(getApplicationContext()).setUserProperty("source", installer);
        } else {
            FirebaseAnalytics.getInstance(getApplicationContext()).setUserProperty("source", "SIDELOAD");
        }

        FirebaseAnalytics.getInstance(getApplicationContext()).setAnalyticsCollectionEnabled(true);

        setContentView(R.layout.activity_splash);

        // Without the application object the screen only shows a reboot message whose button
        // closes it; the rest of setup is skipped.
        if (getFDApplication() == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setTitle(R.string.error);
            builder.setCancelable(false);
            builder.setMessage(R.string.please_reboot);

            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            builder.show();

            return;
        }

        // Users who are not logged in go to the welcome screen before any definitions are loaded.
        if (fdUser == null || !fdUser.isLoggedIn()) {
            // user is not logged in
            startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
            finish();
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The register deep link is only checked when the stored ID matches the current user, i.e.
        // after an earlier successful reload for this user; an anonymous user following it is sent
        // to the welcome screen.
        if (prefs.getString("2.8.704", "NO_USER").equals(fdUser.getUserID())) {
            if (getIntent().getData() != null) {
                String host = getIntent().getData().getHost();
                if (!FDTextUtils.isNullOrEmpty(host)) {
                    if (host.equals("register") && fdUser.isAnonymous()) {
                        // register deeplink for an anonymous user
                        startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
                        finish();
                        return;
                    }
                }
            }
        }

        // tint the progressbar with the primary color
        ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
        int color = ColorUtils.getColor(getApplicationContext(), R.color.colorPrimary);
        // SRC_IN keeps the spinner's shape and paints it entirely in the primary color.
        bar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });

        // Forward skips the rest of startup and opens the main screen directly.
        findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.buttons).setVisibility(View.GONE);
                findViewById(R.id.text).setVisibility(View.GONE);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();

            }
        });


        // The first load starts only after the buttons are wired, because a failed load can reveal
        // them.
        retry();
    }

    @Override
    protected void onStart() {
        // Registering in onStart and unregistering in onStop limits broadcasts to the visible
        // screen; the flag keeps the two calls paired.
        if (broadcastReceiver != null && !receiverRegistered) {
            registerReceiver(broadcastReceiver, broadcastReceiver.getFilter());
            receiverRegistered = true;
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (broadcastReceiver != null && receiverRegistered) {
            unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }

        super.onStop();
    }

}
