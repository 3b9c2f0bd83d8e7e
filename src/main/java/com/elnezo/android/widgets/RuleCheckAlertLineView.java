/*
 * Inflates its row layout through data binding straight into this LinearLayout, the same way from
 * all three constructors. Its only public method, setText, fills the bound text view.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ViewRuleCheckAlertLineBinding;

/**
 * Single-line alert row that tells of a rule the current record breaks or has not checked.
 */
public class RuleCheckAlertLineView extends LinearLayout {

    private ViewRuleCheckAlertLineBinding binding;

    public RuleCheckAlertLineView(Context context) {
        super(context);
        init();
    }

    public RuleCheckAlertLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RuleCheckAlertLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToParent set to true, the inflated views become children of this view. The
        // binding must exist before setText is called, and every constructor ensures that by
        // calling init.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_rule_check_alert_line, this, true);
    }

    public void setText(String text) {
        binding.text.setText(text);
    }
}
