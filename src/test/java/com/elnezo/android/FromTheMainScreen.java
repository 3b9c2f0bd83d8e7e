package com.elnezo.android;

import com.elnezo.android.activities.main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the tests that start on the main screen share: a new install, the stand-in server, the user logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class FromTheMainScreen extends FromANewInstall {

    protected MainActivity main;

    @Before
    public void openTheMainScreen() throws Exception {
        main = AppFixture.mainScreen(app);
    }
}
