/*
 * Shows a registration prompt with two buttons: exit just closes it, register opens
 * RegisterActivity with the back_enabled extra set to true and then closes the prompt, so leaving
 * registration does not return here.
 */
package com.elnezo.android.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.databinding.ActivityRegisterNagBinding;

public class RegisterNagActivity extends FDAppCompatActivity {

    private ActivityRegisterNagBinding binding;

    private void onExitClicked(View view) {
        finish();
    }

    private void onRegisterClicked(View view) {
        Intent registerIntent = new Intent(this, RegisterActivity.class);
        registerIntent.putExtra("back_enabled", true);
        startActivity(registerIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_nag);

        binding.exit.setOnClickListener(view -> onExitClicked(view));

        binding.register.setOnClickListener(view -> onRegisterClicked(view));
    }
}
