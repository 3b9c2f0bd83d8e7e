/* Stand-in for RapidFloatingActionButton's separate click listener of the button; see README. */
package com.wangjie.rapidfloatingactionbutton.listener;

public interface OnRapidFloatingButtonSeparateListener {

    void onRFABClick();
}
