/*
 * Serves as the home screen after login: onCreate loads live Realm queries for fields, tracks,
 * notes, soil analyses and permissions, then shows the map or list tab and wires up the bottom
 * navigation. In-screen navigation swaps fragments in one frame through switchFragmentTo, which
 * also manages a change listener on every field so that an empty getting-started screen gives way
 * to the field list once the first field exists. Other work (tracks, notes, soil samples,
 * measuring, monitoring, purchase) runs in separate activities, and onActivityResult turns their
 * results into Realm records before opening the matching active screen. Report downloads go
 * through a storage-permission check, a crop year and format dialog, and a network call whose
 * outcome comes back through success or error. Lifecycle methods register the broadcast receiver,
 * start sync and release billing.
 */
package com.elnezo.android.activities.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.FDApplication;
import com.elnezo.android.R;
import com.elnezo.android.activities.FDActiveSoilActivity;
import com.elnezo.android.activities.FDBroadcastReceiver;
import com.elnezo.android.activities.FDCreateFieldActivity;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.activities.FDMeasureActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.SelectWorkingActitvtiyActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.activities.main.util.PlusBottomSheet;
import com.elnezo.android.activities.main.util.SelectableBottomSheet;
import com.elnezo.android.activities.notes.ActiveNoteActivity;
import com.elnezo.android.activities.precision_farming.PrecisionFarmingActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.activities.user.LoginActivity;
import com.elnezo.android.activities.user.RegisterNagActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.database.FDCurrentSoil;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.databinding.ActivityMainBinding;
import com.elnezo.android.fragments.ActivitiesFragment;
import com.elnezo.android.fragments.AllNotesFragment;
import com.elnezo.android.fragments.AllSoilsFragment;
import com.elnezo.android.fragments.FieldListFragment;
import com.elnezo.android.fragments.FieldListGroupByCropFragment;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.fragments.MoreFragment;
import com.elnezo.android.fragments.ReportsFragment;
import com.elnezo.android.fragments.SettingsFragment;
import com.elnezo.android.fragments.gettingstarted.GettingStartedActivityFragment;
import com.elnezo.android.fragments.gettingstarted.GettingStartedFieldsEAMAFragment;
import com.elnezo.android.fragments.gettingstarted.GettingStartedFieldsFragment;
import com.elnezo.android.fragments.gettingstarted.GettingStartedNotesFragment;
import com.elnezo.android.fragments.gettingstarted.GettingStartedSoilSamplesFragment;
import com.elnezo.android.fragments.map.MainFieldMap;
import com.elnezo.android.model.FDBillingManager;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDGenericFileCallback;
import com.elnezo.android.model.FDGenericResendConfirmEmailCallback;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.model.FDNote;
import com.elnezo.android.model.FDProcessOrder;
import com.elnezo.android.model.FDSoilAnalysis;
import com.elnezo.android.model.FDSoilSample;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.model.FDTrackEquipment;
import com.elnezo.android.model.FDTrackField;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDFileCallback;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.network.FDResendConfirmEmailCallback;
import com.elnezo.android.util.AlertUtils;
import com.elnezo.android.util.FDBatteryOptimizing;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDPopupAlert;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Main screen shown after login. Hosts the field map and field list tabs, the bottom navigation
 * and the entry points to the other screens of the app.
 */
public class MainActivity extends FDFragmentAppCompatActivity implements TabLayout.OnTabSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener, FDFileCallback {

    /**
     * Intent extra keys. The two buy-plus keys force or suppress the purchase screen in
     * openBuyPlusNagIfNeeded. The email-nag key suppresses both the confirm-email dialog and the
     * register screen. The field id travels to the working activity chooser and back. The
     * create-new-activity key in any result reopens that chooser.
     */
    public static final String EXTRA_GO_TO_SHOW_BUY_PLUS = "extra_go_to_show_buy_plus";
    public static final String EXTRA_CREATE_NEW_ACTIVITY = "extra_create_new_activity";
    public static final String EXTRA_FIELD_ID = "extra_field_id";
    public static final String EXTRA_DONT_SHOW_BUY_PLUS = "extra_dont_show_buy_plus";
    public static final String EXTRA_DONT_SHOW_EMAIL_NAG = "extra_dont_show_email_nag";

    private static final String TAG = "MainActivity";
    public static final int REQUEST_CODE_GPS_PERMISSIONS = 643;

    /**
     * Request code for the working activity chooser. The result code below opens the purchase
     * screen whatever request returned it.
     */
    public static final int REQUEST_CREATE_NEW_ACTIVITY = 200;
    public static final int RESULT_GO_TO_BUY_PLUS = 501;


    /**
     * Number of fields when the field tab was last built. Zero means a getting-started fragment is
     * showing, and onFieldsChanged relies on this to rebuild once fields appear.
     */
    private int currentFieldCount;

