/*
 * Abstract table cell whose getCellType tells the adapters which subclass to cast to.
 */
package com.elnezo.android.fragments.precision_farming.util;

public abstract class Cell {
    abstract CellType getCellType();

    public enum CellType {
        COLOR, VALUE, STRING, BOTTOM_VALUE, BOTTOM_STRING
    }

    private int value;
}
