/*
 * Supplies one pager page for each entry of the swipe-screen list, so getCount equals the list
 * size. Each page is a GettingStartedVideoFragment built from this adapter and its position.
 * getSwipeScreen returns the entry at a position and throws for any position outside 0 to size
 * minus one.
 */
package com.elnezo.android.activities.user.multi_page_getting_started;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elnezo.android.fragments.gettingstarted.GettingStartedVideoFragment;

import java.util.ArrayList;

public class GettingStartedVideoAdapter extends FragmentPagerAdapter {

    private ArrayList<GettingStartedVideoSwipeScreen> fdSwipeScreens;

    public GettingStartedVideoAdapter(FragmentManager fm, ArrayList<GettingStartedVideoSwipeScreen> fdSwipeScreens) {
        super(fm);
        this.fdSwipeScreens = fdSwipeScreens;
    }

    @Override
    public int getCount() {
        return fdSwipeScreens.size();
    }

    @Override
    public Fragment getItem(int position) {
        return GettingStartedVideoFragment.newInstance(this, position);
    }

    public GettingStartedVideoSwipeScreen getSwipeScreen(int position) {
        return fdSwipeScreens.get(position);
    }
}
