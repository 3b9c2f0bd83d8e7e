/*
 * Screen shown after registration whose only button moves on and finishes this screen. hasExtra
 * checks only whether the extra is present, so the extra leads to BuyPlusActivity even if its
 * value is false. Without the extra, the button goes to SplashActivity.
 */
package com.elnezo.android.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.databinding.ActivityNearlyDoneBinding;

public class NearlyDoneActivity extends FDAppCompatActivity implements View.OnClickListener {

    /**
     * Set by RegisterActivity when registration was opened with back navigation enabled.
     */
    public static final String EXTRA_SHOW_BUY_PLUS_NAG = "extra_show_buy_plus_nag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nearly_done);

        binding.next.setOnClickListener(this);
    }

    ActivityNearlyDoneBinding binding;

    @Override
    public void onClick(View view) {
        if (getIntent().hasExtra(EXTRA_SHOW_BUY_PLUS_NAG)) {
            startActivity(new Intent(this, BuyPlusActivity.class));
        } else {
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }
}
