/*
 * Drives eAMA import and crop monitoring from the main screen held in the inherited main field.
 * importFields submits a farm number and PIN, confirms the answer's dialog, then waits until More
 * ▸ Refresh has synced three bdm_field rows into the main screen's realm; the monitoring tests
 * build on that. pickFields toggles rows in the field picker and returns to monitoring, while
 * lines and legend read what the chart and zone legend show. Two tests set the server's
 * maintenance flag after setup, so only later requests fail.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.activities.eama.Eama1Activity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.widgets.DateSlider;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

/** Fields imported from eAMA through More, and crop monitoring on them. */
@RunWith(RobolectricTestRunner.class)
public class EamaAndMonitoringTest extends FromTheMainScreen {

    /** Opens a More entry. */
    private Activity more(int entry, Class<? extends Activity> screen) throws Exception {
        // Same steps as AppFixture.fromMore, then runs the phone until the entry's screen is on
        // top. The idle lets the More page show before its entry is looked up.
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        return AppFixture.runUntilShown(app, screen);
    }

    /** Imports the farm's fields on the eAMA screen and waits for the sync that More ▸ Refresh starts. */
    private void importFields(Activity eama) throws Exception {
        ((TextView) eama.findViewById(R.id.betriebsNummer)).setText("20240001");
        ((TextView) eama.findViewById(R.id.pin)).setText("4711");
        ((CheckBox) eama.findViewById(R.id.checkbox)).setChecked(true);
        // The farm number 20240001 reappears in the imported field names that the tests assert.
        eama.findViewById(R.id.enter).performClick();
        // The answer's dialog; the main screen's own (android.app) dialogs may show below it.
        AppFixture.runUntil(app, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.runUntilShown(app, MainActivity.class);
        main.findViewById(R.id.refresh).performClick();
        // The fields reach the phone through this sync. The wait needs exactly three bdm_field
        // rows, so any other count ends in a screen change or runUntil's timeout.
        AppFixture.runUntil(app, () -> main.realm.where("bdm_field").findAll().size() == 3);
    }

    @Test
    public void aMissingFarmNumberShowsItsErrorAndAFarmNumberWithPinImportsFieldsThatArriveBySync() throws Exception {
        Activity eama = more(R.id.eamaImport, Eama1Activity.class);
        // With the farm number left empty, Enter must set the required-field error and stay on the
        // eAMA screen; assertSame checks that against the top of the fixture's screen stack.
        eama.findViewById(R.id.enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.error_field_required), ((TextView) eama.findViewById(R.id.betriebsNummer)).getError().toString());
        assertSame(eama, AppFixture.shown());

        importFields(eama);
        // All three synced fields carry names that begin with the farm number.
        assertEquals(3, main.realm.where("bdm_field").contains("name", "Field 20240001/").findAll().size());
    }

    /** Taps the rows of the field picker that "Add fields" opens, then Up: back on crop monitoring. */
    private void pickFields(Activity monitoring, int... rows) throws Exception {
        monitoring.findViewById(R.id.add_fields).performClick();
        Activity select = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        ViewGroup fields = select.findViewById(R.id.recyclerView);
        for (int row : rows) {
            // getChildAt indexes the laid-out row views, so only rows on screen can be tapped. A
            // tap on a field already picked takes it out again, which the remove-and-add tests
            // rely on.
            fields.getChildAt(row).performClick();
        }
        shadowOf(select).clickMenuItem(android.R.id.home);
        AppFixture.runUntilShown(app, CropMonitoringActivity.class);
    }

    /** The names of the chart's lines, sorted. */
    private static String lines(LineChart chart) {
        // Missing line data reads as "[]". Sorting the labels makes the result independent of the
        // order in which the chart holds its lines.
        return chart.getLineData() == null ? "[]" : chart.getLineData().getDataSets().stream()
                .map(line -> ((LineDataSet) line).getLabel()).sorted().collect(Collectors.toList()).toString();
    }