    /**
     * Both sheets are rebuilt from scratch whenever the permissions query changes. Every bottom
     * navigation selection hides them.
     */
    public PlusBottomSheet plusBottomSheet;
    public SelectableBottomSheet selectableBottomSheet;
    /**
     * History of bottom navigation item ids, newest last. onCreate seeds it with the areas item,
     * so the walk-back in selectLastSelectedBottomTab normally has a non-selectable entry to
     * return to.
     */
    private List<Integer> lastSelectedBottomTab = new ArrayList<>();
    /**
     * Registered in onStart and unregistered in onStop, so it only receives while the activity is
     * visible.
     */
    private FDBroadcastReceiver broadcastReceiver;
    /**
     * Null when no context or no field query was available at load time. In that case
     * goToMapFieldList never rebuilds it and always treats the field count as zero.
     */
    private RealmResults<DynamicRealmObject> fields;
    /** Every field, listened on: fields is built with the field group and crop year ids of its time and misses later ones. */
    private RealmResults<DynamicRealmObject> allFields;
    /**
     * Undeleted tracks of the current user in the current company. An empty result makes
     * goToActivities show the getting-started fragment instead of the list.
     */
    private RealmResults<DynamicRealmObject> activities;
    private RealmResults<DynamicRealmObject> notes;
    private RealmResults<DynamicRealmObject> soilAnalysis;
    /**
     * Company permissions whose validity window contained the moment of loading. The time bounds
     * are fixed values inside the query, so a permission that starts later is not picked up by
     * this result.
     */
    private RealmResults<DynamicRealmObject> permissions;
    /**
     * Last fragment handed to switchFragmentTo. The sync listener in onStart checks it to forward
     * completion to the crop-grouped list.
     */
    private Fragment currentFragment;
    public ActivityMainBinding binding;
    /**
     * One handler carries both the delayed show and the automatic hide of the bubble. Clearing it
     * in hideGettingStartedBubble cancels a pending show as well as a pending hide.
     */
    private Handler gettingStartedBubbleShowHideHandler = new Handler();
    private FDBillingManager billingManager;
    /**
     * Report held while the storage permission request is open, so onRequestPermissionsResult can
     * reopen the download dialog for it.
     */
    private DynamicRealmObject clickedReport;


    /**
     * Runs from the billing-initialized listener when billing was not ready during onCreate. It
     * gives the purchase nag the same deep-link flag as the immediate path.
     */
    private void onBillingReady(boolean isDeepLink) {
        openBuyPlusNagIfNeeded(isDeepLink);
    }


    /**
     * The preference holds a month count as a string. With "6", the cutoff is now minus six
     * months, and its millisecond timestamp is divided by 1000 so the delete call gets Unix
     * seconds.
     */
    private void deleteOldGpsRecords() {

        String gpsEntriesDeleteRecordsTime = SettingsFragment.getDeleteGPSRecordsAfterPref(this);
        Calendar pastDate = Calendar.getInstance();
        pastDate.add(Calendar.MONTH, -Integer.valueOf(gpsEntriesDeleteRecordsTime));
        double deleteBefore = pastDate.getTime().getTime();

        FDRealm.deleteOldGpsRecords(this, deleteBefore / 1000d);

    }


