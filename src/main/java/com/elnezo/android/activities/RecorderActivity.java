/*
 * Screen shown during a track recording. A TrackMapFragment fills the map container, the title
 * comes from the current track's activity name, and the finish button label shows whether
 * recording is on. Leaving is guarded: back while recording asks for confirmation, and on yes it
 * sends "stop_act" to FDBackgroundService and retries back after 500 ms. onStart runs
 * FDBatteryOptimizing with a callback that stops the recording and closes the screen.
 */
package com.elnezo.android.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.databinding.ActivityRecorderBinding;
import com.elnezo.android.fragments.map.TrackMapFragment;
import com.elnezo.android.util.FDBatteryOptimizing;

import io.realm.DynamicRealmObject;

public class RecorderActivity extends FDFragmentAppCompatActivity {

    ActivityRecorderBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recorder);

        this.loadMapFragment();

        binding.finish.setOnClickListener((v) -> this.onFinishClick(v));

        setButtonText();

        DynamicRealmObject track = FDCurrentActivity.getTrack(this.fdContext);

        // The aufzeichnung string is passed as getString's fallback, for a track whose activity
        // name cannot be read.
        setTitle(this.fdObjectDefinition.getString(track, "activityId.name", getString(R.string.aufzeichnung)));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // FDBatteryOptimizing decides when this listener runs; when it does, it stops the
        // recording, cancels the dialog and finishes the screen.
        FDBatteryOptimizing.run(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FDBackgroundService.start(RecorderActivity.this, "stop_act");
                dialog.cancel();
                RecorderActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The check reads the application's recording flag on every call, so the retry below sees
        // whatever state the stop command has left.
        if (this.getFDApplication().isRecording()) {
            // leaving while a recording is running: ask to stop it first

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_runing_record_title);
            builder.setMessage(R.string.dialog_runing_record_body);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FDBackgroundService.start(RecorderActivity.this, "stop_act");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-entering onBackPressed checks the flag again: if recording has
                            // stopped, super.onBackPressed leaves the screen; if not, the dialog
                            // appears again.
                            RecorderActivity.this.onBackPressed();
                        }
                    }, 500);
                }
            });
            // Being non-cancelable, the dialog closes only through a button, and no keeps both the
            // recording and the screen.
            builder.setNegativeButton(R.string.no, null);
            builder.setCancelable(false);
            builder.show();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Finish stops the recording and then leaves through onBackPressed, so it goes through the
     * same recording check as the back key.
     */
    private void onFinishClick(final View v) {
        FDBackgroundService.start(this, "stop_act");
        new Handler().postDelayed(() -> RecorderActivity.this.onBackPressed(), 500);
    }


    private void loadMapFragment() {
        final TrackMapFragment trackMapFragment = new TrackMapFragment();
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mapFragment, trackMapFragment);
        transaction.commit();
    }

    public void setButtonText(){
        // The label reads the recording flag only when this runs, so it changes only when the
        // method is called again.
        binding.finish.setText(this.getFDApplication().isRecording() ? R.string.finish_recording : R.string.close_map);
    }
}
