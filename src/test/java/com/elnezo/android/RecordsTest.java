/*
 * Tests records started from the main screen, using the `app`, `main` screen, realm and
 * `fdContext` that `FromTheMainScreen` provides. Each test acts through the screens and then
 * checks what was written to the realm. `idOf` turns names from the synced data into ids so those
 * checks can compare against them.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elnezo.android.activities.SelectWorkingActitvtiyActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.v2.screens.select.SelectExpandableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.DynamicRealmObject;

/** Records (activities) from the main screen: a new one through "+", its working means, and the activity types. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends FromTheMainScreen {

    /**
     * Returns the id of the first object of `className` whose name matches. The name must exist in
     * the synced data, because `findFirst` returns null when nothing matches and `getString` would
     * then throw.
     */
    private String idOf(String className, String name) {
        return main.realm.where(className).equalTo("name", name).findFirst().getString("id");
    }

    @Test
    public void aRecordOfTheTypePickedThroughPlusIsStoredAndOpens() throws Exception {
        AppFixture.newRecord(app, main, "Sowing");

        // Reads the current track from the database rather than from the screen, so the checks
        // below cover what was stored.
        DynamicRealmObject track = FDCurrentActivity.getTrack(main.fdContext);
        // Exactly one track shows that picking through "+" created the record once.
        assertEquals(1, main.realm.where("bdm_gps_track").findAll().size());
        // The stored activity id must be the one for the type that was picked.
        assertEquals(idOf("bdm_working_activity", "Sowing"), track.getString("activityId"));
    }

    @Test
    public void aWorkingMeanPickedForTheRecordIsStoredOnIt() throws Exception {
        Activity record = AppFixture.newRecord(app, main, "Sowing");
        record.findViewById(R.id.add_workingMean).performClick();
        Activity workingMeans = AppFixture.runUntilShown(app, SelectExpandableActivity.class);
        // Runs the work posted to the main looper so the list rows exist before the tap looks for
        // one by its text.
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(workingMeans, "Grain maize");
        workingMeans.onBackPressed();
        // Waiting until the record screen shows again means the query below runs only after the
        // picker has closed.
        AppFixture.runUntilShown(app, ActiveTrackActivity.class);

        // Only a link row that is not marked deleted, on the current track and pointing at the
        // picked working mean, satisfies the check.
        assertNotNull(main.realm.where("bdm_gps_track_working_mean").isNull("deleted")
                .equalTo("gpsTrackId", FDCurrentActivity.getTrack(main.fdContext).getString("id"))
                .equalTo("workingMeanId", idOf("bdm_working_mean", "Grain maize")).findFirst());
    }

    @Test
    public void activityTypesInMoreListTheBasicTypes() throws Exception {
        AppFixture.fromMore(main, R.id.activity_types);
        Activity types = AppFixture.runUntilShown(app, SelectWorkingActitvtiyActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text has the form that `describe` produces: the screen's class name, a
        // colon, then its visible texts separated by " | ".
        assertEquals("SelectWorkingActitvtiyActivity: Sowing | Fertilising | Plant protection | Activity types",
                AppFixture.describe(types));
    }
}
