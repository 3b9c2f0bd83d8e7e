/*
 * Numeric cell tagged BOTTOM_VALUE, which the application-map adapter shows rounded on a
 * transparent background.
 */
package com.elnezo.android.fragments.precision_farming.util;

public class CellValueBottom extends Cell {
    CellType getCellType() {
        return CellType.BOTTOM_VALUE;
    }

    public int getDisplayValue() {
        // Rounds half up, so 2.5 displays as 3; the application-map adapter never reads zeroable
        // for this type.
        return (int) Math.round(value);
    }

    public double getValue() {
        return value;
    }

    public boolean isZeroable() {
        return zeroable;
    }

    public void setValue(double value) {
        this.value = value;
    }

    private boolean zeroable = false;
    private double value;

    public CellValueBottom(double value) {
        this.value = value;
    }

    public CellValueBottom(double value, boolean zeroable) {
        this.value = value;
        this.zeroable = zeroable;
    }
}
