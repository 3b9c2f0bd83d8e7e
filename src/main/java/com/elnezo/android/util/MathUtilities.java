package com.elnezo.android.util;

import java.util.Random;

/**
 * Small number helpers.
 */
public class MathUtilities {

    private static final Random random = new Random();

    /**
     * A random number from 0 up to, but not including, bound.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }
}
