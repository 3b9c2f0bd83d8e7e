/*
 * Listener with two callbacks, next and previous, each taking no arguments.
 */
package com.elnezo.android.widgets;

public interface OnNextChangeListener {
    void next();
    void previous();
}
