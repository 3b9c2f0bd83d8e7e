/*
 * Lets the user pick a date and then a time for a timestamp, using the fragment's activity as the
 * dialog host, so the fragment must be attached. show opens the date dialog, and its listener
 * updates the calendar, saves it, then calls setTime. setTime opens a time dialog preset to the
 * same calendar's hour and minute and saves again when a time is chosen.
 */
package com.elnezo.android.widgets;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.elnezo.android.fragments.CloseableMainViewPagerFragment;

import java.util.Calendar;
import java.util.Date;

public class FDDateTimePicker {

    private CloseableMainViewPagerFragment closeableMainViewPagerFragment;

    public FDDateTimePicker(CloseableMainViewPagerFragment closeableMainViewPagerFragment) {
        this.closeableMainViewPagerFragment = closeableMainViewPagerFragment;
    }

    /**
     * Opens the time dialog only when more than 500 ms have passed since dateShown, then stamps
     * dateShown with the current time, so a second call within 500 ms does nothing; a dateShown of
     * 0, as created by show, always passes.
     */
    private void setTime(Date dateShown, Calendar part, FDSaveCalendarCallback fdSaveCalendarCallback) {
        final FDSaveCalendarCallback finalFdSaveCalendarCallback = fdSaveCalendarCallback;
        final Calendar finalPart = part;

        if (System.currentTimeMillis() - dateShown.getTime() > 500) {
            dateShown.setTime(System.currentTimeMillis());
            // Launch Time Picker Dialog
            TimePickerDialog tpd = new TimePickerDialog(closeableMainViewPagerFragment.getActivity(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Only hour and minute change; the date set in the date step stays.
                            finalPart.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            finalPart.set(Calendar.MINUTE, minute);
                            finalFdSaveCalendarCallback.saveTime(finalPart);
                        }
                    }, part.get(Calendar.HOUR_OF_DAY), part.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(closeableMainViewPagerFragment.getContext()));
            tpd.show();
        }
    }

    public void show(long time, FDSaveCalendarCallback fdSaveCalendarCallback) {
        final FDSaveCalendarCallback finalFdSaveCalendarCallback = fdSaveCalendarCallback;
        final Calendar part = Calendar.getInstance();
        // A new Date(0) is made for each show call, so the 500 ms check only spans date selections
        // made in the same dialog.
        Date dateShown = new Date(0);
        part.setTimeInMillis(time);
        new DatePickerDialog(
                closeableMainViewPagerFragment.getActivity(), new DatePickerDialog.OnDateSetListener() {
            // when dialog box is closed, below method will be called.
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                part.set(selectedYear, selectedMonth, selectedDay);
                // The callback first receives the date alone, before the time dialog opens, so
                // choosing both a date and a time saves twice.
                finalFdSaveCalendarCallback.saveTime(part);
                setTime(dateShown, part, finalFdSaveCalendarCallback);
            }
        }, part.get(Calendar.YEAR), part.get(Calendar.MONTH), part.get(Calendar.DAY_OF_MONTH)
        ).show();
    }
}
