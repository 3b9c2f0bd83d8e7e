/*
 * Tests the field sheet (SchlagBlattActivity) opened from the main screen's list tab, and an area
 * measured on the map that turns into a new field. fieldSheet() makes one field and opens its
 * sheet. sheet() only opens the first row, so a test can add records in between. Results are
 * checked in main.realm, in the activity that ends up shown and in its views. confirm() answers
 * whichever dialog came up last, so it must follow right after the action that opens one.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elnezo.android.activities.FDMeasureActivity;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.SchlagBlattActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.realm.DynamicRealmObject;

import java.text.NumberFormat;
import java.util.ArrayList;

/** The field sheet of a field made through "+": rename, switch season, delete, a synced record on it; and an area measured into a new field. */
@RunWith(RobolectricTestRunner.class)
public class FieldSheetTest extends FromTheMainScreen {

    /** Makes the field "Long acre" through "+" ▸ Field and opens its sheet from the list tab. */
    private Activity fieldSheet() throws Exception {
        AppFixture.fieldThroughPlus(app, main, "Long acre");
        return sheet();
    }

    /** Opens the sheet of the first field on the list tab. */
    private Activity sheet() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tab 1 is the field list, and idling runs its fragment change so that fieldList() finds
        // the recycler view.
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the first row, so with several fields the sheet opened depends on the list's
        // order.
        fieldList().getChildAt(0).performClick();
        // The sheet is returned once AppFixture reports it shown, so callers can use its menu and
        // views straight away.
        return AppFixture.runUntilShown(app, SchlagBlattActivity.class);
    }

    private ViewGroup fieldList() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.recyclerView);
    }

    private DynamicRealmObject field() {
        // Reads the first bdm_field in Realm; each test here makes a single field, so it is the
        // one on the sheet.
        return main.realm.where("bdm_field").findFirst();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void renamingThroughEditShowsTheNewNameOnTheSheet() throws Exception {
        Activity sheet = fieldSheet();
        shadowOf(sheet).clickMenuItem(R.id.edit);
        Activity edit = AppFixture.runUntilShown(app, FieldActivity.class);
        ((TextView) edit.findViewById(R.id.name)).setText("Short acre");
        edit.findViewById(R.id.button_save).performClick();

        // Saving returns to the same sheet instance rather than a new one, and its action bar
        // title must already carry the new name.
        assertEquals(sheet, AppFixture.runUntilShown(app, SchlagBlattActivity.class));
        assertEquals("Short acre", ((AppCompatActivity) sheet).getSupportActionBar().getTitle().toString());
        assertEquals("Short acre", field().getString("name"));
    }

    @Test
    public void switchingTheSeasonFinishesTheField() throws Exception {
        Activity sheet = fieldSheet();
        sheet.findViewById(R.id.switch_season_btn).performClick();
        // Switching the season asks for confirmation; once accepted, the app is expected to return
        // to MainActivity with the field marked finished.
        confirm();

        AppFixture.runUntilShown(app, MainActivity.class);
        assertTrue(field().getBoolean("finished"));
    }

    @Test
    public void deletingTheFieldAnswers202AndTakesItOffTheList() throws Exception {
        Activity sheet = fieldSheet();
        shadowOf(sheet).clickMenuItem(R.id.delete);
        confirm();

        AppFixture.runUntilShown(app, MainActivity.class);
        // The sheet finishes with result code 202 after the delete is confirmed.
        assertEquals(202, shadowOf(sheet).getResultCode());
        // The field stays in Realm with a value in deleted rather than being removed, yet it must
        // no longer show on the list.
        assertFalse(field().isNull("deleted"));
        // Idling lets the list refresh after the delete before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fieldList().getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // the measures show below the season's buttons
    public void aSyncedRecordOnTheFieldIsListedOnItsSheetWithItsWorkingMean() throws Exception {
        AppFixture.fieldThroughPlus(app, main, "Long acre");
        AppFixture.plantProtectionRecordSaved(app, main, "Long acre");
        // Waits until a working-mean row has synced into Realm, because without it the sheet could
        // not show Herbicide A on the measure.
        AppFixture.runUntil(app, () -> main.realm.where("bdm_measure_working_mean").findFirst() != null);

        Activity sheet = sheet();
        AppFixture.tap(sheet, "Plant protection"); // the measure opens with its working means
        String shows = AppFixture.describe(sheet);
        // describe(sheet) gives the sheet's shown text, and the expected line joins the measure,
        // its working mean and a number with " | ".
        assertTrue(shows, shows.contains("Plant protection | Herbicide A | 2"));
    }

    @Test
    public void anAreaMeasuredFromMoreOpensTheFieldScreenWithItsPath() throws Exception {
        AppFixture.fromMore(main, R.id.measure);
        Activity measure = AppFixture.runUntilShown(app, FDMeasureActivity.class);
        View map = measure.findViewById(R.id.mapFragment);
        // Each marker goes in at the map's current centre, and the two drags of 200 px along
        // different axes move that centre. The three points therefore form a triangle with an area
        // that is not zero.
        measure.findViewById(R.id.add_field_marker).performClick();
        drag(map, 200, 0);
        measure.findViewById(R.id.add_field_marker).performClick();
        drag(map, 0, 200);
        measure.findViewById(R.id.add_field_marker).performClick();
        AppFixture.tap(measure, app.getString(R.string.save));
        // Saving asks for confirmation, and accepting leads to FieldActivity with the measured
        // points.
        confirm();

        Activity field = AppFixture.runUntilShown(app, FieldActivity.class);
        ArrayList<LatLng> path = field.getIntent().getParcelableArrayListExtra("path");
        // The path carries one point for each of the three markers.
        assertEquals(3, path.size());
        // NumberFormat.getInstance() parses with the default locale, so a size shown with a comma
        // decimal separator still reads right.
        double hectares = NumberFormat.getInstance().parse(((TextView) field.findViewById(R.id.field_size)).getText().toString()).doubleValue();
        // computeArea gives square metres, and dividing by 1E4 turns them into hectares. The shown
        // size must match within one millionth of itself, for example 2.5 ha allowed to be off by
        // 0.0000025.
        assertEquals(SphericalUtil.computeArea(path) / 1E4, hectares, hectares * 1E-6);
    }

    /** Drags a finger across the map by the given pixels. */
    private static void drag(View map, float dx, float dy) {
        // Goes down through the first child of each ViewGroup to the innermost view, so the
        // touches reach the map's drawing surface and not its wrapper.
        View surface = map;
        while (surface instanceof ViewGroup) {
            surface = ((ViewGroup) surface).getChildAt(0);
        }
        long time = SystemClock.uptimeMillis();
        float x = surface.getWidth() / 2f;
        float y = surface.getHeight() / 2f;
        surface.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are four moves, a quarter of the way each and 10 ms apart. The finger travels by
        // minus (dx, dy), so with dx = 200 it ends 200 px left of the centre.
        for (int step = 1; step <= 4; step++) {
            surface.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * step, MotionEvent.ACTION_MOVE, x - dx * step / 4, y - dy * step / 4, 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x - dx, y - dy, 0));
        // Idling lets the map handle the gesture before the next marker is added.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
