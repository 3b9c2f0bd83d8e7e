package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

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

    /** The extras each screen's callers give it. */
    private Intent intentFor(Class<?> screen) {
        Intent intent = new Intent(app, screen);
        return intent;
    }

    @Test
    public void everyScreenOfTheManifestReachesResumed() throws Exception {
        List<String> failures = new ArrayList<>();
        ActivityInfo[] screens = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : screens) {
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            try {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intentFor(screen)).setup();
                shadowOf(Looper.getMainLooper()).idle();
                Lifecycle.State state = ((AppCompatActivity) controller.get()).getLifecycle().getCurrentState();
                if (state != Lifecycle.State.RESUMED) {
                    failures.add(screen.getSimpleName() + ": " + state);
                }
                controller.pause().stop().destroy();
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : cause.getStackTrace()) if (e.getClassName().startsWith("com.elnezo")) { at = e; break; }
                failures.add(screen.getSimpleName() + ": " + cause + " at " + at);
            }
        }
        assertTrue(failures.size() + " screens failed:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
