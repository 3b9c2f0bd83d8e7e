/*
 * Runs location tracking as a foreground service with an ongoing notification, driven by the
 * action strings passed through start(). START_ACT and STOP_ACT begin and end recording a track,
 * while START_GPS and STOP_GPS run or stop plain location updates when no recording is active.
 * FDLocationManager, created in onCreate with this service as its callback, delivers fixes to
 * update(). During recording, update() turns each fix into a JSON point and broadcasts it to the
 * receiver registered in onCreate. The last fix, the location state and the instance list are
 * static and shared across instances.
 */
package com.elnezo.android.background;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDLocation;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FDBackgroundService extends FDService implements FDLocationManager.FDLocationManagerCallback {
    /**
     * ACTIONS
     */
    public final static String START_ACT = "start_act";
    public final static String STOP_ACT = "stop_act";
    public final static String START_GPS = "start_gps";
    public final static String STOP_GPS = "stop_gps";
    /**
     * ids
     */
    private final static int NOTIFICATION_ID = 30821;

    /**
     * last recorded location
     */
    private static Location lastLocation;
    private static long oldValue = 0;
    /**
     * Instances that have run onStartCommand, each added once and removed in onDestroy; within
     * this class the list only feeds the logged count.
     */
    static ArrayList<FDBackgroundService> services = new ArrayList<>();

    public static int getState() {
        return state;
    }

    /**
     * Latest state reported through updateState, starting at STATE_NO_LOCATION; it is sent in the
     * state broadcast of onStartCommand.
     */
    private static int state = FDLocationManager.STATE_NO_LOCATION;

    /**
     * Get last recorded location
     *
     * @return last location, or null if none is stored
     */
    public static Location getLastLocation(Context context) {
        // On an empty cache, reads the JSON that update() stored under "last_fdlocation", converts
        // it through FDLocation and caches the result. Returns null if nothing was ever stored.
        if (lastLocation == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String lastLocationJson = prefs.getString("last_fdlocation", null);
            if (lastLocationJson == null) return null;
            FDLocation fdLocation = new Gson().fromJson(lastLocationJson, FDLocation.class);
            lastLocation = fdLocation.getLocation();
        }
        return lastLocation;
    }


    /**
     * notification builder
     */
    private NotificationCompat.Builder notificationBuiler;
    /**
     * Notification manager
     */
    private NotificationManager notificationManager;

    /**
     * Receives the point broadcasts update() sends on the same action string as intentFilter;
     * registered in onCreate and unregistered in onDestroy.
     */
    LocationRecUpdatesReceiver broadcastReceiver = new LocationRecUpdatesReceiver();
    IntentFilter intentFilter = new IntentFilter("LocationRecUpdatesReceiver.ACTION");


    /**
     * Returns -1 when the clock gives the same value as the previous call. Example: two fixes both
     * stamped 1000 give 1000 and then -1, and update() drops the second fix.
     */
    private long getUniqueUnixTimeStamp() {
        long time = Util.getUnixTimeStamp();
        if (oldValue == time) return -1;
        oldValue = time;
        return time;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * starting the Service
     *
     * @param activity caller
     * @param action   intent
     */
    public static void start(Context activity, String action) {
        Intent startIntent = new Intent(activity, FDBackgroundService.class);
        startIntent.setAction(action);
        // startService throws IllegalStateException when the system does not allow a background
        // service to start; the error is only logged, so the action is lost.
        try {
            activity.startService(startIntent);
        } catch (IllegalStateException e) {
            Log.e("FD_G2", "start: ", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Make sure there is only one Background process running
        if (getFDApplication().getFdLocationManager() != null) {
            // A manager left by an earlier instance is stopped before a new one is installed with
            // this service as its callback, so only one manager feeds updates.
            getFDApplication().getFdLocationManager().stop();
        }
        getFDApplication().setFdLocationManager(new FDLocationManager(this));

        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // If the service is destroyed while the recording flag is still set, a thrown-and-caught
        // exception supplies a stack trace, which is logged as a non-fatal report to Crashlytics.
        if (getFDApplication().isRecording()) {
            try {
                throw new Exception("TRACKING IS PROBABLY STOPPED BY BACKGROUND");
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        services.remove(this);
        Log.d("FD_G2", "onDestroy count: " + services.size());
        if (getFDApplication().getFdLocationManager() != null) {
            getFDApplication().getFdLocationManager().stop();
        }

        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }


    /**
     * main starter, this part is called after the method start
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The contains check keeps repeated start commands from adding this instance more than
        // once.
        if (!services.contains(this)) {
            services.add(this);
        }

        Log.d("FD_G2", "onStartCommand count: " + services.size());
        /**
         * create notification manager
         */
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Built once per instance and then reused. Tapping the notification opens MainActivity in
        // a fresh task, and setOngoing stops the user from swiping it away.
        if (notificationBuiler == null) {
            Intent intentAction = new Intent(this, MainActivity.class);
            intentAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pIntentActivity = PendingIntent.getActivity(this, 0, intentAction, 0);

            notificationBuiler = new NotificationCompat.Builder(this, FDNotificationChannelHelper.getNotificationChannelID(getApplicationContext(), notificationManager, FDNotificationChannel.LOCATION));
            notificationBuiler.setSmallIcon(R.drawable.ic_fd_notification);
            notificationBuiler.setContentIntent(pIntentActivity);
            notificationBuiler.setOngoing(true);
        }

        // When the system restarts a sticky service it passes a null intent, which leaves the
        // action empty, so no action branch runs.
        String action = "";
        if (intent != null && intent.getAction() != null) {
            action = intent.getAction();
        }


        int result = START_NOT_STICKY;

        /**
         * start activity tracking
         */
        if (START_ACT.equals(action)) {

            notificationBuiler.mActions.clear();

            Intent pauseButtonIntent = new Intent(getApplicationContext(), FDBackgroundService.class);
            pauseButtonIntent.setAction(STOP_ACT);
            notificationBuiler.setContentTitle(getString(R.string.record_started));
            notificationBuiler.setContentText(getString(R.string.started));
            notificationBuiler.setColor(ColorUtils.getColor(getApplicationContext(), R.color.colorRed));


            // The Stop button is added only on API 24 and above, and it sends STOP_ACT back to
            // this service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notificationBuiler.addAction(new NotificationCompat.Action(R.drawable.ic_glyphicons_175_pause, "Stop", PendingIntent.getService(getApplicationContext(), 0, pauseButtonIntent, 0)));
            }
            notificationManager.notify(NOTIFICATION_ID, notificationBuiler.build());
            // The same notification id links the shown notification to the foreground promotion
            // while recording.
            startForeground(NOTIFICATION_ID, notificationBuiler.build());
            getFDApplication().setRecording(true);

            FDContext fdContextLocal = new FDContext(getFDApplication());
            // A missing current track is only logged; the track is still marked active, and the
            // local context is closed before GPS starts.
            if (FDCurrentActivity.getTrack(fdContextLocal) == null) {
                Log.e("FD_G2", "should never happen");
            }
            FDTrack.setActive(fdContextLocal);
            fdContextLocal.close();
            getFDApplication().getFdLocationManager().start(getApplicationContext());
            // If the process is killed, the system restarts the service and redelivers the
            // START_ACT intent, which resumes the recording.
            result = START_REDELIVER_INTENT;
        } else if (STOP_ACT.equals(action)) {
            // Stopping takes two passes: first the recording flag is cleared, then STOP_GPS
            // arrives as a new start command and shuts the service down.
            getFDApplication().setRecording(false);
            start(getApplicationContext(), STOP_GPS);
        }

        // Ignored while recording, so the recording notification stays in place. It returns
        // START_STICKY at once, skipping the state broadcast and the timer code below.
        if (START_GPS.equals(action) && getFDApplication().isRecording() == false) {
            notificationBuiler.mActions.clear();
            notificationBuiler.setContentTitle(getString(R.string.elnezo_location_tracker));
            notificationBuiler.setContentText(getString(R.string.no_position_found));
            notificationBuiler.setColor(ColorUtils.getColor(getApplicationContext(), R.color.colorPrimary));
            notificationManager.notify(NOTIFICATION_ID, notificationBuiler.build());
            startForeground(NOTIFICATION_ID, notificationBuiler.build());
            getFDApplication().getFdLocationManager().start(getApplicationContext());
            return START_STICKY;
        } else if (STOP_GPS.equals(action) && getFDApplication().isRecording() == false) {
            getFDApplication().getFdLocationManager().stop();
            stopForeground(true);
            notificationManager.cancelAll();
            stopSelf();
        }

        // Tells listeners the current location state after every start command that reaches this
        // point.
        Intent stateIntent = new Intent("FD_ACTION_NEW_LOCATION_STATE");
        stateIntent.putExtra("state", state);
        sendBroadcast(stateIntent);


        // Every 300000 ms (five minutes) while recording, restarts the location manager and posts
        // itself again; once recording is off or handler is null, it stops rescheduling.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (getFDApplication().isRecording()) {
                    getFDApplication().getFdLocationManager().stop();
                    getFDApplication().getFdLocationManager().start(getApplicationContext());
                    if (handler != null) {
                        handler.postDelayed(this, 300000); // 5min in millis

                    }

                } else {
                    return;
                }
            }
        };

        if (START_ACT.equals(action)) {
            // The null check keeps a second START_ACT from starting a second loop; clearing
            // handler on STOP_ACT keeps a pending run from posting again.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(runnable, 300000); // 5min in millis
            }
        } else if (STOP_ACT.equals(action)) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            handler = null;
        }

        super.onStartCommand(intent, flags, startId);
        return result == START_REDELIVER_INTENT ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    Handler handler;


    /**
     * Gets called by the location manager if there is an update of the location
     *
     * @param location current Location
     */
    @Override
    public void update(@Nullable Location location) {
        // check if new position is old
        //-> don't update
        if (lastLocation != null && location != null) {
            // A fix equal to the stored one is skipped entirely: nothing is stored, broadcast or
            // shown.
            if (lastLocation.equals(location)) {
                return;
            }
        }
        // The fix is stored even when null; a non-null fix is also saved as JSON for
        // getLastLocation.
        lastLocation = location;
        if (lastLocation != null) {
            FDLocation fdLocation = new FDLocation(location);
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("last_fdlocation", new Gson().toJson(fdLocation)).apply();
        }

        if (getFDApplication().isRecording()) {
            long unixTimeStamp = getUniqueUnixTimeStamp();
            if (unixTimeStamp > 0) {
                JsonObject point = new JsonObject();
                point.addProperty("id", Util.getUUID());
                point.addProperty("nr", unixTimeStamp);
                point.addProperty("time", unixTimeStamp);
                point.addProperty("lat", location.getLatitude());
                point.addProperty("lon", location.getLongitude());
                point.addProperty("alt", location.getAltitude());
                point.addProperty("accuracy", location.getAccuracy());

                // Inaccurate points are still sent but marked deleted with their timestamp:
                // accuracy 80 gets a deleted field, and accuracy 30 does not.
                if (location.getAccuracy() >= 65) point.addProperty("deleted", unixTimeStamp); // TODO define best min accuracy for storing point
                Intent messageIntent = new Intent("LocationRecUpdatesReceiver.ACTION");
                messageIntent.putExtra("json", point.toString());
                sendBroadcast(messageIntent);
            }
        }

        String currentDateTimeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        notificationBuiler.setContentText(currentDateTimeString + ": " + location.getLongitude() + "/" + location.getLatitude());
        notificationManager.notify(NOTIFICATION_ID, notificationBuiler.build());


    }

    /**
     * Gets called by the location manager if the state changes
     *
     * @param state current state
     */
    @Override
    public void updateState(int state) {
        FDBackgroundService.state = state;
    }
}
