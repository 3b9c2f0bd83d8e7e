/*
 * Abstract activity base that keeps a plain, unsynchronised list of MainViewPagerFragment
 * instances that callers add and remove.
 */
package com.elnezo.android.activities;

import com.elnezo.android.fragments.MainViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class FDFragmentAppCompatActivity extends FDAppCompatActivity {
    private List<MainViewPagerFragment> fragments = new ArrayList<>();

    public void addFragment(MainViewPagerFragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and removals.
     */
    public List<MainViewPagerFragment> getFragments() {
        return fragments;
    }

    public void removeFragment(MainViewPagerFragment fragment) {
        fragments.remove(fragment);
    }
}
