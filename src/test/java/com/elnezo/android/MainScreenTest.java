/*
 * Checks the main screen's navigation under Robolectric. It covers each entry of the "+" sheet
 * against the screen it opens, the Select tab's chosen page over a finish and a relaunch from the
 * splash screen, a deep link with targetPage=Notes, the Plus banner, and the Plus screen shown
 * just once when a free user with a synced field starts the app. pastGettingStarted is the shared
 * path after every launch from the splash screen. page and selectableTitle read what the fragment
 * container and the bottom bar's Select item show.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elnezo.android.activities.FDCreateFieldActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.SelectWorkingActitvtiyActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.notes.ActiveNoteActivity;
import com.elnezo.android.activities.user.SplashActivity;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.fragments.gettingstarted.GettingStartedNotesFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The main screen: the "+" sheet's entries, the Select tab's choice across a restart, the Notes deep link, Plus from the banner and at the start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends FromTheMainScreen {

    /** Goes through the getting-started pages that each start of a farm without fields shows, to the main screen. */
    private MainActivity pastGettingStarted() throws Exception {
        Activity pages = AppFixture.runUntilShown(app, MultiPageGettingStartedActivity.class);
        pages.findViewById(R.id.next_button).performClick();
        // A second of looper time lets what the first Next tap posted run before the second tap
        // looks up the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pages.findViewById(R.id.next_button).performClick();
        return (MainActivity) AppFixture.runUntilShown(app, MainActivity.class);
    }

    private static Fragment page(MainActivity main) {
        // The page shown is the fragment held in the main frame layout, which the tab choice
        // swaps.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static CharSequence selectableTitle(MainActivity main) {
        return ((BottomNavigationView) main.findViewById(R.id.bottom)).getMenu().findItem(R.id.menu_selectable).getTitle();
    }

    @Test
    public void eachEntryOfThePlusSheetOpensItsScreen() throws Exception {
        // The two arrays pair up by index: sheet entry i must open screen i, so they must stay the
        // same length and order.
        int[] entries = {R.string.field, R.string.record, R.string.note, R.string.soil_sample};
        Class<?>[] screens = {FDCreateFieldActivity.class, SelectWorkingActitvtiyActivity.class, ActiveNoteActivity.class, SelectFieldsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.plus).performClick();
            AppFixture.tap(main, app.getString(entries[i]));
            // The condition never holds, so the call gives back whatever activity the run ends on,
            // and the next line checks its class.
            Activity opened = AppFixture.runUntil(app, () -> false);
            assertEquals(screens[i], opened.getClass());
            // Back from each screen must return to the main screen so the sheet can be opened
            // again for the next entry.
            opened.onBackPressed();
            AppFixture.runUntilShown(app, MainActivity.class);
        }
        // Of the four screens, opening the note screen leaves a note behind after Back; the count
        // pins that to exactly one.
        assertEquals(1, main.realm.where("bdm_note").findAll().size());
    }

    @Test
    public void theSelectTabsChoiceStaysAfterARestart() throws Exception {
        // A long press on the Select tab offers the pages it can stand for; tapping Notes makes it
        // that page.
        main.findViewById(R.id.menu_selectable).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.tap(main, app.getString(R.string.notes));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main) instanceof GettingStartedNotesFragment);

        // The old main screen is finished and the splash screen launched anew, so the choice has
        // to survive outside the old activity.
        main.finish();
        AppFixture.launch(app, SplashActivity.class);
        MainActivity restarted = pastGettingStarted();
        assertEquals(app.getString(R.string.notes), selectableTitle(restarted).toString());
        // A plain click on the tab then opens the remembered page.
        restarted.findViewById(R.id.menu_selectable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(restarted) instanceof GettingStartedNotesFragment);
    }

    @Test
    public void theNotesDeepLinkOpensTheNotesPage() throws Exception {
        // The link is built from the app's scheme resource and resolved through the package
        // manager, so the test follows the manifest's intent filter instead of naming the target
        // class.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.deeplink_scheme) + "://register?targetPage=Notes"));
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // NEW_TASK is needed because the link is started from the application context, not from an
        // activity.
        app.startActivity(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(AppFixture.runUntil(app, () -> false) instanceof SplashActivity);

        MainActivity linked = pastGettingStarted();
        assertTrue(page(linked) instanceof GettingStartedNotesFragment);
        // The link opens the Notes page but leaves the Select tab's title at its default, unlike a
        // long-press choice.
        assertEquals(app.getString(R.string.select), selectableTitle(linked).toString());
    }

    @Test
    public void thePlusBannerOpensPlus() throws Exception {
        main.findViewById(R.id.banner_buy_plus).performClick();
        AppFixture.runUntilShown(app, BuyPlusActivity.class);
    }

    @Test
    public void aFreeUserWithFieldsGetsPlusOnceAtTheStart() throws Exception {
        AppFixture.fieldThroughPlus(app, main, "Long acre");
        // More ▸ Refresh sends the field, or the next start asks to sync it first.
        AppFixture.fromMore(main, R.id.refresh);
        // Waits until the sync queue is empty, so the restart does not stop at the sync question.
        AppFixture.runUntil(app, () -> FDSyncEntry.isEmpty(app));
        AppFixture.restart(app, SplashActivity.class);
        // Exit on the Plus screen leads on to the main screen.
        AppFixture.runUntilShown(app, BuyPlusActivity.class).findViewById(R.id.exit).performClick();
        MainActivity restarted = (MainActivity) AppFixture.runUntilShown(app, MainActivity.class);
        // For three seconds of wall time the main screen must stay in front; a second Plus screen
        // would replace it and assertSame would fail.
        long until = System.currentTimeMillis() + 3000;
        assertSame(restarted, AppFixture.runUntil(app, () -> System.currentTimeMillis() > until));
    }
}
