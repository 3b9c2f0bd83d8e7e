/*
 * Holds the string resources and the flag for one swipe screen page, with public fields set once
 * in the constructor.
 */
package com.elnezo.android.model;

public class FDSwipeScreen {
    public int healineRes;
    public int textRes;
    /**
     * Marks a page that carries the buy-plus option.
     */
    public boolean isBuyPlus;

    public FDSwipeScreen(int healineRes, int textRes, boolean isBuyPlus) {
        this.healineRes = healineRes;
        this.textRes = textRes;
        this.isBuyPlus = isBuyPlus;
    }
}
