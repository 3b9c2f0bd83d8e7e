/*
 * Builds a horizontal row of a CheckBox next to a vertical pair of texts; the second text stays
 * hidden until setAdditionalText is called. The CheckBox only holds the state behind Checkable.
 * setChecked and isChecked pass straight through to it, and toggle flips it and then calls the
 * listener with the new state.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;

/**
 * A row with a check box, a text and an optional second line. The row takes the clicks (callers
 * toggle it on click); only toggle reports a change to the listener, so setting the state of a
 * reused row does not.
 */
public class FDCheckableView extends LinearLayout implements Checkable {

    private final CheckBox checkBox;
    private final TextView text;
    private final TextView additionalText;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public FDCheckableView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(Util.dpToPx(context, 16), 0, Util.dpToPx(context, 16), 0);

        checkBox = new CheckBox(context);
        // Because the box is neither clickable nor focusable, touches and focus go to the row, and
        // the box changes only through the methods of this class.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        text = new TextView(context);
        text.setTextColor(ColorUtils.getColor(context, R.color.colorBlack));
        additionalText = new TextView(context);
        additionalText.setTextColor(ColorUtils.getColor(context, R.color.colorGray));
        additionalText.setVisibility(GONE);
        texts.addView(text);
        texts.addView(additionalText);
        addView(texts);
    }

    public void setText(CharSequence text) {
        this.text.setText(text);
    }

    public void setAdditionalText(CharSequence additionalText) {
        this.additionalText.setText(additionalText);
        // Once shown, the second line stays visible; no method here sets it back to GONE.
        this.additionalText.setVisibility(VISIBLE);
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        // The box is flipped before the listener is called, so the listener gets the new state: an
        // unchecked row reports true.
        checkBox.toggle();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(checkBox, checkBox.isChecked());
        }
    }
}
