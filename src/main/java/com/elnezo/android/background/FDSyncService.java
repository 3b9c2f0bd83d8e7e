/*
 * Runs one two-way sync pass with the server as a foreground job and shows its progress in a
 * notification. handle() first applies a backoff for repeated runs with sync errors, a 30-second
 * minimum gap between syncs, and login, logout and connectivity checks. It then uploads pending
 * sync entries and downloads changed records one page per run. Paging state and the last-modified
 * cursor are kept in default SharedPreferences. The static running and stopService flags are
 * shared with the static start and stop helpers. At the end of each run another run is enqueued,
 * so a long download continues page by page until the 30-second gap stops it.
 */
package com.elnezo.android.background;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.elnezo.android.FDApplication;
import com.elnezo.android.R;
import com.elnezo.android.database.FDLogEntry;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDDataClient;
import com.elnezo.android.network.FDDataRequest;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.ColorUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

public class FDSyncService extends FDIntentService {

    /**
     * Holds the first page's Last-Modified time in seconds. It becomes LAST_MODIFICATION_TIMESTAMP
     * only once every page has been saved without error.
     */
    private static final String LAST_MODIFICATION_TIMESTAMP_CANDIDATE = "LAST_MODIFICATION_TIMESTAMP_CANDIDATE";
    /**
     * The committed download cursor, passed to getObjects. -1 means unset and is sent as null.
     */
    private static final String LAST_MODIFICATION_TIMESTAMP = "LAST_MODIFICATION_TIMESTAMP";
    /**
     * The next page still to fetch, from a saved nextPage. Its presence means an earlier run
     * stopped mid-download.
     */
    private static final String LAST_PAGE_NUMBER = "LAST_PAGE_NUMBER";
    private static final String LAST_SYNC_TIMESTAMP = "LAST_SYNC_TIMESTAMP";
    /**
     * Counts consecutive runs that began while error entries existed. handle() uses it to pick a
     * backoff window.
     */
    private static final String SYNCS_WITH_ERRORS_COUNT = "SYNCS_WITH_ERRORS_COUNT";
    /**
     * Shared by all instances. It is 0 when idle, set to 1 when a run starts, and raised once for
     * each class whose last page has been saved. It also drives the progress bar.
     */
    private static int running = 0;
    /**
     * When set, the download merge loop stops and the cursor is not advanced. It is cleared at the
     * end of each run and by forced starts.
     */
    private static boolean stopService = false;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    /**
     * Cleared by any upload or download failure. When false, the cursor is not committed and image
     * upload is not started.
     */
    private boolean no_error;
    /**
     * Lets the worker thread post Toasts; it is created when the service instance is constructed.
     */
    private Handler handler = new Handler();

    /**
     * Static, so the last listener given to startSyncService stays set across runs and is told
     * after every run.
     */
    private static FDSyncListener listener;

    private static final int NOTIFICATION_ID = 17715;

    public FDSyncService() {
    }

    /**
     * Posts the sync notification at 0% and promotes the service to foreground with the same id.
     * Every exit path of handle() later calls stopForeground(true).
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, FDNotificationChannelHelper.getNotificationChannelID(getApplicationContext(), mNotifyManager, FDNotificationChannel.SYNC));
        mBuilder.setContentTitle(getString(R.string.notification_title_elnezo_sync));
        mBuilder.setContentText(getString(R.string.notification_sync_started));
        mBuilder.setSmallIcon(R.drawable.ic_sync_notification);
        mBuilder.setColor(ColorUtils.getColor(getApplicationContext(), R.color.colorPrimary));
        mBuilder.setProgress(100, 0, false);
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
        startForeground(NOTIFICATION_ID, mBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the progress notification in case a run left it behind.
        nManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Asks Android to redeliver the intent if the process is killed mid-run, so the sync is
        // retried.
        return START_REDELIVER_INTENT;
    }

    /**
     * With no stored timestamp this is the full epoch time, so after resetTime() both the
     * 30-second gap and the error backoff checks pass.
     */
    public static long getMillisecondsSinceLastSync(Context context) {
        return System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(context).getLong(LAST_SYNC_TIMESTAMP, 0);
    }

