/*
 * Hosts the active-note fragment and routes the back button through that fragment's finish button
 * instead of the default back behavior.
 */
package com.elnezo.android.activities.notes;

import android.os.Bundle;

import com.elnezo.android.R;
import com.elnezo.android.fragments.ActiveNoteFragment;

public class ActiveNoteActivity extends FDNoteFragmentAppCompatActivity {
    ActiveNoteFragment activeFragment;

    @Override
    public void onBackPressed() {
        activeFragment.binding.finish.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_note);
        // This must follow setContentView, because the fragment is created from that layout.
        activeFragment = (ActiveNoteFragment) getSupportFragmentManager().findFragmentById(R.id.id);
    }
}
