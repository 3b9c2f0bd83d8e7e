/*
 * A vertical LinearLayout whose inflated header shows a left caption and, on the right, at most
 * one of four status indicators (alert, checked, not checked, warning), each with matching text.
 * Each show method first hides the other three icons, then shows or hides its own icon and the
 * shared right text, so the last call wins. When attached to a window it hides the bottom spacer
 * of its last child if that child implements BottomSpacerView.
 */
package com.elnezo.android.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.elnezo.android.R;

public class FDHeaderedAlertLinearLayout extends LinearLayout {

    TextView left;
    TextView rightText;
    AppCompatImageView iconAlert;
    AppCompatImageView iconWarning;
    AppCompatImageView iconChecked;
    AppCompatImageView iconNotChecked;

    public FDHeaderedAlertLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FDHeaderedAlertLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FDHeaderedAlertLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("NewApi")
    public FDHeaderedAlertLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Reads only the icon's visibility, so it turns false after a later call of another show
     * method.
     */
    public boolean alertIndicatorShown() {
        return iconAlert.getVisibility() == View.VISIBLE;
    }

    void init(Context context, AttributeSet attrs) {
        // The header is inflated first, so it stays child 0 and children declared in XML follow
        // it.
        inflate(getContext(), R.layout.list_header_alert_layout, this);


        left = (TextView) findViewById(R.id.left);
        rightText = (TextView) findViewById(R.id.right);
        iconAlert = (AppCompatImageView) findViewById(R.id.icon_alert);
        iconWarning = (AppCompatImageView) findViewById(R.id.icon_warning);
        iconChecked = (AppCompatImageView) findViewById(R.id.icon_checked);
        iconNotChecked = (AppCompatImageView) findViewById(R.id.icon_not_checked);

        // The left caption is read from index 0 of the FDHeaderedLinearLayout styleable; the array
        // is recycled even if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FDHeaderedLinearLayout, 0, 0);
        try {
            setLeftText(a.getString(0));
        } finally {
            a.recycle();
        }
        setOrientation(VERTICAL);
    }

    public boolean notCheckedIndicatorShown() {
        return iconNotChecked.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onAttachedToWindow() {
        // Only the last child is checked; if no XML children were added, that child is the header
        // itself.
        View v = this.getChildAt(this.getChildCount() - 1);
        if (v instanceof BottomSpacerView) {
            ((BottomSpacerView) v).removeBottomSpacer();
        }
        super.onAttachedToWindow();
    }

    public void setLeftText(CharSequence text) {
        left.setText(text);
    }

    /**
     * Showing sets red warning text and the alert icon; hiding uses INVISIBLE rather than GONE, so
     * the header keeps its size.
     */
    public void showAlertIndicator(boolean show) {
        iconWarning.setVisibility(View.INVISIBLE);
        iconChecked.setVisibility(View.INVISIBLE);
        iconNotChecked.setVisibility(View.INVISIBLE);

        if (show) {
            rightText.setTextColor(getResources().getColor(R.color.colorRed));
            rightText.setText(R.string.warning);
            rightText.setVisibility(View.VISIBLE);
            iconAlert.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.INVISIBLE);
            iconAlert.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checked state uses colorPrimary text with the checked string and its own icon.
     */
    public void showCheckedIndicator(boolean show) {
        iconAlert.setVisibility(View.INVISIBLE);
        iconWarning.setVisibility(View.INVISIBLE);
        iconNotChecked.setVisibility(View.INVISIBLE);

        if (show) {
            rightText.setTextColor(getResources().getColor(R.color.colorPrimary));
            rightText.setText(R.string.checked);
            rightText.setVisibility(View.VISIBLE);
            iconChecked.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.INVISIBLE);
            iconChecked.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Not-checked state uses gray not_checked text with its own icon.
     */
    public void showNotCheckedIndicator(boolean show) {
        iconAlert.setVisibility(View.INVISIBLE);
        iconWarning.setVisibility(View.INVISIBLE);
        iconChecked.setVisibility(View.INVISIBLE);

        if (show) {
            rightText.setTextColor(getResources().getColor(R.color.colorGray));
            rightText.setText(R.string.not_checked);
            rightText.setVisibility(View.VISIBLE);
            iconNotChecked.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.INVISIBLE);
            iconNotChecked.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the accent color and the warning icon, paired with the same not_checked text that
     * showNotCheckedIndicator sets.
     */
    public void showWarningIndicator(boolean show) {
        iconAlert.setVisibility(View.INVISIBLE);
        iconChecked.setVisibility(View.INVISIBLE);
        iconNotChecked.setVisibility(View.INVISIBLE);

        if (show) {
            rightText.setTextColor(getResources().getColor(R.color.colorAccent));
            rightText.setText(R.string.not_checked);
            rightText.setVisibility(View.VISIBLE);
            iconWarning.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.INVISIBLE);
            iconWarning.setVisibility(View.INVISIBLE);
        }
    }
}
