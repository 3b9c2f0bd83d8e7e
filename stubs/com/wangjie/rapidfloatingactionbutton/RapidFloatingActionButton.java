/* Stand-in for RapidFloatingActionButton's button: a click toggles its menu, then tells the
   separate listener; see README. */
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wangjie.rapidfloatingactionbutton.listener.OnRapidFloatingActionListener;
import com.wangjie.rapidfloatingactionbutton.listener.OnRapidFloatingButtonSeparateListener;

/**
 * This stub passes the layout attributes only to FrameLayout and draws nothing of its own, while
 * the library's button reads its own styling attributes and draws a round button from them.
 */
public class RapidFloatingActionButton extends FrameLayout implements View.OnClickListener {
    private OnRapidFloatingActionListener onRapidFloatingActionListener;
    private OnRapidFloatingButtonSeparateListener onRapidFloatingButtonSeparateListener;

    public RapidFloatingActionButton(Context context) {
        this(context, null);
    }

    public RapidFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RapidFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setOnRapidFloatingActionListener(OnRapidFloatingActionListener listener) {
        onRapidFloatingActionListener = listener;
    }

    public void setOnRapidFloatingButtonSeparateListener(OnRapidFloatingButtonSeparateListener listener) {
        onRapidFloatingButtonSeparateListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onRapidFloatingActionListener != null) {
            onRapidFloatingActionListener.onRFABClick();
        }
        if (onRapidFloatingButtonSeparateListener != null) {
            onRapidFloatingButtonSeparateListener.onRFABClick();
        }
    }
}
