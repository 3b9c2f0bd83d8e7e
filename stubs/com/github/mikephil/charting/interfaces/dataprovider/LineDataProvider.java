/* Stand-in for MPAndroidChart's LineDataProvider: what a line renderer reads from its chart; see
   README. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider {

    LineData getLineData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    /** The lowest value of the y axis. */
    float getYChartMin();
}
