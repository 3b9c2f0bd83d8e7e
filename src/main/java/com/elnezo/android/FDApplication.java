package com.elnezo.android;

import android.app.Application;
import android.content.Intent;

import com.elnezo.android.background.FDLocationManager;
import com.elnezo.android.model.FDBillingManager;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.realm.Realm;

/**
 * The app's process-wide state: whether an activity is being recorded, the running location
 * manager, the billing manager, the remote config and a logout wish that stops the sync.
 */
public class FDApplication extends Application {

    private boolean recording = false;
    private boolean wantsToLogout = false;
    private boolean fb_activated = false;
    private FDLocationManager fdLocationManager;
    private FDBillingManager fdBillingManager;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        FirebaseApp.initializeApp(this);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        FacebookSdk.sdkInitialize(this);
        fb_activated = true;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Tells the open screens through FD_ACTION_RECORDING.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
        sendBroadcast(new Intent("FD_ACTION_RECORDING").setPackage(getPackageName()));
    }

    public FDLocationManager getFdLocationManager() {
        return fdLocationManager;
    }

    public void setFdLocationManager(FDLocationManager fdLocationManager) {
        this.fdLocationManager = fdLocationManager;
    }

    public boolean isFb_activated() {
        return fb_activated;
    }

    public boolean wantsToLogout() {
        return wantsToLogout;
    }

    public void setWantsToLogout(boolean wantsToLogout) {
        this.wantsToLogout = wantsToLogout;
    }

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    /**
     * Connects to the store, again when a former manager is not ready or was released.
     */
    public void initBillingManager() {
        if (fdBillingManager == null || !fdBillingManager.isInitialized()) {
            if (fdBillingManager != null) {
                fdBillingManager.release();
            }
            fdBillingManager = new FDBillingManager(this);
        }
    }

    public FDBillingManager getFDBillingManager() {
        return fdBillingManager;
    }
}
