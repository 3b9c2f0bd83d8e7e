/*
 * Numeric cell tagged VALUE; zeroable stays false when the one-argument constructor is used.
 */
package com.elnezo.android.fragments.precision_farming.util;

public class CellValue extends Cell {
    CellType getCellType() {
        return CellType.VALUE;
    }

    public int getDisplayValue() {
        // Math.round rounds half up to a long, so 2.5 shows as 3 and -2.5 as -2, then narrows to
        // int.
        return (int) Math.round(value);
    }

    public double getValue() {
        return value;
    }

    /**
     * When true, the application-map adapter keeps a white background even if the shown value
     * rounds to 0.
     */
    public boolean isZeroable() {
        return zeroable;
    }

    public void setValue(double value) {
        this.value = value;
    }

    private boolean zeroable = false;
    private double value;

    public CellValue(double value) {
        this.value = value;
    }

    public CellValue(double value, boolean zeroable) {
        this.value = value;
        this.zeroable = zeroable;
    }
}
