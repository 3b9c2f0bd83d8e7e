/*
 * Shows whether the app is exempt from the system's battery optimization and, on Android 6.0 (API
 * 23) and later, offers a button that opens the system list of optimization exemptions. onCreate
 * wires the button once. onResume reads the exemption state again each time the screen returns to
 * the foreground, so coming back from the settings screen updates which view is shown. On older
 * versions the version-specific section is hidden and onResume changes nothing.
 */
package com.elnezo.android.activities.user;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDSaveAppCompatActivity;
import com.elnezo.android.databinding.ActivityBatteryBinding;

public class BatteryActivity extends FDSaveAppCompatActivity {

    private ActivityBatteryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_battery);
        this.setTitle(R.string.battery_optimizing);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opens the system list rather than requesting an exemption directly; some
                        // devices lack this screen, which the catch below handles with a toast.
                        startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                    }
                    catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(BatteryActivity.this, R.string.no_battery_settings_found, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        else {
            binding.marshmallowOnly.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
            // If the app is exempt, the thumbs-up shows and the button hides; otherwise the
            // reverse.
            boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(this.getPackageName());
            if (isIgnoringBatteryOptimizations) {
                binding.thumbsUp.setVisibility(View.VISIBLE);
                binding.button.setVisibility(View.GONE);
            }
            else {
                binding.thumbsUp.setVisibility(View.GONE);
                binding.button.setVisibility(View.VISIBLE);
            }
        }
    }
}