    @Test
    public void twoFieldsAddedToCropMonitoringSpendTwoCreditsAndShowTheirIndexGraphAndDates() throws Exception {
        importFields(more(R.id.eamaImport, Eama1Activity.class));
        Activity monitoring = more(R.id.crop_monitoring, CropMonitoringActivity.class);
        pickFields(monitoring, 0, 1);

        LineChart chart = monitoring.findViewById(R.id.chart);
        DateSlider dates = monitoring.findViewById(R.id.date_slider);
        AppFixture.runUntil(app, () -> chart.getLineData() != null && chart.getLineData().getDataSets().size() == 2 && dates.getDateCount() > 0);
        assertEquals("[Field 20240001/1, Field 20240001/2]", lines(chart));
        // The credit count stored in the default preferences after two fields were added; 0 would
        // mean the key was never written.
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(app).getInt(CropMonitoringActivity.CreditController.PREF_AVAILABLE_CREDITS, 0));
        // The selected date must be the slider's last one.
        assertEquals(dates.getDate(dates.getDateCount() - 1), dates.getSelectedTimestamp());
    }

    @Test
    public void aFieldTakenOutOfCropMonitoringAndAddedAgainFourTimesComesBackEachTime() throws Exception {
        importFields(more(R.id.eamaImport, Eama1Activity.class));
        Activity monitoring = more(R.id.crop_monitoring, CropMonitoringActivity.class);
        LineChart chart = monitoring.findViewById(R.id.chart);
        pickFields(monitoring, 0, 1);
        // Each pass waits for both fields, taps row 0 to take the first field out and checks the
        // lines left, then taps row 0 again to put it back.
        for (int time = 0; time < 4; time++) {
            AppFixture.runUntil(app, () -> lines(chart).equals("[Field 20240001/1, Field 20240001/2]"));
            pickFields(monitoring, 0);
            assertEquals("[Field 20240001/2, Max, Min]", lines(chart)); // one field shows its spread
            pickFields(monitoring, 0);
        }
        AppFixture.runUntil(app, () -> lines(chart).equals("[Field 20240001/1, Field 20240001/2]"));
    }

    @Test
    public void takingTheLastOfThreeFieldsOutOfCropMonitoringLeavesTheOtherTwo() throws Exception {
        importFields(more(R.id.eamaImport, Eama1Activity.class));
        Activity monitoring = more(R.id.crop_monitoring, CropMonitoringActivity.class);
        LineChart chart = monitoring.findViewById(R.id.chart);
        pickFields(monitoring, 0, 1, 2);
        AppFixture.runUntil(app, () -> chart.getLineData() != null && chart.getLineData().getDataSets().size() == 3);

        // Row 2 is the third field; its removal must leave the lines of rows 0 and 1.
        pickFields(monitoring, 2);
        assertEquals("[Field 20240001/1, Field 20240001/2]", lines(chart));
    }

    /** The values of the zone legend over the map. */
    private String legend(Activity monitoring) {
        // describe joins the screen name and its texts, in view order, with " | ", and the part
        // before the hide-legend label is taken as the legend. With texts a, b, the label and c it
        // gives "CropMonitoringActivity: a | b | ".
        return AppFixture.describe(monitoring).split(app.getString(R.string.hide_legend))[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // the zone legend fits above the graph
    public void aDatePickedBeforeTheZonesOfTheDatePickedFirstArriveShowsItsOwnZones() throws Exception {
        importFields(more(R.id.eamaImport, Eama1Activity.class));
        Activity monitoring = more(R.id.crop_monitoring, CropMonitoringActivity.class);
        pickFields(monitoring, 0);
        DateSlider dates = monitoring.findViewById(R.id.date_slider);
        View progress = monitoring.findViewById(R.id.progress_bar);
        AppFixture.runUntil(app, () -> dates.getDateCount() > 0 && progress.getVisibility() == View.GONE);
        String zonesOfTheLastDate = legend(monitoring);
        // The slider's first child holds one view per date: child 0 is the first date and child
        // getDateCount() - 1 is the last.
        ViewGroup days = (ViewGroup) dates.getChildAt(0);
        days.getChildAt(0).performClick();
        days.getChildAt(dates.getDateCount() - 1).performClick(); // before the first date's zones arrive
        AppFixture.runUntil(app, () -> progress.getVisibility() == View.GONE);

        // The later tap wins: the legend must match the last date's zones, not those of the first
        // date, whose answer comes after the second tap.
        assertEquals(zonesOfTheLastDate, legend(monitoring));
    }

    @Test
    public void anErrorAnswerToTheIndexGraphRequestHidesTheProgressBarAgain() throws Exception {
        importFields(more(R.id.eamaImport, Eama1Activity.class));
        Activity monitoring = more(R.id.crop_monitoring, CropMonitoringActivity.class);
        server.maintenance = true; // every request is answered with HTTP 503
        pickFields(monitoring, 0);

        View progress = monitoring.findViewById(R.id.progress_bar);
        // runUntil returns once the bar is gone or fails after 30 s, so the assertion restates the
        // awaited state.
        AppFixture.runUntil(app, () -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void anErrorAnswerToTheContourLookupOfATapOnTheMapHidesTheProgressBarAgain() throws Exception {
        Activity monitoring = more(R.id.crop_monitoring, CropMonitoringActivity.class);
        // A one-element array lets the getMapAsync callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        // The SupportMapFragment sits among the child fragments of the fragment at
        // R.id.mapFragment.
        for (Fragment child : ((FragmentActivity) monitoring).getSupportFragmentManager().findFragmentById(R.id.mapFragment).getChildFragmentManager().getFragments()) {
            if (child instanceof SupportMapFragment) {
                ((SupportMapFragment) child).getMapAsync(ready -> map[0] = ready);
            }
        }
        AppFixture.runUntil(app, () -> map[0] != null);
        server.maintenance = true; // every request is answered with HTTP 503
        // A tap on the map at pixel (100, 100) starts the contour lookup, which now gets the
        // maintenance answer.
        map[0].click(new Point(100, 100));

        View progress = monitoring.findViewById(R.id.progress_bar);
        AppFixture.runUntil(app, () -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
