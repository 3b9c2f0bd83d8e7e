/*
 * Supplies MyLineLegendRenderer with an optional boundary data set, whose entries replace a fixed
 * fill line as the fill's second edge.
 */
package com.elnezo.android.activities.crop_monitoring.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class MyFillFormatter implements IFillFormatter {

    private ILineDataSet boundaryDataSet;

    public MyFillFormatter() {
        this(null);
    }

    public MyFillFormatter(ILineDataSet dataSet) {
        boundaryDataSet = dataSet;
    }

    /**
     * MyLineLegendRenderer's fill methods ignore this value and use getFillLineBoundary instead.
     */
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return 0;
    }

    public List<Entry> getFillLineBoundary () {
        // Returns null when constructed without a data set; the cast requires a LineDataSet.
        if(boundaryDataSet!=null)
            return ((LineDataSet)boundaryDataSet).getValues();
        return null;
    }
}
