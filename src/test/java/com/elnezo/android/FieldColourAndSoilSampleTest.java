package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnezo.android.activities.FDActiveSoilActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.widgets.FDListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.DynamicRealmObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;

/** From the main screen: the field colours by N, P or K for a free user, and soil analyses made through "+" and the empty soil-samples page. */
@RunWith(RobolectricTestRunner.class)
public class FieldColourAndSoilSampleTest extends FromTheMainScreen {

    @Test
    public void colouringTheFieldsByNitrogenOpensPlusForAFreeUser() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_fieldColor_n);
        assertEquals(BuyPlusActivity.class, AppFixture.runUntil(app, () -> false).getClass());
    }

    @Test
    public void aSoilAnalysisMadeThroughPlusShowsInTheSoilSampleListWithItsField() throws Exception {
        AppFixture.fieldThroughPlus(app, main, "Long acre");

        main.findViewById(R.id.plus).performClick();
        AppFixture.tap(main, app.getString(R.string.soil_sample));
        Activity select = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        ((ViewGroup) select.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(select).clickMenuItem(android.R.id.home);
        AppFixture.runUntilShown(app, FDActiveSoilActivity.class).onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.soil_samples).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView soilSamples = main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.listView);
        assertEquals(1, soilSamples.getCount());
        assertEquals(main.realm.where("bdm_field").equalTo("name", "Long acre").findFirst().getString("id"),
                ((DynamicRealmObject) soilSamples.getItemAtPosition(0)).getString("fieldId"));
        assertTrue(((FDListView) soilSamples.getChildAt(0)).getMainText().startsWith("Long acre"));
    }

    @Test
    public void aSoilSampleMadeFromTheEmptySoilSamplesPageSavesItsDateAndShowsIt() throws Exception {
        AppFixture.fieldThroughPlus(app, main, "Long acre");
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.soil_samples).performClick();
        AppFixture.tap(main, app.getString(R.string.create_new_soil_sample));
        Activity select = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        ((ViewGroup) select.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(select).clickMenuItem(android.R.id.home);
        Activity soil = AppFixture.runUntilShown(app, FDActiveSoilActivity.class);
        soil.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MARCH, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DynamicRealmObject analysis = main.realm.where("bdm_soil_analysis").findFirst();
        assertEquals(LocalDate.of(2024, 3, 15), Instant.ofEpochSecond((long) analysis.getDouble("creationDate")).atZone(ZoneId.systemDefault()).toLocalDate());
        assertEquals(main.fdObjectDefinition.getString(analysis, "creationDate"), ((TextView) soil.findViewById(R.id.date)).getText().toString());
    }
}
