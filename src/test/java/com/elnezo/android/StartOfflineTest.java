/*
 * Tests the start of a user who is already logged in and synced, beginning from a new install. One
 * test follows the getting-started pages to the main screen. The other starts without the server
 * and uses Retry once the server is back.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start of a logged-in user (jobs S1, O1): without the server, and the getting-started pages of a farm without fields. */
@RunWith(RobolectricTestRunner.class)
public class StartOfflineTest extends FromANewInstall {

    @Before
    public void logIn() throws Exception {
        // Login and sync happen before each test, while the server is still running.
        AppFixture.logInAndSync(app);
    }

    @Test
    public void aFarmWithoutFieldsGetsTwoGettingStartedPagesBeforeTheMainScreen() throws Exception {
        AppFixture.launch(app, SplashActivity.class);
        Activity pages = AppFixture.runUntilShown(app, MultiPageGettingStartedActivity.class);
        assertEquals("MultiPageGettingStartedActivity: Create fields | Next", AppFixture.describe(pages));
        pages.findViewById(R.id.next_button).performClick();
        // Advances the main looper's clock by one second so the delayed work of the page change
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames, and a pager's scroll moves on as it is drawn.
        pages.findViewById(R.id.viewPager).computeScroll();
        assertEquals("MultiPageGettingStartedActivity: Record activities | Next", AppFixture.describe(pages));
        pages.findViewById(R.id.next_button).performClick();

        AppFixture.runUntilShown(app, MainActivity.class);
    }

    @Test
    public void withoutTheServerSplashOffersRetryWhichReachesTheMainScreenOnceItIsBack() throws Exception {
        // Stopping the server before launch makes the splash screen's load fail and show its retry
        // button.
        server.stop();
        Activity splash = AppFixture.launch(app, SplashActivity.class);
        AppFixture.runUntil(app, () -> splash.findViewById(R.id.retry).isShown());
        assertEquals("SplashActivity: The data could not be loaded. | Try again | Continue offline | Elnezo", AppFixture.describe(splash));

        // The server is started again before Retry is tapped, so the new attempt can reach the
        // main screen.
        server.start();
        AppFixture.tap(splash, app.getString(R.string.splash_retry));
        AppFixture.runUntilShown(app, MainActivity.class);
    }
}
