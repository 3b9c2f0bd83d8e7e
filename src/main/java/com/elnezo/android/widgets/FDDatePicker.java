/*
 * Opens a date dialog preset to a millisecond timestamp and passes the chosen date to an
 * FDSaveCalendarCallback. The dialog needs an FDAppCompatActivity, given either directly or taken
 * from a fragment.
 */
package com.elnezo.android.widgets;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.fragments.CloseableMainViewPagerFragment;

import java.util.Calendar;
import java.util.Date;

public class FDDatePicker {

    private FDAppCompatActivity activity;

    public FDDatePicker(FDAppCompatActivity activity) {
        this.activity = activity;
    }

    public FDDatePicker(CloseableMainViewPagerFragment closeableMainViewPagerFragment) {
        // The fragment's activity must be an FDAppCompatActivity, or this cast throws.
        this.activity = (FDAppCompatActivity) closeableMainViewPagerFragment.getActivity();
    }

    public void show(long time, FDSaveCalendarCallback fdSaveCalendarCallback) {
        final FDSaveCalendarCallback finalFdSaveCalendarCallback = fdSaveCalendarCallback;
        // The same Calendar seeds the dialog and receives the choice, so the hour, minute and
        // seconds from time are kept when only the date changes.
        final Calendar part = Calendar.getInstance();
        Date dateShown = new Date(0);
        part.setTimeInMillis(time);
        new DatePickerDialog(
                activity, new DatePickerDialog.OnDateSetListener() {
            // when dialog box is closed, below method will be called.
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // Year, zero-based month and day go back into the Calendar unchanged, matching the
                // order read out when the dialog is created.
                part.set(selectedYear, selectedMonth, selectedDay);
                finalFdSaveCalendarCallback.saveTime(part);
            }
        }, part.get(Calendar.YEAR), part.get(Calendar.MONTH), part.get(Calendar.DAY_OF_MONTH)
        ).show();

    }
}
