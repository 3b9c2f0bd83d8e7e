package com.elnezo.android.widgets;

/**
 * Told when an overlay has finished showing or hiding its content.
 */
public interface ToggleListener {
    void toggle(boolean visible);
}
