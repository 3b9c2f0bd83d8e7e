/*
 * Lets the user browse and search working means, grouped by category type in an expandable list.
 * onCreate builds a base query restricted to the allowed categories. search() narrows that query
 * by name and sgdVersion, derives the group list from the surviving rows, and resets the per-group
 * cache. The adapter then builds each group's children lazily from the current results. Without
 * EXTRA_STANDALONE the screen edits the current track's working means. Otherwise it either opens a
 * working mean's detail screen or acts as a picker that returns the chosen id. onResume runs the
 * first search, so nothing real is listed before it.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.model.FDWorkingmean;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.google.gson.JsonObject;

import io.realm.Case;
import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class SelectWorkingMeanActivity extends FDWorkingMeanAppCompatActivity {
    private SearchView searchView;
    private ExpandableListView expandableListView;
    private BaseExpandableListAdapter baseExpandableListAdapter;
    /**
     * Base query fixed once in onCreate from the allowed categories and the optional crop filter;
     * every search starts again from it rather than from the previous result.
     */
    private RealmQuery<DynamicRealmObject> searchQuery;
    /**
     * Current search result; every group and child count is computed from it, so it must be
     * reassigned before the adapter is notified.
     */
    private RealmResults<DynamicRealmObject> allWorkingMeans;
    /**
     * One category row per distinct type, ordered by sortKey; a group's position is its index
     * here, and its "type" and "typeName" drive children and headers.
     */
    private List<DynamicRealmObject> types;
    /**
     * Per-group cache of name-sorted children, keyed by group position. search() clears it because
     * a new result can shift which type sits at each position.
     */
    private SparseArray<RealmResults<DynamicRealmObject>> querries;
    /**
     * Set only when not standalone; the reset menu and the check logic that read it are reached
     * only in that mode.
     */
    private DynamicRealmObject track;
    private boolean harvest;
    public static final String EXTRA_SELECT_SINGLE = "extra_select_single";
    public static final String EXTRA_STANDALONE = "standalone";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FILTER_TYPE = "extra_filter_type";

    private boolean standalone;

    /**
     * Default version filter, replaced by the "sgdVersion" extra; search keeps rows with this
     * version or with no version at all.
     */
    private String sgdVersion = "sgd7";

    /**
     * For example, typing "pl" keeps names containing "pl" in any case and matching sgdVersion.
     * Their distinct categoryIds select categories, which are collapsed to one per type, so each
     * type with at least one hit becomes one group.
     */
    private void search(String query) {
        allWorkingMeans = searchQuery.findAll().where().contains("name", query, Case.INSENSITIVE)
                .beginGroup().equalTo("sgdVersion", sgdVersion).or().isNull("sgdVersion").endGroup()
                .findAll();
        final String[] activityIds = fdObjectDefinition.extractIDs(allWorkingMeans.where().distinct("categoryId").findAll(), "categoryId");
        types = realm.where("bdm_working_mean_category").in("id", activityIds).distinct("type").sort("sortKey").findAll();

        // Clearing before the notify ensures getChildView rebuilds each group from the new
        // allWorkingMeans instead of reusing lists indexed by old positions.
        querries.clear();
        baseExpandableListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_select);


        standalone = getIntent().getBooleanExtra(EXTRA_STANDALONE, false);

        if (getIntent().hasExtra("sgdVersion")) {
            sgdVersion = getIntent().getStringExtra("sgdVersion");
        }

        expandableListView = findViewById(R.id.expandableListView);
        searchView = findViewById(R.id.search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.onActionViewExpanded();
            }
        });
        // The layout holds both a flat list and the expandable list; only the expandable one is
        // used here.
        findViewById(R.id.listView).setVisibility(View.GONE);
        expandableListView.setVisibility(View.VISIBLE);
        expandableListView.setChoiceMode(ExpandableListView.CHOICE_MODE_NONE);
        setTitle(getString(R.string.all_workingmeans));
        final String activityId;
        // In track mode the track's activity decides which category types are offered; standalone
        // has no activity, which selects the else branches below.
        if (standalone == false) {
            track = FDCurrentActivity.getTrack(fdContext);
            activityId = track.getString("activityId");
        } else {
            activityId = null;
        }

        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }

        final String[] workingMeanCategories;

        // Allowed category ids come from one of three sources: the types listed in the activity's
        // usableWorkingMeanCategories, every category, or only the categories of the
        // EXTRA_FILTER_TYPE type.
        if (activityId != null) {
            DynamicRealmObject activity = realm.where("bdm_working_activity").equalTo("id", activityId).findFirst();
            String usable = activity.getString("usableWorkingMeanCategories");
            String[] categories = fdObjectDefinition.splitArray(usable);
            workingMeanCategories = fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").in("type", categories).sort("sortKey", Sort.DESCENDING).findAll(), "id");
        } else {
            if (!getIntent().hasExtra(EXTRA_FILTER_TYPE)) {
                workingMeanCategories = fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").sort("sortKey", Sort.DESCENDING).findAll(), "id");
            } else {
                workingMeanCategories = fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").equalTo("type", getIntent().getStringExtra(EXTRA_FILTER_TYPE)).sort("sortKey", Sort.DESCENDING).findAll(), "id");
            }
        }
        searchQuery = FDWorkingmean.getAllWorkingMeansQuery(fdContext, workingMeanCategories);

        // The crop extra further limits the base query to non-deleted categories of type "crop",
        // whatever source was used above.
        if (getIntent().getBooleanExtra("crop", false)) {

            final String[] cropIds = fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").equalTo("type", "crop").isNull("deleted").findAll(), "id");
            searchQuery = searchQuery.in("categoryId", cropIds);
        }

        // Gives the adapter non-null data (no types, so zero groups) until onResume runs the first
        // real search.
        allWorkingMeans = realm.where("bdm_working_mean").equalTo("id", "12345678-9ABC-DEF0-1234-123456789ABC").findAll();
        types = new ArrayList<>();
        final String[] gpsTrackIds = fdObjectDefinition.extractIDs(realm.where("bdm_gps_track").isNull("deleted").equalTo("companyId", fdUser.getCompanyID()).findAll(), "id");
        realm.where("bdm_gps_track_working_mean").isNull("deleted").in("gpsTrackId", gpsTrackIds).findAll();

        querries = new SparseArray<>();


        baseExpandableListAdapter = new BaseExpandableListAdapter() {
            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                // Ids are packed from positions only, which matches hasStableIds returning false.
                return ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

                // Builds the group's children on first use: all category ids of the group's type,
                // then the current results in those categories, sorted by name.
                if (querries.get(groupPosition) == null) {
                    final String[] activityIds = fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").equalTo("type", types.get(groupPosition).getString("type")).findAll(), "id");

                    RealmResults<DynamicRealmObject> results = allWorkingMeans.where().in("categoryId", activityIds).sort("name").findAll();
                    querries.put(groupPosition, results);
                }

                // childPosition indexes the sorted cache. getChildrenCount applies the same type
                // filter without sorting, so the two sizes agree.
                DynamicRealmObject workingMean = querries.get(groupPosition).get(childPosition);

                final FDListView listView;
                // The click listener is attached only when a new row is created. It reads the
                // working mean from the tag at click time, so a recycled row acts on whatever row
                // it currently shows.
                if (convertView == null) {
                    listView = new FDListView(parent.getContext());
                    listView.setForward(standalone);
                    listView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FDListView view = (FDListView) v;
                            DynamicRealmObject workingMean = (DynamicRealmObject) v.getTag();
                            // Standalone without the crop or select-single extras is browse mode
                            // and opens the detail screen; with either extra the screen acts as a
                            // picker.
                            if (standalone) {
                                if (!getIntent().getBooleanExtra("crop", false) && !getIntent().hasExtra(EXTRA_SELECT_SINGLE)) {

                                    Intent intent = new Intent(getApplicationContext(), WorkingMeanActivity.class);
                                    intent.putExtra("id", workingMean.getString("id"));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    // Tapping the already checked row unchecks it and sets
                                    // RESULT_OK with no id but keeps the screen open; tapping any
                                    // other row returns its id and closes.
                                    if (view.isChecked()) {
                                        view.setChecked(false);
                                        intent.removeExtra("id");
                                        setResult(RESULT_OK, intent);
                                    } else {
                                        intent.putExtra("id", workingMean.getString("id"));
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            } else {
                                // In track mode the toggle is delegated to checkStorage with the
                                // row and the current track.
                                checkStorage(view, track);
                            }
                        }
                    });
                    listView.setMinimumHeight(Util.dpToPx(getApplicationContext(), 60));
                } else {
                    listView = (FDListView) convertView;
                }
                listView.setTag(workingMean);

                listView.setMainText(fdObjectDefinition.getString(workingMean, "name", "No Name"));
                listView.setAvatarText(fdObjectDefinition.getString(workingMean, "categoryId.typeName"), 2);
                listView.setAvatarDrawable(new ColorDrawable(FDWorkingmean.getAvatarColor(fdContext, workingMean)));
                if (standalone == false) {
                    // In track mode a row is checked when its id is among the track's working mean
                    // ids; in standalone mode it is checked when it matches the "id" extra passed
                    // in.
                    listView.setChecked(FDTrack.getWorkingMeanIds(track).contains(workingMean.getString("id")));
                }
                if (standalone) {
                    listView.setChecked(workingMean.getString("id").equals(getIntent().getStringExtra("id")));
                }
                return listView;
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                // Recounts on every call with fresh queries rather than using the querries cache,
                // so the count always reflects the current allWorkingMeans.
                final String[] activityIds = fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").equalTo("type", types.get(groupPosition).getString("type")).findAll(), "id");
                RealmResults<DynamicRealmObject> results = allWorkingMeans.where().in("categoryId", activityIds).findAll();
                return results.size();
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return null;
            }

            @Override
            public long getGroupId(int groupPosition) {
                return ExpandableListView.getPackedPositionForGroup(groupPosition);
            }

            @Override
            public int getGroupCount() {
                return types.size();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return null;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                final FDListView listView;
                if (convertView == null) {
                    listView = new FDListView(getApplicationContext());
                    listView.setMinimumHeight(Util.dpToPx(getApplicationContext(), 60));
                } else {
                    listView = (FDListView) convertView;
                }
                listView.setMainText(fdObjectDefinition.getString(types.get(groupPosition), "typeName"));
                // a single group is always shown expanded
                if (types.size() < 2) {
                    expandableListView.expandGroup(groupPosition);
                }
                // The "less" icon is shown when the group is open, and also when there is only one
                // group, since that group is forced open above.
                listView.setAvatarDrawable(WidgetUtils.getDrawable(getApplicationContext(), ((isExpanded || types.size() < 2) ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp)));
                return listView;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
        };

        // Every keystroke re-runs the full search, so submitting and typing behave the same.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return onQueryTextSubmit(newText);
            }
        });

        expandableListView.setAdapter(baseExpandableListAdapter);

        // The "add new" footer appears only for users with write permission on working means. The
        // count check prevents adding a second footer.
        if (fdUser.isAllowed(realm, "bdm_working_mean", "write") && expandableListView.getFooterViewsCount() == 0) {
            FDListView footerView = WidgetUtils.getFooterView(getApplicationContext(), getString(R.string.workingmean_add_new), WorkingMeanActivity.class);
            expandableListView.addFooterView(footerView, null, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The reset menu exists only in track mode, which guarantees track is set when
        // onOptionsItemSelected handles reset.
        if (standalone == false) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.reset, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reset) {
            // For every non-deleted link between the current track and a working mean, an update
            // built from the link's id and the current Unix time is passed to addOrUpDate. The
            // redraw then rereads each row's check state from the track.
            for (DynamicRealmObject currentObj : realm.where("bdm_gps_track_working_mean").isNull("deleted").equalTo("gpsTrackId", track.getString("id")).findAll()) {
                JsonObject obj = new JsonObject();
                obj.addProperty("deleted", Util.getUnixTimeStamp());
                obj.addProperty("id", currentObj.getString("id"));

                fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, currentObj.getType(), obj, true);
            }
            baseExpandableListAdapter.notifyDataSetChanged();

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-running the search with the current text loads the list on first display and
        // refreshes it when returning from the detail or add screens.
        search(searchView.getQuery().toString());
    }
}