    private int getSyncWithErrorCount() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(SYNCS_WITH_ERRORS_COUNT, 0);
    }

    /**
     * Sends pending sync entries in one request. On success it clears their old errors, records
     * any new errors, saves the class data the server returns, and deletes the entries that have
     * no error. Failures only set no_error and show a Toast.
     */
    private void handleUpload(FDDataClient fdDataClient, Date date) {
        // Handle upload to server first
        Pair<List<String>, JsonObject> pair = FDSyncEntry.getJson(fdContext);
        // pair.first holds the keys of the entries sent. With nothing pending, no request is made.
        if (pair != null && !pair.first.isEmpty()) {
            try {
                Response<JsonObject> response = fdDataClient.writeObjects(pair.second).execute();
                mBuilder.setContentText(getString(R.string.data_is_uploading));
                // Example: running 1 with 8 class definitions gives round(100 / 10.0) = 10%. The
                // +2 keeps the bar below 100 until more classes finish.
                mBuilder.setProgress(100, (int) Math.round(running * 100 / ((double) (fdObjectDefinition.getClassDefs().size() + 2))), false);
                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                if (FDNetworkProvider.handleResponse(getApplicationContext(), response)) {
                    JsonObject responseJson = response.body();
                    // Clears old errors before new ones are applied. Entries that succeeded this
                    // time then have no error and are removed by the delete step at the end.
                    realmHelper.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            for (FDSyncEntry entry : realmHelper
                                    .where(FDSyncEntry.class)
                                    .in("key", pair.first.toArray(new String[pair.first.size()]))
                                    .isNotNull("error")
                                    .findAll()) {
                                entry.removeError();
                            }
                        }
                    });
                    // The server reports errors in one of two shapes: a "data" array of {id,
                    // message, silent} items, or an object keyed by class name whose values map
                    // ids to errors.
                    if (responseJson.has("error_message")) {
                        realmHelper.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                JsonObject objects = responseJson.get("error_message").getAsJsonObject();
                                if (objects.has("data")) {
                                    JsonArray dataArray = objects.getAsJsonArray("data");
                                    for (int i = 0; i < dataArray.size(); i++) {
                                        JsonObject object = dataArray.get(i).getAsJsonObject();
                                        String id = object.get("id").getAsString();
                                        object.get("bdm_object").getAsString();
                                        String message = object.get("message").isJsonNull() ? null : object.get("message").getAsString();
                                        boolean silent = false;
                                        if (object.has("silent")) {
                                            silent = object.get("silent").getAsBoolean();
                                        }
                                        // findFirst returns null for an unknown id, which is
                                        // skipped.
                                        FDSyncEntry syncEntry = realm.where(FDSyncEntry.class)
                                                .equalTo("id", id)
                                                .findFirst();
                                        if (syncEntry != null) {
                                            syncEntry.setError(fdContext, message, handler, silent);
                                        }
                                    }
                                } else {
                                    // Only class names known locally are used. Any exception while
                                    // marking one class is logged, and the other classes still
                                    // run.
                                    for (Map.Entry<String, JsonElement> entry : objects.entrySet()) {
                                        String errorClassname = entry.getKey();
                                        if (fdObjectDefinition.hasClass(errorClassname)) {
                                            try {
                                                for (Map.Entry<String, JsonElement> error : entry.getValue().getAsJsonObject().entrySet()) {
                                                    String id = error.getKey();
                                                    realm.where(FDSyncEntry.class)
                                                            .equalTo("id", id)
                                                            .findFirst().setError(fdContext, error, handler);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                FDLogEntry.add(fdContext, TAG, e.getMessage(), -1, FDLogEntry.LEVEL_ERROR);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    // The upload response can carry fresh records keyed by class name. These are
                    // merged like a download page, but the returned nextPage is ignored.
                    for (Map.Entry<String, JsonElement> entry : responseJson.entrySet()) {
                        String key = entry.getKey();
                        // Make sure bdm table does exist on this device
                        if (fdObjectDefinition.hasClass(key)) {
                            if (entry.getValue().isJsonObject()) {
                                saveData(entry.getValue().getAsJsonObject(), fdDataClient, realm, fdObjectDefinition, key, date);
                            }
                        }
                    }
                    // Runs last, so an entry marked with a new error above is kept for retry,
                    // while all other uploaded entries are removed.
                    realmHelper.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realmHelper
                                    .where(FDSyncEntry.class)
                                    .isNull("error")
                                    .in("key", pair.first.toArray(new String[pair.first.size()]))
                                    .findAll().deleteAllFromRealm();
                        }
                    });

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), R.string.toast_server_couldnt_handle_request, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.offline, Toast.LENGTH_SHORT).show();
                    }
                });
                // Left to FDNetworkChangeListener so that a sync can resume when connectivity
                // returns.
                FDNetworkChangeListener.startIfOnline(getApplicationContext());
                e.printStackTrace();
                FDLogEntry.add(fdContext, TAG, e.getMessage(), -1, FDLogEntry.LEVEL_ERROR);
                no_error = false;
            }

        }

    }

    /**
     * Reads only the static counter, so it reports a run in progress in this process. The context
     * is not used.
     */
    public static boolean isSyncServiceRunning(Context context) {
        Log.v("FDProcess", running + " syncservices are running");
        return running > 0;
    }

    /**
     * Clears the download cursor and page, so the next run starts a full download from the first
     * page.
     */
    public static void logout(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(LAST_MODIFICATION_TIMESTAMP).remove(LAST_PAGE_NUMBER).apply();
    }

    /**
     * Forgets the last sync time, which disables both the 30-second gap and the error backoff on
     * the next run.
     */
    public static void resetTime(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(LAST_SYNC_TIMESTAMP).apply();
    }

    /**
     * The "restart" extra makes handle() clear both the sync time and the download cursor before
     * syncing.
     */
    public static void restart(Context context) {
        Intent i = new Intent(context, FDSyncService.class);
        i.putExtra("restart", true);
        context.startService(i);
    }

    // Returns next page -1 on error, 0 when it's the last page on server
    private int saveData(JsonObject jsonObject, FDDataClient fdDataClient, DynamicRealm realm, FDObjectDefinition bdm, String classname, Date date) {
        // Null arguments count as a failure (-1), and the caller then clears no_error.
        if (realm == null || bdm == null || fdDataClient == null) {
            return -1;
        }
        if (jsonObject == null) {
            Log.d(TAG, "This should not happen!!! table:" + classname);
            return -1;
        }

        if (jsonObject.has("error") && jsonObject.get("error").isJsonObject() && jsonObject.get("error").getAsJsonObject().has("message")) {
            FDLogEntry.add(fdContext, classname, jsonObject.get("error").getAsJsonObject().get("message").getAsString(), 172800000, FDLogEntry.LEVEL_ERROR);
        }

        // All records of the page are written in one DynamicRealm transaction. A second helper
        // Realm is opened only to read sync entries and is always closed in finally.
        if (jsonObject.has("data") && jsonObject.get("data").isJsonArray()) {
            realm.executeTransaction(new DynamicRealm.Transaction() {
                @Override
                public void execute(DynamicRealm realm) {
                    Realm helpRealm = FDRealm.getHelpRealm(getApplicationContext());
                    try {
                    helpRealm.refresh();
                    // Finds local entries for this class changed after the sync began (date is
                    // taken before upload) or still in error. Server copies of these ids are not
                    // applied, so the local edit wins.
                    RealmResults<FDSyncEntry> availableEntries = helpRealm.where(FDSyncEntry.class)
                            .equalTo("classname", classname)
                            .beginGroup().greaterThan("date", date).or().isNotNull("error").endGroup()
                            .findAll();

                    for (JsonElement element : jsonObject.get("data").getAsJsonArray()) {
                        // An element without an id gets a fixed fallback id so that the lookup
                        // below still runs.
                        String id = element.isJsonObject() && element.getAsJsonObject().has("id") ?
                                element.getAsJsonObject().get("id").getAsString() :
                                "12345678-9ABC-DEF0-1234-123456789ABC";
                        // skip entries that were changed locally since the sync started or have an error
                        if (!availableEntries.isEmpty() && !availableEntries.where().equalTo("id", id).findAll().isEmpty()) {
                            Log.d(TAG, classname + ":" + element.getAsJsonObject().get("id").getAsString() + " has a newer local Version or error");
                            continue;
                        }
                        // false is passed here, while the GPS receiver passes true for its own
                        // local records.
                        bdm.addOrUpDate(getApplicationContext(), realm, classname, element.getAsJsonObject(), false);
                    }
                    } finally {
                        FDRealm.close(helpRealm);
                    }
                }
            });

        }

        // A positive nextPage means more pages remain. 0 or a missing key means this class is
        // complete.
        if (jsonObject.has("nextPage")) {
            return jsonObject.get("nextPage").getAsInt();
        }
        return 0;
    }

    private void setSyncWithErrorCount(int syncWithErrorsCount) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt(SYNCS_WITH_ERRORS_COUNT, syncWithErrorsCount).apply();
    }

    /**
     * A forced start clears the last sync time and any pending stop. Work is only enqueued when no
     * run is active in this process.
     */
    public static void startSyncService(Context context, boolean force) {
        if (force) {
            resetTime(context);
            stopService = false;
        }
        if (running < 1) {
            FDSyncService.enqueueWork(context, new Intent());
        }
    }

    public static void startSyncService(Context context, boolean force, FDSyncListener listener) {
        FDSyncService.listener = listener;
        startSyncService(context, force);
    }

    /**
     * Forces a sync only when local changes wait to be uploaded.
     */
    public static void startSyncServiceIfUpload(Context context) {
        if (!FDSyncEntry.isEmpty(context)) {
            startSyncService(context, true);
        }
    }

    /**
     * This is only a request: the running merge loop checks the flag before each class.
     */
    public static void stopSyncService() {
        stopService = true;
    }

    @Override
    protected void handle(Intent intent) {
        // A restart clears both the sync time and the download cursor, so this run does a full
        // sync from the start.
        if (intent.hasExtra("restart")) {
            resetTime(getApplicationContext());
            logout(getApplicationContext());
        }
        // check for sync error timeouts
        int count = getSyncWithErrorCount();
        // The count rises once for each run that starts with errors, and resets once a run finds
        // none. Counts 1 and 2 never skip.
        List<FDSyncEntry> syncEntries = FDSyncEntry.getAllErrorEntries(fdContext.getRealmHelper());
        if (syncEntries.size() > 0) {
            count++;
            setSyncWithErrorCount(count);
            // Example: count becomes 4 and the last sync was 2 hours ago; 2 h is under 6 h, so the
            // run is skipped. The int products stay below Integer.MAX_VALUE, up to 604,800,000 ms
            // for a week.
            if (
                    (count == 3 && getMillisecondsSinceLastSync(getApplicationContext()) < (1000 * 60 * 30)) // 30 min
                            || (count == 4 && getMillisecondsSinceLastSync(getApplicationContext()) < (1000 * 60 * 60 * 6)) // 6 hrs
                            || (count == 5 && getMillisecondsSinceLastSync(getApplicationContext()) < (1000 * 60 * 60 * 24)) // 24 hrs
                            || (count == 6 && getMillisecondsSinceLastSync(getApplicationContext()) < (1000 * 60 * 60 * 24 * 2)) // 2 days
                            || (count >= 7 && getMillisecondsSinceLastSync(getApplicationContext()) < (1000 * 60 * 60 * 24 * 7)) // 1 week
            ) {
                Log.e(TAG, "handle: skipped sync because of sync errors. Sync tries with errors count: " + count);
                stopForeground(true);
                return;
            }
        } else if (count != 0) {
            // reset sync with error count
            setSyncWithErrorCount(0);
        }

        // This gap stops the self-enqueue at the end of a finished run from looping. Paging runs
        // pass because LAST_SYNC_TIMESTAMP is only written when the download completes or fails.
        if (getMillisecondsSinceLastSync(getApplicationContext()) < 30000) {
            stopForeground(true);
            return;
        }
        if (fdUser == null || !fdUser.isLoggedIn()) {
            stopForeground(true);
            return;
        }
        FDApplication app = ((FDApplication) getApplication());
        if (app.wantsToLogout()) {
            stopForeground(true);
            return;
        }

        if (!FDNetworkChangeListener.isOnline(getApplicationContext())) {
            stopForeground(true);
            return;
        }
        no_error = true;
        // Set before the realm check so that concurrent startSyncService calls do not enqueue a
        // duplicate run.
        running = 1;
        if (realm == null) {
            running = 0;
            stopForeground(true);
            return;
        }
        FDDataRequest.processRequests(fdContext);
        FDDataClient fdDataClient = FDNetworkProvider.getFdDataClient(getApplicationContext());
        Response<JsonObject> response;
        // Taken before upload, this marks the start of the sync and serves as the cut-off in
        // saveData for newer local changes.
        Date date = new Date();

        handleUpload(fdDataClient, date);

        Long lastModification = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong(LAST_MODIFICATION_TIMESTAMP, -1);
        Integer page = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(LAST_PAGE_NUMBER, -1);
        Set<String> classnames = fdObjectDefinition.getClassnames();
        // Negative stored values mean "not set" and become null request parameters.
        if (lastModification < 0) {
            lastModification = null;
        }
        if (page < 0) {
            page = null;
        }
        // The label lets a failed response leave the try block at once, going straight to the
        // common cleanup below.
        download:
        try {
            Log.d(TAG, "date:" + lastModification + " page:" + page);
            response = fdDataClient.getObjects(lastModification, page).execute();
            if (!FDNetworkProvider.handleResponse(getApplicationContext(), response)) {
                // Stamping the sync time on failure makes the 30-second gap delay the retry.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putLong(LAST_SYNC_TIMESTAMP, System.currentTimeMillis()).apply();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.toast_server_couldnt_handle_request, Toast.LENGTH_SHORT).show();
                    }
                });
                FDNetworkChangeListener.startIfOnline(getApplicationContext());
                no_error = false;
                break download;
            }
            long oldDate;
            // Only the first page of a download records the Last-Modified header, which is kept as
            // a candidate so a partial download never moves the cursor.
            if (page == null) {
                Date lastModified = null;
                oldDate = 0;
                if (response.headers().names().contains("Last-Modified")) {
                    lastModified = response.headers().getDate("Last-Modified");
                    // The header date is stored in seconds, not milliseconds.
                    oldDate = lastModified.getTime() / 1000;
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putLong(LAST_MODIFICATION_TIMESTAMP_CANDIDATE, oldDate).apply();
                }
                Log.d(TAG, "new date:" + oldDate);
            }

            // If several classes report more pages, the last value seen wins.
            Integer nextPage = null;
            for (Map.Entry<String, JsonElement> entry : response.body().entrySet()) {
                // break merge if stop service is set
                if (stopService) {
                    break;
                }
                if (classnames.contains(entry.getKey())) {
                    // save data
                    mBuilder.setContentText(getString(R.string.notification_n_is_saved, entry.getKey()));
                    // The bar updates before each class is saved; running grows only as classes
                    // finish their last page.
                    mBuilder.setProgress(100, (int) Math.round(running * 100 / ((double) (fdObjectDefinition.getClassDefs().size() + 2))), false);
                    mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                    // Sends a broadcast before each class is saved so that screens can reload.
                    sendBroadcast(new Intent("FD_ACTION_REFRESH_DATA"));
                    int result = saveData(response.body().get(entry.getKey()).getAsJsonObject(), fdDataClient, fdContext.getRealm(), fdObjectDefinition, entry.getKey(), date);

                    if (result < 0) {
                        no_error = false;
                    } else if (result == 0) {
                        running++;
                    } else {
                        nextPage = result;
                    }
                }
            }

            // The candidate is committed and the page cleared only after a complete, error-free
            // and unstopped download. If the first page had no Last-Modified header, -1 is stored,
            // which reads as "unset" next time.
            if (nextPage == null && no_error && !stopService) {
                oldDate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong(LAST_MODIFICATION_TIMESTAMP_CANDIDATE, -1);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().remove(LAST_PAGE_NUMBER)
                        .putLong(LAST_MODIFICATION_TIMESTAMP, oldDate)
                        .remove(LAST_MODIFICATION_TIMESTAMP_CANDIDATE)
                        .putLong(LAST_SYNC_TIMESTAMP, System.currentTimeMillis()).apply();
            } else if (no_error && nextPage != null) {
                // The next run resumes from this page, keeping the same cursor.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt(LAST_PAGE_NUMBER, nextPage).apply();
            }
        } catch (Exception e) {
            // Any exception, such as a network or parse error, also stamps the sync time, so the
            // 30-second gap applies.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putLong(LAST_SYNC_TIMESTAMP, System.currentTimeMillis()).apply();
            e.printStackTrace();
            FDNetworkChangeListener.startIfOnline(getApplicationContext());
            no_error = false;
        }
        // Images are uploaded only after a fully successful data sync.
        if (no_error) {
            FDImageUploadService.startUpload(getApplicationContext());
        }

        // running and stopService are reset before enqueuing again, or startSyncService would see
        // the run as still active.
        running = 0;
        stopService = false;
        stopForeground(true);
        // Enqueues the next run: another page if one remains, otherwise it stops at the 30-second
        // check.
        startSyncService(getApplicationContext(), false);
        // The listener is told after each run, including runs that had an error.
        if (listener != null) {
            listener.syncFinished();
        }
    }

    /**
     * Callback for the end of each sync run, set through startSyncService.
     */
    public interface FDSyncListener {
        void syncFinished();
    }
}
