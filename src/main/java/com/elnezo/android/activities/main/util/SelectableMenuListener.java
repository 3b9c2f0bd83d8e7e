/*
 * Callbacks for a long press and for the choice of a menu type.
 */
package com.elnezo.android.activities.main.util;

public interface SelectableMenuListener {
    void onLongPress();

    void onSelected(String type);
}