    /**
     * While the sync service runs, this re-checks every 200 ms, and keeps polling only as long as
     * the dialog reports an owner activity. Once sync has stopped it dismisses the wait dialog and
     * calls logout again, which then takes the non-syncing branch.
     */
    private void dismissDialog(final AlertDialog logoutDialog, final boolean b) {
        if (FDSyncService.isSyncServiceRunning(getApplicationContext())) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    if (logoutDialog.getOwnerActivity() != null) {
                        if (!logoutDialog.getOwnerActivity().isFinishing() || !logoutDialog.getOwnerActivity().isDestroyed()) {
                            dismissDialog(logoutDialog, b);
                        }
                    }
                }
            };

            handler.postDelayed(r, 200);
        } else {
            logoutDialog.dismiss();
            logout(b);
        }
    }

    /**
     * Anonymous users are sent to registration. Otherwise billing is initialized on demand, and
     * the purchase screen opens only if initialization has completed by the time the call returns.
     * If not, the click only logs.
     */
    private void onBuyPlusBannerClick(final View component) {
        if (fdUser.isAnonymous()) {
            goToRegister();
        } else {
            if (billingManager == null || !billingManager.isInitialized()) {
                getFDApplication().initBillingManager();
                billingManager = getFDApplication().getFDBillingManager();
                if (billingManager.isInitialized()) {
                    trackEvent("buy_plus_impression");
                    goToBuyPlus(this);
                } else {
                    Log.e(TAG, "setupBuyPlusBanner: billing not initialized yet1!");
                }
            } else {
                trackEvent("buy_plus_impression");
                goToBuyPlus(this);
            }
        }
    }


    /**
     * The auto-hide timer fades the bubble out over a second rather than removing it at once.
     */
    private void onGettingStartedBubbleTimeout() {
        hideGettingStartedBubbleWithAnimation();
    }

    /**
     * Tapping the overlay hides the bubble immediately and cancels any pending timers through
     * hideGettingStartedBubble.
     */
    private void onGettingStartedOverlayClick(View view) {
        hideGettingStartedBubble();
    }


    /**
     * Remote config only sets the fallback: "CROP" gives display_by_crop, while "STANDARD" or any
     * other string gives display_no_group. A value saved under saved_group_by by
     * onOptionsItemSelected always takes precedence.
     */
    public static int getFieldGroupBy(Context context) {

        String listSortDefaultVar = FirebaseRemoteConfig.getInstance().getString("field_list_sort_default");
        int defaultValue;
        if (listSortDefaultVar.equals("STANDARD")) {
            defaultValue = R.id.display_no_group;
        } else if (listSortDefaultVar.equals("CROP")) {
            defaultValue = R.id.display_by_crop;
        } else {
            defaultValue = R.id.display_no_group;
        }

        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("saved_group_by", defaultValue);


    }

    private void goToGettingStartedVideos() {
        Intent intent = new Intent(this, MultiPageGettingStartedActivity.class);
        startActivity(intent);
    }

    private void showGettingStartedBubbleNow(String description, String actionUrl) {
        showGettingStartedBubble(description, actionUrl);
    }

    /**
     * Hides the banner again for non-free licenses once Realm data has loaded.
     */
    private void initBuyPlusBanner() {
        if (!FDLicense.isFree(fdContext)) {
            binding.bannerBuyPlus.setVisibility(View.GONE);
        }
    }

    private void hideLoadingBar() {
        binding.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Loads every query this screen reads. It returns false when no realm is available, after
     * reporting to Crashlytics and starting onForcePreSync, which opens the splash screen and
     * finishes. onCreate then skips all setup. The field queries are assigned before that check,
     * so they may be set even on failure.
     */
    private boolean loadRealmData() {

        if (fdContext != null && FDField.getAllFieldsQuerry(fdContext) != null) {
            fields = FDField.getAllFieldsQuerry(fdContext).findAll();
            allFields = fdContext.getRealm().where("bdm_field").findAll();
        }

        if (realm == null) {

            FirebaseCrashlytics crashlyticsInstance = FirebaseCrashlytics.getInstance();
            crashlyticsInstance.recordException(new Exception("Realm is null in loadRealmData()"));
            onForcePreSync();
            return false;

        }

        activities = realm.where("bdm_gps_track")
                .isNull("deleted")
                .equalTo("companyId", fdContext.getUser().getCompanyID())
                .equalTo("userId", fdContext.getUser().getUserID())
                .findAll();


        notes = realm.where("bdm_note")
                .equalTo("companyId", fdContext.getUser().getCompanyID())
                .equalTo("userId", fdContext.getUser().getUserID())
                .isNull("deleted").findAll();

        soilAnalysis = FDSoilAnalysis.getAll(fdContext);

        permissions = realm.where("bdm_permissions")
                .equalTo("companyId", fdUser.getCompanyID())
                .greaterThan("validUntil", Util.getUnixTimeStamp() * 1d)
                .lessThan("validFrom", Util.getUnixTimeStamp() * 1d)
                .findAll();

        // Rebuilding both sheets on every permission change keeps their content in line with
        // current permissions. It also replaces the instances other callers held, so later calls
        // must read the fields again.
        permissions.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> element) {

                plusBottomSheet = new PlusBottomSheet(MainActivity.this);
                selectableBottomSheet = new SelectableBottomSheet(MainActivity.this);
            }
        });


        return true;
    }


    /**
     * Acts only when the field tab was built with no fields. In that case it rebuilds the tab,
     * switching from a getting-started fragment to a field list once the first field arrives.
     */
    private void onFieldsChanged(RealmResults<DynamicRealmObject> element) {
        if (currentFieldCount == 0) {
            goToMapFieldList();
        }
    }

    /**
     * Opens the purchase screen when forced by extra, or for a registered user on a free license
     * when the suppressing extra is absent and the screen was not reached by deep link. Example:
     * free, registered, no extras, no deep link gives true and the screen opens.
     */
    private void openBuyPlusNagIfNeeded(boolean isDeepLink) {
        boolean isNotAnonymous = !fdUser.isAnonymous();
        boolean isLicenseFree = FDLicense.isFree(fdContext);
        // True when the extra is absent.
        boolean dontShowBuyPlusIntent = !getIntent().hasExtra(EXTRA_DONT_SHOW_BUY_PLUS);
        boolean goToShowBuyPlus = getIntent().hasExtra(EXTRA_GO_TO_SHOW_BUY_PLUS);

        if ((isNotAnonymous && isLicenseFree && dontShowBuyPlusIntent && !isDeepLink) || goToShowBuyPlus) {

            goToBuyPlus(this);
        }
    }

    /**
     * Opens the purchase screen in monitoring-only mode, for users lacking both monitoring
     * permissions.
     */
    private void showFreeMonitoringNagScreen() {

        Intent intent = new Intent(this, BuyPlusActivity.class);
        intent.putExtra("extra_monitoring_only", true);
        trackEvent("buy_plus_impression_monitoring");
        startActivity(intent);

    }


    /**
     * commitAllowingStateLoss lets the swap run from callbacks after the instance state is saved,
     * at the cost that the change may be lost on restore. The action bar is hidden only for the
     * more screen. Existing field listeners are cleared on every switch, and a new one is added
     * only for the field list and the two getting-started field fragments. So at most one such
     * listener is attached at a time.
     */
    private void switchFragmentTo(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = fragment;
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        if (fragment instanceof MoreFragment) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }
        hideGettingStartedBubble();

        if (allFields != null) {
            allFields.removeAllChangeListeners();

            if (fragment instanceof FieldListFragment ||
                    fragment instanceof GettingStartedFieldsFragment ||
                    fragment instanceof GettingStartedFieldsEAMAFragment) {
                allFields.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
                    @Override
                    public void onChange(RealmResults<DynamicRealmObject> element) {
                        onFieldsChanged(element);
                    }
                });
            }
        }
    }


    /**
     * Error side of the report download callback. It is posted to the UI thread because it touches
     * views and shows a toast, and it clears the loading bar that the dialog's create button
     * showed.
     */
    @Override
    public void error(final String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.loadingBar.setVisibility(View.GONE);
                trackEvent("report_requested_error");
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();

            }
        });


    }

    /**
     * Started for a result so ActiveTrackActivity can answer, for example with the buy-plus result
     * code.
     */
    public void goToActiveActivity() {

        Intent anIntent = new Intent(this, ActiveTrackActivity.class);
        startActivityForResult(anIntent, ActiveTrackActivity.REQUEST_CODE_ACTIVE_TRACK);
    }

    public void goToActiveNote() {
        startActivity(ActiveNoteActivity.class);
    }

    public void goToActiveSoilSample() {
        Intent anIntent = new Intent(this, FDActiveSoilActivity.class);
        startActivityForResult(anIntent, 101);
    }

    /**
     * The map and list tabs belong only to the home view, so every other section hides them. An
     * empty track list selects the getting-started fragment.
     */
    public void goToActivities() {

        binding.tabLayout.setVisibility(View.GONE);

        Fragment fragment;

        if (activities.size() == 0) {
            fragment = new GettingStartedActivityFragment();
        } else {
            fragment = new ActivitiesFragment();
        }

        switchFragmentTo(fragment);
    }

    /**
     * Passes the caller's bundle as extras to the field creation screen.
     */
    public void goToCreateField(Bundle bundle) {
        Intent intent = new Intent(this, FDCreateFieldActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goToCreateField() {
        startActivity(FDCreateFieldActivity.class);
    }

    public void goToCreateNewActivity() {
        Intent intent = new Intent(this, SelectWorkingActitvtiyActivity.class);
        startActivityForResult(intent, REQUEST_CREATE_NEW_ACTIVITY);
    }

    public void goToCreateNewActivity(String fieldId) {
        Intent intent = new Intent(this, SelectWorkingActitvtiyActivity.class);
        intent.putExtra(EXTRA_FIELD_ID, fieldId);
        startActivityForResult(intent, REQUEST_CREATE_NEW_ACTIVITY);
    }

    /**
     * The note limit applies only to users without the unlimited-notes permission, measured
     * against the live count of undeleted notes. Otherwise a new note is created and marked
     * current before the active note screen opens, so that screen finds it.
     */
    public void goToCreateNewNote() {

        if (!fdUser.isAllowed(realm, "global_notes_unlimited", "read") && fdUser.limitReached(realm, "bdm_note", notes.size())) {
            trackEvent("note_limit_hit");
            goToBuyPlus(this);
        } else {
            DynamicRealmObject dynamicRealmObject = FDNote.createNew(fdContext);
            FDCurrentNote.setCurrentNote(fdContext, dynamicRealmObject.getString("id"));

            goToActiveNote();
        }
    }

    /**
     * The soil sample limit has no permission bypass here. The field chosen in
     * SelectFieldsActivity comes back through onActivityResult, which creates the sample.
     */
    public void goToCreateNewSoilSample() {
        if (fdUser.limitReached(realm, "bdm_soil_sample", soilAnalysis.size())) {
            goToBuyPlus(this);
        } else {
            Intent intent = new Intent(this, SelectFieldsActivity.class);
            startActivityForResult(intent, AllSoilsFragment.REQUEST_FIELD_FOR_SOIL_SAMPLE);
        }
    }

    /**
     * Either the full or the limited monitoring permission is enough to open monitoring. Without
     * both, the monitoring-only purchase screen opens.
     */
    public void goToCropMonitoring() {
        if (!fdUser.isAllowed(fdContext.getRealm(), "global_monitoring_full", "read") && !fdUser.isAllowed(fdContext.getRealm(), "app_monitoring_limited", "read")) {
            showFreeMonitoringNagScreen();
        } else {
            Intent intent = new Intent(this, CropMonitoringActivity.class);
            startActivityForResult(intent, CropMonitoringActivity.REQUEST_MONITORING);

            trackEvent("open_monitoring");
        }
    }

    /**
     * The title becomes the company name. The saved home_tab_default wins over remote config, and
     * "LIST" selects tab 1 while anything else selects tab 0. Selecting a tab that is already
     * current fires onTabReselected, which loads the same fragment, so this always rebuilds the
     * home content.
     */
    public void goToHome() {
        setTitle(fdContext.getUser().getCompanyName(realm));

        binding.tabLayout.setVisibility(View.VISIBLE);

        String defaultPageToLoad = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("home_tab_default", getFDApplication().getFirebaseRemoteConfig().getString("home_tab_default"));


        if (defaultPageToLoad.equals("LIST")) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1));
        } else {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        }
    }

    /**
     * The query is rebuilt so the count is current. Zero fields gives a getting-started fragment,
     * with the import variant when the user has the electronic import permission. Otherwise
     * grouping by crop needs both the crop setting and a current process order. With crop grouping
     * but no process order, the plain list is used. Any other stored group id falls back to the
     * plain list. Storing "LIST" makes goToHome reopen this tab.
     */
    public void goToMapFieldList() {

        if (fields != null) {
            fields = FDField.getAllFieldsQuerry(fdContext).findAll();
            currentFieldCount = fields.size();
        } else {
            currentFieldCount = 0;
        }


        MainViewPagerFragment fragment;

        if (currentFieldCount == 0) {
            if (fdUser.isAllowed(realm, "app_electronic_import", "read")) {
                fragment = new GettingStartedFieldsEAMAFragment();
            } else {
                fragment = new GettingStartedFieldsFragment();
            }
        } else {
            fragment = null;

            DynamicRealmObject processOrder = FDProcessOrder.getCurrent(fdContext);

            int groupBy = getFieldGroupBy(getFDApplication());


            if (groupBy == R.id.display_no_group || processOrder == null) {
                fragment = new FieldListFragment();
            } else if (groupBy == R.id.display_by_crop) {
                fragment = new FieldListGroupByCropFragment();
            }

            if (fragment == null) {
                fragment = new FieldListFragment();
            }
        }

        switchFragmentTo(fragment);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("home_tab_default", "LIST").apply();
    }

    /**
     * Storing "MAP" makes goToHome reopen the map tab next time.
     */
    public void goToMapFieldMap() {
        MainViewPagerFragment fragment = new MainFieldMap();
        switchFragmentTo(fragment);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("home_tab_default", "MAP").apply();
    }

    /**
     * The measuring screen receives its title as the "title" extra.
     */
    public void goToMeasure() {

        Intent intent = new Intent(this, FDMeasureActivity.class);

        intent.putExtra("title", getString(R.string.calculate_area));
        startActivityForResult(intent, 104);
    }

    public void goToMore() {
        binding.tabLayout.setVisibility(View.GONE);
        MainViewPagerFragment fragment = MoreFragment.newInstance(getFragments());
        switchFragmentTo(fragment);
    }

    /**
     * An empty note list selects the getting-started fragment instead of the list of all notes.
     */
    public void goToNotes() {
        binding.tabLayout.setVisibility(View.GONE);
        MainViewPagerFragment fragment;
        if (notes.size() == 0) {
            fragment = new GettingStartedNotesFragment();
        } else {
            fragment = new AllNotesFragment();
        }
        switchFragmentTo(fragment);
    }

    public void goToPrecisionFarming() {
        startActivity(PrecisionFarmingActivity.class);
        trackEvent("application_maps_opened");
    }

    public void goToReports() {
        binding.tabLayout.setVisibility(View.GONE);
        MainViewPagerFragment fragment = new ReportsFragment();
        switchFragmentTo(fragment);
    }

    /**
     * An empty soil analysis list selects the getting-started fragment.
     */
    public void goToSoilSamples() {
        binding.tabLayout.setVisibility(View.GONE);
        MainViewPagerFragment fragment;
        if (soilAnalysis.size() == 0) {
            fragment = new GettingStartedSoilSamplesFragment();
        } else {
            fragment = AllSoilsFragment.newInstance(getFragments());
        }
        switchFragmentTo(fragment);
    }

    /**
     * Clears every pending show and hide on the shared handler first, so a delayed bubble cannot
     * appear after this call. The views are hidden without animation.
     */
    public void hideGettingStartedBubble() {
        gettingStartedBubbleShowHideHandler.removeCallbacksAndMessages(null);

        if (binding.gettingStartedBubble.getVisibility() == View.VISIBLE) {
            binding.gettingStartedBubble.setVisibility(View.GONE);
            binding.gettingStartedBubbleOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Fades both views to zero alpha over a second and marks them gone at the end.
     * showGettingStartedBubble animates alpha back to one, so a faded bubble can be shown again.
     */
    public void hideGettingStartedBubbleWithAnimation() {

        if (binding.gettingStartedBubble.getVisibility() == View.VISIBLE) {

            binding.gettingStartedBubble.animate().alpha(0f).setDuration(1000);
            binding.gettingStartedBubbleOverlay.animate().alpha(0f).setDuration(1000).withEndAction(() -> {
                binding.gettingStartedBubble.setVisibility(View.GONE);
                binding.gettingStartedBubbleOverlay.setVisibility(View.GONE);
            });
        }
    }

    /**
     * If sync is running, the app is flagged as wanting logout and a wait dialog polls until sync
     * ends, then calls this again. Otherwise, when b is true, an anonymous user or pending sync
     * entries get a warning popup instead of a logout. With none of those, the full teardown runs:
     * sync, push and user sessions end, the current track is cleared and announced, the base URL
     * is reset, and the context is closed after its last use. Then LoginActivity starts with
     * deleteAll and this activity finishes.
     */
    public void logout(final boolean b) {
        if (FDSyncService.isSyncServiceRunning(this.getApplicationContext())) {
            ((FDApplication) this.getApplication()).setWantsToLogout(true);


            AlertDialog progress = AlertUtils.alert(this, this.getString(R.string.please_wait), this.getString(R.string.logged_out_shortly));

            dismissDialog(progress, b);

        } else {

            ((FDApplication) this.getApplication()).setWantsToLogout(false);

            if (b && fdUser.isAnonymous()) {
                FDPopupAlert alert = new FDPopupAlert(this);
                alert.logoutAnnoNotify();
            } else if (b && !FDSyncEntry.isEmpty(this.getApplicationContext())) {

                FDPopupAlert alert = new FDPopupAlert(this);
                alert.logoutNotify();

            } else {

                FDSyncService.resetTime(this.getApplicationContext());
                FDSyncService.logout(this.getApplicationContext());

                FDPushNotification.logout(this.getApplicationContext());


                FDCurrentActivity.setCurrentTrack(fdContext, null);
                sendBroadcast(new Intent("FD_ACTION_NEW_AUFZEICHNUNG"));
                FDUser.logout(this.getApplicationContext());
                FDNetworkProvider.resetBaseUrl(this.getApplicationContext());

                fdContext.close();

                Intent i = new Intent(this.getApplicationContext(), LoginActivity.class);
                i.putExtra("deleteAll", true);
                this.startActivity(i);


                this.finish();
            }

        }
    }


    /**
     * Branches are tested in order, and the first match wins. A result carrying
     * EXTRA_CREATE_NEW_ACTIVITY reopens the chooser whatever request it answers, ahead of the soil
     * sample and buy-plus branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_NEW_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // New track for the chosen working activity. It gets default equipment, working means
            // unless it is a harvest, and pests when plant protection applies.
            DynamicRealmObject bdmTrack = FDTrack.createNew(fdContext, data.getStringExtra("bdm_working_activity"));

            FDTrackEquipment.addDefaultEquipment(fdContext, bdmTrack);


            if (!FDTrack.isHarvest(bdmTrack)) {
                FDTrack.addWorkingMeans(fdContext, bdmTrack);
            }


            if (FDTrack.isPlantProtectionAvailable(fdContext, bdmTrack)) {
                FDTrack.addPests(fdContext, bdmTrack);
            }


            // A field preselected before the chooser is attached only if FDTrackField allows
            // adding it to this track.
            if (data.hasExtra(EXTRA_FIELD_ID)) {
                DynamicRealmObject bdmField = realm.where("bdm_field").equalTo("id", data.getStringExtra(EXTRA_FIELD_ID)).findFirst();
                if (FDTrackField.checkIfFieldAllowedToAdd(fdContext, bdmTrack, MainActivity.this)) {
                    FDTrackField.addTrackField(fdContext, bdmTrack, bdmField);

                }
            }

            // The new track becomes the current one before the active track screen opens, so that
            // screen shows it.
            FDTrack.switchToTrack(fdContext, bdmTrack.getString("id"));
            goToActiveActivity();
        } else if (data != null && data.hasExtra(EXTRA_CREATE_NEW_ACTIVITY)) {
            if (data.hasExtra(EXTRA_FIELD_ID)) {
                goToCreateNewActivity(data.getStringExtra(EXTRA_FIELD_ID));
            } else {
                goToCreateNewActivity();
            }

        } else if (requestCode == AllSoilsFragment.REQUEST_FIELD_FOR_SOIL_SAMPLE && resultCode == Activity.RESULT_OK) {

            JsonObject jsonObject = new JsonObject();
            // Only the first matching field is used even if several ids were selected. A missing
            // field leaves fieldId and processOrderId null in the record.
            DynamicRealmObject field = realm.where("bdm_field").in("id", data.getStringArrayListExtra("extra_selected_fields").toArray(new String[0])).findFirst();

            String id = Util.getUUID();
            jsonObject.addProperty("id", id);
            jsonObject.addProperty("userId", fdUser.getUserID());
            jsonObject.addProperty("companyId", fdUser.getCompanyID());
            jsonObject.addProperty("fieldId", field == null ? null : field.getString("id"));
            jsonObject.addProperty("processOrderId", field == null ? null : field.getString("processOrderId"));

            jsonObject.addProperty("creationDate", Util.getUnixTimeStamp());

            // The analysis is stored first, then marked current, and only then is a sample
            // created, so the active soil screen opens on the new analysis.
            fdContext.addOrUpdate("bdm_soil_analysis", jsonObject, true);

            FDCurrentSoil.setCurrentSoil(fdContext, id);

            FDSoilSample.createNew(fdContext);


            goToActiveSoilSample();
        } else if (resultCode == RESULT_GO_TO_BUY_PLUS) {
            goToBuyPlus(this);
        }
    }

    /**
     * A company switch restarts from the splash screen with a forced pre-sync, and this activity
     * finishes.
     */
    @Override
    public void onCompanyChanged() {
        super.onCompanyChanged();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("force_pre_sync", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A deep link suppresses the confirm-email dialog, the register screen and the automatic
        // purchase nag, and then picks the page to show.
        boolean isComingFromDeepLink = getIntent().hasExtra("extra_deeplink_goto_page");


        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        setupBuyPlusBanner();

        // The tab listener must be attached before goToHome selects a tab, since that selection is
        // what loads the first fragment.
        binding.tabLayout.addOnTabSelectedListener(this);

        boolean realmOK = loadRealmData();


        if (realmOK) {

            // Runs after loadRealmData so the field query is ready when the field tab is built.
            goToHome();

            lastSelectedBottomTab.add(R.id.menu_areas);


            binding.bottom.setOnNavigationItemSelectedListener(this);

            plusBottomSheet = new PlusBottomSheet(this);
            selectableBottomSheet = new SelectableBottomSheet(this);

            broadcastReceiver = new FDBroadcastReceiver(this);

            initBuyPlusBanner();

            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);

            DynamicRealmObject currentTrack = FDCurrentActivity.getTrack(fdContext);

            // A track still marked current reopens the active track screen right away.
            if (currentTrack != null) {
                goToActiveActivity();
            }

            //Setup Getting started bubble
            {

                binding.gettingStartedBubbleOverlay.setOnClickListener((view) -> {
                    onGettingStartedOverlayClick(view);
                });

            }


            if (!fdUser.isEmailConfirmed(realm) && !fdUser.isAnonymous() && !getIntent().hasExtra(EXTRA_DONT_SHOW_EMAIL_NAG) && !isComingFromDeepLink) {
                showConfirmEmailDialog();
            }


            // Anonymous users get the register screen and never reach the billing path. Everyone
            // else gets a billing manager, created if the application had none.
            if (fdUser.isAnonymous() && !getIntent().hasExtra(EXTRA_DONT_SHOW_EMAIL_NAG) && !isComingFromDeepLink) {
                startActivity(new Intent(this, RegisterNagActivity.class));
            } else {

                billingManager = getFDApplication().getFDBillingManager();

                if (this.billingManager == null) {
                    getFDApplication().initBillingManager();

                    this.billingManager = getFDApplication().getFDBillingManager();
                }

                boolean finishNormalLogin = false;

                {
                    // An empty field list sends the user to the getting-started videos and skips
                    // the purchase nag. A null query counts as not empty.
                    boolean goToLearningVideos = fields != null && fields.size() == 0;
                    if (goToLearningVideos) {
                        goToGettingStartedVideos();
                        finishNormalLogin = true;
                    }
                }

                if (!finishNormalLogin) {

                    // If billing is not ready yet, the nag waits for the initialized listener,
                    // which onDestroy removes.
                    if (!billingManager.isInitialized()) {
                        billingManager.setBillingInitializedListener(() -> {
                            onBillingReady(isComingFromDeepLink);
                        });
                    } else {
                        openBuyPlusNagIfNeeded(isComingFromDeepLink);
                    }
                }
            }


            if (isComingFromDeepLink) {
                String pageToVisit = getIntent().getStringExtra("extra_deeplink_goto_page");
                // Page names not listed here leave the home view as goToHome set it.
                switch (pageToVisit) {
                    case "Fields":
                        goToMapFieldList();
                        break;
                    case "CropMonitoring":
                        goToCropMonitoring();
                        break;
                    case "Activities":
                        goToActivities();
                        break;
                    case "Notes":
                        goToNotes();
                        break;
                    case "AreaMeasure":
                        goToMeasure();
                        break;
                    case "Reports":
                        goToReports();
                        break;
                    case "PrecisionFarming":
                        goToPrecisionFarming();
                        break;
                    case "BuyNowNag":
                        goToBuyPlus(this);
                        break;
                }
            }


            // Old GPS records are pruned on every successful creation, using the month count from
            // settings.
            deleteOldGpsRecords();

        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // The billing listener is removed before release, so a late initialization cannot call
        // back into this finished activity.
        if (plusBottomSheet != null) {
            plusBottomSheet.close();
        }

        if (billingManager != null) {
            billingManager.removeBillingInitializedListener();
            billingManager.release();
        }

    }

    /**
     * Called when required data is missing, for example from loadRealmData. It restarts from the
     * splash screen with a forced pre-sync.
     */
    @Override
    public void onForcePreSync() {
        super.onForcePreSync();

        Toast.makeText(MainActivity.this, "Important data missing! Please try again.", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("force_pre_sync", true);
        this.startActivity(intent);
        finish();
    }

    /**
     * Each handled selection appends its id to the history and returns true so the item shows as
     * selected. The middle item has no fixed target: its current title picks the action, and the
     * "select" title opens the chooser sheet. A title matching none of the branches does nothing
     * but still selects the item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        plusBottomSheet.hide();
        selectableBottomSheet.hide();

        switch (item.getItemId()) {
            case R.id.menu_areas:
                lastSelectedBottomTab.add(R.id.menu_areas);
                selectableBottomSheet.selectableMenuManager.setLongPressHandlerDelayed();
                goToHome();
                return true;
            case R.id.menu_activities:
                lastSelectedBottomTab.add(R.id.menu_activities);
                selectableBottomSheet.selectableMenuManager.setLongPressHandlerDelayed();
                goToActivities();
                return true;
            case R.id.menu_selectable:
                lastSelectedBottomTab.add(R.id.menu_selectable);
                selectableBottomSheet.selectableMenuManager.setLongPressHandlerDelayed();

                if (item.getTitle().equals(getString(R.string.select))) {
                    selectableBottomSheet.show();
                } else if (item.getTitle().equals(getString(R.string.notes))) {
                    goToNotes();
                } else if (item.getTitle().equals(getString(R.string.soil_samples))) {
                    goToSoilSamples();
                } else if (item.getTitle().equals(getString(R.string.measure_up))) {
                    goToMeasure();
                } else if (item.getTitle().equals(getString(R.string.reports))) {
                    goToReports();
                }  else if (item.getTitle().equals(getString(R.string.crop_monitoring))) {
                    goToCropMonitoring();
                } else if (item.getTitle().equals(getString(R.string.precision_farming))) {
                    goToPrecisionFarming();
                }


                return true;
            case R.id.menu_more:
                lastSelectedBottomTab.add(R.id.menu_more);
                selectableBottomSheet.selectableMenuManager.setLongPressHandlerDelayed();
                goToMore();
                return true;
            default:
                return false;
        }
    }

    /**
     * Both grouping choices are saved under saved_group_by for getFieldGroupBy. Crop grouping also
     * sets the field background preference to 1. The search term is cleared before the list is
     * rebuilt. Every item, handled or not, is still passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.display_no_group || item.getItemId() == R.id.display_by_crop) {
            int selectedSortId = item.getItemId();
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putInt("saved_group_by", selectedSortId).apply();

            if (item.getItemId() == R.id.display_no_group) {
                trackEvent("field_list_standard");

            } else if (item.getItemId() == R.id.display_by_crop) {
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putInt("fieldBackground", 1).apply();
                trackEvent("field_color_selected_crop");
                trackEvent("field_list_by_crop");
            }

            FDField.setLastSearchTerm(fdContext, "");

            goToMapFieldList();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the storage request from the report dialog is handled here. On a grant the dialog
        // reopens for the stored report, and on a denial or empty result nothing happens.
        if (requestCode == ReportsFragment.PERMISSION_REQUEST_EXTERNAL_STORAGE) {


            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                showSelectDownloadTypeDialog(clickedReport);

            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The battery optimization check runs on every resume.
        FDBatteryOptimizing.run(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The receiver is registered before the user check, so even the finishing path still has
        // it unregistered in onStop.
        registerReceiver(broadcastReceiver, broadcastReceiver.getFilter());

        // An invalid user goes back to login. Otherwise sync starts, and its completion is
        // forwarded only when the crop-grouped list is the current fragment.
        if (FDUser.isInValid(getApplicationContext())) {
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(i);
            finish();
        } else {
            String userToken = "token: " + fdUser.getToken();
            String userCompanyId = "company id: " + fdUser.getCompanyID();

            String fcmToken = "fcm: " + FirebaseInstanceId.getInstance().getToken();


            FDSyncService.startSyncService(getApplicationContext(), false, new FDSyncService.FDSyncListener() {
                @Override
                public void syncFinished() {
                    if (currentFragment instanceof FieldListGroupByCropFragment) {
                        ((FieldListGroupByCropFragment) currentFragment).syncFinished();
                    }

                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        // Reselecting a tab reloads it the same way as selecting it. Position 0 is the map and 1
        // the list.
        switch (tab.getPosition()) {
            case 0:
                goToMapFieldMap();
                break;
            case 1:
                goToMapFieldList();
                break;
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        switch (tab.getPosition()) {
            case 0:
                goToMapFieldMap();
                break;
            case 1:
                goToMapFieldList();
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Clears the chooser sheet's state before showing it again.
     */
    public void resetSelectableMenuEntry() {

        selectableBottomSheet.reset();
        selectableBottomSheet.show();
    }

    /**
     * Walks the history backwards to the newest item that is not the middle one. Example: [areas,
     * activities, selectable] selects activities. The selection itself appends to the history
     * through onNavigationItemSelected, so clearing afterwards leaves just [activities]. If every
     * entry is the middle item, nothing changes.
     */
    public void selectLastSelectedBottomTab() {

        for (int i = lastSelectedBottomTab.size() - 1; i >= 0; i--) {
            if (lastSelectedBottomTab.get(i) != R.id.menu_selectable) {

                int itemId = lastSelectedBottomTab.get(i);

                binding.bottom.setSelectedItemId(itemId);
                lastSelectedBottomTab.clear();
                lastSelectedBottomTab.add(itemId);
                break;
            }
        }
    }


    /**
     * Free licenses see the banner wired to the click handler. All others have it hidden.
     */
    public void setupBuyPlusBanner() {
        if (FDLicense.isFree(fdContext)) {

            binding.bannerBuyPlus.setVisibility(View.VISIBLE);
            binding.bannerBuyPlus.setOnClickListener((component) -> {
                onBuyPlusBannerClick(component);
            });
        } else {
            binding.bannerBuyPlus.setVisibility(View.GONE);
        }


    }

    /**
     * OK only closes the dialog. The other button resends the confirmation mail with the user
     * token, and the callback toasts either the server message or a done notice.
     */
    public void showConfirmEmailDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.finish_your_registration_title);
        builder.setMessage(R.string.finish_your_registration_description);
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.resend_confirmation_email, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Call<JsonObject> call = FDNetworkProvider.getFDResendConfirmationEmailClient(getApplicationContext()).resendConfirmationMail(fdUser.getToken());
                call.enqueue(new FDGenericResendConfirmEmailCallback(getApplicationContext(), new FDResendConfirmEmailCallback() {
                    @Override
                    public void error(String message) {
                        Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void success() {
                        Toast.makeText(MainActivity.this, getString(R.string.resend_confirmation_email_done), Toast.LENGTH_SHORT).show();
                    }
                }));
            }
        });
        builder.show();
    }

    /**
     * Fades in over a second and schedules a fade-out after 20 seconds on the shared handler.
     * Callers must hide it to cancel that timeout early.
     */
    public void showGettingStartedBubble(String description, String actionUrl) {

        binding.gettingStartedBubble.setDescription(description);
        binding.gettingStartedBubble.setAction(actionUrl);
        binding.gettingStartedBubble.setVisibility(View.VISIBLE);
        binding.gettingStartedBubbleOverlay.setVisibility(View.VISIBLE);
        binding.gettingStartedBubble.animate().alpha(1f).setDuration(1000);
        binding.gettingStartedBubbleOverlay.animate().alpha(1f).setDuration(1000);

        int popupTime = 20000;


        gettingStartedBubbleShowHideHandler.postDelayed(() -> {
            onGettingStartedBubbleTimeout();
        }, (long) popupTime);
    }

    /**
     * Shown after 7 seconds unless a fragment switch or hide clears the handler first.
     */
    public void showGettingStartedBubbleDelayed(String description, String actionUrl) {

        gettingStartedBubbleShowHideHandler.postDelayed(() -> {
            showGettingStartedBubbleNow(description, actionUrl);
        }, 7000);
    }

    /**
     * Without storage permission, the report is stored and permission requested, and the result
     * handler calls back here. Otherwise a dialog offers crop years and pdf or xls. Years are
     * sorted as strings in reverse, so "2021", "2023", "2022" become "2023", "2022", "2021". The
     * current year is preselected when it is in the list.
     */
    public void showSelectDownloadTypeDialog(DynamicRealmObject bdmReport) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            clickedReport = bdmReport;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ReportsFragment.PERMISSION_REQUEST_EXTERNAL_STORAGE);
        } else {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

            LayoutInflater inflater = getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.report_download_dialog, null);
            builder.setView(dialogView);

            builder.setTitle(R.string.reports_download_title);


            String[] cropYears = FDField.getCropYearsExtracted(fdContext);
            Arrays.sort(cropYears, Collections.reverseOrder());


            Spinner cropYear = (Spinner) dialogView.findViewById(R.id.cropYear);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cropYears);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cropYear.setAdapter(spinnerArrayAdapter);


            String currentYear = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
            for (int i = 0; i < spinnerArrayAdapter.getCount(); i++) {
                if (spinnerArrayAdapter.getItem(i).equals(currentYear)) {
                    cropYear.setSelection(i);
                    break;
                }
            }


            Spinner type = (Spinner) dialogView.findViewById(R.id.type);
            ArrayAdapter<String> typeArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"pdf", "xls"});
            typeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            type.setAdapter(typeArrayAdapter);

            builder.setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // The loading bar stays visible until success or error hides it.
                    binding.loadingBar.setVisibility(View.VISIBLE);


                    androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) dialog;

                    Spinner cropYear = (Spinner) d.findViewById(R.id.cropYear);
                    Spinner type = (Spinner) d.findViewById(R.id.type);


                    // The chosen crop year string is looked up as a process order name, and that
                    // order's id goes into the file request.
                    DynamicRealmObject fdProcessOrder = FDProcessOrder.getByName(fdContext, cropYear.getSelectedItem().toString());

                    String fdProcessOrderId = fdProcessOrder.getString("id");

                    Call<ResponseBody> call = FDNetworkProvider.getFDFileClient(MainActivity.this, fdProcessOrderId, bdmReport.getString("id"), type.getSelectedItem().toString()).report(fdContext.getUser().getToken());
                    // The download runs asynchronously, and this activity receives the file or
                    // message through success and error.
                    call.enqueue(new FDGenericFileCallback(MainActivity.this, MainActivity.this));
                }
            });
            builder.setNegativeButton(R.string.abort, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });


            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();


        }
    }


    /**
     * Builds an explicit intent for the given class and starts it.
     */
    public void startActivity(Class activityClass) {
        Intent intent = new Intent(this.getApplicationContext(), activityClass);
        this.startActivity(intent);
    }

    /**
     * The downloaded file is exposed through the FileProvider authority as a content URI and
     * opened with read access. Every app that can view it is also granted read and write access to
     * that URI. The loading bar is hidden on the UI thread, since views must be touched there. If
     * no app can open the type, a toast says so instead.
     */
    @Override
    public void success(File file, String mimetype) {
        try {
            trackEvent("report_requested");
            Uri path = FileProvider.getUriForFile(this, getString(R.string.file_provider), file);


            runOnUiThread(() -> {
                hideLoadingBar();
            });

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, mimetype);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {

                grantUriPermission(resolveInfo.activityInfo.packageName, path, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                Toast.makeText(MainActivity.this, "No installed app can open this report.", Toast.LENGTH_LONG).show();
            });
        }
    }
}
