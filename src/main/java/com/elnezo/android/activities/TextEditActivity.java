/*
 * Edits the text passed in the text extra and hands it back under the same key with RESULT_OK. The
 * check button and the back button both save, so leaving never discards an edit.
 */
package com.elnezo.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityTextEditBinding;

/**
 * Activity for text edit
 */
public class TextEditActivity extends FDAppCompatActivity {
    private static final String TAG = TextEditActivity.class.getSimpleName();

    ActivityTextEditBinding binding;

    /**
     * Save input to an intent.
     */
    private void saveTextAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("text", binding.edittext.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text_edit);

        String text = getIntent().getStringExtra("text");
        // A missing extra becomes an empty string so setSelection below gets a valid length.
        if (text == null) {
            text = "";
        }
        binding.edittext.setText(text);
        binding.edittext.requestFocus();
        // Puts the cursor after the last character.
        binding.edittext.setSelection(text.length());

        binding.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the activity finishes.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                saveTextAndFinish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back saves and returns the text instead of cancelling.
        saveTextAndFinish();
    }
}
