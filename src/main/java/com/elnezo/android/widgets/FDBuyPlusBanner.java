package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elnezo.android.R;

/**
 * Banner above the bottom navigation that offers the Plus version; the screen sets its click.
 */
public class FDBuyPlusBanner extends FrameLayout {

    public FDBuyPlusBanner(Context context) {
        super(context);
        init();
    }

    public FDBuyPlusBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FDBuyPlusBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.buy_plus_banner, this);
    }
}
