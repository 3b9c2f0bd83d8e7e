package com.elnezo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDLoginCallback;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.server.StubServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in server on a free port with the app pointed at it by its
 * settings, the app's own login and first sync against it, and the device's part in between:
 * running the main looper while answers come in, and the jobs the app scheduled.
 */
public final class AppFixture {

    public static final String EMAIL = "farmer@example.org";
    public static final String PASSWORD = "secret";

    public static StubServer startServer(Application app) throws Exception {
        StubServer server = new StubServer(0, Paths.get("stubs/com/elnezo/server")).start();
        server.addUser(EMAIL, PASSWORD, true);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("FD_API_BASEURL", server.baseUrl())
                .putString("FD_API_BASEURL_LOOKUP", server.baseUrl()).commit();
        FDNetworkProvider.logout();
        return server;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs each JobIntentService job the app scheduled once, as the device's job scheduler does. */
    public static void runScheduledJobs(Application app) throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : new ArrayList<>(scheduler.getAllPendingJobs())) {
            scheduler.cancel(job.getId());
            Class<?> serviceClass = Class.forName(job.getService().getClassName());
            if (!JobIntentService.class.isAssignableFrom(serviceClass)) {
                continue;
            }
            // Declared by JobIntentService; the call reaches the service's own override.
            Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            Service service = Robolectric.buildService(serviceClass.asSubclass(Service.class)).create().get();
            work.invoke(service, new Intent());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Returns the error the app's login reports, or null once the user is logged in. */
    public static String logIn(Application app, String password) throws Exception {
        final String[] result = new String[2];
        FDUser.login(app, EMAIL, password, new FDLoginCallback() {
            public void success(FDUser fdUser) { result[0] = "ok"; }
            public void error(String error) { result[0] = "error"; result[1] = error; }
            public void upgrade() { result[0] = "upgrade"; }
            public void emailAlreadyUsed(String mailadresse) { result[0] = "used"; }
            public void maintainance() { result[0] = "maintenance"; }
        });
        waitFor(() -> result[0] != null);
        return result[1] == null && !"ok".equals(result[0]) ? result[0] : result[1];
    }

    /**
     * Logs in and takes in the object definition and the data, the way SplashActivity,
     * MigrationActivity and PreSyncSyncService do.
     */
    public static void logInAndSync(Application app) throws Exception {
        if (logIn(app, PASSWORD) != null) {
            throw new AssertionError("login failed");
        }
        final boolean[] loaded = new boolean[1];
        FDObjectDefinition.getInstance(app).reload(app, new FDObjectDefinition.FDObjectDefinitionCallBack() {
            public void success(FDObjectDefinition objectDefinition, boolean hasChangedDefinition) { loaded[0] = true; }
            public void error(int errorCode) { throw new AssertionError("definition: " + errorCode); }
        }, false);
        waitFor(() -> loaded[0]);
        FDContext fdContext = new FDContext(app);
        FDObjectDefinition.migrate(fdContext);
        fdContext.close();
        runScheduledJobs(app);
        new com.elnezo.android.background.PreSyncSyncService().run(app);
        runScheduledJobs(app);
        runScheduledJobs(app);
    }
}
