/*
 * Drives the app under Robolectric from a fresh install through the user-account screens. It taps
 * real views, then checks the user record, the local database, dialogs, toasts and what the data
 * client reads back. Two helpers give a common start: register fills in and sends the sign-up
 * form, and newAccountMainScreen goes on from there to the main screen. Other tests start from
 * AppFixture.mainScreen and open menu entries through fromMore. The test waits with runUntilShown
 * or runUntil after each screen change before it touches the next view.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.LoginActivity;
import com.elnezo.android.activities.user.NearlyDoneActivity;
import com.elnezo.android.activities.user.RegisterActivity;
import com.elnezo.android.activities.user.RegisterAdditionalInformationActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.activities.user.UpgradeActivity;
import com.elnezo.android.activities.user.WelcomeActivity;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.widgets.FDListView;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.DynamicRealm;
import io.realm.RealmConfiguration;

import java.io.IOException;

/** The user's account (jobs A4, A7 to A11): registration, the e-mail confirmation, logout, farms, company details, lost sessions. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends FromANewInstall {

    /** Welcome ▸ Register, the form filled in with the terms accepted and sent. */
    private Activity register(String email) throws Exception {
        AppFixture.launch(app, SplashActivity.class);
        // From the splash screen the test waits for the welcome screen, whose register button
        // opens the form.
        AppFixture.runUntilShown(app, WelcomeActivity.class).findViewById(R.id.register).performClick();
        Activity form = AppFixture.runUntilShown(app, RegisterActivity.class);
        ((TextView) form.findViewById(R.id.firstname)).setText("Anna");
        ((TextView) form.findViewById(R.id.lastname)).setText("Huber");
        ((TextView) form.findViewById(R.id.email)).setText(email);
        Spinner countries = form.findViewById(R.id.countries);
        // Picks the country by its text rather than its index, so the order of the list does not
        // matter; the first test expects AT to be stored as the company's country.
        for (int i = 0; i < countries.getCount(); i++) {
            if ("Austria".equals(countries.getItemAtPosition(i))) {
                countries.setSelection(i);
            }
        }
        // The terms are accepted by tapping the view that shows their text. The form is returned
        // so callers can look at dialogs shown over it.
        AppFixture.tap(form, app.getString(R.string.register_terms));
        form.findViewById(R.id.register).performClick();
        return form;
    }

    /** Registers a new account and goes on through NearlyDone and the getting-started pages to the main screen. */
    private MainActivity newAccountMainScreen() throws Exception {
        register("anna@example.org");
        AppFixture.runUntilShown(app, NearlyDoneActivity.class).findViewById(R.id.next).performClick();
        // Pressing back on the getting-started pages skips them and goes on to the main screen.
        AppFixture.runUntilShown(app, MultiPageGettingStartedActivity.class).onBackPressed();
        return (MainActivity) AppFixture.runUntilShown(app, MainActivity.class);
    }

    @Test
    public void aNewAccountLeadsThroughNearlyDoneToTheMainScreenOfItsFarm() throws Exception {
        MainActivity main = newAccountMainScreen();

        assertEquals("anna@example.org", FDUser.getInstance(app).getEmail());
        // The new company takes its name from the first and last name entered in the form.
        assertEquals("Anna Huber", main.realm.where("bdm_company").findFirst().getString("name"));
        assertEquals("AT", main.realm.where("bdm_company").findFirst().getString("country"));
        assertEquals("anna@example.org", main.realm.where("bdm_user").findFirst().getString("email"));
    }

    @Test
    public void anAddressAlreadyRegisteredShowsTheDialogThenTheLoginScreen() throws Exception {
        Activity form = register(AppFixture.EMAIL);
        // The answer to the registration comes asynchronously, so the test runs until a dialog
        // exists before it describes the form.
        AppFixture.runUntil(app, () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(AppFixture.describe(form).endsWith("dialog: | Error | " + AppFixture.EMAIL + " | OK"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppFixture.runUntilShown(app, LoginActivity.class);
    }

    @Test
    public void theConfirmationDialogResendsTheEmail() throws Exception {
        newAccountMainScreen();
        // The battery dialog of onResume shows over it: Remind me later.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last dialog in show order that is still showing is the one on top. reduce keeps the
        // last element, and get throws if no dialog is showing.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((below, above) -> above).get();
        assertEquals(app.getString(R.string.resend_confirmation_email), confirm.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppFixture.runUntil(app, () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.resend_confirmation_email_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutOpensTheLoginScreenWithTheLocalDataGone() throws Exception {
        MainActivity main = AppFixture.mainScreen(app);
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The version is read before logout because it forms the database file name used below;
        // for example, version 7 opens dyn7.
        long version = FDObjectDefinition.getInstance(app).version;
        main.findViewById(R.id.logout).performClick();

        AppFixture.runUntilShown(app, LoginActivity.class);
        assertNull(FDUser.getInstance(app));
        assertNull(FDRealm.getRealm(app));
        // Reopens the database file with the name and version the app used, and checks that logout
        // left no bdm_company table in it.
        try (DynamicRealm data = DynamicRealm.getInstance(new RealmConfiguration.Builder().name("dyn" + version).schemaVersion(version).build())) {
            assertFalse(data.getSchema().contains("bdm_company"));
        }
    }

    @Test
    public void switchingToTheUsersSecondCompanyOpensTheMainScreenOfThatCompany() throws Exception {
        String second = server.addCompany(AppFixture.EMAIL, "Second farm");
        MainActivity main = AppFixture.mainScreen(app);
        AppFixture.fromMore(main, R.id.switch_farm);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog switcher = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView companies = switcher.findViewById(R.id.recyclerView);
        // Only rows the RecyclerView has laid out are its children, so the second farm has to be
        // among them for the click to happen.
        for (int i = 0; i < companies.getChildCount(); i++) {
            if (((FDListView) companies.getChildAt(i)).getMainText().equals("Second farm")) {
                companies.getChildAt(i).performClick();
            }
        }
        // Confirming the switch restarts the app from the splash screen, which loads the chosen
        // company's data.
        switcher.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppFixture.runUntilShown(app, SplashActivity.class);
        AppFixture.runUntilShown(app, MultiPageGettingStartedActivity.class).onBackPressed();
        Activity secondMain = AppFixture.runUntilShown(app, MainActivity.class);
        assertEquals(second, FDUser.getInstance(app).getCompanyID());
        assertEquals("Second farm", secondMain.getTitle().toString());
    }

    @Test
    public void companyDetailsRefuseAnInvalidPostcodeAndSaveAValidOneToTheServer() throws Exception {
        MainActivity main = AppFixture.mainScreen(app);
        AppFixture.fromMore(main, R.id.company_details);
        Activity details = AppFixture.runUntilShown(app, RegisterAdditionalInformationActivity.class);
        TextView postcode = details.findViewById(R.id.company_addr_postcode);
        // A postcode with a dash is refused: save sets the field error and the screen stays open.
        postcode.setText("40-20");
        shadowOf(details).clickMenuItem(R.id.save);
        assertEquals(app.getString(R.string.error_invalid_input), String.valueOf(postcode.getError()));
        assertFalse(details.isFinishing());

        postcode.setText("4020");
        shadowOf(details).clickMenuItem(R.id.save);
        AppFixture.runUntilShown(app, MainActivity.class);
        assertEquals("4020", main.realm.where("bdm_company").findFirst().getString("postcode"));
        // The upload happens asynchronously, so the test waits until the server reports the new
        // postcode.
        AppFixture.runUntil(app, () -> "4020".equals(postcodeOnServer()));
        assertEquals("4020", postcodeOnServer());
    }

    /** The postcode of the company as the stand-in server answers it. */
    private String postcodeOnServer() {
        try {
            // Reads the first bdm_company row in the server's answer. A postcode that is missing
            // or JSON null is returned as null, and an IOException fails the test.
            JsonElement postcode = FDNetworkProvider.getFdDataClient(app).getObjects("bdm_company").execute().body()
                    .getAsJsonObject("bdm_company").getAsJsonArray("data").get(0).getAsJsonObject().get("postcode");
            return postcode == null || postcode.isJsonNull() ? null : postcode.getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aDataAnswerWith441OpensTheUpgradeScreenAnd401TheLoginScreen() throws Exception {
        MainActivity main = AppFixture.mainScreen(app);
        // Raising the minimum API version makes the next data request get a 441 answer, which
        // opens the upgrade screen.
        server.minApiVersion = 1000;
        AppFixture.fromMore(main, R.id.refresh);
        AppFixture.runUntilShown(app, UpgradeActivity.class);

        // Set back to 0 so that the next start passes the version check and reaches the 401 case.
        server.minApiVersion = 0;
        // The session ends on the server, as by a logout elsewhere; the next start's request is answered 401.
        FDNetworkProvider.getFDFdAPIClient(app).logout(FDUser.getInstance(app).getToken()).execute();
        AppFixture.launch(app, SplashActivity.class);
        AppFixture.runUntilShown(app, LoginActivity.class);
    }
}
