/*
 * Launches every activity declared in the app's manifest under Robolectric and checks that each
 * one reaches RESUMED. Before each test a server is started, the user logs in and syncs, and a
 * fresh `FDContext` is opened; after the test they are closed again. `intentFor` prepares, for
 * each screen, the extras and database state its real callers set up (fields, tracks, notes, soil
 * analyses). It does this through `newField`, `newTrack` and `startedBy`. Failures are collected
 * rather than thrown, so a single run reports every screen that breaks.
 */
package com.elnezo.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.LoadActivity;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.database.FDCurrentSoil;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDNote;
import com.elnezo.android.model.FDSoilSample;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.model.FDTrackEquipment;
import com.elnezo.android.model.FDTrackField;
import com.elnezo.android.util.Util;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private FDContext fdContext;

    @Before
    public void logIn() throws Exception {
        // The server must be running before login, because `logInAndSync` syncs against it. The
        // context is opened only afterwards, so it sees the synced data.
        server = AppFixture.startServer(app);
        AppFixture.logInAndSync(app);
        fdContext = new FDContext(app);
    }

    @After
    public void stop() {
        // The context opened for this test is closed here, and the server started in `logIn` is
        // stopped.
        fdContext.close();
        server.stop();
    }

    /** The extras each screen's callers give it, and the state they have set up before. */
    private Intent intentFor(Class<?> screen) {
        Intent intent = new Intent(app, screen);
        // Screens are matched by simple class name. Any screen without a case gets the bare intent
        // with no extras.
        switch (screen.getSimpleName()) {
            case "SchlagBlattActivity": // FieldListFragment: a field's row
                return intent.putExtra("bdm_field", newField().getString("id"));
            case "SelectWorkingMeanActivity": // MoreFragment, side menu
                return intent.putExtra("standalone", true);
            case "ActiveTrackActivity": // MainActivity.goToActiveActivity after creating the track
                // `newTrack` already makes the track current, so this screen needs no extra.
                newTrack("Plant protection");
                return intent;
            case "SelectPestsActivity": // ActiveFragment: add pests
                return intent.putExtra("bdm_gps_track", newTrack("Plant protection").getString("id"));
            case "SelectExpandableActivity": { // ActiveFragment: add working mean, on the current track's screen
                newTrack("Plant protection");
                // A real `ActiveTrackActivity` is set up and its add button clicked, so the intent
                // comes from the app's own code. The caller is torn down before the intent is
                // returned.
                ActivityController<ActiveTrackActivity> caller = Robolectric.buildActivity(ActiveTrackActivity.class).setup();
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = startedBy(() -> caller.get().findViewById(R.id.add_workingMean).performClick());
                caller.pause().stop().destroy();
                return started;
            }
            case "LoadActivity": { // FDLoadView.createNewLoad of a harvest track
                DynamicRealmObject track = newTrack("Harvest");
                // `newTrack` always adds a track field, so this lookup finds the one created for
                // this track.
                DynamicRealmObject trackField = fdContext.getRealm().where("bdm_gps_track_field").equalTo("gpsTrackId", track.getString("id")).findFirst();
                JsonObject values = new JsonObject();
                values.addProperty("id", Util.getUUID());
                values.addProperty("gpsTrackId", track.getString("id"));
                values.addProperty("gpsTrackFieldId", trackField.getString("id"));
                values.addProperty("time", Util.getUnixTimeStamp());
                values.addProperty("amountUnitId", FDTrack.getWorkingMeanUnitIdForHarvest(fdContext, track));
                // Manual override is switched on and the load row is stored before
                // `LoadActivity.start` runs, so the screen finds its load in the database.
                FDTrack.setManualOverrideEnabled(fdContext, track, true);
                fdContext.getDefinition().addOrUpDate(app, fdContext.getRealm(), "bdm_gps_track_loads", values, true);
                return startedBy(() -> LoadActivity.start(app, track.getString("id"), values.get("id").getAsString()));
            }
            case "ActiveNoteActivity": // MainActivity.goToCreateNewNote
            case "NoteMapActivity": // ActiveNoteFragment, SmallNoteMapFragment
                // Both note screens read the current note, so one new note is created and made
                // current.
                FDCurrentNote.setCurrentNote(fdContext, FDNote.createNew(fdContext).getString("id"));
                return intent;
            case "FDActiveSoilActivity": // MainActivity's result of the field selection for a soil analysis
            case "SoilMapActivity": { // ActiveSoilFragment
                DynamicRealmObject field = newField();
                JsonObject values = new JsonObject();
                values.addProperty("id", Util.getUUID());
                values.addProperty("fieldId", field.getString("id"));
                values.addProperty("processOrderId", field.getString("processOrderId"));
                values.addProperty("creationDate", Util.getUnixTimeStamp());
                // The soil analysis is tied to a fresh field and its process order, made current,
                // and given one sample, which the soil screens then read.
                fdContext.addOrUpdate("bdm_soil_analysis", values, true);
                FDCurrentSoil.setCurrentSoil(fdContext, values.get("id").getAsString());
                FDSoilSample.createNew(fdContext);
                return intent;
            }
        }
        return intent;
    }

    /** The intent with which the app's own code starts the next screen. */
    private Intent startedBy(Runnable opener) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        opener.run();
        // The loop above drains any earlier intents, so this is the one that `opener` started.
        Intent started = shadowOf(app).getNextStartedActivity();
        // Fails with a readable message if `opener` started no screen.
        assertNotNull("no screen started", started);
        return started;
    }

    /** A field with a contour, saved by FieldActivity as CreateFieldMapFragment opens it. */
    private DynamicRealmObject newField() {
        // Four corners, each about 0.01 degrees from the next, close a small rectangle; the first
        // corner also serves as the "latlng" extra.
        ArrayList<LatLng> path = new ArrayList<>(Arrays.asList(new LatLng(48.2, 16.3), new LatLng(48.2, 16.31), new LatLng(48.21, 16.31), new LatLng(48.21, 16.3)));
        Intent intent = new Intent(app, FieldActivity.class).putParcelableArrayListExtra("path", path).putExtra("latlng", path.get(0));
        ActivityController<FieldActivity> controller = Robolectric.buildActivity(FieldActivity.class, intent).setup();
        // The UUID makes the name unique, so the query at the end matches only this field, even
        // though `newTrack` and `intentFor` may each create one.
        String name = "Field " + Util.getUUID();
        ((TextView) controller.get().findViewById(R.id.name)).setText(name);
        // Clicking save stores the field through the screen's own code; the controller is then
        // destroyed so no activity stays open.
        controller.get().findViewById(R.id.button_save).performClick();
        controller.pause().stop().destroy();
        return fdContext.getRealm().where("bdm_field").equalTo("name", name).findFirst();
    }

    /** A current track on a field, as MainActivity makes it from the activity picked in SelectWorkingActitvtiyActivity. */
    private DynamicRealmObject newTrack(String activityName) {
        // The activity type is looked up by name in the synced data and must exist there.
        String activityId = fdContext.getRealm().where("bdm_working_activity").equalTo("name", activityName).findFirst().getString("id");
        DynamicRealmObject track = FDTrack.createNew(fdContext, activityId);
        FDTrackEquipment.addDefaultEquipment(fdContext, track);
        // Working means are added for non-harvest tracks, and pests only when plant protection is
        // available for the track.
        if (!FDTrack.isHarvest(track)) {
            FDTrack.addWorkingMeans(fdContext, track);
        }
        if (FDTrack.isPlantProtectionAvailable(fdContext, track)) {
            FDTrack.addPests(fdContext, track);
        }
        FDTrackField.addTrackField(fdContext, track, newField());
        // Switching to the track makes it current, which is what the screens that take no extra
        // read.
        FDTrack.switchToTrack(fdContext, track.getString("id"));
        return track;
    }

    @Test
    public void everyScreenOfTheManifestReachesResumed() throws Exception {
        List<String> failures = new ArrayList<>();
        // With `GET_ACTIVITIES`, the package info lists the activities declared in the manifest.
        ActivityInfo[] screens = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : screens) {
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            try {
                // `setup` drives the activity through create, start and resume. The idle that
                // follows runs the work those steps posted.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intentFor(screen)).setup();
                shadowOf(Looper.getMainLooper()).idle();
                // A screen that is not an `AppCompatActivity` throws here and is recorded by the
                // catch below.
                Lifecycle.State state = ((AppCompatActivity) controller.get()).getLifecycle().getCurrentState();
                // Any other state, for example a screen that finishes itself while starting, is
                // recorded with that state.
                if (state != Lifecycle.State.RESUMED) {
                    failures.add(screen.getSimpleName() + ": " + state);
                }
                controller.pause().stop().destroy();
            } catch (Throwable t) {
                // Walks to the innermost cause, then takes its first stack frame in the app's
                // package, or null if there is none, so each failure names where in the app it
                // arose.
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : cause.getStackTrace()) if (e.getClassName().startsWith("com.elnezo")) { at = e; break; }
                failures.add(screen.getSimpleName() + ": " + cause + " at " + at);
            }
        }
        // The message gives the failure count and one line per failed screen.
        assertTrue(failures.size() + " screens failed:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
