/*
 * Records GPS tracks under Robolectric, with the default time zone set to Asia/Kolkata for the
 * whole class and restored afterwards. startRecording grants fine location, exempts the app from
 * battery optimisation, taps Record on a new Sowing record, and hands the app's queued service
 * starts to FDBackgroundService through runLocationService. fix then pushes a location through the
 * shadow LocationManager and waits until the store holds the expected total of bdm_gps_rec rows.
 * The tests cover points stored on the track and the stop that ends recording, a herbicide's
 * starting amount under the rule check, a field removed from a record together with its loads, and
 * the recorder overlay's timer.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elnezo.android.activities.FDCreateFieldActivity;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.RecorderActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.SelectWorkingMeanActivity;
import com.elnezo.android.activities.UnitInputActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.v2.screens.select.SelectExpandableActivity;
import com.elnezo.android.widgets.FDListView;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.time.Duration;
import java.time.Year;
import java.util.TimeZone;

/**
 * A GPS track recorded from a record's screen, with fixes coming in through the location manager,
 * on a phone set to India's time, half an hour off the whole hours, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends FromTheMainScreen {

    /**
     * Read at class load, before the BeforeClass hook changes the default, so the zone the JVM
     * started with is what gets put back.
     */
    private static final TimeZone phoneZone = TimeZone.getDefault();

    @BeforeClass
    public static void setThePhoneToIndiasTime() {
        // Static and class-wide, so the zone is in place before any test starts the app.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @AfterClass
    public static void restoreThePhoneZone() {
        TimeZone.setDefault(phoneZone);
    }

    /**
     * Built once from the first matching start and then reused, so later starts reach the same
     * service instance, as they would on a device while it runs.
     */
    private ServiceController<FDBackgroundService> locationService;

    /** Hands the app's location service each start the app asked for, as Android does. */
    private void runLocationService() {
        // Drains every service start queued since the last call; starts for other components are
        // skipped.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(FDBackgroundService.class.getName())) {
                if (locationService == null) {
                    locationService = Robolectric.buildService(FDBackgroundService.class, intent).create();
                }
                // Each matching intent is delivered through startCommand, the first one right
                // after create.
                locationService.withIntent(intent).startCommand(0, 0);
            }
        }
    }

    /**
     * A GPS fix through the location manager, past the request's interval and a second after the
     * last one (the app keeps one a second); runs the phone until the app has stored it.
     */
    private void fix(double latitude, float accuracy, int stored) throws Exception {
        // The real sleep moves the wall clock that the fix's time is taken from. The two-second
        // idle moves the looper's clock past the request's interval, so the app takes this fix and
        // not only the last one.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(16.37);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        // Both timestamps come from the current clocks, so the fix reads as fresh on either time
        // base.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // stored is the total number of GPS rows expected after this fix, not the number this fix
        // adds; the run ends once the store reaches it.
        AppFixture.runUntil(app, () -> main.realm.where("bdm_gps_rec").findAll().size() == stored);
    }

    /** A new Sowing record's Record, the location allowed and the app exempted from battery optimisation: the recorder. */
    private Activity startRecording() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        AppFixture.tap(AppFixture.newRecord(app, main, "Sowing"), app.getString(R.string.record));
        // Starts queued by the tap and by the recorder's own start are both handed to the service,
        // one batch before the recorder shows and one after.
        runLocationService();
        Activity recorder = AppFixture.runUntilShown(app, RecorderActivity.class);
        runLocationService();
        return recorder;
    }

    @Test
    public void fixesWhileRecordingAreStoredOnTheTrackAndStopEndsIt() throws Exception {
        AppFixture.newField(app, 48.195, 16.365); // the fixes fall inside it
        Activity recorder = startRecording();
        assertTrue(((FDApplication) app).isRecording());

        // The first fix has 5 m accuracy and the second 80 m; both rows are kept, and only the 80
        // m one must come out marked deleted.
        fix(48.2, 5, 1);
        fix(48.2001, 80, 2);
        // Points are read for the record's current track only, so rows from any other track would
        // not count.
        RealmResults<DynamicRealmObject> points = main.realm.where("bdm_gps_rec")
                .equalTo("trackId", FDCurrentActivity.getTrack(main.fdContext).getString("id")).findAll();
        assertEquals(2, points.size());
        assertEquals(80, points.where().isNotNull("deleted").findFirst().getFloat("accuracy"), 0);

        // Back on the recorder asks to stop; the positive button confirms.
        recorder.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Starts queued by the stop go to the service; after them it must have stopped itself and
        // the app no longer be recording.
        runLocationService();
        assertFalse(((FDApplication) app).isRecording());
        assertTrue(shadowOf(locationService.get()).isStoppedBySelf());
        Activity record = AppFixture.runUntilShown(app, ActiveTrackActivity.class);

        // Saved, the track syncs and the server answers the field's worked area with its point.
        record.findViewById(R.id.af_finish).performClick();
        AppFixture.runUntilShown(app, MainActivity.class);
        // The area row arrives only once the sync has answered, so the test waits for it instead
        // of reading at once.
        AppFixture.runUntil(app, () -> main.realm.where("bdm_gps_track_area").findFirst() != null);
        DynamicRealmObject area = main.realm.where("bdm_gps_track_area").findFirst();
        assertEquals(main.realm.where("bdm_field").findFirst().getString("id"), area.getString("fieldId"));
        // The area belongs to the one field, and its point list holds the id of the point that was
        // not marked deleted.
        assertTrue(area.getString("points").contains(points.where().isNull("deleted").findFirst().getString("id")));
        // and the record lists the field it went through
        main.findViewById(R.id.menu_activities).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening the record from the Records tab builds its field list from stored data rather
        // than from the screen left earlier.
        AppFixture.tap(main.findViewById(R.id.listView), "Sowing");
        ViewGroup fields = AppFixture.runUntilShown(app, ActiveTrackActivity.class).findViewById(R.id.af_rv_areas);
        assertEquals(1, fields.getChildCount());
        // The row's main text begins with the field's name, which may have more after it.
        assertTrue(((FDListView) fields.getChildAt(0)).getMainText().startsWith("Field by the road"));
    }

    @Test
    public void aHerbicideAddedUnderTheRuleCheckStartsAtItsApprovedMaximumWithItsFraction() throws Exception {
        // Herbicide A is approved on winter wheat at 2.5 l/ha, and the company's licence has the rule check.
        server.write(AppFixture.EMAIL, "bdm_herbicide_indication", JsonParser.parseString("{\"id\": \"C958363A-11E7-42D0-8FBE-DF7E816FC329\", "
                + "\"herbicideId\": \"4CFC845F-E04C-4102-9C13-78BCA6CFDE12\", \"regionId\": \"2C6E3A5A-2819-46F6-923A-984ABE39A2D1\", "
                + "\"approvalStart\": 946684800, \"approvalEnd\": 4102444800, \"approvalDataMobile\": {\"cropGuids\": [\"562BFFBE-4A6E-448E-B8E8-B2A21C5E88FB\"], "
                + "\"pestGuids\": [\"7F569879-0044-4B2F-94A0-A2681FCE0BD8\"], \"maxAmount\": 2.5, \"maxAmountUnit\": \"5A27838E-8A95-4D8B-9C34-6098457C352B\"}}").getAsJsonObject());
        AppFixture.ruleCheckLicensed(app, server, main);
        // A field of winter wheat, through "+" ▸ Field.
        main.findViewById(R.id.plus).performClick();
        AppFixture.tap(main, app.getString(R.string.field));
        Activity createField = AppFixture.runUntilShown(app, FDCreateFieldActivity.class);
        // Two Next taps take the create-field screen past its steps to the field form.
        createField.findViewById(R.id.next_button).performClick();
        createField.findViewById(R.id.next_button_field_contour).performClick();
        Activity form = AppFixture.runUntilShown(app, FieldActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("Wheat field");
        form.findViewById(R.id.crop).performClick();
        AppFixture.tap(AppFixture.runUntilShown(app, SelectWorkingMeanActivity.class), "Winter wheat");
        AppFixture.runUntilShown(app, FieldActivity.class).findViewById(R.id.button_save).performClick();
        AppFixture.runUntilShown(app, MainActivity.class);

        Activity record = AppFixture.newRecord(app, main, "Plant protection");
        record.findViewById(R.id.add_fields).performClick();
        Activity fields = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        // The picker lists fields with the current year in brackets, so the name is built with
        // Year.now().
        AppFixture.tap(fields, "Wheat field (" + Year.now() + ")");
        ((AppCompatActivity) fields).onSupportNavigateUp();
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        record.findViewById(R.id.add_workingMean).performClick();
        Activity workingMeans = AppFixture.runUntilShown(app, SelectExpandableActivity.class);
        AppFixture.runUntil(app, () -> AppFixture.describe(workingMeans).contains("Herbicide A")); // the list, with the approvals checked
        AppFixture.tap(workingMeans, "Herbicide A");
        workingMeans.onBackPressed();
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);

        // The new working-mean row starts at the approved maximum; delta 0 works because 2.5 is
        // exact as a float.
        assertEquals(2.5, main.realm.where("bdm_gps_track_working_mean").findFirst().getFloat("amount"), 0);
        AppFixture.tap(record.findViewById(R.id.af_rf_workingMeans), "Herbicide A (3456-0)");
        Activity amount = AppFixture.runUntilShown(app, UnitInputActivity.class);
        // The comma is replaced so the check also holds where the locale writes 2,5.
        assertEquals("2.5", ((TextView) amount.findViewById(R.id.input)).getText().toString().replace(',', '.'));
    }

    @Test
    public void aFieldDeletedFromARecordTakesItsLoadsWithIt() throws Exception {
        // The returned field id is what herbicideOn puts on the record.
        String field = AppFixture.newField(app, 48.2, 16.3);
        Activity record = AppFixture.newRecord(app, main, "Plant protection");
        AppFixture.herbicideOn(app, record, field, "2");
        ((Toolbar) record.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(R.id.fuhrenZaehler, 0); // the load counter
        shadowOf(Looper.getMainLooper()).idle();
        GridView loads = record.findViewById(R.id.grid);
        loads.performItemClick(loads.getChildAt(0), 0, 0); // its "+" tile: a load of the field
        // One live load after the tile tap.
        assertEquals(1, main.realm.where("bdm_gps_track_loads").isNull("deleted").findAll().size());

        // The field's row opens its area; Delete there removes it from the record.
        ViewGroup fields = record.findViewById(R.id.af_rv_areas);
        fields.getChildAt(0).performClick();
        Activity area = AppFixture.runUntilShown(app, UnitInputActivity.class);
        // Delete from the area's menu removes the field from the record.
        shadowOf(area).clickMenuItem(R.id.delete);
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // No field rows remain, and the load is gone from the live ones too, since it belonged to
        // the removed field.
        assertEquals(0, fields.getChildCount());
        assertEquals(0, main.realm.where("bdm_gps_track_loads").isNull("deleted").findAll().size());
    }

    @Test
    public void theRecordersOverlayShowsTheTimeSinceTheFirstFix() throws Exception {
        Activity recorder = startRecording();
        fix(48.2, 5, 1);
        // Taps on its handle close the overlay and open it again, which keeps it up to date; a
        // first tap may only catch up with the overlay's state.
        View overlay = recorder.findViewById(R.id.container);
        for (int shown : new int[]{View.GONE, View.VISIBLE}) {
            // For each wanted state there are at most two taps, each followed by a second of
            // looper time; the loop stops early once the overlay already shows that state.
            for (int tap = 0; tap < 2 && overlay.getVisibility() != shown; tap++) {
                recorder.findViewById(R.id.toucharea).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        TextView time = recorder.findViewById(R.id.overlay_time);
        // Waits until the time reads as hours:minutes:seconds, which it does only once the timer
        // has filled it.
        AppFixture.runUntil(app, () -> time.getText().toString().matches("\\d+:\\d\\d:\\d\\d"));

        // Zero hours and minutes pass only for time elapsed since the first fix. Formatted as a
        // time of day in the phone's zone, the half-hour offset would show, e.g. 5:30:04 for four
        // seconds.
        assertTrue(time.getText().toString(), time.getText().toString().matches("0:00:\\d\\d"));
    }
}
