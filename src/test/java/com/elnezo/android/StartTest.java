/*
 * Tests the start from the launcher on a new install: the welcome screen, a successful login that
 * leads to the main screen, and a wrong password. `loginScreen` goes from splash through welcome
 * to login, and `logIn` fills in the form and submits it.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.LoginActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.activities.user.WelcomeActivity;
import com.elnezo.android.fragments.MoreFragment;
import com.elnezo.android.fragments.map.MainFieldMap;
import com.elnezo.android.model.FDUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's start through its screens, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends FromANewInstall {

    /**
     * Launches the splash screen, waits for the welcome screen, taps its login button and returns
     * the login screen once it shows.
     */
    private Activity loginScreen() throws Exception {
        AppFixture.launch(app, SplashActivity.class);
        Activity welcome = AppFixture.runUntilShown(app, WelcomeActivity.class);
        welcome.findViewById(R.id.login).performClick();
        return AppFixture.runUntilShown(app, LoginActivity.class);
    }

    /**
     * Fills in the fixture's email and the given password, then submits the form.
     */
    private void logIn(Activity login, String password) {
        ((TextView) login.findViewById(R.id.email)).setText(AppFixture.EMAIL);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void aNewInstallShowsTheWelcomeScreen() throws Exception {
        AppFixture.launch(app, SplashActivity.class);
        Activity welcome = AppFixture.runUntilShown(app, WelcomeActivity.class);
        assertEquals("WelcomeActivity: Register | Log in", AppFixture.describe(welcome));
    }

    @Test
    public void aRegisteredUserLogsInAndTheMainScreenOpensWithItsPages() throws Exception {
        logIn(loginScreen(), AppFixture.PASSWORD);
        MainActivity main = (MainActivity) AppFixture.runUntilShown(app, MainActivity.class);

        assertTrue(FDUser.getInstance(app).isLoggedIn());
        // The key reads 0 when it is missing, so this fails if the login path never stored the
        // launched version.
        assertEquals(704, PreferenceManager.getDefaultSharedPreferences(app).getInt("last_launched_version", 0));
        assertTrue(main.realm.where("bdm_company").findFirst() != null);
        // The main screen opens on the field map page.
        assertTrue(page(main) instanceof MainFieldMap);
        main.findViewById(R.id.menu_more).performClick();
        // Waits until the More page replaces the map in the frame layout before asserting it.
        AppFixture.runUntil(app, () -> page(main) instanceof MoreFragment);
        assertTrue(page(main) instanceof MoreFragment);
    }

    /**
     * The fragment currently in the main frame layout, or null when there is none.
     */
    private static Object page(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() throws Exception {
        Activity login = loginScreen();
        logIn(login, "wrong");
        // Waits until any toast has appeared, then checks that it carries the wrong-credentials
        // message.
        AppFixture.runUntil(app, () -> ShadowToast.getTextOfLatestToast() != null);

        // The login screen must still be the one shown, with its inputs visible.
        assertEquals(login, AppFixture.shown());
        assertEquals(app.getString(R.string.emailOrPwWrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.inputs).getVisibility());
    }
}
