/*
 * Keeps a sorted list of timestamps in seconds with no duplicates, and shows it as one TextView
 * per date inside a single horizontal LinearLayout child. Every change to the list goes through
 * addDates, which sorts it again, finds the selection again by timestamp rather than by position,
 * and rebuilds all the views. Selecting a date restyles the views, centres the chosen one with a
 * posted smooth scroll and then notifies the selection listener. Scrolling back to the left edge
 * calls the end-reached listener.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnezo.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A horizontal row of dates (timestamps in seconds, oldest first) of which one is selected.
 * Scrolling back to the oldest date tells the end-reached listener, so older dates can be added.
 */
public class DateSlider extends HorizontalScrollView {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(long timestamp);
    }

    public interface OnEndReachedListener {
        void onEndReached();
    }

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
    private final List<Long> dates = new ArrayList<>();
    private LinearLayout row;
    /**
     * -1 means nothing is selected. Any other value is an index into dates and also into row's
     * children, because rebuild adds one child per date, in the same order.
     */
    private int selectedPosition = -1;
    private OnSelectionChangedListener onSelectionChangedListener;
    private OnEndReachedListener onEndReachedListener;

    public DateSlider(Context context) {
        super(context);
        init();
    }

    public DateSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    /** Replaces the dates; nothing is selected afterwards. */
    public void setDates(List<Long> timestamps) {
        dates.clear();
        // Reset before addDates runs, so addDates reads -1 as the old selection and leaves the new
        // list with nothing selected.
        selectedPosition = -1;
        addDates(timestamps);
    }

    /** Adds dates not yet shown; the selected date stays selected. */
    public void addDates(List<Long> timestamps) {
        // Read before the list changes, because sorting can move the selected date. Example: dates
        // are [200, 300] with 300 at position 1; adding 100 gives [100, 200, 300], and indexOf
        // finds it again at position 2.
        long selected = getSelectedTimestamp();
        for (Long timestamp : timestamps) {
            // Null entries and timestamps already present are skipped. contains compares Long
            // values with equals, so two boxed copies of the same number count as a duplicate.
            if (timestamp != null && !dates.contains(timestamp)) {
                dates.add(timestamp);
            }
        }
        Collections.sort(dates);
        selectedPosition = selected == -1 ? -1 : dates.indexOf(selected);
        rebuild();
    }

    public void clear() {
        setDates(new ArrayList<>());
    }

    public int getDateCount() {
        return dates.size();
    }

    public long getDate(int position) {
        return dates.get(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The selected timestamp, or -1 when nothing is selected. */
    public long getSelectedTimestamp() {
        return selectedPosition == -1 ? -1 : dates.get(selectedPosition);
    }

    /** Selects the given date; a date not shown leaves the selection as it is. */
    public void select(long timestamp) {
        int position = dates.indexOf(timestamp);
        if (position != -1) {
            select(position);
        }
    }

    public void selectLast() {
        if (!dates.isEmpty()) {
            select(dates.size() - 1);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        onSelectionChangedListener = listener;
    }

    public void setOnEndReachedListener(OnEndReachedListener listener) {
        onEndReachedListener = listener;
    }

    private void select(int position) {
        selectedPosition = position;
        updateSelection();
        final TextView selected = (TextView) row.getChildAt(position);
        // Posted so the scroll runs after layout. It puts the chosen date in the middle: with left
        // 500, view width 400 and child width 100, the target is 500 − (400 − 100) / 2 = 350.
        post(() -> smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0));
        // The listener is called on every selection, including a tap on the date that is already
        // selected and calls from select(long) or selectLast.
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onSelectionChanged(dates.get(position));
        }
    }

    private void rebuild() {
        row.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.date_slider_padding);
        for (int i = 0; i < dates.size(); i++) {
            final int position = i;
            TextView date = new TextView(getContext());
            date.setText(dateFormat.format(new Date(dates.get(i) * 1000L)));
            date.setGravity(Gravity.CENTER);
            date.setPadding(padding, padding, padding, padding);
            // Each view captures its own index. That index stays correct because every change to
            // the list rebuilds all the views.
            date.setOnClickListener(view -> select(position));
            row.addView(date);
        }
        // The new views are styled to match selectedPosition, which addDates has already set for
        // the sorted list.
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView date = (TextView) row.getChildAt(i);
            boolean selected = i == selectedPosition;
            date.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            date.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.colorBlack));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires only when the scroll arrives at x = 0 from a positive offset, so a view that
        // starts at 0, or stays there, does not call the listener again.
        if (l == 0 && oldl > 0 && onEndReachedListener != null) {
            onEndReachedListener.onEndReached();
        }
    }
}
