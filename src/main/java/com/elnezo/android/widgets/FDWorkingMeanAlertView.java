/*
 * Linear layout that inflates a data-bound alert layout into itself and lets callers set its
 * description text. Every constructor runs init, so the binding exists before setText is called.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ViewWorkingMeanAlertBinding;

public class FDWorkingMeanAlertView extends LinearLayout {

    private ViewWorkingMeanAlertBinding binding;
    private Context context;

    public FDWorkingMeanAlertView(Context context) {
        super(context);
        init(context);
    }

    public FDWorkingMeanAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FDWorkingMeanAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this view as the attached parent, using the view's own context.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_working_mean_alert, this, true);
        this.context = context;
    }

    public void setText(String text) {
        binding.description.setText(text);
    }
}
