/*
 * Drives the app's screens under Robolectric from the main screen that the base class opens, then
 * checks what the user made in the local Realm store, on the server the tests share, or on the
 * screen. The saving tests follow one path: record screen, edit screen, save dialog, main screen.
 * After that they read the stored object's id from the Realm and wait for the server's copy of it.
 * The precision farming tests share zonePageOf and dosageOf, which must run in that order:
 * zonePageOf reaches the zone page, a Next click moves to the settings page, and only then can
 * dosageOf tap its dosage row. dialog reads the dialog Robolectric recorded last, so it belongs
 * after the click that opens that dialog.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.activities.RuleCheckActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.SelectWorkingMeanActivity;
import com.elnezo.android.activities.WorkingMeanActivity;
import com.elnezo.android.activities.TextEditActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.precision_farming.PrecisionFarmingActivity;
import com.elnezo.android.activities.precision_farming.SelectAverageDosageActivity;
import com.elnezo.android.activities.precision_farming.SelectionValueActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.non_sync_database.NonSyncDatabase;
import com.elnezo.android.widgets.DateSlider;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Year;

/** Data the user makes on the app's screens, as it is stored and reaches the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SyncedDataTest extends FromTheMainScreen {

    /**
     * The note typed on the edit screen has to pass the save dialog, land in the track's
     * userComment and reach the server. The track id comes from the first bdm_gps_track found, so
     * the test relies on this record being the only track in the store.
     */
    @Test
    public void aRecordWithACommentSavesAndSyncs() throws Exception {
        Activity record = AppFixture.newRecord(app, main, "Sowing");
        record.findViewById(R.id.edit_note).performClick();
        Activity edit = AppFixture.runUntilShown(app, TextEditActivity.class);
        shadowOf(edit).setCurrentFocus(edit.findViewById(R.id.edittext));
        ((TextView) edit.findViewById(R.id.edittext)).setText("Sown along the hedge");
        // Check confirms the text; the next line waits until the record screen is back in front.
        edit.findViewById(R.id.check).performClick();
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        record.findViewById(R.id.af_finish).performClick();
        // The finish click opens a dialog, and its save button is found by its text.
        AppFixture.tap(dialog(), app.getString(R.string.save));
        AppFixture.runUntilShown(app, MainActivity.class);
        String track = main.realm.where("bdm_gps_track").findFirst().getString("id");
        // The server's answer is turned into a string, so a null before the sync arrives gives
        // "null", which doesn't contain the note, and the wait goes on.
        AppFixture.runUntil(app, () -> String.valueOf(server.find(AppFixture.EMAIL, "bdm_gps_track", track)).contains("Sown along the hedge"));
        // After the wait, the exact userComment field is compared, not just a match somewhere in
        // the object.
        assertEquals("Sown along the hedge", server.find(AppFixture.EMAIL, "bdm_gps_track", track).get("userComment").getAsString());
    }

    /**
     * A working mean of the fertiliser type offers two units plus a "choose" row, and the unit
     * picked is stored as a reference whose name is read through the object definition.
     */
    @Test
    public void aNewWorkingMeanGetsAUnitOfItsType() throws Exception {
        AppFixture.fromMore(main, R.id.workingmeans);
        AppFixture.tap(AppFixture.runUntilShown(app, SelectWorkingMeanActivity.class), app.getString(R.string.workingmean_add_new));
        Activity form = AppFixture.runUntilShown(app, WorkingMeanActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("Mustard seed");
        ((Spinner) form.findViewById(R.id.type)).setSelection(2); // crop, femi, herb: femi (fertiliser)
        // Idling the main looper lets the spinner's selection callbacks run before the unit
        // spinner is looked up among the form's children.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup formFields = (ViewGroup) form.findViewById(R.id.type).getParent();
        Spinner unit = (Spinner) formFields.getChildAt(formFields.getChildCount() - 1); // the last; its rows hold other "unit" views
        assertEquals(3, unit.getCount()); // "choose" and the two units of fertilisers
        // Index 1 is the first real unit after the "choose" row; the check at the end expects it
        // to be kg/ha.
        unit.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Going back from the form brings up the save dialog, and saving returns to the working
        // mean list.
        form.onBackPressed();
        AppFixture.tap(dialog(), app.getString(R.string.save));
        AppFixture.runUntilShown(app, SelectWorkingMeanActivity.class);

        DynamicRealmObject saved = main.realm.where("bdm_working_mean").equalTo("name", "Mustard seed").findFirst();
        // The path "unitId.name" follows the reference from the saved working mean to its unit and
        // reads the unit's name.
        assertEquals("kg/ha", main.fdObjectDefinition.getString(saved, "unitId.name"));
    }

    /**
     * A local crop the server doesn't have has to disappear on a forced resync, and the reload has
     * to bring back the server's data.
     */
    @Test
    public void aForcedResyncEmptiesAndReloadsTheData() throws Exception {
        JsonObject stale = new JsonObject(); // a crop the server no longer has
        stale.addProperty("id", "0F5B3E7A-6C44-4D36-9E1B-2A8C6D4F1E90");
        stale.addProperty("name", "Old crop");
        // The old crop is written straight into the Realm through the object definition, so only a
        // wipe of the local data can remove it.
        main.fdObjectDefinition.addOrUpDate(app, main.realm, "bdm_working_mean", stale, false);
        // Setting the server's flag asks the app to drop its data on the next sync; the wait below
        // expects the server to clear the flag once it has answered.
        server.forceResync = true;
        AppFixture.fromMore(main, R.id.refresh);
        // Both parts of the condition are needed: a cleared flag only shows the request was
        // answered, while a count of 5 shows the reload finished without the old crop, which would
        // make it 6.
        AppFixture.runUntil(app, () -> !server.forceResync && main.realm.where("bdm_working_mean").findAll().size() == 5);

        assertNull(main.realm.where("bdm_working_mean").equalTo("name", "Old crop").findFirst());
        assertEquals(5, main.realm.where("bdm_working_mean").findAll().size());
        // The company record comes back with the reload, so the user isn't left without a company
        // after the wipe.
        assertEquals(1, main.realm.where("bdm_company").findAll().size());
    }

    /** Precision farming with the fields added on its first page and Next: the zone page, the zones of its last scene loaded. */
    private Activity zonePageOf(String... fields) throws Exception {
        main.goToPrecisionFarming(); // as the Select tab and the app's links open it
        Activity maps = AppFixture.runUntilShown(app, PrecisionFarmingActivity.class);
        maps.findViewById(R.id.add_field).performClick();
        Activity select = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        // Each field's row reads its name followed by the current year in parentheses, so the tap
        // has to match that whole text.
        for (String field : fields) {
            AppFixture.tap(select, field + " (" + Year.now() + ")");
        }
        ((AppCompatActivity) select).onSupportNavigateUp();
        AppFixture.runUntilShown(app, PrecisionFarmingActivity.class);
        maps.findViewById(R.id.button_next).performClick();
        // The zone page counts as ready once its text shows the date label and the progress bar is
        // hidden, which is when the scene's zones have loaded.
        AppFixture.runUntil(app, () -> AppFixture.describe(maps).contains(app.getString(R.string.date)) && !maps.findViewById(R.id.progress_bar).isShown());
        return maps;
    }

    /** On the settings page, the average dosage (kg/ha) typed in. */
    private void dosageOf(Activity maps, String kgPerHa) throws Exception {
        // Tapping the individual working mean row opens the screen where the average dosage is
        // typed.
        AppFixture.tap(maps, app.getString(R.string.individual_workingmean));
        Activity dosage = AppFixture.runUntilShown(app, SelectAverageDosageActivity.class);
        ((TextView) dosage.findViewById(R.id.input)).setText(kgPerHa);
        // Check confirms the dosage; the next line waits until precision farming is back in front.
        dosage.findViewById(R.id.check).performClick();
        AppFixture.runUntilShown(app, PrecisionFarmingActivity.class);
    }

    /**
     * Removes every non-digit from the shown total before parsing, so a text like "1,234 kg"
     * becomes 1234. A decimal separator would be removed as well and merge the digits, so the
     * total has to be shown in whole units. An empty result makes parseInt throw.
     */
    private static int totalAmount(Activity maps) {
        return Integer.parseInt(((TextView) maps.findViewById(R.id.total_amount)).getText().toString().replaceAll("\\D", ""));
    }

    /**
     * The total for two fields at 150 kg/ha must equal their summed size times 150, within 1%.
     * With 10 ha, that is 1500 kg, accepted from 1485 to 1515.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // the zone legend fits above the page
    public void thePrecisionFarmingTotalForTwoFieldsIsTheAreaOfTheirZonesTimesTheDosage() throws Exception {
        String field = AppFixture.newField(app, 48.2, 16.3);
        String smaller = AppFixture.newField(app, 58.0, 16.3, "Field up north"); // its zones' values differ
        Activity maps = zonePageOf(field, smaller);
        // Next leaves the zone page for the settings page, where dosageOf finds its row.
        maps.findViewById(R.id.button_next).performClick();
        dosageOf(maps, "150");

        // The first child of table_view holds another group whose children are the rows: the
        // header first, then one row for each zone.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) maps.findViewById(R.id.table_view)).getChildAt(0)).getChildAt(0);
        assertTrue(rows.getChildCount() >= 1 + 5); // the header and the zones, five a field (high quantisation, the default)
        // The zones of a field cover it.
        double hectares = main.realm.where("bdm_field").findAll().sum("fieldSize").doubleValue();
        // The allowed error is 1% of the expected total.
        assertEquals(hectares * 150, totalAmount(maps), hectares * 150 / 100);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aFractionalDosageGivesAPrecisionFarmingTotalOfTheAreaTimesThatDosage() throws Exception {
        Activity maps = zonePageOf(AppFixture.newField(app, 48.2, 16.3));
        maps.findViewById(R.id.button_next).performClick();
        dosageOf(maps, "1.5");

        double hectares = main.realm.where("bdm_field").findAll().sum("fieldSize").doubleValue();
        assertEquals(hectares * 1.5, totalAmount(maps), 1 + hectares * 1.5 / 100); // the total is shown in whole kg
    }

    /**
     * Confirming an empty difference between zones must not close its input screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anEmptyDifferenceBetweenZonesIsNotTakenAndItsInputStaysOpen() throws Exception {
        Activity maps = zonePageOf(AppFixture.newField(app, 48.2, 16.3));
        maps.findViewById(R.id.button_next).performClick();
        AppFixture.tap(maps, app.getString(R.string.difference_between_zones));
        Activity percentage = AppFixture.runUntilShown(app, SelectionValueActivity.class);
        ((TextView) percentage.findViewById(R.id.input)).setText("");
        percentage.findViewById(R.id.check).performClick();

        // Idling runs anything the check click posted, such as a finish or a new screen, before
        // the screen in front is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(percentage, AppFixture.shown());
        // The input screen has to still be in front and not finishing.
        assertFalse(percentage.isFinishing());
    }

    /**
     * The date picked on the zone page must survive a trip to the send page and back through the
     * settings page.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theDatePickedOnTheZonePageIsStillPickedWhenTheUserComesBackFromTheSendPage() throws Exception {
        Activity maps = zonePageOf(AppFixture.newField(app, 48.2, 16.3));
        DateSlider dates = maps.findViewById(R.id.date_slider);
        long picked = dates.getDate(0); // the oldest scene, not the latest the page starts on
        ((ViewGroup) dates.getChildAt(0)).getChildAt(0).performClick();
        // The wait lets the picked date's zones load before Next is pressed.
        AppFixture.runUntil(app, () -> !maps.findViewById(R.id.progress_bar).isShown());
        maps.findViewById(R.id.button_next).performClick();
        dosageOf(maps, "150");
        // A product is chosen as well as a dosage before Next is pressed to go on to the send
        // page.
        AppFixture.tap(maps, app.getString(R.string.select_working_mean));
        AppFixture.tap(AppFixture.runUntilShown(app, SelectWorkingMeanActivity.class), "NPK 15-15-15");
        AppFixture.runUntilShown(app, PrecisionFarmingActivity.class);
        maps.findViewById(R.id.button_next).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the send page and its map come up
        // Two Previous clicks step back from the send page to the settings page, then to the zone
        // page.
        maps.findViewById(R.id.button_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the settings page
        maps.findViewById(R.id.button_previous).performClick();
        AppFixture.runUntil(app, () -> AppFixture.describe(maps).contains(app.getString(R.string.date)) && !maps.findViewById(R.id.progress_bar).isShown());

        // The slider is looked up again by id and its selection compared with the timestamp read
        // before the pick.
        assertEquals(picked, ((DateSlider) maps.findViewById(R.id.date_slider)).getSelectedTimestamp());
    }

    /**
     * Typing an amount for N, which the empty product doesn't supply, must leave the dosage typed
     * earlier as it was.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anAmountTypedForANutrientTheProductHasNoneOfLeavesTheDosage() throws Exception {
        Activity maps = zonePageOf(AppFixture.newField(app, 48.2, 16.3));
        maps.findViewById(R.id.button_next).performClick();
        AppFixture.tap(maps, app.getString(R.string.individual_workingmean)); // no product: no N, P2O5 or K2O
        Activity dosage = AppFixture.runUntilShown(app, SelectAverageDosageActivity.class);
        TextView input = dosage.findViewById(R.id.input);
        input.setText("150");
        // The dosage screen nests its table like the zone page: the rows sit two groups below
        // table_view.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) dosage.findViewById(R.id.table_view)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) rows.getChildAt(1)).getChildAt(2).performClick(); // below the header, N's amount
        Activity amount = AppFixture.runUntilShown(app, SelectionValueActivity.class);
        ((TextView) amount.findViewById(R.id.input)).setText("40");
        amount.findViewById(R.id.check).performClick();
        // The test waits until the dosage screen is back in front before reading the input again.
        AppFixture.runUntilShown(app, SelectAverageDosageActivity.class);

        // The input field read here is the same view that was typed into before the N amount was
        // entered.
        assertEquals("150", input.getText().toString());
    }

    /**
     * A quick switch of dates must not mix in zones that arrive late: after picking the second
     * date and then the first again before the second's zones load, the map must look as it did
     * after the first date alone.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aDatePickedBeforeTheZonesOfTheDatePickedFirstArriveShowsItsZonesAlone() throws Exception {
        Activity maps = zonePageOf(AppFixture.newField(app, 48.2, 16.3));
        ViewGroup dates = (ViewGroup) ((ViewGroup) maps.findViewById(R.id.date_slider)).getChildAt(0);
        View progress = maps.findViewById(R.id.progress_bar);
        dates.getChildAt(0).performClick();
        AppFixture.runUntil(app, () -> !progress.isShown());
        // The map's description after the first date's zones load is kept as the expected result.
        String zonesOfTheFirstDate = AppFixture.describe(maps);
        dates.getChildAt(1).performClick();
        dates.getChildAt(0).performClick(); // before the second date's zones arrive
        // Waiting until the progress bar is hidden gives any late zones of the second date time to
        // arrive first.
        AppFixture.runUntil(app, () -> !progress.isShown());

        assertEquals(zonesOfTheFirstDate, AppFixture.describe(maps));
    }

    /** A plant-protection record of a user whose licence has the rule check, with a field and Herbicide A over its approved maximum. */
    private Activity licensedRecordOverTheMaximum() throws Exception {
        String field = AppFixture.newField(app, 48.2, 16.3);
        // The field is made before the licence with the rule check is given, and both exist before
        // the record is opened.
        AppFixture.ruleCheckLicensed(app, server, main);

        // The record type is chosen by its shown name.
        Activity record = AppFixture.newRecord(app, main, "Plant protection");
        AppFixture.herbicideOn(app, record, field, "5"); // l/ha; approved are 3
        View alert = record.findViewById(R.id.rule_check_alert_line);
        AppFixture.runUntil(app, () -> alert.getVisibility() == View.VISIBLE); // the live check's answer
        return record;
    }

    /**
     * A herbicide above its approved maximum is first shown as a live violation. Once the record
     * is saved and synced, the server's stored violation takes the place of the live mark.
     */
    @Test
    public void aHerbicideOverItsApprovedMaximumShowsTheViolationAndAfterSyncTheStoredWarning() throws Exception {
        Activity record = licensedRecordOverTheMaximum();

        // The products' header lists the violation; a tap on it opens the rule check with it.
        record.findViewById(R.id.products_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lists the violation under "Maximum amount"; tapping it opens the rule check
        // screen.
        AppFixture.tap(dialog(), "Maximum amount");
        Activity check = AppFixture.runUntilShown(app, RuleCheckActivity.class);
        // The screen's description is also the failure message, so a failing run shows what the
        // rule check said instead.
        assertTrue(AppFixture.describe(check), AppFixture.describe(check).contains("Herbicide A: 5.00 is more than the approved maximum of 3.00."));

        // Saved and synced, the server's stored check takes the place of the live one on the Records page.
        check.onBackPressed();
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        // The track id is read while the record is still the current activity, before finishing
        // it.
        String track = FDCurrentActivity.getTrack(main.fdContext).getString("id");
        Thread.sleep(1000); // a second after the live check, which the app counts in whole seconds
        record.findViewById(R.id.af_finish).performClick(); // a record with data is saved as it is
        AppFixture.runUntilShown(app, MainActivity.class);
        // The test waits until the server's stored check has synced into the Realm as a
        // bdm_measure_rule_violation.
        AppFixture.runUntil(app, () -> main.realm.where("bdm_measure_rule_violation").findFirst() != null);
        main.findViewById(R.id.menu_activities).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.listView);
        // The Records page must list this single record before its row is inspected.
        AppFixture.runUntil(app, () -> list.getChildCount() == 1);
        // The alert on the row stays visible, now backed by the stored violation.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.alert).getVisibility());
        // The local, non-synced database holds the live check's mark for each track; it is opened
        // here only to read that mark and is closed after.
        NonSyncDatabase local = NonSyncDatabase.buildDatabase(app);
        assertNull(local.getUnknownRulecheckStatusDAO().getUnknownRulecheckStatus(track)); // the live check's mark gave way
        local.close();
    }

    /**
     * Adding a load to a plant protection record over the maximum, then changing the amount, must
     * run the rule check again and keep showing the alert.
     */
    @Test
    public void theRuleCheckOfAPlantProtectionRecordWithALoadRunsForALicensedUser() throws Exception {
        Activity record = licensedRecordOverTheMaximum();
        ((Toolbar) record.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(R.id.fuhrenZaehler, 0); // the load counter
        // Idling lets the menu action open the load grid before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView loads = record.findViewById(R.id.grid);
        loads.performItemClick(loads.getChildAt(0), 0, 0); // its "+" tile: a load of the field

        // The tile click stores exactly one load.
        assertEquals(1, main.realm.where("bdm_gps_track_loads").findAll().size());
        AppFixture.amountOf(app, record, "4"); // a new amount: the check runs again, with the load
        // The alert line is still visible after the check that includes the load.
        assertEquals(View.VISIBLE, record.findViewById(R.id.rule_check_alert_line).getVisibility());
    }

    /**
     * Returns the root view of the dialog shown most recently, so taps can find its buttons by
     * their text. If no dialog has been shown, getLatestDialog gives null and this throws.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
