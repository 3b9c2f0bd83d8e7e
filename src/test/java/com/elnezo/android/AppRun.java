/*
 * Walks the app from a new install to the main screen against a StubServer, printing for each
 * screen its visible texts, open dialog and last toast, with the path of a PNG drawn of it. The
 * server is started and the app pointed at it before the install is wiped, and the finally block
 * stops it whichever step fails.
 */
package com.elnezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.LoginActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.activities.user.WelcomeActivity;
import com.elnezo.server.StubServer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a phone would, from a new install to the main screen, against the stand-in
 * server (README 'Run'). Not a test: `mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    private final Application app = RuntimeEnvironment.getApplication();
    private int step;

    private Activity print(Activity screen) throws Exception {
        // Pre-increment makes the first picture 01: step 0 and SplashActivity give
        // "01-SplashActivity". Two digits keep the files sorting in order up to step 99.
        String name = String.format("%02d-%s", ++step, screen.getClass().getSimpleName());
        String picture = "\n    picture: " + AppFixture.picture(screen, name);
        System.out.println(AppFixture.describe(screen) + picture);
        return screen;
    }

    @Test
    public void run() throws Exception {
        StubServer server = AppFixture.startServer(app);
        AppFixture.newInstall(app);
        System.out.println("Stand-in server at " + server.baseUrl() + ", user " + AppFixture.EMAIL + " / " + AppFixture.PASSWORD);
        try {
            print(AppFixture.launch(app, SplashActivity.class));
            Activity welcome = print(AppFixture.runUntilShown(app, WelcomeActivity.class));
            welcome.findViewById(R.id.login).performClick();
            Activity login = print(AppFixture.runUntilShown(app, LoginActivity.class));
            ((TextView) login.findViewById(R.id.email)).setText(AppFixture.EMAIL);
            ((TextView) login.findViewById(R.id.password)).setText(AppFixture.PASSWORD);
            login.findViewById(R.id.login).performClick();
            Activity shown = login;
            while (!(shown instanceof MainActivity)) {
                // With a condition that is never true, runUntil returns at the next change of
                // screen or fails after 30 s. Each pass therefore prints one screen, until the
                // main screen is on top.
                shown = print(AppFixture.runUntil(app, () -> false));
            }
            // A farm without fields gets the getting-started pages over the main screen.
            Activity pages = print(AppFixture.runUntil(app, () -> false));
            pages.findViewById(R.id.next_button).performClick();
            // Runs a second of the main looper's clock so the first Next has taken effect before
            // the second tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(pages).findViewById(R.id.next_button).performClick();
            // Once the pages close, the latest dialog is cast to android.app's AlertDialog and
            // closed with its negative button before the menu pages are visited.
            Activity main = print(AppFixture.runUntil(app, () -> false));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Each bottom-menu page gets a second of looper time before its picture, so work it
            // posted on the main looper has run.
            for (int page : new int[]{R.id.menu_activities, R.id.menu_more, R.id.menu_areas}) {
                main.findViewById(page).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                print(main);
            }
        } finally {
            server.stop();
        }
    }
}
