/*
 * Drives the entries of the More tab from the main screen. It changes settings and checks their
 * effect after a restart, opens the privacy page, and uses developer mode for the error log and
 * database view. It also covers the battery dialog, the notification inbox and customer
 * management. Data comes from objects written on the server and pulled in with Refresh, or from
 * pushes. The helpers `more`, `choose`, `developerMode` and `batteryDialogOnTheNextStart` each
 * leave the main screen (or the settings screen) showing, so the tests can chain them.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.activities.CustomerManagementActivity;
import com.elnezo.android.activities.DataBaseViewActivity;
import com.elnezo.android.activities.FDLogActivity;
import com.elnezo.android.activities.FDNotificationActivity;
import com.elnezo.android.activities.FDSingleNotificationActivity;
import com.elnezo.android.activities.FDWebActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.notes.ActiveNoteActivity;
import com.elnezo.android.activities.user.ImprintActivity;
import com.elnezo.android.activities.user.SettingsActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.model.FDUser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.util.UUID;

/** More's entries (jobs M1, M4 to M9): settings, privacy, error log, database, battery dialog, notifications, customers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndMoreTest extends FromTheMainScreen {

    /**
     * Opens the More tab and idles so its fragment is attached before the entry view is looked up
     * and clicked.
     */
    private void more(int entry) {
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
    }

    /** An object of the user's company, as another device of the user writes it on the server. */
    private JsonObject object(String field, String value) {
        // Each object gets a fresh uppercase UUID and the logged-in user's company id, together
        // with the one given field.
        JsonObject object = new JsonObject();
        object.addProperty("id", UUID.randomUUID().toString().toUpperCase());
        object.addProperty("companyId", FDUser.getInstance(app).getCompanyID());
        object.addProperty(field, value);
        return object;
    }

    /**
     * Starts a refresh and waits until the class holds exactly `count` objects.
     */
    private void refreshUntil(String classname, int count) throws Exception {
        more(R.id.refresh);
        AppFixture.runUntil(app, () -> main.realm.where(classname).findAll().size() == count);
    }

    /** Scrolls the settings to the one with this title, taps it and the choice in the list it opens. */
    private void choose(Activity settings, int title, String choice) {
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // The list only binds views near the visible positions, so it scrolls to the last item
        // first; the settings tapped by the tests sit low in the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(settings, app.getString(title));
        shadowOf(Looper.getMainLooper()).idle();
        // The tap opens an androidx `AlertDialog`. Every list item whose text equals `choice` is
        // clicked.
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (choice.contentEquals((CharSequence) choices.getItemAtPosition(i))) {
                choices.performItemClick(choices.getChildAt(i), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** More ▸ Imprint and seven taps on the logo. */
    private void developerMode() throws Exception {
        more(R.id.imprint);
        Activity imprint = AppFixture.runUntilShown(app, ImprintActivity.class);
        // Seven taps on the imprint logo switch on developer mode. The helper then returns to the
        // main screen.
        for (int tap = 0; tap < 7; tap++) {
            imprint.findViewById(R.id.logo).performClick();
        }
        imprint.onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);
    }

    @Test
    public void deletingGpsRecordsAfterThreeMonthsAndTheListAsStartScreenTakeEffectOnTheNextStart() throws Exception {
        // A month is taken as 31 days, that is 31 * 24 * 3600 = 2,678,400 seconds. The first
        // record's time lies four such months back and the second's one month back, both in Unix
        // seconds.
        long month = 31L * 24 * 3600, now = System.currentTimeMillis() / 1000;
        JsonObject fourMonthsOld = object("time", String.valueOf(now - 4 * month)), oneMonthOld = object("time", String.valueOf(now - month));
        server.write(AppFixture.EMAIL, "bdm_gps_rec", fourMonthsOld, oneMonthOld);
        refreshUntil("bdm_gps_rec", 2);

        more(R.id.settings);
        Activity settings = AppFixture.runUntilShown(app, SettingsActivity.class);
        // Both choices are made before the restart, since the test checks their effect only on the
        // next start.
        choose(settings, R.string.pref_delete_gps_records_after, "3 months");
        choose(settings, R.string.pref_home_tab_default, app.getString(R.string.tab_list));
        settings.onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);
        // Restarting through the splash screen applies the saved settings.
        AppFixture.restart(app, SplashActivity.class);
        MainActivity restarted = (MainActivity) AppFixture.runUntilShown(app, MainActivity.class);

        // Position 1 is the tab expected after choosing the list as start screen.
        assertEquals(1, restarted.binding.tabLayout.getSelectedTabPosition());
        assertEquals(1, restarted.realm.where("bdm_gps_rec").findAll().size());
        // The record that remains must be the one-month-old one.
        assertEquals(oneMonthOld.get("id").getAsString(), restarted.realm.where("bdm_gps_rec").findFirst().getString("id"));
    }

    @Test
    public void privacyOpensItsPageInTheWebScreen() throws Exception {
        more(R.id.privacy);
        Activity web = AppFixture.runUntilShown(app, FDWebActivity.class);
        assertEquals("https://www.agri-records.example/datenschutz/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void inDeveloperModeTheErrorLogShowsASyncThatFailed() throws Exception {
        developerMode();
        // With the server stopped after developer mode is on, creating and leaving a note makes
        // the next sync fail. The offline toast marks that failure.
        server.stop();
        main.findViewById(R.id.plus).performClick();
        AppFixture.tap(main, app.getString(R.string.note));
        AppFixture.runUntilShown(app, ActiveNoteActivity.class).onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);
        AppFixture.runUntil(app, () -> app.getString(R.string.offline).equals(ShadowToast.getTextOfLatestToast()));

        more(R.id.settings);
        Activity settings = AppFixture.runUntilShown(app, SettingsActivity.class);
        ((RecyclerView) settings.findViewById(R.id.recycler_view)).scrollToPosition(7);
        // Idles after scrolling so the log entry's row is bound before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(settings, app.getString(R.string.pref_show_log));
        Activity log = AppFixture.runUntilShown(app, FDLogActivity.class);
        // The failed sync is logged with the server's local address and port.
        assertTrue(AppFixture.describe(log), AppFixture.describe(log).contains("FDSyncService | Failed to connect to /127.0.0.1:" + server.port()));
    }

    @Test
    public void inDeveloperModeTheDatabaseViewListsTheClasses() throws Exception {
        developerMode();
        more(R.id.database);
        Activity database = AppFixture.runUntilShown(app, DataBaseViewActivity.class);
        RecyclerView classes = database.findViewById(R.id.recyclerView);
        // One row per class name in the object definition; "bdm_company | 1" shows the company
        // class holding one object.
        assertEquals(FDObjectDefinition.getInstance(app).getClassnames().size(), classes.getAdapter().getItemCount());
        assertTrue(AppFixture.describe(database), AppFixture.describe(database).contains("bdm_company | 1"));
    }

    /** Starts the app again; the battery dialog on its main screen, null when there is none. */
    private AlertDialog batteryDialogOnTheNextStart() throws Exception {
        AppFixture.restart(app, SplashActivity.class);
        Activity restarted = AppFixture.runUntilShown(app, MainActivity.class);
        // The dialog is detected by its message text among the screen's views. Only then is the
        // latest dialog cast and returned.
        return AppFixture.describe(restarted).contains(app.getString(R.string.battery_optimizing_message)) ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void theBatteryDialogOpensTheSystemSettingsRemindsADayLaterOrNeverAgain() throws Exception {
        // On the first start after login, the main screen shows the battery dialog.
        assertTrue(AppFixture.describe(main).contains(app.getString(R.string.battery_optimizing_message)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the system screen for battery optimization settings.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // After the negative button the next start shows no dialog.
        batteryDialogOnTheNextStart().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(batteryDialogOnTheNextStart());
        // A day later.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("FDlastBatteryInfo", System.currentTimeMillis() - 25 * 3600 * 1000).commit();
        // Moving `FDlastBatteryInfo` back by 25 hours (25 * 3600 * 1000 = 90,000,000 ms) makes the
        // dialog appear again. After the neutral button, the start after that shows none.
        batteryDialogOnTheNextStart().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertNull(batteryDialogOnTheNextStart());
    }

    @Test
    public void theNotificationInboxListsThePushesAndATapMarksOneRead() throws Exception {
        AppFixture.push(app, "Frost tonight", AppFixture.EMAIL);
        AppFixture.push(app, "Spraying window", AppFixture.EMAIL);
        more(R.id.notification);
        Activity inbox = AppFixture.runUntilShown(app, FDNotificationActivity.class);
        assertEquals(2, ((RecyclerView) inbox.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Each row shows the title, ", from your advisor", then a timestamp: a three-letter month,
        // day, comma, four-digit year, and time in hours, minutes and seconds with AM or PM.
        assertTrue(AppFixture.describe(inbox), AppFixture.describe(inbox).matches(".*Frost tonight, from your advisor \\| \\w{3} \\d+, \\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M \\|.*"));

        AppFixture.tap(inbox, "Frost tonight");
        Activity message = AppFixture.runUntilShown(app, FDSingleNotificationActivity.class);
        assertTrue(AppFixture.describe(message).contains("Frost tonight"));
        message.onBackPressed();
        AppFixture.runUntilShown(app, FDNotificationActivity.class);
        // Pushes are kept in the help realm, which is opened here and closed at the end.
        Realm messages = FDRealm.getHelpRealm(app);
        assertTrue(messages.where(FDPushNotification.class).equalTo("title", "Frost tonight").findFirst().read);
        assertFalse(messages.where(FDPushNotification.class).equalTo("title", "Spraying window").findFirst().read);
        FDRealm.close(messages);
    }

    @Test
    public void customerManagementListsTheCustomersByName() throws Exception {
        // The customers are written with the later name first and each carries its own number. The
        // expected text below therefore checks the order by name, not the order of writing.
        JsonObject zeller = object("name", "Zeller"), auer = object("name", "Auer");
        zeller.addProperty("customerNumber", "K-2");
        auer.addProperty("customerNumber", "K-1");
        server.write(AppFixture.EMAIL, "bdm_company_customer", zeller, auer);
        refreshUntil("bdm_company_customer", 2);

        more(R.id.customer_management);
        Activity customers = AppFixture.runUntilShown(app, CustomerManagementActivity.class);
        // Each name is followed by its customer number, in name order.
        assertTrue(AppFixture.describe(customers), AppFixture.describe(customers).contains("Auer | K-1 | Zeller | K-2"));
    }
}
