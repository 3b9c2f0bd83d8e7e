package com.elnezo.android.fragments;

/**
 * A main view pager page that edits one object (track, note, soil sample) and closes its screen
 * when done, e.g. from its finish button, after a delete or on a company change.
 */
public abstract class CloseableMainViewPagerFragment extends MainViewPagerFragment {

    /**
     * Ends the editing and closes the screen; what the flag means is up to the page.
     */
    public abstract void closeView(boolean close);
}
