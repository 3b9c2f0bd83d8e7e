package com.elnezo.android;

import android.app.Application;

import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the tests that start on the main screen share: a new install, the stand-in server, the user logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class FromTheMainScreen {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected StubServer server;
    protected MainActivity main;

    @Before
    public void openTheMainScreen() throws Exception {
        server = AppFixture.startServer(app);
        AppFixture.newInstall(app);
        main = AppFixture.mainScreen(app);
    }

    @After
    public void stopTheServer() {
        server.stop();
    }
}
