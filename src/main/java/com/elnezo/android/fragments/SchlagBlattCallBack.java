/*
 * Callback for moving next or back, refreshing the title and listing field ids.
 */
package com.elnezo.android.fragments;

public interface SchlagBlattCallBack {
    void next();
    void prev();
    void updateTitle();
    String[] getFieldIds();
}
