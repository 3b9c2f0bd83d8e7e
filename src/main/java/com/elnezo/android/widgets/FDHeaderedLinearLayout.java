/*
 * Builds a vertical layout that inflates a header with a left and a right label above its own
 * children, and fills both labels from XML attributes. Every constructor runs init, which inflates
 * the header, looks up both labels and reads the styleable; the setters can change the text later.
 * When the layout is attached to a window, a BottomSpacerView that is the last child has its
 * bottom spacer removed, so only the final item loses its gap.
 */
package com.elnezo.android.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnezo.android.R;
import com.elnezo.android.util.FDTextUtils;

public class FDHeaderedLinearLayout extends LinearLayout {

    public FDHeaderedLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    TextView left;

    TextView right;

    void init(Context context, AttributeSet attrs) {
        LinearLayout.inflate(getContext(), R.layout.list_header_layout, this);
        left = this.findViewById(R.id.left);
        right = this.findViewById(R.id.right);

        /* bind attributes */
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FDHeaderedLinearLayout, 0, 0);
        // Index 0 and 1 are the positions of the attributes in the FDHeaderedLinearLayout
        // styleable. A missing attribute yields null, which hides the right label.
        try {
            setLeftText(array.getString(0));
            setRightText(array.getString(1));
        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws.
            array.recycle();
        }

        this.setOrientation(VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        /* the last child does not need a bottom spacer */
        View lastChild = getChildAt(getChildCount() - 1);
        // getChildAt returns null for an out-of-range index, and instanceof is false for null, so
        // a layout with nothing matching is left alone.
        if (lastChild instanceof BottomSpacerView) {
            BottomSpacerView bottomSpacer = (BottomSpacerView)lastChild;
            bottomSpacer.removeBottomSpacer();
        }

        super.onAttachedToWindow();
    }

    public void setLeftText(CharSequence text) {
        left.setText(text);
    }

    public void setRightText(CharSequence text) {
        // Null or empty text removes the right label from layout (GONE) instead of leaving an
        // empty slot.
        if (FDTextUtils.isNullOrEmpty(text)) {
            right.setVisibility(View.GONE);
        } else {
            right.setVisibility(View.VISIBLE);
            right.setText(text);
        }
    }



    public FDHeaderedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FDHeaderedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("NewApi")
    public FDHeaderedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }
}
