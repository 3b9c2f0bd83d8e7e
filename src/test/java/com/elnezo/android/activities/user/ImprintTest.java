/*
 * Opens More and checks that the database entry is hidden. Then it taps the imprint logo seven
 * times, goes back, and expects the database entry to be shown on More.
 */
package com.elnezo.android.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elnezo.android.AppFixture;
import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.FromTheMainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More ▸ Imprint and its developer mode (jobs M3, M6), from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ImprintTest extends FromTheMainScreen {

    @Test
    public void sevenTapsOnTheLogoTurnDeveloperModeOnAndMoreShowsTheDatabase() throws Exception {
        main.findViewById(R.id.menu_more).performClick();
        AppFixture.runUntil(app, () -> main.findViewById(R.id.imprint) != null);
        assertEquals(View.GONE, main.findViewById(R.id.database).getVisibility());

        main.findViewById(R.id.imprint).performClick();
        Activity imprint = AppFixture.runUntilShown(app, ImprintActivity.class);
        View logo = imprint.findViewById(R.id.logo);
        // The logo must have been laid out with some height before it is tapped.
        assertTrue(logo.getHeight() > 0);
        for (int tap = 0; tap < 7; tap++) {
            logo.performClick();
        }
        // Back returns to the main screen, where More is shown again.
        imprint.onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);

        // isShown needs the entry and every parent to be visible, not only its own visibility
        // flag.
        assertTrue(main.findViewById(R.id.database).isShown());
    }
}
