/*
 * A clickable row, inflated from forward_enty, that shows a text and an icon that can be hidden,
 * and is set up from its FDForwardEntry XML attributes. It implements BottomSpacerView so a parent
 * such as FDHeaderedAlertLinearLayout can hide the bottom_spacer of its last row.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnezo.android.R;

public class FDForwardEntry extends ConstraintLayout implements BottomSpacerView {

    private Context context;
    ImageView imageView;
    TextView textView;

    public FDForwardEntry(Context context) {
        super(context);
        init(context, null);
    }

    public FDForwardEntry(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FDForwardEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void hideIcon(boolean hide) {
        imageView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * The text and icon views must be found before the attributes are read below, because setText,
     * setTextColor and hideIcon write to them.
     */
    void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.forward_enty, this);

        textView = (TextView) findViewById(R.id.text);
        imageView = (ImageView) findViewById(R.id.forward);

        this.context = context;

        setFocusable(true);

        // The theme's selectableItemBackground gives the row the standard touch feedback
        // background.
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
        // Defaults when an attribute is absent: no text, colorBlack text, icon shown, clickable;
        // the TypedArray is recycled even if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FDForwardEntry, 0, 0);
        try {
            // styleable indices: 0 clickable, 1 hide icon, 2 text, 3 text color
            setText(a.getString(2));
            setTextColor(a.getColor(3, androidx.core.content.ContextCompat.getColor(context, R.color.colorBlack)));
            hideIcon(a.getBoolean(1, false));
            setClickable(a.getBoolean(0, true));
        } finally {
            a.recycle();
        }
    }

    @Override
    public void removeBottomSpacer() {
        // The spacer comes from the inflated forward_enty layout, so this works only after init
        // has run.
        this.findViewById(R.id.bottom_spacer).setVisibility(View.GONE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }
}
