/*
 * Tests the data layer without screens. Before each test, it stores the definition JSON from the
 * stubs directory in shared preferences as pending version 7, logs in a user with a current
 * company, and migrates, so the Realm classes exist. After each test, it closes the context and
 * deletes the Realm files and the definition, so every test starts from an empty store. The tests
 * cover the schema, addOrUpdate and its sync queue, pruning GPS records by time, and how
 * handleResponse treats each status.
 */
package com.elnezo.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDNetworkProvider;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class DataCoreTest {

    /**
     * Robolectric's application, shared by the preferences, the user and the Realm.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FDContext context;

    /**
     * Takes in the object definition that the stand-in server sends, the way MigrationActivity
     * does after FDObjectDefinition.reload saved it as pending, for a logged-in user.
     */
    @Before
    public void logInWithDefinition() throws Exception {
        // The path is resolved from the directory the test run starts in.
        String objects = new String(Files.readAllBytes(Paths.get("stubs/com/elnezo/server/object-definition.json")), StandardCharsets.UTF_8);
        // commit writes the pending definition at once, unlike apply, so migrate can already read
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("FD_OBJ_DEF_NEW", objects).putLong("FD_OBJ_DEF_VER_NEW", 7).commit();
        // The logged-in user and company are set before FDContext is built from them.
        FDUser.getInstance(app, "farmer@example.org").setCurrentCompany("company-1").setLoggedIn(true).apply(app);
        context = new FDContext(app);
        FDObjectDefinition.migrate(context);
    }

    @After
    public void close() {
        // The context is closed before the Realm files are deleted, because Realm can't delete
        // files while an instance is still open.
        context.close();
        FDRealm.deleteAll();
        FDObjectDefinition.delete(app);
    }

    @Test
    public void theDefinitionBuildsTheRealmClasses() {
        DynamicRealm realm = FDRealm.getRealm(app);
        // The definition in the stub file has 53 classes, and each one must exist in the Realm
        // schema.
        assertEquals(53, context.getDefinition().getClassnames().size());
        for (String classname : context.getDefinition().getClassnames()) {
            assertTrue(classname, realm.getSchema().contains(classname));
        }
        FDRealm.close(realm);
    }

    @Test
    public void addOrUpdateStoresJsonAndQueuesOneSyncEntryPerObject() {
        JsonObject note = new JsonObject();
        note.addProperty("id", "note-1");
        note.addProperty("userComment", "wet corner");
        // The first write of note-1 asks for a sync.
        context.addOrUpdate("bdm_note", note, true);
        note.addProperty("userComment", "dry again");
        // Writing note-1 again updates the same object, and the queue still holds one entry, not
        // two.
        DynamicRealmObject stored = context.addOrUpdate("bdm_note", note, true);

        assertEquals("dry again", stored.getString("userComment"));
        // addOrUpdate sets a positive tstamp on the stored object.
        assertTrue(stored.getDouble("tstamp") > 0);
        assertEquals(1, FDSyncEntry.getAllEntries(context.getRealmHelper()).size());
        assertTrue(FDSyncEntry.needsToSync(context, "bdm_note", "note-1"));

        JsonObject unsynced = new JsonObject();
        unsynced.addProperty("id", "note-2");
        // With false, note-2 is stored but gets no sync entry.
        context.addOrUpdate("bdm_note", unsynced, false);
        assertFalse(FDSyncEntry.needsToSync(context, "bdm_note", "note-2"));
        // Both notes are in the Realm whether or not they were queued.
        assertEquals(2, context.getRealm().where("bdm_note").findAll().size());
    }

    @Test
    public void deleteOldGpsRecordsKeepsTheLaterOnes() {
        // Three records with times 100, 200 and 300.
        for (int time = 100; time <= 300; time += 100) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", "rec-" + time);
            rec.addProperty("time", time);
            context.addOrUpdate("bdm_gps_rec", rec, false);
        }
        // With 200 as the limit, the records at 100 and at 200 are removed, so a record at the
        // limit itself goes, and only 300 is left.
        FDRealm.deleteOldGpsRecords(app, 200);
        List<DynamicRealmObject> left = context.getRealm().where("bdm_gps_rec").findAll();
        assertEquals(1, left.size());
        assertEquals("rec-300", left.get(0).getString("id"));
    }

    @Test
    public void handleResponseAcceptsStatus200AndBroadcastsTheOthers() {
        // A body with status 200 is accepted, and the user stays logged in.
        assertTrue(FDNetworkProvider.handleResponse(app, Response.success(status(200))));
        assertTrue(FDUser.getInstance(app).isLoggedIn());

        // Both 401 and 403 log the user out and broadcast that login is required; the user is
        // logged in again before each one so the logout can be seen.
        for (int code : new int[]{401, 403}) {
            FDUser.getInstance(app).setLoggedIn(true).apply(app);
            assertFalse(FDNetworkProvider.handleResponse(app, Response.success(status(code))));
            assertFalse(FDUser.getInstance(app).isLoggedIn());
            assertEquals("FD_ACTION_LOGIN_REQUIRED", lastBroadcast());
        }

        // Status 441 is rejected and broadcasts that an upgrade is required.
        assertFalse(FDNetworkProvider.handleResponse(app, Response.success(status(441))));
        assertEquals("FD_ACTION_UPGRADE_REQUIRED", lastBroadcast());

        // The broadcasts are cleared, so the last one read below can only come from the 503
        // response.
        shadowOf(app).clearBroadcastIntents();
        // An HTTP 503 error with an empty body is also rejected and asks for login.
        assertFalse(FDNetworkProvider.handleResponse(app, Response.<JsonObject>error(503, ResponseBody.create(null, ""))));
        assertEquals("FD_ACTION_LOGIN_REQUIRED", lastBroadcast());
    }

    /**
     * A response body whose only property is the given status.
     */
    private static JsonObject status(int status) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        return body;
    }

    /**
     * Gives the action of the last broadcast sent; with none sent, the get call throws.
     */
    private String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }
}
