/*
 * A compound view that inflates a two-button layout into itself and relays clicks on its next and
 * previous buttons to a single OnButtonClickListener. Every constructor funnels into init, which
 * must run before any setter because the setters dereference the button fields. Callers show,
 * hide, enable or disable each button separately.
 */
package com.elnezo.android.activities.precision_farming.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnezo.android.R;

public class PreviousNextBar extends ConstraintLayout {
    private Context context;

    private AppCompatButton next;
    private AppCompatButton previous;

    private OnButtonClickListener onButtonClickListener;

    public PreviousNextBar(Context context) {
        super(context);
        init(context);
    }

    public PreviousNextBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PreviousNextBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PreviousNextBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Clicks are ignored until a listener is set, and the clicked view is not passed on.
     */
    private void onNextClicked(View view) {
        if (onButtonClickListener != null) {
            onButtonClickListener.onNextCLicked();
        }
    }

    private void onPreviousClicked(View view) {
        if (onButtonClickListener != null) {
            onButtonClickListener.onPreviousClicked();
        }
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children to the bar itself, which is why
        // findViewById can find the buttons right afterward.
        inflate(context, R.layout.previous_next_bar, this);

        next = findViewById(R.id.button_next);
        previous = findViewById(R.id.button_previous);

        next.setOnClickListener((view) -> onNextClicked(view));
        previous.setOnClickListener((view) -> onPreviousClicked(view));
    }

    public void setNextEnabled(boolean enabled) {
        next.setEnabled(enabled);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so hiding one button does
     * not shift the other.
     */
    public void setNextVisible(boolean visible) {
        if (visible) {
            next.setVisibility(VISIBLE);
        } else {
            next.setVisibility(INVISIBLE);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setPreviousEnabled(boolean enabled) {
        previous.setEnabled(enabled);
    }

    public void setPreviousVisible(boolean visible) {
        if (visible) {
            previous.setVisibility(VISIBLE);
        } else {
            previous.setVisibility(INVISIBLE);
        }
    }

    /**
     * The bar holds one implementation of this interface and calls one method per button click.
     */
    public interface OnButtonClickListener {
        public void onPreviousClicked();

        public void onNextCLicked();
    }
}
