/*
 * Tests machine creation and a logout and login cycle from the main screen. firstMachine() goes
 * through the getting-started machines screen, saves a machine with AppFixture and returns the
 * machine list that follows, which both tests build on. The logout test leaves a sync entry
 * pending, confirms the logout and logs back in with AppFixture's credentials.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.elnezo.android.activities.FDMachinesActivity;
import com.elnezo.android.activities.GettingStartedMachinesActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.user.LoginActivity;
import com.elnezo.android.database.FDSyncEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the main screen: the machines from the first one on, and a logout with a change not yet synced. */
@RunWith(RobolectricTestRunner.class)
public class LogoutAndMachinesTest extends FromTheMainScreen {

    /** More ▸ Machines ▸ Create new machine, saved: the machine list that follows. */
    private Activity firstMachine() throws Exception {
        AppFixture.fromMore(main, R.id.machines);
        // With no machines yet, More ▸ Machines shows the getting-started screen, whose button
        // starts the first machine.
        AppFixture.runUntilShown(app, GettingStartedMachinesActivity.class).findViewById(R.id.createNewMachine).performClick();
        AppFixture.saveMachine(app, "Tractor");
        return AppFixture.runUntilShown(app, FDMachinesActivity.class);
    }

    @Test
    public void afterTheFirstMachineASecondOneOpensNoOtherScreen() throws Exception {
        Activity machines = firstMachine();
        AppFixture.tap(machines, app.getString(R.string.create_new_machine));
        AppFixture.saveMachine(app, "Sprayer");

        // The machine list is still the activity returned after the second save, so saving led
        // back to it rather than on to another screen.
        assertSame(machines, AppFixture.runUntil(app, () -> false));
        shadowOf(Looper.getMainLooper()).idle();
        // No further activity start has been queued after idling.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, main.realm.where("bdm_equipment").findAll().size());
    }

    @Test
    public void loggingOutWithAnUnsyncedChangeAndInAgainReachesTheMainScreen() throws Exception {
        // Backing out of the machine list returns to the main screen, with the machine not yet
        // synced.
        firstMachine().onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);
        // FDSyncEntry must still hold an entry, so the logout happens with a change left unsynced.
        assertFalse(FDSyncEntry.isEmpty(app));
        main.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Activity login = AppFixture.runUntilShown(app, LoginActivity.class);
        // The logout cleared the settings, the stand-in server's address with them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("FD_API_BASEURL_LOOKUP", server.baseUrl()).commit();
        ((TextView) login.findViewById(R.id.email)).setText(AppFixture.EMAIL);
        ((TextView) login.findViewById(R.id.password)).setText(AppFixture.PASSWORD);
        login.findViewById(R.id.login).performClick();
        // Reaching MainActivity again shows that the second login succeeds after logging out with
        // the unsynced change.
        AppFixture.runUntilShown(app, MainActivity.class);
    }
}
