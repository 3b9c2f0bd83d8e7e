/*
 * Feeds an ExpandableListView with equipment grouped by category and filtered by a name query. A
 * machine is marked checked when a non-deleted bdm_gps_track_equipment row of the given track
 * references it. The constructor runs the queries up front. Groups are the name-sorted categories
 * that have at least one matching machine. Each group's children are queried lazily in
 * getChildrenCount and cached by group position. Expansion state lives in a caller-supplied set of
 * category ids, which the click listener edits and getGroupView reads.
 */
package com.elnezo.android.model;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;

import io.realm.Case;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.Set;

public class FDMachinesAdapter extends BaseExpandableListAdapter {
    FDContext fdContext;
    private final ExpandableListView expandableListView;
    private final String querry;
    /**
     * The caller owns this set and it is changed here, so expansions survive when the adapter is
     * rebuilt with the same set.
     */
    private Set<String> expandedCategories;
    private RealmResults<DynamicRealmObject> machineCoategories;
    private RealmResults<DynamicRealmObject> machines;
    private RealmResults<DynamicRealmObject> trackMachines;
    /**
     * Child results per group position, filled only by getChildrenCount and never cleared.
     * Positions stay valid only while machineCoategories keeps the same order.
     */
    private SparseArray<RealmResults<DynamicRealmObject>> querries = new SparseArray<>();

    public FDMachinesAdapter(FDContext fdContext, DynamicRealmObject gpsTrack, ExpandableListView lv, String mQuery, Set<String> categorys_to_expand) {
        this.fdContext = fdContext;
        this.expandedCategories = categorys_to_expand;
        expandableListView = lv;
        querry = mQuery;

        // Without a track, the lookup matches a fixed gpsTrackId instead of a track's id.
        if (gpsTrack == null) {
            trackMachines = fdContext.getRealm().where("bdm_gps_track_equipment")
                    .isNull("deleted")
                    .equalTo("gpsTrackId", "12345678-9ABC-DEF0-1234-123456789ABC")
                    .findAll();
        } else {
            trackMachines = fdContext.getRealm().where("bdm_gps_track_equipment")
                    .isNull("deleted")
                    .equalTo("gpsTrackId", gpsTrack.getString("id"))
                    .findAll();
        }

        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean expanded = parent.isGroupExpanded(groupPosition);
                // The tag is the category id set in getGroupView. Toggling it here keeps the set
                // in step with the expand or collapse that follows.
                String catId = (String) v.getTag();

                if (expanded) {
                    expandedCategories.remove(catId);
                } else {
                    expandedCategories.add(catId);
                }
                // Returning false lets the list perform its default expand or collapse.
                return false;
            }
        });

        machines = FDMachines.getAll(fdContext, gpsTrack)
                .where()
                .contains("name", mQuery, Case.INSENSITIVE)
                .sort("name")
                .findAll();

        // The category ids of the filtered machines decide which groups exist, so categories
        // without a matching machine are left out.
        String ids[] = fdContext.getDefinition().extractIDs(machines, "equipmentCategoryId");

        machineCoategories = fdContext.getRealm().where("bdm_equipment_category").in("id", ids).sort("name").findAll();
    }

    private Context getApplicationContext() {
        return fdContext.getContext();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FDListView listView;

        if (convertView == null) {
            listView = new FDListView(getApplicationContext());
            listView.setMinimumHeight(Util.dpToPx(getApplicationContext(), 60));
        } else {
            listView = (FDListView) convertView;
        }

        // This relies on getChildrenCount having filled the cache for this group first; an
        // uncached group gives null here.
        DynamicRealmObject machine = querries.get(groupPosition).get(childPosition);

        // Checked when the track already has an equipment row for this machine id.
        listView.setChecked(!trackMachines.where().equalTo("equipmentId", machine.getString("id")).findAll().isEmpty());
        listView.setTag(machine.getString("id"));
        listView.setMainText(machine.getString("name"));

        String machineCategoryName = fdContext.getDefinition().getString(machine, "equipmentCategoryId.name", "");
        // The category name feeds both the avatar text and a colour derived from that string, so
        // machines of one category share a colour.
        listView.setAvatarText(machineCategoryName, 2);
        listView.setAvatarDrawable(new ColorDrawable(ColorUtils.getColorFromString(machineCategoryName)));

        return listView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        RealmResults<DynamicRealmObject> childList = querries.get(groupPosition);
        if (childList == null) {
            // Machines of this group's category, matched against the query again and sorted by
            // name.
            childList = machines.where()
                    .equalTo("equipmentCategoryId", machineCoategories.get(groupPosition).getString("id"))
                    .contains("name", querry, Case.INSENSITIVE)
                    .sort("name")
                    .findAll();
            querries.put(groupPosition, childList);
        }
        return childList.size();
    }

    @Override
    public DynamicRealmObject getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public RealmResults<DynamicRealmObject> getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return machineCoategories.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FDListView listView;

        if (convertView == null) {
            listView = new FDListView(getApplicationContext());
            listView.setMinimumHeight(Util.dpToPx(getApplicationContext(), 60));
        } else {
            listView = (FDListView) convertView;
        }

        DynamicRealmObject machineCategory = machineCoategories.get(groupPosition);
        listView.setMainText(fdContext.getDefinition().getString(machineCategory, "name", ""));
        listView.setTag(machineCategory.getString("id"));

        // small lists stay expanded; otherwise only remembered categories are expanded
        if (expandedCategories.contains(machineCategory.getString("id")) || machines.size() < 5) {
            // expandGroup and collapseGroup run only when the state differs, and isExpanded is
            // updated so the icon below matches. For example, with 4 machines every group opens;
            // with 5 or more, only the remembered ones do.
            if (!isExpanded) {
                isExpanded = true;
                expandableListView.expandGroup(groupPosition);
            }
        } else {
            if (isExpanded) {
                isExpanded = false;
                expandableListView.collapseGroup(groupPosition);
            }
        }

        listView.setAvatarDrawable(WidgetUtils.getDrawable(
                getApplicationContext(), isExpanded ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp)
        );

        return listView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
