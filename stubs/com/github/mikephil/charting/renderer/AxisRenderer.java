/* Stand-in for MPAndroidChart's AxisRenderer: works out an axis's label entries and holds the
   paints of its labels and lines; see README. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(0xFFBBBBBB);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint(mGridPaint);
    }

    /**
     * Spreads the axis's label count evenly over min..max and stores the values in the axis's
     * entries, with the decimals their spacing needs.
     */
    public void computeAxis(float min, float max) {
        mAxis.calculate(min, max);
        int count = Math.max(mAxis.getLabelCount(), 2);
        float interval = (mAxis.mAxisMaximum - mAxis.mAxisMinimum) / (count - 1);
        mAxis.mEntryCount = count;
        mAxis.mEntries = new float[count];
        mAxis.mCenteredEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mAxis.mEntries[i] = mAxis.mAxisMinimum + i * interval;
            mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + interval / 2f;
        }
        mAxis.mDecimals = interval >= 1f ? 0 : (int) Math.ceil(-Math.log10(interval));
    }

    /** Sets the label paint from the axis and gives the widest label text's width in pixels. */
    public float getRequiredWidthSpace() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        float width = 0f;
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            width = Math.max(width, Utils.calcTextWidth(mAxisLabelPaint,
                    mAxis.getValueFormatter().getFormattedValue(mAxis.mEntries[i], mAxis)));
        }
        return width;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
