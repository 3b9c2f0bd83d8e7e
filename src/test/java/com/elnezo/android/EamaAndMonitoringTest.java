package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.activities.eama.Eama1Activity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.widgets.DateSlider;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

/** Fields imported from eAMA through More, and crop monitoring on two of them. */
@RunWith(RobolectricTestRunner.class)
public class EamaAndMonitoringTest extends FromTheMainScreen {

    /** Opens a More entry. */
    private Activity more(int entry, Class<? extends Activity> screen) throws Exception {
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
        eama.findViewById(R.id.enter).performClick();
        // The answer's dialog; the main screen's own (android.app) dialogs may show below it.
        AppFixture.runUntil(app, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.runUntilShown(app, MainActivity.class);
        main.findViewById(R.id.refresh).performClick();
        AppFixture.runUntil(app, () -> main.realm.where("bdm_field").findAll().size() == 3);
    }

    @Test
    public void aMissingFarmNumberShowsItsErrorAndAFarmNumberWithPinImportsFieldsThatArriveBySync() throws Exception {
        Activity eama = more(R.id.eamaImport, Eama1Activity.class);
        eama.findViewById(R.id.enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.error_field_required), ((TextView) eama.findViewById(R.id.betriebsNummer)).getError().toString());
        assertSame(eama, AppFixture.shown());

        importFields(eama);
        assertEquals(3, main.realm.where("bdm_field").contains("name", "Field 20240001/").findAll().size());
    }

    @Test
    public void twoFieldsAddedToCropMonitoringSpendTwoCreditsAndShowTheirIndexGraphAndDates() throws Exception {
        importFields(more(R.id.eamaImport, Eama1Activity.class));
        Activity monitoring = more(R.id.crop_monitoring, CropMonitoringActivity.class);
        monitoring.findViewById(R.id.add_fields).performClick();
        Activity select = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        ViewGroup fields = select.findViewById(R.id.recyclerView);
        fields.getChildAt(0).performClick();
        fields.getChildAt(1).performClick();
        shadowOf(select).clickMenuItem(android.R.id.home);
        AppFixture.runUntilShown(app, CropMonitoringActivity.class);

        LineChart chart = monitoring.findViewById(R.id.chart);
        DateSlider dates = monitoring.findViewById(R.id.date_slider);
        AppFixture.runUntil(app, () -> chart.getLineData() != null && chart.getLineData().getDataSets().size() == 2 && dates.getDateCount() > 0);
        assertEquals("[Field 20240001/1, Field 20240001/2]", chart.getLineData().getDataSets().stream()
                .map(line -> ((LineDataSet) line).getLabel()).sorted().collect(Collectors.toList()).toString());
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(app).getInt(CropMonitoringActivity.CreditController.PREF_AVAILABLE_CREDITS, 0));
        assertEquals(dates.getDate(dates.getDateCount() - 1), dates.getSelectedTimestamp());
    }
}
