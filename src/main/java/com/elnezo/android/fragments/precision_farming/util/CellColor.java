/*
 * Colour-swatch table cell holding a parsed colour int, a name and a changeable area; the
 * application-map adapter tints the swatch card with getColor.
 */
package com.elnezo.android.fragments.precision_farming.util;

import android.graphics.Color;

public class CellColor extends Cell {
    CellType getCellType() {
        return CellType.COLOR;
    }

    public int getColor() {
        return color;
    }

    private int color;
    private String name;
    private double area;

    public CellColor(String color, String name, double area) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised string, so bad
        // input fails here.
        this.color = Color.parseColor(color);
        this.name = name;
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public float getNameValue() {
        // Float.valueOf throws NumberFormatException when name is not numeric.
        return Float.valueOf(name);
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }
}
