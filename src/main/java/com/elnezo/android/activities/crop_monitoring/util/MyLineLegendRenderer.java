/*
 * Fills the area between a line and a second boundary line instead of down to a fixed level. Both
 * fill methods read the boundary from the data set's fill formatter, which must be a
 * MyFillFormatter holding one. The boundary is indexed in step with the data entries, so both
 * lists must be aligned and the boundary at least as long. Y values are scaled by phaseY, so the
 * fill grows along with the animated line.
 */
package com.elnezo.android.activities.crop_monitoring.util;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Custom renderer for lines so that areas between lines can be filled
 */
public class MyLineLegendRenderer extends LineChartRenderer {

    public MyLineLegendRenderer(LineDataProvider provider, ChartAnimator animator,
                                ViewPortHandler viewPortHandler) {
        super(provider, animator, viewPortHandler);
    }

    /**
     * Builds one closed polygon in chart values. It starts at the first data x with the boundary's
     * y, rises to the data line and follows it to endIndex. It then returns along the boundary
     * from endIndex to startIndex + 1, and close() joins it back to the start.
     */
    private void generateFilledPath(ILineDataSet dataSet, int startIndex, int endIndex,
                                    Path outputPath) {
        final float phaseY = mAnimator.getPhaseY();

        // The buffer is reused across chunks, so it is cleared first.
        outputPath.reset();
        Entry entry;

        List<Entry> boundary = ((MyFillFormatter) dataSet.getFillFormatter()).getFillLineBoundary();
        entry = dataSet.getEntryForIndex(startIndex);
        Entry entryBoundary = boundary.get(startIndex);
        outputPath.moveTo(entry.getX(), entryBoundary.getY()*phaseY);

        outputPath.lineTo(entry.getX(), entry.getY()*phaseY);

        // trace the data line forward
        for (int x = startIndex + 1; x <= endIndex; x++) {

            entry = dataSet.getEntryForIndex(x);
            outputPath.lineTo(entry.getX(), entry.getY() * phaseY);
        }

        // trace the boundary line back
        for (int x = endIndex; x > startIndex; x--) {

            entry = boundary.get(x);
            outputPath.lineTo(entry.getX(), entry.getY() * phaseY);
        }

        outputPath.close();
    }

    /**
     * The incoming spline already holds the cubic data line over the visible range. This method
     * drops it to the boundary at the last visible index, traces the boundary backward with cubic
     * segments, closes it and converts it to pixels.
     */
    @Override
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline,
                                 Transformer trans, XBounds bounds) {

        final float phaseY = mAnimator.getPhaseY();

        List<Entry> boundarySet = ((MyFillFormatter) dataSet.getFillFormatter()).getFillLineBoundary();
        Entry entryBoundary = boundarySet.get(bounds.min + bounds.range);
        spline.lineTo(entryBoundary.getX(), entryBoundary.getY() * phaseY);

        Entry prev = dataSet.getEntryForIndex(bounds.min + bounds.range);
        for (int j = bounds.min + bounds.range; j >= bounds.min; j--) {

            // Draw Cubic Fill
            entryBoundary = boundarySet.get(j);

            // Both control points share the midpoint x and take the y of their own end, giving
            // flat tangents; going from x 4 to x 2 gives a control x of 3.
            float cpx = prev.getX() + (entryBoundary.getX() - prev.getX()) / 2.0f;

            spline.cubicTo(
                    cpx, prev.getY()*phaseY,
                    cpx, entryBoundary.getY()*phaseY,
                    entryBoundary.getX(), entryBoundary.getY()*phaseY);

            prev = entryBoundary;
        }

        spline.close();

        trans.pathValueToPixel(spline);


        final Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {

            drawFilledPath(c, spline, drawable);
        } else {

            drawFilledPath(c, spline, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans,
                                  XBounds bounds) {

        final Path filled = mGenerateFilledPathBuffer;

        final int startingIndex = bounds.min;
        final int endingIndex = bounds.range + bounds.min;
        // Chunks of 128 steps share their end index, so neighbouring polygons meet. With min 0 and
        // range 300 the chunks are 0–128, 128–256 and 256–300; the next start is 384, which passes
        // the end, so the loop stops.
        int indexInterval = 128;

        int iterations = 0;
        int currentStartIndex;
        int currentEndIndex;

        do {
            currentStartIndex = startingIndex + iterations * indexInterval;
            currentEndIndex = currentStartIndex + indexInterval;
            currentEndIndex = Math.min(currentEndIndex, endingIndex);

            if (currentStartIndex <= currentEndIndex) {
                generateFilledPath(
                        dataSet,
                        currentStartIndex,
                        currentEndIndex,
                        filled);

                trans.pathValueToPixel(filled);

                final Drawable drawable = dataSet.getFillDrawable();

                if (drawable != null)
                    drawFilledPath(c, filled, drawable);
                else
                    drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
            }
            iterations++;
        } while (currentStartIndex <= currentEndIndex);
    }
}
