/*
 * Drives the app under Robolectric from the logged-in main screen that FromTheMainScreen prepares,
 * to check how fields are coloured and how soil analyses are created. Each test uses AppFixture to
 * make fields and records through the UI. It then checks the outcome in the Realm data on
 * main.realm and in the views. The field-list helpers look inside whatever fragment sits in
 * frameLayout. So they only work after the list tab has been selected and the main looper idled.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnezo.android.activities.FDActiveSoilActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.widgets.FDListView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.realm.DynamicRealmObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;

/** From the main screen: the field colours by N, P or K for a free user and by the last activity, and soil analyses made through "+" and the empty soil-samples page. */
@RunWith(RobolectricTestRunner.class)
public class FieldColourAndSoilSampleTest extends FromTheMainScreen {

    @Test
    public void colouringTheFieldsByNitrogenOpensPlusForAFreeUser() throws Exception {
        // For a user without Plus, picking nitrogen colouring is expected to lead to
        // BuyPlusActivity instead of recolouring the fields.
        shadowOf(main).clickMenuItem(R.id.action_fieldColor_n);
        // A condition that never holds lets AppFixture.runUntil run to its end, and the test takes
        // the activity it returns as the one now shown.
        assertEquals(BuyPlusActivity.class, AppFixture.runUntil(app, () -> false).getClass());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // both fields' rows show
    public void colouringTheFieldsByTheLastActivityGivesAFieldWithASyncedRecordTheActivitysColour() throws Exception {
        // Two fields are made so that the colour of one with a record can be set against the
        // colour of one without.
        AppFixture.fieldThroughPlus(app, main, "Long acre");
        AppFixture.fieldThroughPlus(app, main, "Short acre");
        AppFixture.plantProtectionRecordSaved(app, main, "Long acre");
        // Waits until a bdm_measure row exists in Realm, that is, until the saved record has come
        // through sync. Colouring before that would leave Long acre with no last activity to take
        // a colour from.
        AppFixture.runUntil(app, () -> main.realm.where("bdm_measure").findFirst() != null);

        shadowOf(main).clickMenuItem(R.id.action_fieldColor_last_activity);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick(); // the field list
        // Idling runs the tab switch's fragment change, so the list fragment and its view exist
        // before fieldList() looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until both rows are laid out as children, because avatarColour searches only
        // attached child views.
        AppFixture.runUntil(app, () -> fieldList().getChildCount() == 2);
        assertEquals(Color.parseColor("#03A9F4"), avatarColour("Long acre")); // Plant protection's
        // Short acre has no record, so its avatar must not share the plant-protection colour.
        assertNotEquals(avatarColour("Long acre"), avatarColour("Short acre"));
    }

    /** The avatar colour of the field's row on the field list. */
    private int avatarColour(String field) {
        // Only rows currently bound as children are searched, so a field scrolled out of view ends
        // in the AssertionError below.
        ViewGroup list = fieldList();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row's main text carries more after the name (FieldsTest waits for "North (" on a
            // field named North), so the match is by prefix. A name that begins another, such as
            // "Long" before "Long acre", would match whichever row comes first.
            if (((FDListView) list.getChildAt(i)).getMainText().startsWith(field)) {
                // The colour is read from the avatar ImageView's tag and cast to Integer; a tag
                // that is not an Integer throws ClassCastException.
                return (Integer) list.getChildAt(i).findViewById(R.id.imageView).getTag();
            }
        }
        throw new AssertionError("no " + field);
    }

    private ViewGroup fieldList() {
        // getView() is null until the fragment in frameLayout has created its view, which gives a
        // NullPointerException here.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void aSoilAnalysisMadeThroughPlusShowsInTheSoilSampleListWithItsField() throws Exception {
        AppFixture.fieldThroughPlus(app, main, "Long acre");

        main.findViewById(R.id.plus).performClick();
        AppFixture.tap(main, app.getString(R.string.soil_sample));
        Activity select = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        ((ViewGroup) select.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(select).clickMenuItem(android.R.id.home);
        // Backing straight out of the analysis screen, with nothing else entered, is enough for
        // the analysis to be saved and listed.
        AppFixture.runUntilShown(app, FDActiveSoilActivity.class).onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);
        AppFixture.fromMore(main, R.id.soil_samples);
        // Idling runs the fragment change from More ▸ Soil samples and the list adapter, so the
        // ListView holds its item.
        shadowOf(Looper.getMainLooper()).idle();

        ListView soilSamples = main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.listView);
        assertEquals(1, soilSamples.getCount());
        // The sample's fieldId must equal the id of the Realm field named Long acre, which ties
        // the sample to the field chosen in the picker.
        assertEquals(main.realm.where("bdm_field").equalTo("name", "Long acre").findFirst().getString("id"),
                ((DynamicRealmObject) soilSamples.getItemAtPosition(0)).getString("fieldId"));
        assertTrue(((FDListView) soilSamples.getChildAt(0)).getMainText().startsWith("Long acre"));
    }

    @Test
    public void aSoilSampleMadeFromTheEmptySoilSamplesPageSavesItsDateAndShowsIt() throws Exception {
        AppFixture.fieldThroughPlus(app, main, "Long acre");
        AppFixture.fromMore(main, R.id.soil_samples);
        // On the soil-samples page with no samples, the create button leads to the same field
        // picker that "+" uses.
        AppFixture.tap(main, app.getString(R.string.create_new_soil_sample));
        Activity select = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        ((ViewGroup) select.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(select).clickMenuItem(android.R.id.home);
        Activity soil = AppFixture.runUntilShown(app, FDActiveSoilActivity.class);
        soil.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is zero-based (2), so this sets 15 March 2024, which the LocalDate check
        // below writes as month 3.
        picker.updateDate(2024, Calendar.MARCH, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's date listener run and store the date before Realm is read.
        shadowOf(Looper.getMainLooper()).idle();

        DynamicRealmObject analysis = main.realm.where("bdm_soil_analysis").findFirst();
        // creationDate is stored as seconds since the epoch in a double. It is truncated to long
        // and converted in the default zone, so it yields the local day that was picked.
        assertEquals(LocalDate.of(2024, 3, 15), Instant.ofEpochSecond((long) analysis.getDouble("creationDate")).atZone(ZoneId.systemDefault()).toLocalDate());
        // The date view must show exactly the text that fdObjectDefinition formats for the stored
        // value.
        assertEquals(main.fdObjectDefinition.getString(analysis, "creationDate"), ((TextView) soil.findViewById(R.id.date)).getText().toString());
    }
}
