package com.elnezo.android.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.elnezo.android.AppFixture;
import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;
import com.elnezo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More ▸ Imprint and its developer mode (jobs M3, M6), from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ImprintTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = AppFixture.startServer(app);
        AppFixture.logInAndSync(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sevenTapsOnTheLogoTurnDeveloperModeOnAndMoreShowsTheDatabase() throws Exception {
        AppFixture.launch(app, SplashActivity.class);
        MainActivity main = (MainActivity) AppFixture.runUntilShown(app, MainActivity.class);
        // A farm without fields gets the getting-started pages over the main screen.
        AppFixture.runUntilShown(app, MultiPageGettingStartedActivity.class).onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);
        main.findViewById(R.id.menu_more).performClick();
        AppFixture.runUntil(app, () -> main.findViewById(R.id.imprint) != null);
        assertEquals(View.GONE, main.findViewById(R.id.database).getVisibility());

        main.findViewById(R.id.imprint).performClick();
        Activity imprint = AppFixture.runUntilShown(app, ImprintActivity.class);
        View logo = imprint.findViewById(R.id.logo);
        assertTrue(logo.getHeight() > 0);
        for (int tap = 0; tap < 7; tap++) {
            logo.performClick();
        }
        imprint.onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);

        assertTrue(main.findViewById(R.id.database).isShown());
    }
}
