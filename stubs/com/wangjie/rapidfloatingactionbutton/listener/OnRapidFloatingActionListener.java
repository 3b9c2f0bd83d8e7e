/* Stand-in for RapidFloatingActionButton's listener through which the helper hears of button
   clicks; see README. */
package com.wangjie.rapidfloatingactionbutton.listener;

public interface OnRapidFloatingActionListener {

    void onRFABClick();
}
