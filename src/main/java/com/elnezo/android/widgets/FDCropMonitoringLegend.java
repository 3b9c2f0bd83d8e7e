/*
 * Builds a color legend inside the view with id legend from the color_codes arrays of a list of
 * JSON files, merging them into one ordered list without duplicate colors and inflating one text
 * row per shown entry. All state is static and shared across calls: the last looked-up
 * LinearLayout, the computed legendHeight, the expanded flag and the stored visibility. adjust
 * rebuilds the whole legend each time, and the show/hide link rows flip isExpanded and call adjust
 * again with the same arguments. clear, setPadding and setVisability act on whichever layout
 * adjust last found, and getLegendHeight reports the pixel height summed during the last adjust.
 */
package com.elnezo.android.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.elnezo.android.R;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.ScreenUtils;
import com.elnezo.android.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FDCropMonitoringLegend {

    /**
     * Replaced on every adjust call; the other static methods work on this instance.
     */
    private static LinearLayout linearLayout;
    /**
     * Pixel height of the legend, recomputed from a 20 dp base on every adjust and read through
     * getLegendHeight.
     */
    private static int legendHeight;
    /**
     * Starts expanded and is changed only by the click handlers of the hide and show link rows.
     */
    private static boolean isExpanded = true;
    /**
     * Holds the last value given to setVisability; the default 0 equals View.VISIBLE, so adjust
     * runs until GONE is set.
     */
    private static int visability;

    public static void adjust(final FDContext context, final Activity activity, final View rootView, final int bottomPadding, final List<JSONObject> files) {

        // A GONE legend is not rebuilt at all, so the old rows and the old legendHeight stay as
        // they were.
        if (visability == View.GONE) {
            return;
        }

        if (rootView == null) {
            return;
        }

        linearLayout = (LinearLayout) rootView.findViewById(R.id.legend);

        if (linearLayout == null) {
            return;
        }

        if (files == null) {
            return;
        }

        // Old rows must go first because new rows are found again by child index through
        // entryCount.
        linearLayout.removeAllViews();
        linearLayout.setPadding(0, 0, 0, bottomPadding);
        // Base of 20 dp before any rows; each color row adds 20 dp and the link row 40 dp, so
        // three shown colors give 20 + 60 + 40 = 120 dp in pixels.
        legendHeight = (int) ScreenUtils.convertDpToPixel(20, context.getContext());
        int entryCount = 0;

        // A copy of the first file's array is the merge target, so files must hold at least one
        // element here.
        if (isExpanded && files.get(0) != null) {
            try {
                JSONArray colorCodes = new JSONArray(files.get(0).getJSONArray("color_codes").toString());
                for (JSONObject file : files) {
                    JSONArray folderColorCode = file.getJSONArray("color_codes");
                    // A color is appended only when its col string is not yet present, so when two
                    // files share a color the name seen first is kept; the first file's own
                    // entries always match themselves and are skipped.
                    for (int i = 0; i < folderColorCode.length(); i++) {
                        boolean isAlreadyIn = false;
                        for (int o = 0; o < colorCodes.length(); o++) {
                            if (folderColorCode.getJSONObject(i).getString("col").equals(colorCodes.getJSONObject(o).getString("col"))) {
                                isAlreadyIn = true;
                            }
                        }
                        if (!isAlreadyIn) {
                            colorCodes.put(folderColorCode.getJSONObject(i));
                        }
                    }
                }

                // sorting
                for (int i = 0; i < colorCodes.length(); i++) {
                    // Bubble sort over n passes: names containing cloud or snow move toward the
                    // end, and all other names, which must parse as numbers, end up in descending
                    // order. Example: 0.2, snow, 0.8 becomes 0.2, 0.8, snow after the first pass
                    // and 0.8, 0.2, snow after the second.
                    for (int o = 0; o < colorCodes.length() - 1; o++) {

                        String currentName = colorCodes.getJSONObject(o).getString("name");
                        String nextName = colorCodes.getJSONObject(o + 1).getString("name");


                        if (currentName.contains("cloud") || currentName.contains("snow")) {
                            JSONObject current = colorCodes.getJSONObject(o);
                            colorCodes.put(o, colorCodes.getJSONObject(o + 1));
                            colorCodes.put(o + 1, current);
                        } else if (nextName.contains("cloud") || nextName.contains("snow")) {
                            // Don't change the next values
                        } else if (Double.parseDouble(currentName) < Double.parseDouble(nextName)) {
                            JSONObject current = colorCodes.getJSONObject(o);
                            colorCodes.put(o, colorCodes.getJSONObject(o + 1));
                            colorCodes.put(o + 1, current);
                        }
                    }
                }

                for (int i = 0; i < colorCodes.length(); i++) {
                    JSONObject color = colorCodes.getJSONObject(i);
                    String colorString = color.getString("col");
                    final String name = color.getString("name");

                    // With more than six entries only even indices are shown, while cloud and snow
                    // entries always are; eight numeric entries show indices 0, 2, 4 and 6.
                    int zeroAdd = 1;

                    if (colorCodes.length() > 6) {
                        zeroAdd = 2;
                    }

                    if (i == 0 || i % zeroAdd == 0 || name.contains("cloud") || name.contains("snow")) {

                        // Inflating with linearLayout as root appends the row, and entryCount
                        // holds its child index because rows are only ever appended in order.
                        activity.getLayoutInflater().inflate(R.layout.legend_entry, linearLayout);
                        AppCompatTextView textView = (AppCompatTextView) linearLayout.getChildAt(entryCount++);
                        textView.setText(name);
                        textView.setBackgroundColor(Color.parseColor(colorString));

                        // Cloud rows get black text; every other row gets white text.
                        if (name.contains("cloud")) {
                            textView.setTextColor(context.getContext().getResources().getColor(R.color.colorBlack));
                        } else {
                            textView.setTextColor(context.getContext().getResources().getColor(R.color.colorWhite));
                        }

                        legendHeight += ScreenUtils.convertDpToPixel(20, context.getContext());
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            // Runs even after a JSON error, so the expanded legend always ends with the underlined
            // hide link below whatever rows were built before the error.
            activity.getLayoutInflater().inflate(R.layout.legend_entry_extra_large, linearLayout);
            AppCompatTextView textView = (AppCompatTextView) linearLayout.getChildAt(entryCount++);
            textView.setText(activity.getResources().getText(R.string.hide_legend));
            textView.setBackgroundColor(activity.getResources().getColor(R.color.colorTransparent));
            textView.setTextColor(getShowHideTextColor(activity));
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isExpanded = false;
                    adjust(context, activity, rootView, bottomPadding, files);
                }
            });
            // The link row counts 40 dp toward legendHeight.
            legendHeight += ScreenUtils.convertDpToPixel(40, context.getContext());
        } else {
            // Collapsed, or the first file is null: only the show link is drawn, and legendHeight
            // stays at the 20 dp base.
            activity.getLayoutInflater().inflate(R.layout.legend_entry_extra_large, linearLayout);
            AppCompatTextView textView = (AppCompatTextView) linearLayout.getChildAt(entryCount++);
            textView.setText(activity.getResources().getText(R.string.show_legend));
            textView.setBackgroundColor(activity.getResources().getColor(R.color.colorTransparent));
            textView.setTextColor(getShowHideTextColor(activity));
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isExpanded = true;
                    adjust(context, activity, rootView, bottomPadding, files);
                }
            });
        }
    }

    /**
     * Empties the last found layout but leaves legendHeight and isExpanded unchanged.
     */
    public static void clear() {
        if (FDCropMonitoringLegend.linearLayout != null) {
            FDCropMonitoringLegend.linearLayout.removeAllViews();
        }
    }

    public static int getLegendHeight() {
        return legendHeight;
    }

    /**
     * Picks the link text color from the saved map_type value, default 2: types 0 and 1 give
     * black, and every other type gives white.
     */
    private static int getShowHideTextColor(Activity activity) {
        int mapType = Util.getSavedInt(activity, "map_type", 2);
        // map types 0 and 1 have a light background, the others a dark one
        switch (mapType) {
            case 0:
                return activity.getResources().getColor(R.color.colorBlack);
            case 1:
                return activity.getResources().getColor(R.color.colorBlack);
            case 2:
                return activity.getResources().getColor(R.color.colorWhite);
            case 4:
                return activity.getResources().getColor(R.color.colorWhite);
        }
        return activity.getResources().getColor(R.color.colorWhite);
    }

    public static int getVisability() {
        return visability;
    }

    /**
     * Needs an earlier adjust that found the layout, since linearLayout is used directly; storing
     * GONE also makes later adjust calls return at once.
     */
    public static void setVisability(int visability) {
        FDCropMonitoringLegend.visability = visability;
        linearLayout.setVisibility(visability);
    }

    /**
     * Same precondition as setVisability; adjust overwrites this bottom padding on its next run.
     */
    public static void setPadding(int bottomPadding) {
        linearLayout.setPadding(0, 0, 0, bottomPadding);
    }
}
