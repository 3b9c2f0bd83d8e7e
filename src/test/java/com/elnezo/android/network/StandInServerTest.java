/*
 * Runs the app's network client against a StubServer that AppFixture starts before each test and
 * stops after it. The tests check a login and a write-then-list round trip. Login state lives in
 * FDUser.getInstance, and AppFixture.logIn returns null on success and a non-null value when
 * refused.
 */
package com.elnezo.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elnezo.android.AppFixture;
import com.elnezo.android.model.FDUser;
import com.elnezo.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in start and stopped in stop, so each test gets its own server.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppFixture.startServer(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aRegisteredUserLogsInAndAWrongPasswordIsRefused() throws Exception {
        // The refusal is checked before the good login, because once the user is logged in, the
        // isLoggedIn check below could not show that a wrong password was refused.
        String refused = AppFixture.logIn(app, "wrong");
        assertTrue(refused != null);
        assertFalse(FDUser.getInstance(app).isLoggedIn());

        assertNull(AppFixture.logIn(app, AppFixture.PASSWORD));
        FDUser user = FDUser.getInstance(app);
        assertTrue(user.isLoggedIn());
        // The company id is what the second test writes into each object's companyId.
        assertTrue(user.getCompanyID() != null && !user.getToken().isEmpty());
    }

    @Test
    public void aWrittenObjectComesBackFromTheList() throws Exception {
        assertNull(AppFixture.logIn(app, AppFixture.PASSWORD));
        FDUser user = FDUser.getInstance(app);
        JsonObject note = new JsonObject();
        note.addProperty("id", "note-1");
        note.addProperty("companyId", user.getCompanyID());
        note.addProperty("userComment", "weeds by the gate");
        JsonArray notes = new JsonArray();
        notes.add(note);
        JsonObject body = new JsonObject();
        // The write body maps a table name, bdm_note, to an array of row objects; here that is one
        // note carrying the logged-in company id.
        body.add("bdm_note", notes);

        FDDataClient client = FDNetworkProvider.getFdDataClient(app);
        // execute runs each Retrofit call synchronously on this thread, and handleResponse must
        // report true for the reply.
        assertTrue(FDNetworkProvider.handleResponse(app, client.writeObjects(body).execute()));
        Response<JsonObject> list = client.getObjects("bdm_note").execute();
        assertTrue(FDNetworkProvider.handleResponse(app, list));
        // The list reply nests rows as bdm_note, then data, then an array; the first row is the
        // one note written above.
        JsonObject stored = list.body().getAsJsonObject("bdm_note").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("weeds by the gate", stored.get("userComment").getAsString());
    }
}
