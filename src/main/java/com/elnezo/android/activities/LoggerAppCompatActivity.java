/*
 * Base activity that gives subclasses the FDApplication, Facebook app-event logging and control of
 * the background GPS service. startBackgroundService asks GeoUtils whether location is available
 * and counts refusals in gps_asked. On success it calls startGPSTracker, which sends a command to
 * FDBackgroundService only when a location permission is granted and the GPS provider is enabled.
 * The command depends on whether the application is recording, and stopBackgroundService sends the
 * matching stop command.
 */
package com.elnezo.android.activities;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.elnezo.android.FDApplication;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.background.FDLocationManager;
import com.elnezo.android.util.GeoUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

abstract class LoggerAppCompatActivity extends AppCompatActivity {

    public AppEventsLogger logger;
    /**
     * Counts failed location checks; from the second call on, askLocationAvailble receives true.
     */
    private int gps_asked = 0;

    /**
     * Returns null, after recording an exception to Crashlytics, when the application is missing
     * or is not an FDApplication.
     */
    public FDApplication getFDApplication(){
        Application a = getApplication();
        if(a == null || !(a instanceof FDApplication)){
            FirebaseCrashlytics.getInstance().recordException(new Exception("app doesn't get FDApplication"));
            return null;
        }
        return (FDApplication) a;
    }

    /**
     * logs an achieved-level app event if Facebook logging is activated
     */
    public void logAchievedLevelEvent(final String level){
        if(!getFDApplication().isFb_activated()){
            return;
        }
        // The logger is created here as well, in case it is still null when this is called.
        if(logger == null){
            logger = AppEventsLogger.newLogger(this);
        }
        final Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(logger == null){
            logger = AppEventsLogger.newLogger(this);
        }
    }

    public boolean startBackgroundService(){

        if(GeoUtils.askLocationAvailble(this, gps_asked > 0)){
            startGPSTracker();
            FDLocationManager.check(this);
            return true;
        }else{
            gps_asked++;
        }

        return false;
    }

    /**
     * start the GPS-Tracker
     */
    protected void startGPSTracker() {

        int locationStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarsrLocationStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either fine or coarse permission is enough; without both, the method returns without
        // starting anything.
        if(locationStatus != PackageManager.PERMISSION_GRANTED && coarsrLocationStatus != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(!isGPSEnabled){
            return;
        }

        // Sends "start_act" while the application is recording and "start_gps" otherwise.
        FDBackgroundService.start(this.getApplicationContext(), getFDApplication().isRecording() ? "start_act" : "start_gps");
    }

    /**
     * stop GPS-Tracker
     */
    public void stopBackgroundService(){
        FDBackgroundService.start(this.getApplicationContext(), "stop_gps");
    }

}
