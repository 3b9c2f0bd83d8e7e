/*
 * Changeable text cell tagged STRING; both table adapters put its value straight into the cell's
 * text view.
 */
package com.elnezo.android.fragments.precision_farming.util;

public class CellString extends Cell {
    CellType getCellType() {
        return CellType.STRING;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String value;

    public CellString(String value) {
        this.value = value;
    }
}
