/*
 * Tests sync against the server from the main screen. It covers downloading many objects with
 * Refresh, uploading a local company rename and keeping it queued during maintenance, and
 * migrating after a changed object definition. It also covers storing and posting pushes and
 * restarting sync on a locale change. `company` is read from the logged-in user before each test
 * and used both for the objects written on the server and for the lookups.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elnezo.android.activities.FDSingleNotificationActivity;
import com.elnezo.android.activities.MigrationActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.LoginActivity;
import com.elnezo.android.activities.user.RegisterAdditionalInformationActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.model.FDUser;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The data sync with the stand-in server (jobs M10, N1, N3, N6): downloads, uploads, a changed definition, pushes. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest extends FromTheMainScreen {

    /**
     * Holds the logged-in user's company id, read in `start`.
     */
    private String company;

    @Before
    public void start() throws Exception {
        company = FDUser.getInstance(app).getCompanyID();
    }

    /**
     * A new customer of the user's company with a fresh uppercase UUID.
     */
    private JsonObject customer(String name) {
        JsonObject customer = new JsonObject();
        customer.addProperty("id", UUID.randomUUID().toString().toUpperCase());
        customer.addProperty("companyId", company);
        customer.addProperty("name", name);
        return customer;
    }

    /**
     * Counts the customers in the main screen's realm.
     */
    private int customers() {
        return main.realm.where("bdm_company_customer").findAll().size();
    }

    private void more(int entry) {
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
    }

    /** More ▸ Company details: a new name, saved. */
    private void renameCompany(String name) throws Exception {
        more(R.id.company_details);
        Activity details = AppFixture.runUntilShown(app, RegisterAdditionalInformationActivity.class);
        ((TextView) details.findViewById(R.id.companyName)).setText(name);
        ((TextView) details.findViewById(R.id.company_addr_postcode)).setText("6020");
        // Saving goes through the screen's options menu item. The test then waits for the main
        // screen.
        shadowOf(details).clickMenuItem(R.id.save);
        AppFixture.runUntilShown(app, MainActivity.class);
    }

    private String serverCompanyName() {
        // Reads the company's name as the server has stored it.
        return server.find(AppFixture.EMAIL, "bdm_company", company).get("name").getAsString();
    }

    @Test
    public void refreshDownloadsTheObjectsAddedOnTheServerPageByPage() throws Exception {
        JsonObject[] added = new JsonObject[150];
        for (int i = 0; i < added.length; i++) {
            added[i] = customer("Customer " + i);
        }
        server.write(AppFixture.EMAIL, "bdm_company_customer", added);

        more(R.id.refresh);
        // All 150 customers written on the server must arrive through a single refresh.
        AppFixture.runUntil(app, () -> customers() == 150);
        assertEquals(150, customers());
    }

    @Test
    public void aLocalChangeNewerThanTheServersIsUploadedAndWins() throws Exception {
        // Another device renames the farm; then, before the app synced, the user does.
        JsonObject renamed = new JsonObject();
        // Written with the company's own id, this object renames the same company on the server.
        renamed.addProperty("id", company);
        renamed.addProperty("name", "Farm of the office");
        server.write(AppFixture.EMAIL, "bdm_company", renamed);

        renameCompany("Hillside farm");
        // An empty sync queue means the local rename has been uploaded.
        AppFixture.runUntil(app, () -> FDSyncEntry.isEmpty(app));
        assertEquals("Hillside farm", serverCompanyName());
        assertEquals("Hillside farm", main.realm.where("bdm_company").equalTo("id", company).findFirst().getString("name"));
    }

    @Test
    public void withTheServerInMaintenanceTheChangeStaysQueued() throws Exception {
        // With the server in maintenance, saving the rename ends on the login screen. The change
        // stays in the queue and the server keeps its previous name.
        server.maintenance = true;
        renameCompany("Hillside farm");
        AppFixture.runUntilShown(app, LoginActivity.class);

        assertFalse(FDSyncEntry.isEmpty(app));
        assertEquals("My farm", serverCompanyName());
    }

    @Test
    public void aChangedObjectDefinitionLeadsThroughTheMigrationToTheMainScreenWithTheNewField() throws Exception {
        // The server's definition gains a field, and the company is given a value for it. On
        // restart the app passes through the migration screen and stores that value.
        server.addField("bdm_company", "vatNumber", "string");
        JsonObject vat = new JsonObject();
        vat.addProperty("id", company);
        vat.addProperty("vatNumber", "ATU12345678");
        server.write(AppFixture.EMAIL, "bdm_company", vat);

        AppFixture.restart(app, SplashActivity.class);
        AppFixture.runUntilShown(app, MigrationActivity.class);
        MainActivity migrated = (MainActivity) AppFixture.runUntilShown(app, MainActivity.class);
        assertEquals("ATU12345678", migrated.realm.where("bdm_company").equalTo("id", company).findFirst().getString("vatNumber"));
    }

    @Test
    public void aPushForTheUserIsStoredAndPostedOneForAnotherAddressIsIgnored() throws Exception {
        // The push for another address must be neither stored nor posted.
        AppFixture.push(app, "Hail warning", "neighbour@example.org");
        AppFixture.push(app, "Frost tonight", AppFixture.EMAIL);

        Realm messages = FDRealm.getHelpRealm(app);
        List<FDPushNotification> stored = FDPushNotification.getAllNotifications(messages);
        assertEquals(1, stored.size());
        assertEquals("Frost tonight", stored.get(0).title);
        List<Notification> posted = new ArrayList<>();
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // Only notifications with one of the two titles count. The "" default keeps `matches`
            // off null for notifications without a title.
            if (notification.extras.getString(Notification.EXTRA_TITLE, "").matches("Frost tonight|Hail warning")) {
                posted.add(notification);
            }
        }
        assertEquals(1, posted.size());
        // The posted notification's pending intent opens the single-notification screen with the
        // stored push's id.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(FDSingleNotificationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(stored.get(0).id, opens.getStringExtra("id"));
        FDRealm.close(messages);
    }

    @Test
    public void theLocaleChangeRestartsTheSync() throws Exception {
        // The last sync was moments ago: only a restarted one (no 30 s wait) fetches it now.
        server.write(AppFixture.EMAIL, "bdm_company_customer", customer("Auer"));

        // The locale broadcast alone must bring the new customer in, without a refresh from the
        // screen.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        AppFixture.runUntil(app, () -> customers() == 1);
        assertEquals(1, customers());
    }
}
