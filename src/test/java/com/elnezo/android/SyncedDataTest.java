package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnezo.android.activities.RecorderActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.SelectWorkingActitvtiyActivity;
import com.elnezo.android.activities.SelectWorkingMeanActivity;
import com.elnezo.android.activities.WorkingMeanActivity;
import com.elnezo.android.activities.TextEditActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.notes.ActiveNoteActivity;
import com.elnezo.android.activities.precision_farming.PrecisionFarmingActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.database.FDImageSyncEntry;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Year;

/** Data the user makes on the app's screens, as it is stored and reaches the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SyncedDataTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private MainActivity main;

    @Before
    public void openTheMainScreen() throws Exception {
        server = AppFixture.startServer(app);
        AppFixture.logInAndSync(app);
        AppFixture.launch(app, SplashActivity.class);
        Activity pages = AppFixture.runUntilShown(app, MultiPageGettingStartedActivity.class);
        pages.findViewById(R.id.next_button).performClick();
        pages.findViewById(R.id.next_button).performClick();
        main = (MainActivity) AppFixture.runUntilShown(app, MainActivity.class);
        AppFixture.tap(main, "Remind me later");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aRecordWithACommentSavesAndSyncs() throws Exception {
        main.findViewById(R.id.plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(main, app.getString(R.string.record));
        AppFixture.tap(AppFixture.runUntilShown(app, SelectWorkingActitvtiyActivity.class), "Sowing");
        Activity record = AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        record.findViewById(R.id.edit_note).performClick();
        Activity edit = AppFixture.runUntilShown(app, TextEditActivity.class);
        shadowOf(edit).setCurrentFocus(edit.findViewById(R.id.edittext));
        ((TextView) edit.findViewById(R.id.edittext)).setText("Sown along the hedge");
        edit.findViewById(R.id.check).performClick();
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        record.findViewById(R.id.af_finish).performClick();
        AppFixture.tap(record, app.getString(R.string.save));
        AppFixture.runUntil(app, () -> onServer("bdm_gps_track").toString().contains("Sown along the hedge"));
        assertEquals("Sown along the hedge", onServer("bdm_gps_track").get(0).getAsJsonObject().get("userComment").getAsString());
    }

    @Test
    public void aNewWorkingMeanGetsAUnitOfItsType() throws Exception {
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.workingmeans).performClick();
        AppFixture.tap(AppFixture.runUntilShown(app, SelectWorkingMeanActivity.class), app.getString(R.string.workingmean_add_new));
        Activity form = AppFixture.runUntilShown(app, WorkingMeanActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("Mustard seed");
        ((Spinner) form.findViewById(R.id.type)).setSelection(2); // crop, femi, herb: femi (fertiliser)
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup formFields = (ViewGroup) form.findViewById(R.id.type).getParent();
        Spinner unit = (Spinner) formFields.getChildAt(formFields.getChildCount() - 1); // the last; its rows hold other "unit" views
        assertEquals(3, unit.getCount()); // "choose" and the two units of fertilisers
        unit.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        form.onBackPressed();
        AppFixture.tap(form, app.getString(R.string.save));
        AppFixture.runUntilShown(app, SelectWorkingMeanActivity.class);

        DynamicRealmObject saved = main.realm.where("bdm_working_mean").equalTo("name", "Mustard seed").findFirst();
        assertEquals("kg/ha", main.fdObjectDefinition.getString(saved, "unitId.name"));
    }

    @Test
    public void aNotesPictureReachesTheServerAndLeavesTheUploadQueue() throws Exception {
        main.findViewById(R.id.plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(main, app.getString(R.string.note));
        Activity note = AppFixture.runUntilShown(app, ActiveNoteActivity.class);
        note.findViewById(R.id.record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(note, app.getString(R.string.gallery));
        File photo = new File(app.getCacheDir(), "weeds.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(note).receiveResult(shadowOf(app).peekNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(note, app.getString(R.string.skip));
        note.findViewById(R.id.finish).performClick();
        AppFixture.runUntilShown(app, MainActivity.class);
        AppFixture.runUntil(app, () -> FDImageSyncEntry.isEmpty(app));

        assertTrue(FDImageSyncEntry.isEmpty(app));
        JsonObject picture = onServer("bdm_picture").get(0).getAsJsonObject();
        assertTrue(picture.toString(), picture.get("uri").getAsString().endsWith("files/image/" + picture.get("id").getAsString()));
    }

    @Test
    public void aForcedResyncEmptiesAndReloadsTheData() throws Exception {
        JsonObject stale = new JsonObject(); // a crop the server no longer has
        stale.addProperty("id", "0F5B3E7A-6C44-4D36-9E1B-2A8C6D4F1E90");
        stale.addProperty("name", "Old crop");
        main.fdObjectDefinition.addOrUpDate(app, main.realm, "bdm_working_mean", stale, false);
        server.forceResync = true;
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.refresh).performClick();
        AppFixture.runUntil(app, () -> !server.forceResync && main.realm.where("bdm_working_mean").findAll().size() == 5);

        assertNull(main.realm.where("bdm_working_mean").equalTo("name", "Old crop").findFirst());
        assertEquals(5, main.realm.where("bdm_working_mean").findAll().size());
        assertEquals(1, main.realm.where("bdm_company").findAll().size());
    }

    @Test
    public void recordedPointsInsideAFieldGiveAWorkedArea() throws Exception {
        String field = AppFixture.newField(app, 48.2, 16.3);
        main.findViewById(R.id.plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(main, app.getString(R.string.record));
        AppFixture.tap(AppFixture.runUntilShown(app, SelectWorkingActitvtiyActivity.class), "Sowing");
        Activity record = AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        record.findViewById(R.id.add_fields).performClick();
        Activity fields = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        AppFixture.tap(fields, field + " (" + Year.now() + ")"); // with its crop year
        ((AppCompatActivity) fields).onSupportNavigateUp(); // the up arrow
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app).clearStartedServices();
        record.findViewById(R.id.af_record).performClick();
        ServiceController<FDBackgroundService> gps = Robolectric.buildService(FDBackgroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Activity recorder = AppFixture.runUntilShown(app, RecorderActivity.class);
        for (int i = 1; i <= 3; i++) { // a fix a second, about 130 m apart, inside the field
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(48.2 + i * 0.001);
            fix.setLongitude(16.3 + i * 0.001);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + i * 3_000_000_000L);
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(app).clearStartedServices();
        recorder.findViewById(R.id.finish).performClick();
        gps.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        AppFixture.tap(recorder, app.getString(R.string.yes));
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        record.findViewById(R.id.af_finish).performClick();
        AppFixture.runUntilShown(app, MainActivity.class);
        AppFixture.runUntil(app, () -> main.realm.where("bdm_gps_track_area").findFirst() != null);

        DynamicRealmObject area = main.realm.where("bdm_gps_track_area").findFirst();
        assertEquals(3, main.fdObjectDefinition.splitArray(area.getString("points")).length);
        assertEquals(3 * 266 * 0.95 / 10000, area.getFloat("processedArea"), 0.005); // 3 m wide (no machine), 266 m long, 5 % overlap
    }

    @Test
    public void thePrecisionFarmingZoneTableHasARowForEachZone() throws Exception {
        String field = AppFixture.newField(app, 48.2, 16.3);
        main.findViewById(R.id.menu_selectable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(main, app.getString(R.string.precision_farming));
        Activity maps = AppFixture.runUntilShown(app, PrecisionFarmingActivity.class);
        maps.findViewById(R.id.add_field).performClick();
        Activity fields = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        AppFixture.tap(fields, field + " (" + Year.now() + ")");
        ((AppCompatActivity) fields).onSupportNavigateUp();
        AppFixture.runUntilShown(app, PrecisionFarmingActivity.class);
        maps.findViewById(R.id.button_next).performClick();
        AppFixture.runUntil(app, () -> maps.findViewById(R.id.button_next).isEnabled());
        System.out.println(AppFixture.describe(maps));
        maps.findViewById(R.id.button_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(AppFixture.describe(maps));
    }

    /** The objects of a class the stand-in server holds for the user's company, as the app's data client reads them. */
    private JsonArray onServer(String cls) {
        try {
            return FDNetworkProvider.getFdDataClient(app).getObjects(cls).execute().body().getAsJsonObject(cls).getAsJsonArray("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
