/*
 * Asks for a single whole number, prefilled from the intent, and returns it together with the row
 * and column it was opened for, so the caller can tell which cell the value belongs to. Input that
 * does not parse as an int leaves the screen open with no result set.
 */
package com.elnezo.android.activities.precision_farming;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityValueSelectionBinding;

public class SelectionValueActivity extends AppCompatActivity {
    public static final String EXTRA_SELECTED_VALUE = "extra_selected_value";
    public static final String EXTRA_SELECTED_ROW = "extra_selected_row";
    public static final String EXTRA_SELECTED_COL = "extra_selected_col";
    public static final String EXTRA_LABEL_TEXT = "extra_label_text";
    private ActivityValueSelectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_value_selection);

        binding.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // return selected value
                int value;
                try {
                    // Empty text or a decimal such as "12.5" fails to parse, and the click is then
                    // ignored.
                    value = Integer.parseInt(binding.input.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECTED_VALUE, value);
                // Row and column are echoed back only when the caller supplied both.
                if (getIntent().hasExtra(EXTRA_SELECTED_ROW) && getIntent().hasExtra(EXTRA_SELECTED_COL)) {
                    intent.putExtra(EXTRA_SELECTED_ROW, getIntent().getIntExtra(EXTRA_SELECTED_ROW, -1));
                    intent.putExtra(EXTRA_SELECTED_COL, getIntent().getIntExtra(EXTRA_SELECTED_COL, -1));
                }

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // handle default value
        String defaultValue = Integer.toString(getIntent().getIntExtra(EXTRA_SELECTED_VALUE, 0));
        this.binding.input.setText(defaultValue);

        // set label text
        if(getIntent().hasExtra(EXTRA_LABEL_TEXT)) {
            this.binding.text.setText(getIntent().getStringExtra(EXTRA_LABEL_TEXT));
        }

        // Selecting all the text lets the first keystroke replace the default value.
        binding.input.selectAll();
    }
}
