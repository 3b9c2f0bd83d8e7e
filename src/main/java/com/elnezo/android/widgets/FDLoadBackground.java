/*
 * Image view whose height shows a fill level. setFillFactor sets the view's height to 50 dp
 * (converted by Util.dpToPx) times the factor, aligned to the parent's bottom so the fill rises
 * from below.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.elnezo.android.util.Util;

public class FDLoadBackground extends AppCompatImageView {

    private float fillFactor;

    public FDLoadBackground(Context context) {
        super(context);

        init();
    }

    private void init() {
    }

    public void setFillFactor(float fillFactor) {

        this.fillFactor = fillFactor;

        // set layout parameter
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                Math.round(Util.dpToPx(this.getContext(), 50) * this.fillFactor));
        // Example: if 50 dp converts to 150 px, a factor of 0.4 gives 60 px. These are
        // RelativeLayout params, so they take effect in a RelativeLayout parent.
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        this.setLayoutParams(layout);
        this.invalidate();
    }






    public FDLoadBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FDLoadBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }
}
