/* Stand-in for MPAndroidChart's YAxis; see README. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mLabelCount = 6;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
