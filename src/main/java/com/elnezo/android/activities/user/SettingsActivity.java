/*
 * Sets the title and puts a new SettingsFragment into android.R.id.content, the window's content
 * container. No layout is inflated, and replace swaps out any fragment already in that container.
 */
package com.elnezo.android.activities.user;

import android.os.Bundle;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDSaveAppCompatActivity;
import com.elnezo.android.fragments.SettingsFragment;

/**
 * Hosts the preference screen; the preferences are written by SettingsFragment itself.
 */
public class SettingsActivity extends FDSaveAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }
}
