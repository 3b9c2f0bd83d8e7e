/*
 * Text cell tagged BOTTOM_STRING, which the application-map adapter shows on a transparent
 * background instead of white.
 */
package com.elnezo.android.fragments.precision_farming.util;

public class CellStringBottom extends Cell {
    CellType getCellType() {
        return CellType.BOTTOM_STRING;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String value;

    public CellStringBottom(String value) {
        this.value = value;
    }
}
