/*
 * Drives the app under Robolectric to check machines. Two machines are created through the
 * getting-started page and the machine list; one is renamed by leaving its form with Home, and the
 * other is deleted through its menu and a confirm dialog. Separately, two machines created from a
 * Sowing record's machine list must end up as two live links on that record's track. saveMachine
 * is the step after each create tap: it saves the open form, waits for the list to come back, and
 * drains the main looper so the list has redrawn before the next tap.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elnezo.android.activities.FDMachineActivity;
import com.elnezo.android.activities.FDMachinesActivity;
import com.elnezo.android.activities.GettingStartedMachinesActivity;
import com.elnezo.android.database.FDCurrentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Machines: edited and deleted through More ▸ Machines, and attached to a record from its machine list. */
@RunWith(RobolectricTestRunner.class)
// A phone tall enough for both machines of the list to show.
@Config(qualifiers = "w360dp-h740dp")
public class MachinesTest extends FromTheMainScreen {

    /** Saves the machine form that opens; returns the machine list it goes back to. */
    private Activity saveMachine(String name) throws Exception {
        AppFixture.saveMachine(app, name);
        // The list is awaited before the looper is idled, so its pending posts run on the list
        // that is in front and the new machine's row is there for the following tap.
        Activity machines = AppFixture.runUntilShown(app, FDMachinesActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return machines;
    }

    @Test
    public void oneOfTwoMachinesEditedAndTheOtherDeleted() throws Exception {
        AppFixture.fromMore(main, R.id.machines);
        // With no machines yet, the More entry lands on the getting-started page, whose button
        // opens the first machine form.
        AppFixture.runUntilShown(app, GettingStartedMachinesActivity.class).findViewById(R.id.createNewMachine).performClick();
        Activity machines = saveMachine("Fendt");
        AppFixture.tap(machines, app.getString(R.string.create_new_machine));
        saveMachine("Steyr");

        // Every tap below goes to the list returned by the first save, which the test expects each
        // later save and back step to return to.
        AppFixture.tap(machines, "Fendt");
        Activity form = AppFixture.runUntilShown(app, FDMachineActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("Fendt 724");
        // Home, not a save button, leaves the form, and the assertion below expects the new name
        // to be kept on the way back.
        shadowOf(form).clickMenuItem(android.R.id.home);
        AppFixture.runUntilShown(app, FDMachinesActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(machines, "Steyr");
        form = AppFixture.runUntilShown(app, FDMachineActivity.class);
        // Delete asks first; the positive button of the latest dialog confirms it.
        shadowOf(form).clickMenuItem(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.runUntilShown(app, FDMachinesActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The description reads the list's rows top to bottom: the deleted machine must be gone
        // and the renamed one shown, between the fixed entries.
        assertEquals("FDMachinesActivity: Tractor | Tr | Fendt 724 | Create new machine | Machines and implements",
                AppFixture.describe(machines));
        // The deleted machine's row is marked, not removed; if it were gone, findFirst would give
        // null and this line would fail.
        assertNotNull(main.realm.where("bdm_equipment").equalTo("name", "Steyr").findFirst().get("deleted"));
    }

    @Test
    public void twoMachinesMadeFromARecordAreAttachedToIt() throws Exception {
        AppFixture.newRecord(app, main, "Sowing").findViewById(R.id.add_machine).performClick();
        Activity machines = AppFixture.runUntilShown(app, FDMachinesActivity.class);
        AppFixture.tap(machines, app.getString(R.string.create_new_machine));
        saveMachine("Fendt");
        AppFixture.tap(machines, app.getString(R.string.create_new_machine));
        saveMachine("Seed drill");
        // From a record's list, a tap on a machine is expected to attach it to the record rather
        // than open its form.
        AppFixture.tap(machines, "Fendt");
        AppFixture.tap(machines, "Seed drill");

        String track = FDCurrentActivity.getTrack(main.fdContext).getString("id");
        // Only links to the record's current track that are not marked deleted are counted;
        // exactly two means one per tapped machine, with no duplicate and no miss.
        assertEquals(2, main.realm.where("bdm_gps_track_equipment").equalTo("gpsTrackId", track).isNull("deleted").findAll().size());
    }
}
