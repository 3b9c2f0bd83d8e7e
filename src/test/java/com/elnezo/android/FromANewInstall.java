package com.elnezo.android;

import android.app.Application;

import com.elnezo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the tests that start on a freshly installed app share: the stand-in server, no one logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class FromANewInstall {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected StubServer server;

    @Before
    public void startTheServer() throws Exception {
        server = AppFixture.startServer(app);
        AppFixture.newInstall(app);
    }

    @After
    public void stopTheServer() {
        server.stop();
    }
}
