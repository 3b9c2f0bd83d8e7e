/*
 * Checks the main screen after login and sync: it opens with the company's name as its title and
 * the field map, and each tab or bottom menu item puts its page into frameLayout. page reads
 * whichever fragment is in frameLayout at that moment, so every check idles the main looper first
 * to let the fragment change run. Two of the pages accept either of two class names, because a
 * getting-started page can appear in their place.
 */
package com.elnezo.android.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elnezo.android.AppFixture;
import com.elnezo.android.FromANewInstall;
import com.elnezo.android.R;
import com.elnezo.android.fragments.MoreFragment;
import com.elnezo.android.fragments.map.MainFieldMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FromANewInstall {

    /**
     * Each test starts logged in with synced data, so MainActivity has a company when it opens.
     */
    @Before
    public void logIn() throws Exception {
        AppFixture.logInAndSync(app);
    }

    @Test
    public void opensWithTheCompanyAndShowsEachPage() {
        // setup takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.fdUser.getCompanyName(main.realm), main.getTitle().toString());
        assertTrue(page(main) instanceof MainFieldMap);

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's class name is the failure message, so a failing run shows which page
        // appeared.
        assertTrue(page(main).getClass().getSimpleName(), page(main).getClass().getSimpleName().matches("FieldList.*|GettingStartedFields.*"));

        BottomNavigationView bottom = main.findViewById(R.id.bottom);
        bottom.setSelectedItemId(R.id.menu_activities);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main).getClass().getSimpleName(), page(main).getClass().getSimpleName().matches("ActivitiesFragment|GettingStartedActivityFragment"));

        bottom.setSelectedItemId(R.id.menu_more);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main) instanceof MoreFragment);
    }

    /**
     * Gives whichever fragment currently sits in frameLayout, or null if there is none.
     */
    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }
}
