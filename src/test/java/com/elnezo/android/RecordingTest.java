package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.elnezo.android.activities.RecorderActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.widgets.FDListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.time.Duration;

/** A GPS track recorded from a record's screen, with fixes coming in through the location manager. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends FromTheMainScreen {

    private ServiceController<FDBackgroundService> locationService;

    /** Hands the app's location service each start the app asked for, as Android does. */
    private void runLocationService() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(FDBackgroundService.class.getName())) {
                if (locationService == null) {
                    locationService = Robolectric.buildService(FDBackgroundService.class, intent).create();
                }
                locationService.withIntent(intent).startCommand(0, 0);
            }
        }
    }

    /**
     * A GPS fix through the location manager, past the request's interval and a second after the
     * last one (the app keeps one a second); runs the phone until the app has stored it.
     */
    private void fix(double latitude, float accuracy, int stored) throws Exception {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(16.37);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        AppFixture.runUntil(app, () -> main.realm.where("bdm_gps_rec").findAll().size() == stored);
    }

    @Test
    public void fixesWhileRecordingAreStoredOnTheTrackAndStopEndsIt() throws Exception {
        AppFixture.newField(app, 48.195, 16.365); // the fixes fall inside it
        // The user allowed the location and exempted the app from battery optimisation.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        AppFixture.tap(AppFixture.newRecord(app, main, "Sowing"), app.getString(R.string.record));
        runLocationService();
        Activity recorder = AppFixture.runUntilShown(app, RecorderActivity.class);
        runLocationService();
        assertTrue(((FDApplication) app).isRecording());

        fix(48.2, 5, 1);
        fix(48.2001, 80, 2);
        RealmResults<DynamicRealmObject> points = main.realm.where("bdm_gps_rec")
                .equalTo("trackId", FDCurrentActivity.getTrack(main.fdContext).getString("id")).findAll();
        assertEquals(2, points.size());
        assertEquals(80, points.where().isNotNull("deleted").findFirst().getFloat("accuracy"), 0);

        recorder.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runLocationService();
        assertFalse(((FDApplication) app).isRecording());
        assertTrue(shadowOf(locationService.get()).isStoppedBySelf());
        Activity record = AppFixture.runUntilShown(app, ActiveTrackActivity.class);

        // Saved, the track syncs and the server answers the field's worked area with its point.
        record.findViewById(R.id.af_finish).performClick();
        AppFixture.runUntilShown(app, MainActivity.class);
        AppFixture.runUntil(app, () -> main.realm.where("bdm_gps_track_area").findFirst() != null);
        DynamicRealmObject area = main.realm.where("bdm_gps_track_area").findFirst();
        assertEquals(main.realm.where("bdm_field").findFirst().getString("id"), area.getString("fieldId"));
        assertTrue(area.getString("points").contains(points.where().isNull("deleted").findFirst().getString("id")));
        // and the record lists the field it went through
        main.findViewById(R.id.menu_activities).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(main.findViewById(R.id.listView), "Sowing");
        ViewGroup fields = AppFixture.runUntilShown(app, ActiveTrackActivity.class).findViewById(R.id.af_rv_areas);
        assertEquals(1, fields.getChildCount());
        assertTrue(((FDListView) fields.getChildAt(0)).getMainText().startsWith("Field by the road"));
    }
}
