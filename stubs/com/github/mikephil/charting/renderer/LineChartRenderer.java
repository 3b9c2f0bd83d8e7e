/* Stand-in for MPAndroidChart's LineChartRenderer: draws each data set of a line chart as straight
   line segments, with its filled area, circles and values; see README. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {

    /** The indices of a data set's entries to draw: from min, range more. */
    protected static class XBounds {
        public int min;
        public int max;
        public int range;

        /** The stand-in doesn't zoom or scroll, so every entry is drawn. */
        public void set(ILineDataSet dataSet) {
            min = 0;
            max = dataSet.getEntryCount() - 1;
            range = max - min;
        }
    }

    protected LineDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Path mGenerateFilledPathBuffer = new Path();
    protected XBounds mXBounds = new XBounds();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas c) {
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            // MPAndroidChart also skips data sets that are not visible; here each set with entries
            // is drawn.
            if (dataSet.getEntryCount() > 0) {
                drawDataSet(c, dataSet);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        // Always the left axis's transformer; MPAndroidChart uses the data set's own axis
        // dependency.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        mXBounds.set(dataSet);
        // Only phaseY is used here; MPAndroidChart also shortens the drawn range by the animator's
        // phaseX.
        float phaseY = mAnimator.getPhaseY();

        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }

        float[] points = new float[(mXBounds.range + 1) * 2];
        for (int i = 0; i <= mXBounds.range; i++) {
            Entry e = dataSet.getEntryForIndex(mXBounds.min + i);
            points[i * 2] = e.getX();
            points[i * 2 + 1] = e.getY() * phaseY;
        }
        trans.pointValuesToPixel(points);

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        for (int i = 2; i < points.length; i += 2) {
            c.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], mRenderPaint);
        }

        if (dataSet.isDrawCirclesEnabled()) {
            // Circles take a fixed 4 dp radius and the line color; MPAndroidChart reads radius and
            // colors from the data set.
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < points.length; i += 2) {
                c.drawCircle(points[i], points[i + 1], Utils.convertDpToPixel(4f), mRenderPaint);
            }
        }

        if (dataSet.isDrawValuesEnabled()) {
            // Values show String.valueOf at a fixed 9 dp; MPAndroidChart uses the data set's value
            // formatter, text size and color.
            Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            valuePaint.setTextSize(Utils.convertDpToPixel(9f));
            valuePaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < points.length; i += 2) {
                c.drawText(String.valueOf(dataSet.getEntryForIndex(mXBounds.min + i / 2).getY()),
                        points[i], points[i + 1] - Utils.convertDpToPixel(5f), valuePaint);
            }
        }
    }

    /** Fills the area between the line and its fill formatter's position. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path filled = mGenerateFilledPathBuffer;
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        float phaseY = mAnimator.getPhaseY();

        filled.reset();
        Entry first = dataSet.getEntryForIndex(bounds.min);
        filled.moveTo(first.getX(), fillMin);
        for (int x = bounds.min; x <= bounds.min + bounds.range; x++) {
            Entry e = dataSet.getEntryForIndex(x);
            filled.lineTo(e.getX(), e.getY() * phaseY);
        }
        filled.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);

        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, filled, drawable);
        } else {
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    /**
     * Closes a spline through the entries down to the fill position and fills it. The stand-in
     * itself draws straight lines only, so only subclasses come here.
     */
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);

        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, spline, drawable);
        } else {
            drawFilledPath(c, spline, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    /** Draws the drawable over the content area, clipped to the path. */
    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(save);
    }

    /** Fills the path with the color at the alpha (0..255). */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, paint);
    }
}
