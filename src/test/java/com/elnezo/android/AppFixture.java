package com.elnezo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.JobIntentService;

import com.elnezo.android.activities.FDCreateFieldActivity;
import com.elnezo.android.activities.FDMachineActivity;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.SelectWorkingActitvtiyActivity;
import com.elnezo.android.activities.UnitInputActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;
import com.elnezo.android.background.MyFirebaseMessagingService;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDLoginCallback;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.FDBatteryOptimizing;
import com.elnezo.android.v2.screens.select.SelectExpandableActivity;
import com.elnezo.server.StubServer;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Year;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
        server.addUser(EMAIL, PASSWORD);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("FD_API_BASEURL", server.baseUrl())
                .putString("FD_API_BASEURL_LOOKUP", server.baseUrl()).commit();
        FDNetworkProvider.logout();
        return server;
    }

    /**
     * A new install in a new process: what an earlier test left in this one goes, the app's part
     * the way its logout clears it, and JobIntentService's enqueuers, which hold the earlier
     * test's job scheduler, and the battery reminder's mark that its dialog shows.
     */
    public static void newInstall(Application app) throws Exception {
        FDUser.logout(app);
        FDRealm.deleteAll();
        Realm syncQueue = FDRealm.getHelpRealm(app);
        FDSyncEntry.clear(syncQueue, new Date());
        FDRealm.close(syncQueue);
        FDObjectDefinition.delete(app);
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        Field batteryDialogShown = FDBatteryOptimizing.class.getDeclaredField("shown");
        batteryDialogShown.setAccessible(true);
        batteryDialogShown.set(null, false);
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

    /**
     * The device's job scheduler, which keeps the work that JobIntentService enqueues with a job
     * (Robolectric's drops it): the extras of a job's work, merged, until the job runs.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final Map<Integer, Intent> work = new HashMap<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.computeIfAbsent(job.getId(), id -> new Intent()).putExtras(item.getIntent());
            return super.enqueue(job, item);
        }
    }

    /** Runs each JobIntentService job the app scheduled once, with its work, as the device's job scheduler does. */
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
            Intent intent = JobWork.work.remove(job.getId());
            work.invoke(service, intent != null ? intent : new Intent());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A push message for the address, delivered to the app as Firebase delivers it. */
    public static void push(Application app, String title, String email) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseMessagingService.class)
                .putExtra("title", title).putExtra("message", title + ", from your advisor").putExtra("receiver_email", email);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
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

    /**
     * A field of about 1.1 by 0.7 km from the south-west corner, made with FieldActivity as
     * CreateFieldMapFragment opens it with the drawn corners; returns its name.
     */
    public static String newField(Application app, double south, double west) {
        return newField(app, south, west, "Field by the road");
    }

    public static String newField(Application app, double south, double west, String name) {
        ArrayList<LatLng> corners = new ArrayList<>(Arrays.asList(new LatLng(south, west), new LatLng(south, west + 0.01), new LatLng(south + 0.01, west + 0.01), new LatLng(south + 0.01, west)));
        Intent drawn = new Intent(app, FieldActivity.class).putParcelableArrayListExtra("path", corners).putExtra("latlng", corners.get(0));
        ActivityController<FieldActivity> form = Robolectric.buildActivity(FieldActivity.class, drawn).setup();
        ((TextView) form.get().findViewById(R.id.name)).setText(name);
        form.get().findViewById(R.id.button_save).performClick();
        form.pause().stop().destroy();
        return name;
    }

    /** The screens the app opened and didn't finish, the one that shows on top. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** The request code each screen was started with, -1 when not for a result. */
    private static final Map<Activity, Integer> requestCodes = new HashMap<>();

    public static Activity shown() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    /** Starts the app from its launcher screen, as a tap on its icon does. */
    public static Activity launch(Application app, Class<? extends Activity> launcher) throws Exception {
        screens.clear();
        show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, launcher));
        return shown();
    }

    /** Leaves the app, its screens closed as the system closes them, and starts it again from its launcher screen. */
    public static Activity restart(Application app, Class<? extends Activity> launcher) throws Exception {
        screens.peek().pause().stop();
        for (ActivityController<? extends Activity> screen : screens) {
            screen.get().finish();
            screen.destroy();
        }
        return launch(app, launcher);
    }

    /** Brings up the screen the app started; the one below is stopped, and the screens that finished are destroyed. */
    private static void show(Intent intent) throws Exception {
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) {
            below.pause();
        }
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup());
        if (below != null) {
            below.stop();
        }
        for (ActivityController<? extends Activity> finished : new ArrayList<>(screens)) {
            if (finished != screens.peek() && finished.get().isFinishing()) {
                screens.remove(finished);
                finished.destroy();
            }
        }
    }

    /**
     * Runs the phone until done or the next change of screen: the main looper and its clock, the
     * jobs the app scheduled, the screens it starts and finishes with their results. Returns the
     * screen that shows.
     */
    public static Activity runUntil(Application app, BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        Activity start = shown();
        while (!done.getAsBoolean() && shown() == start) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out on " + describe(shown()));
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                int requestCode = shadowOf(shown()).getNextStartedActivityForResult().requestCode;
                if (next.getComponent() != null) {
                    show(next);
                    requestCodes.put(shown(), requestCode);
                }
            } else if (shown().isFinishing() && screens.size() > 1) {
                Activity finished = screens.pop().pause().stop().destroy().get();
                Activity caller = screens.peek().restart().get();
                if (requestCodes.getOrDefault(finished, -1) >= 0) {
                    shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                screens.peek().resume();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                runScheduledJobs(app);
                Thread.sleep(10);
            }
        }
        return shown();
    }

    public static Activity runUntilShown(Application app, Class<? extends Activity> screen) throws Exception {
        while (!screen.isInstance(runUntil(app, () -> screen.isInstance(shown())))) {
        }
        return shown();
    }

    /**
     * Logs in, starts the app and goes through the getting-started pages (Next, Next) that a farm
     * without fields gets over the main screen.
     */
    public static MainActivity mainScreen(Application app) throws Exception {
        logInAndSync(app);
        launch(app, SplashActivity.class);
        Activity pages = runUntilShown(app, MultiPageGettingStartedActivity.class);
        pages.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pages.findViewById(R.id.next_button).performClick();
        return (MainActivity) runUntilShown(app, MainActivity.class);
    }

    /** Taps the text on the screen, that is the clickable view that holds it. */
    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps the text under root (a dialog's window, say): the clickable view or the list row that holds it. */
    public static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "+" ▸ Field, Next and Skip (no contour) where the map stands, the name and Save: back on the main screen. */
    public static void fieldThroughPlus(Application app, MainActivity main, String name) throws Exception {
        main.findViewById(R.id.plus).performClick();
        tap(main, app.getString(R.string.field));
        Activity createField = runUntilShown(app, FDCreateFieldActivity.class);
        createField.findViewById(R.id.next_button).performClick();
        createField.findViewById(R.id.next_button_field_contour).performClick();
        Activity field = runUntilShown(app, FieldActivity.class);
        ((TextView) field.findViewById(R.id.name)).setText(name);
        field.findViewById(R.id.button_save).performClick();
        runUntilShown(app, MainActivity.class);
    }

    /** Fills in the machine form that opens (a tractor) and leaves it with Up, which saves it. */
    public static void saveMachine(Application app, String name) throws Exception {
        Activity form = runUntilShown(app, FDMachineActivity.class);
        ((Spinner) form.findViewById(R.id.categories)).setSelection(1);
        ((TextView) form.findViewById(R.id.name)).setText(name);
        ((TextView) form.findViewById(R.id.auslastung)).setText("400");
        shadowOf(form).clickMenuItem(android.R.id.home);
    }

    /** More ▸ the entry with that id. */
    public static void fromMore(MainActivity main, int entry) {
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
    }

    /** The company's licence given the rule check on the server (the stand-in's free licence has none), then More ▸ Refresh until it is here. */
    public static void ruleCheckLicensed(Application app, StubServer server, MainActivity main) throws Exception {
        JsonObject ruleCheck = new JsonObject();
        ruleCheck.addProperty("id", "6F0C2B8E-3D4A-4B7E-9A51-2C7D8E9F0A1B");
        ruleCheck.addProperty("companyId", main.fdContext.getUser().getCompanyID());
        ruleCheck.addProperty("objectName", "global_rulecheck");
        ruleCheck.addProperty("read", true);
        ruleCheck.addProperty("validFrom", 0);
        ruleCheck.addProperty("validUntil", 4102444800L);
        server.write(EMAIL, "bdm_permissions", ruleCheck);
        fromMore(main, R.id.refresh);
        runUntil(app, () -> main.realm.where("bdm_permissions").equalTo("objectName", "global_rulecheck").findFirst() != null);
    }

    /** "+" ▸ Record ▸ the activity type: the record's screen that opens. */
    public static Activity newRecord(Application app, MainActivity main, String activityType) throws Exception {
        main.findViewById(R.id.plus).performClick();
        tap(main, app.getString(R.string.record));
        tap(runUntilShown(app, SelectWorkingActitvtiyActivity.class), activityType);
        return runUntilShown(app, ActiveTrackActivity.class);
    }

    /** On the record's screen: the field added through "+", then "Herbicide A" and its amount (l/ha) typed in on its row. */
    public static void herbicideOn(Application app, Activity record, String field, String litres) throws Exception {
        record.findViewById(R.id.add_fields).performClick();
        Activity fields = runUntilShown(app, SelectFieldsActivity.class);
        tap(fields, field + " (" + Year.now() + ")");
        ((AppCompatActivity) fields).onSupportNavigateUp();
        runUntilShown(app, ActiveTrackActivity.class);
        record.findViewById(R.id.add_workingMean).performClick();
        Activity workingMeans = runUntilShown(app, SelectExpandableActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(workingMeans, "Herbicide A");
        workingMeans.onBackPressed();
        runUntilShown(app, ActiveTrackActivity.class);
        amountOf(app, record, litres);
    }

    /** A plant-protection record on the field with Herbicide A at 2 l/ha, finished: saved as it is, the main screen back. */
    public static void plantProtectionRecordSaved(Application app, MainActivity main, String field) throws Exception {
        Activity record = newRecord(app, main, "Plant protection");
        herbicideOn(app, record, field, "2");
        record.findViewById(R.id.af_finish).performClick(); // a record with data is saved as it is
        runUntilShown(app, MainActivity.class);
    }

    /** Herbicide A's amount entered on the record. */
    public static void amountOf(Application app, Activity record, String litres) throws Exception {
        tap(record.findViewById(R.id.af_rf_workingMeans), "Herbicide A (3456-0)"); // with its registration number
        Activity amount = runUntilShown(app, UnitInputActivity.class);
        ((TextView) amount.findViewById(R.id.input)).setText(litres);
        amount.findViewById(R.id.check).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the record hears of the change while the screen closes
        runUntilShown(app, ActiveTrackActivity.class);
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen's name and the texts one sees on it, with an open dialog and the last toast. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        Dialog dialog = dialogOn(activity);
        if (dialog != null) {
            texts.add("dialog:");
            texts(dialog.getWindow().getDecorView(), texts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        return activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    /** The dialog that shows over the screen, if any. */
    private static Dialog dialogOn(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context context = dialog != null && dialog.isShowing() ? dialog.getContext() : null;
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog : null;
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shows = text.length() > 0 ? text.getText() : text.getHint();
            if (shows != null && shows.length() > 0) {
                texts.add(shows + (text.getError() != null ? " (" + text.getError() + ")" : ""));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen as it shows into target/screens/name.png. */
    public static File picture(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialogOn(activity);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
