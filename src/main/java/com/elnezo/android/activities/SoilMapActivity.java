/*
 * Hosts a SoilMapFragment with a finish button. onCreate adds the fragment, activity results go
 * straight to it, and the background service is told to start GPS when the screen resumes and to
 * stop it when it pauses.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.databinding.ActivitySoilMapBinding;
import com.elnezo.android.fragments.map.SoilMapFragment;

public class SoilMapActivity extends FDFragmentAppCompatActivity {
    /**
     * Set in loadMapFragment from onCreate; onActivityResult relies on it being set.
     */
    SoilMapFragment soilMapFragment;

    ActivitySoilMapBinding binding;

    private void onFinishClicked(View view) {
        finish();
    }

    private void loadMapFragment() {
        // create Fragment
        soilMapFragment = new SoilMapFragment();

        // get FragmentManager
        FragmentManager fm = getSupportFragmentManager();

        // start FragmentTransaction
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.mapFragment, soilMapFragment);

        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the map fragment, which started the requests.
        soilMapFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_soil_map);
        binding.finish.setOnClickListener(view -> onFinishClicked(view));
        loadMapFragment();
    }

    @Override
    protected void onResume() {
        // Paired with the stop_gps request in onPause, so GPS runs only while this screen is in
        // front.
        FDBackgroundService.start(this, "start_gps");
        super.onResume();
    }

    @Override
    protected void onPause() {
        FDBackgroundService.start(this, "stop_gps");
        super.onPause();
    }
}
