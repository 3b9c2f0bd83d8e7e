package com.elnezo.android.activities;

import android.os.Bundle;

/**
 * A screen that is left through save(): the up button closes it only when save() agrees.
 */
public abstract class FDSaveAppCompatActivity extends FDAppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    boolean save() {
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (save()) {
            finish();
        }
        return true;
    }
}
