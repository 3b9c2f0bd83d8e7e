/*
 * Fills the legend container of a map view with colored entries that match the field background
 * mode stored in shared preferences. Mode 5 lists the working activities of the user's unfinished
 * fields, behind a show or hide toggle whose state lives in a static flag shared by all callers.
 * Any other mode apart from 0 and 1 shows a fixed scale of percentage labels colored by
 * ColorUtils. Each call clears the container, then appends entries and reads each new child back
 * by its position. Because of this, the click handlers can simply call adjust again to rebuild
 * everything.
 */
package com.elnezo.android.widgets;

import android.app.Activity;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.elnezo.android.R;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class FDLegend {

    /**
     * Static, so the expanded or collapsed state carries across calls and views for the whole
     * process; it starts collapsed.
     */
    private static boolean isColorLastActivityExpanded = false;

    public static void adjust(final FDContext fdContext, final Activity activity, final View view) {

        // Returns quietly when there is no view or the view holds no legend container, so it can
        // be called on any screen.
        if (view == null) return;

        LinearLayout legend = view.findViewById(R.id.legend);
        if (legend == null) return;

        // The preference defaults to 1, which, like 0, leaves the legend empty after the clear
        // below.
        int fieldBackground = PreferenceManager.getDefaultSharedPreferences(activity).getInt("fieldBackground", 1);

        // Clearing first keeps child indexes in step with the counters used below, because every
        // inflate appends one child at the end.
        legend.removeAllViews();

        if (fieldBackground != 1 && fieldBackground != 0) {
            if (fieldBackground == 5) {
                if (isColorLastActivityExpanded) {
                    // Field groups of the user's companies that are not deleted; their ids limit
                    // which fields are considered below.
                    RealmResults<DynamicRealmObject> fieldGroups = fdContext
                            .getRealm()
                            .where("bdm_field_group")
                            .isNull("deleted")
                            .in("companyId", fdContext.getUser().getCompanyIDs(fdContext))
                            .findAll();
                    String[] fieldGroupIds = FDObjectDefinition.getInstance(fdContext.getContext()).extractIDs(fieldGroups, "id");

                    // Only fields that are neither deleted nor finished, within those groups,
                    // count.
                    RealmResults<DynamicRealmObject> fields = fdContext
                            .getRealm()
                            .where("bdm_field")
                            .isNull("deleted")
                            .equalTo("finished", false)
                            .in("fieldGroupId", fieldGroupIds)
                            .findAll();

                    /** find all activities **/
                    List<String> workingActivities = new ArrayList<>();
                    for (int i = 0; i < fields.size(); i++) {
                        DynamicRealmObject field = fields.get(i);
                        String fieldId = field.getString("id");

                        // The field's most recent measure by timeStart decides which activity the
                        // field belongs to.
                        DynamicRealmObject measure = fdContext
                                .getRealm()
                                .where("bdm_measure")
                                .equalTo("fieldId", fieldId)
                                .isNull("deleted")
                                .sort("timeStart", Sort.DESCENDING)
                                .findFirst();
                        if (measure != null) {
                            DynamicRealmObject workingActivity = fdContext
                                    .getRealm()
                                    .where("bdm_working_activity")
                                    .equalTo("id", measure.getString("activityId"))
                                    .isNull("deleted")
                                    .findFirst();

                            // A measure that points to a missing or deleted activity adds no
                            // entry.
                            if (workingActivity == null) continue;
                            String activityId = workingActivity.getString("id");
                            // Each activity appears once, and its color is taken from the first
                            // field found with it.
                            if (!workingActivities.contains(activityId)) {
                                workingActivities.add(activityId);

                                activity.getLayoutInflater().inflate(R.layout.legend_entry_large, legend);
                                // The new entry is the child at size - 1; for example, once a
                                // second activity is added it sits at index 1.
                                TextView entry = (AppCompatTextView) legend.getChildAt(workingActivities.size() - 1);


                                entry.setText(workingActivity.getString("name"));

                                final int bg = ColorUtils.getFillColor(fdContext, fieldId, fieldBackground, R.color.colorBlue);

                                entry.setBackgroundColor(bg);
                                entry.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                            }
                        }
                    }

                    // add the last entry for fields without an activity
                    activity.getLayoutInflater().inflate(R.layout.legend_entry_large, legend);
                    // The "none" entry comes right after the activity entries, at an index equal
                    // to their count. Its color comes from getFillColor with no field id.
                    TextView entry = (AppCompatTextView) legend.getChildAt(workingActivities.size());
                    entry.setText(activity.getResources().getText(R.string.none));

                    final int bg = ColorUtils.getFillColor(fdContext, null, fieldBackground, R.color.colorBlue);

                    entry.setBackgroundColor(bg);
                    entry.setTextColor(activity.getResources().getColor(R.color.colorWhite));


                    // show expand / collapse
                    activity.getLayoutInflater().inflate(R.layout.legend_entry_extra_large, legend);
                    // The hide toggle follows the "none" entry at count + 1. For example, three
                    // activities take children 0 to 2, "none" takes 3 and the toggle takes 4.
                    entry = (AppCompatTextView) legend.getChildAt(workingActivities.size() + 1);
                    entry.setText(activity.getResources().getText(R.string.hide_legend));
                    entry.setBackgroundColor(activity.getResources().getColor(R.color.colorTransparent));
                    entry.setTextColor(getShowHideTextColor(activity));
                    entry.setPaintFlags(entry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    entry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collapsing and rebuilding leaves only the show toggle.
                            isColorLastActivityExpanded = false;
                            FDLegend.adjust(fdContext, activity, view);
                        }
                    });
                } else {

                    // show expand / collapse
                    activity.getLayoutInflater().inflate(R.layout.legend_entry_extra_large, legend);
                    // When collapsed, the legend holds just the show toggle, so it is child 0.
                    TextView entry = (AppCompatTextView) legend.getChildAt(0);
                    entry.setText(activity.getResources().getText(R.string.show_legend));
                    entry.setBackgroundColor(activity.getResources().getColor(R.color.colorTransparent));
                    entry.setTextColor(getShowHideTextColor(activity));
                    entry.setPaintFlags(entry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    entry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isColorLastActivityExpanded = true;
                            FDLegend.adjust(fdContext, activity, view);
                        }
                    });
                }
            } else {
                /** add the general legend entries **/
                for (int i = 0; i < 9; i++) {
                    // Indexes 0 to 7 map to the labels in getText and the ratios in getPercent.
                    // Index 8 falls through to their defaults, "-" and NaN, which are what
                    // ColorUtils then receives.
                    activity.getLayoutInflater().inflate(R.layout.legend_entry, legend);
                    TextView entry = (AppCompatTextView) legend.getChildAt(i);

                    entry.setText(getText(i));

                    // For i = 3 the label is ≤100% and the ratio passed is 1.0. The text color is
                    // picked to contrast with the fill.
                    final int color = ColorUtils.getColorFertilization(activity, getPercent(i), fieldBackground);

                    entry.setBackgroundColor(color);
                    entry.setTextColor(ColorUtils.getContrastColor(activity, color));
                }
            }
        }
    }

    private static int getShowHideTextColor(Activity activity) {
        // map_type defaults to 2. Types 0 and 1 get black toggle text; every other value gets
        // white.
        int mapType = Util.getSavedInt(activity, "map_type", 2);
        switch (mapType) {
            case 0:
                return activity.getResources().getColor(R.color.colorBlack);
            case 1:
                return activity.getResources().getColor(R.color.colorBlack);
            case 2:
                return activity.getResources().getColor(R.color.colorWhite);
            case 4:
                return activity.getResources().getColor(R.color.colorWhite);
            default:
                return activity.getResources().getColor(R.color.colorWhite);
        }
    }

    /**
     * Ratios feed ColorUtils.getColorFertilization, and each one lies inside the range named by
     * getText at the same index; for example, index 1 gives 0.84 under the <85% label.
     */
    private static float getPercent(int index) {
        switch (index) {
            case 0:
                return 0.69f;
            case 1:
                return 0.84f;
            case 2:
                return 0.94f;
            case 3:
                return 1.0f;
            case 4:
                return 1.09f;
            case 5:
                return 1.19f;
            case 6:
                return 1.29f;
            case 7:
                return 1.31f;
        }
        // Any index outside 0 to 7, including the 8 used by adjust, yields NaN.
        return Float.NaN;
    }

    /**
     * Labels share their index with getPercent; outside 0 to 7 the label is a dash.
     */
    private static String getText(int index) {
        switch (index) {
            case 0:
                return "<70%";
            case 1:
                return "<85%";
            case 2:
                return "<95%";
            case 3:
                return "≤100%";
            case 4:
                return "<110%";
            case 5:
                return "<120%";
            case 6:
                return "<130%";
            case 7:
                return "≥130%";
        }
        return "-";
    }
}
