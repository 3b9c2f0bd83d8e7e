/*
 * Draws the chart's x-axis labels in white over a black strip along the chart's bottom edge,
 * shifted slightly right and up. drawLabels turns entry values into pixel x positions and skips
 * those outside the content area. It moves edge labels so they are not clipped and paints the
 * strip just before the first label.
 */
package com.elnezo.android.activities.crop_monitoring.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.elnezo.android.R;
import com.elnezo.android.util.ScreenUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Custom Renderer for the x axis that supports being able to change the color of the text on the labels
 */
public class ColoredLabelXAxisRenderer extends XAxisRenderer {

    private Context context;

    public ColoredLabelXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis,
                                     Transformer trans, Context context) {
        super(viewPortHandler, xAxis, trans);
        this.context = context;
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // Holds (x, y) pairs in the layout pointValuesToPixel expects; only the even x slots are
        // filled.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                // The position may come from the centered entries, but the label text below always
                // comes from mEntries.
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];

            if (mViewPortHandler.isInBoundsX(x)) {

                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);

                // Setting the color for each label overrides any label color configured on the
                // axis.
                mAxisLabelPaint.setColor(context.getResources().getColor(R.color.colorWhite));

                // The last label moves left by half its width only if it is wider than twice the
                // right offset and would pass the chart's right edge. The first label always moves
                // right by half its width, so a 60 px label at x 40 is drawn at 70.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                    // avoid clipping of the last
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        if (width > mViewPortHandler.offsetRight() * 2
                                && x + width > mViewPortHandler.getChartWidth())
                            x -= width / 2;
                    } else if (i == 0) { // avoid clipping of the first
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }

                // Because the strip is tied to the first label, it appears only when that entry is
                // in bounds. It spans from the left offset to 8 dp past the right content edge,
                // and from 8 dp above the content bottom to the chart's bottom.
                if (i == 0) {
                    // dark background strip behind the axis labels
                    Paint p = new Paint();
                    p.setColor(context.getResources().getColor(R.color.colorBlack));
                    p.setStyle(Paint.Style.FILL);
                    c.drawRect(
                            mViewPortHandler.offsetLeft(),
                            (int) mViewPortHandler.contentBottom() - ScreenUtils.convertDpToPixel(8f, context),
                            mViewPortHandler.getChartWidth() - mViewPortHandler.offsetRight() + ScreenUtils.convertDpToPixel(8f, context),
                            mViewPortHandler.getChartHeight(), p);
                }

                // The label is drawn 2 dp right of and 8 dp above its computed position, since
                // canvas y grows downward.
                drawLabel(c, label, x + ScreenUtils.convertDpToPixel(2f, context), pos - ScreenUtils.convertDpToPixel(8f, context), anchor, labelRotationAngleDegrees);
            }
        }

    }
}
