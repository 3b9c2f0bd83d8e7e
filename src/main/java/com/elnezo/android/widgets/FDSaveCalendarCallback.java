/*
 * Callback that receives a Calendar holding the time to save.
 */
package com.elnezo.android.widgets;

import java.util.Calendar;

public interface FDSaveCalendarCallback {
    void saveTime(Calendar calendar);
}
