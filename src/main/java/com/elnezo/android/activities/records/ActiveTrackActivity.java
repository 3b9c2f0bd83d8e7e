/*
 * Hosts an ActiveFragment taken from its layout, opens RecorderActivity when the application
 * already reports recording, and asks FDBackgroundService to start GPS when resumed and stop it
 * when paused.
 */
package com.elnezo.android.activities.records;

import android.content.Intent;
import android.os.Bundle;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.activities.RecorderActivity;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.fragments.ActiveFragment;

public class ActiveTrackActivity extends FDFragmentAppCompatActivity {

    public static final int REQUEST_CODE_ACTIVE_TRACK = 103;

    ActiveFragment activeFragment;

    public void closeActivity() {
        removeFragment(activeFragment);
        finish();
    }

    @Override
    public void onBackPressed() {

        // Back is routed through the fragment's finish button, so it takes the same path as
        // tapping that button instead of the default finish.
        activeFragment.binding.afFinish.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This activity is not finished here, so it still sets up its own layout beneath
        // RecorderActivity.
        if (getFDApplication().isRecording()) {
            startActivity(new Intent(this, RecorderActivity.class));
        }

        setContentView(R.layout.activity_new_activity);

        // The lookup must follow setContentView, because the fragment exists only once the layout
        // is inflated.
        this.activeFragment = (ActiveFragment) getSupportFragmentManager().findFragmentById(R.id.id);
    }

    @Override
    protected void onPause() {
        // GPS is stopped on every pause, including when another activity covers this one, and
        // started again in onResume.
        FDBackgroundService.start(this, "stop_gps");
        super.onPause();
    }

    @Override
    protected void onResume() {
        FDBackgroundService.start(this, "start_gps");
        super.onResume();
    }
}
