/* Stand-in for MPAndroidChart's ChartAnimator: the phase of the chart's draw-in animation; the
   stand-in doesn't animate, so data is always drawn in full; see README. */
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseY = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }
}
