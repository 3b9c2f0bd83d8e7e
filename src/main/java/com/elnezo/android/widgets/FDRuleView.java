/*
 * A rule entry view that inflates rule_view into itself and fills its title, date and description.
 * The description takes a Spanned, so styled text is kept.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.RuleViewBinding;

public class FDRuleView extends LinearLayout {
    private Context context;

    private RuleViewBinding binding;


    public FDRuleView(Context context) {
        super(context);
        init(context);
    }

    public FDRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FDRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout attached to this view and keeps the context that was passed in.
     */
    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.rule_view, this, true);

        this.context = context;
    }

    public void setDate(String date) {
        binding.date.setText(date);
    }

    /**
     * Sets styled text, so spans such as bold or links in the description are shown.
     */
    public void setDescription(Spanned description) {
        binding.description.setText(description);
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }
}
