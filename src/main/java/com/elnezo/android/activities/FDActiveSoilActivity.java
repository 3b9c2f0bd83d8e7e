package com.elnezo.android.activities;

import android.os.Bundle;

import com.elnezo.android.R;
import com.elnezo.android.fragments.ActiveSoilFragment;

/**
 * Hosts the fragment that edits the current soil analysis; the fragment ends this screen through
 * endActivity when it is closed.
 */
public class FDActiveSoilActivity extends FDFragmentAppCompatActivity {
    ActiveSoilFragment activeFragment;

    public void endActivity() {
        removeFragment(activeFragment);
        finish();
    }

    /**
     * Back goes through the fragment's finish button, so the comment is saved as on a tap.
     */
    @Override
    public void onBackPressed() {
        activeFragment.binding.finish.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_soil);
        // activity_active_soil declares the ActiveSoilFragment under R.id.id.
        activeFragment = (ActiveSoilFragment) getSupportFragmentManager().findFragmentById(R.id.id);
    }
}
