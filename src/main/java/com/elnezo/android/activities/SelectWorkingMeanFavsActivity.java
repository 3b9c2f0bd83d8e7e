/*
 * Lets the user tick working means for the current track, offering a favourites group and then one
 * group per category type. init builds the favourites: it counts how often each working mean is
 * linked to the user's non-deleted tracks and keeps those the company has not hidden and whose
 * category is allowed. It takes the five most used plus those already on the track, and drops any
 * with an sgdVersion other than sgd7. search then reloads all working means whose name matches the
 * text, derives the type groups and filters the favourites. The adapter reads favs, types, all and
 * querries, so init must set searchQuery and favs before search runs, and search must clear
 * querries whenever all changes.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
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
import com.elnezo.android.model.WorkingMeanComperatorByCategory;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDWorkingMeanListView;
import com.elnezo.android.widgets.GettingStartedListAttachment;
import com.google.gson.JsonObject;

import io.realm.Case;
import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class SelectWorkingMeanFavsActivity extends FDWorkingMeanAppCompatActivity {
    /**
     * Request code for creating a working mean; any returning result re-runs init, so a newly
     * created one can show up.
     */
    public static final int REQUEST_ADD_NEW_WORKING_MEAN = 1542;
    private ExpandableListView expandableListView;
    private SearchView searchView;
    /**
     * The track whose working means are shown as checked and are toggled; it is read again on
     * every init.
     */
    private DynamicRealmObject track;
    /**
     * Category rows, one per distinct type and sorted by sortKey; a group index maps onto this
     * list, shifted by one when the favourites group is shown.
     */
    private List<DynamicRealmObject> types;
    /**
     * Per-group cache of working means sorted by name, keyed by type index; getChildView fills it
     * lazily and search clears it.
     */
    private SparseArray<List<DynamicRealmObject>> querries;
    private RealmQuery<DynamicRealmObject> searchQuery;
    /**
     * Only working means with this sgdVersion, or with none, pass the search filter.
     */
    private String sgdVersion = "sgd7";
    private ArrayList<DynamicRealmObject> favs = null;
    private ArrayList<DynamicRealmObject> filteredFavs = null;
    /**
     * Holds two different things: init first fills it with the user's track to working mean links,
     * then search replaces it with the working means that match the search.
     */
    private RealmResults<DynamicRealmObject> all = null;
    private AllBaseExpandableListAdapter allBaseExpandableListAdapter = new AllBaseExpandableListAdapter();


    private void openWorkingMeanActivity(String activityId, View view) {
        Intent intent = new Intent(getApplicationContext(), WorkingMeanActivity.class);
        intent.putExtra("extra_activity_id", activityId);
        startActivityForResult(intent, REQUEST_ADD_NEW_WORKING_MEAN);
    }

    private void init() {
        track = FDCurrentActivity.getTrack(fdContext);

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        expandableListView.setVisibility(View.VISIBLE);
        findViewById(R.id.listView).setVisibility(View.GONE);

        // all tracks of the current user
        RealmResults<DynamicRealmObject> tracks = realm.where("bdm_gps_track")
                .isNull("deleted")
                .equalTo("companyId", fdUser.getCompanyID())
                .equalTo("userId", fdUser.getUserID())
                .findAll();
        // The user's own non-deleted tracks bound which links are counted for favourites.
        String[] trackIds = fdObjectDefinition.extractIDs(tracks, "id");

        all = realm.where("bdm_gps_track_working_mean")
                .isNull("deleted")
                .in("gpsTrackId", trackIds)
                .findAll();

        // Get work mean and count
        List<Map.Entry<String, Integer>> counter = new ArrayList<>();

        // Company entries marked not visible; a working mean listed here is never counted as a
        // favourite.
        RealmResults<DynamicRealmObject> companyWorkingMeans = realm.where("bdm_working_mean_company")
                .equalTo("companyId", fdUser.getCompanyID())
                .isNull("deleted")
                .equalTo("visible", false)
                .findAll();

        String activityId = track != null ? track.getString("activityId") : null;
        String[] allowedCategoryIds;
        // With a track activity only the categories whose type the activity lists are allowed;
        // without one every category is.
        if (activityId != null) {
            DynamicRealmObject activity = realm.where("bdm_working_activity").equalTo("id", activityId).findFirst();
            if (activity == null) {
                // finish because the track's activity is not available any more.
                finish();
                return;
            }

            // usableWorkingMeanCategories holds category types, not ids, so they are resolved to
            // category ids in the next line.
            String[] categoryTypes = fdObjectDefinition.splitArray(activity.getString("usableWorkingMeanCategories"));

            allowedCategoryIds = fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").in("type", categoryTypes).findAll(), "id");
        } else {
            // all Categories
            allowedCategoryIds = fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").findAll(), "id");
        }

        // Categories the company has switched on; a favourite must also belong to one of these.
        RealmResults<DynamicRealmObject> customCategories = realm.where("bdm_company_working_mean_category")
                .equalTo("companyId", fdUser.getCompanyID())
                .equalTo("visible", true)
                .isNull("deleted")
                .distinct("workingMeanCategoryId")
                .findAll();
        String[] customIds = fdObjectDefinition.extractIDs(customCategories, "workingMeanCategoryId");

        // Each distinct working mean on the user's links is counted once; for example, one linked
        // to three tracks gets the value 3. It is kept only if not hidden by the company and its
        // category is in both the allowed and the company id sets.
        for (DynamicRealmObject track : all.where().distinct("workingMeanId").findAll()) {
            String key = track.getString("workingMeanId");
            int value = all.where().equalTo("workingMeanId", key).findAll().size();
            if (companyWorkingMeans.where().equalTo("workingMeanId", key).findAll().isEmpty() &&
                    !realm.where("bdm_working_mean").equalTo("id", key).in("categoryId", allowedCategoryIds).in("categoryId", customIds).findAll().isEmpty()) {
                counter.add(new AbstractMap.SimpleEntry<>(key, value));
            }
        }

        // Sorts by count, highest first; counts 3, 9, 5 become 9, 5, 3, and equal counts keep
        // their order because Collections.sort is stable.
        Collections.sort(counter, new Comparator<Map.Entry<String, Integer>>() {
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue().compareTo(a.getValue());
            }
        });

        List<Map.Entry<String, Integer>> top;

        // Holds at most seven entries; the loop below reads at most the first five.
        top = counter.subList(0, Math.min(counter.size(), 7));


        // Kept ordered by the category comparator; an item the comparator ranks equal to one
        // already present is not added again, so a top item that is also selected appears once.
        SortedSet<DynamicRealmObject> favoriteItems = new TreeSet<DynamicRealmObject>(new WorkingMeanComperatorByCategory(fdContext));

        for (int i = 0; i < Math.min(top.size(), 5); i++) {
            favoriteItems.add(realm.where("bdm_working_mean").equalTo("id", top.get(i).getKey()).findFirst());
        }

        // adding currently selected work means
        for (String id : FDTrack.getWorkingMeanIds(track)) {
            favoriteItems.add(realm.where("bdm_working_mean").equalTo("id", id).findFirst());
        }

        // remove all objects that are not sgd7
        Iterator<DynamicRealmObject> it = favoriteItems.iterator();
        // Items with no sgdVersion stay; only those set to another version are removed.
        while (it.hasNext()) {
            DynamicRealmObject obj = it.next();
            String sgdVersion = obj.getString("sgdVersion");
            if (sgdVersion != null && !"sgd7".equals(sgdVersion)) {
                it.remove();
            }
        }

        // favs is the unfiltered list; filteredFavs is the shown copy, rebuilt from favs on every
        // search.
        favs = new ArrayList<>(favoriteItems);

        filteredFavs = new ArrayList<>(favs);

        searchQuery = FDWorkingmean.getAllWorkingMeansQuery(fdContext, allowedCategoryIds);

        // The crop extra narrows the search to working means in crop-type categories.
        if (getIntent().getBooleanExtra("crop", false)) {
            searchQuery = searchQuery.in("categoryId", fdObjectDefinition.extractIDs(realm.where("bdm_working_mean_category").equalTo("type", "crop").isNull("deleted").findAll(), "id"));
        }

        // Both must be non-null before the adapter is attached, since it reads them right away.
        types = new ArrayList<>();

        querries = new SparseArray<>();

        searchView = (SearchView) findViewById(R.id.search);

        expandableListView.setAdapter(allBaseExpandableListAdapter);

        // apply the current search text
        search(searchView.getQuery().toString());

        // Effectively final copy so the click lambda can capture it.
        String finalActivityId = activityId;

        GettingStartedListAttachment addNewWorkingMeanView = findViewById(R.id.getting_started_create_working_mean);

        // Only users with write permission on bdm_working_mean get the add button and its divider.
        if (fdUser.isAllowed(realm, "bdm_working_mean", "write")) {
            addNewWorkingMeanView.setButtonText(R.string.workingmean_add_new);
            addNewWorkingMeanView.setOnClickListener(view -> openWorkingMeanActivity(finalActivityId, view));

            addNewWorkingMeanView.setVisibility(View.VISIBLE);
            findViewById(R.id.divider_bottom).setVisibility(View.VISIBLE);
        } else {
            addNewWorkingMeanView.setVisibility(View.GONE);
            findViewById(R.id.divider_bottom).setVisibility(View.GONE);
        }

        // make search working
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke runs the same search as a submit; returning true marks the event
                // handled.
                return onQueryTextSubmit(newText);
            }
        });
    }

    /**
     * A single group is always expanded. Otherwise groups with up to two children are expanded,
     * and the first group also while it has fewer than four: a first group of 3 opens, a later
     * group of 3 stays closed.
     */
    private void manageExpand() {
        final int groups = allBaseExpandableListAdapter.getGroupCount();

        // only one group is there
        if (groups == 1) {
            expandableListView.expandGroup(0);
        } else {
            for (int i = 0; i < groups; i++) {
                int count = allBaseExpandableListAdapter.getChildrenCount(i);

                int childrenForCollapse = 2;
                int childrenForCollapseTop = 4;

                // small groups stay expanded; the first group has a higher limit
                if (count <= childrenForCollapse || (i == 0 && count < childrenForCollapseTop)) {
                    expandableListView.expandGroup(i);
                } else {
                    expandableListView.collapseGroup(i);
                }
            }
        }
    }

    /**
     * Name matching here ignores case, and the sgdVersion group admits either the set version or
     * null.
     */
    private void search(String searchString) {
        // Recreate type list and translation
        all = searchQuery.findAll().where().contains("name", searchString, Case.INSENSITIVE)
                .beginGroup()
                .equalTo("sgdVersion", sgdVersion)
                .or()
                .isNull("sgdVersion")
                .endGroup()
                .findAll();

        // Groups come from the categories that actually occur in the results, reduced to distinct
        // types, so a type whose categories have no match gets no group.
        RealmResults<DynamicRealmObject> categories = all.where().distinct("categoryId").findAll();
        String[] categoryIds = fdObjectDefinition.extractIDs(categories, "categoryId");

        types = realm.where("bdm_working_mean_category").in("id", categoryIds).distinct("type").sort("sortKey").findAll();

        // Cached group lists were built from the old results and type order, so they must go
        // before the adapter redraws.
        querries.clear();

        // filter favs
        filteredFavs = new ArrayList<>(favs);
        // An empty search keeps every favourite; otherwise a name must contain the text, ignoring
        // case as the main search does.
        if (!searchString.isEmpty()) {
            Iterator<DynamicRealmObject> it = filteredFavs.iterator();
            while (it.hasNext()) {
                String name = it.next().getString("name");
                if (!name.toLowerCase().contains(searchString.toLowerCase())) {
                    it.remove();
                }
            }
        }

        // The adapter has to see the new counts before manageExpand reads them.
        allBaseExpandableListAdapter.notifyDataSetChanged();

        manageExpand();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores the request and result codes and rebuilds everything, which picks up a working
        // mean created in WorkingMeanActivity.
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select);

        setTitle(R.string.all_workingmeans);

        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reset, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Reset soft-deletes every live link between this track and a working mean by writing the
        // current unix time into deleted; the redraw then clears the checkmarks.
        if (item.getItemId() == R.id.reset) {
            // remove all work means from track
            RealmResults<DynamicRealmObject> trackWorkingMeans = realm.where("bdm_gps_track_working_mean")
                    .isNull("deleted")
                    .equalTo("gpsTrackId", track.getString("id"))
                    .findAll();
            for (DynamicRealmObject workingMean : trackWorkingMeans) {
                JsonObject update = new JsonObject();
                update.addProperty("deleted", Util.getUnixTimeStamp());
                update.addProperty("id", workingMean.getString("id"));

                fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, workingMean.getType(), update, true);
            }
            allBaseExpandableListAdapter.notifyDataSetChanged();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expansion is reapplied on every return to the screen.
        manageExpand();
    }


    /**
     * Group 0 is the favourites group whenever filteredFavs is non-empty; every other group index,
     * minus one in that case, picks an entry of types.
     */
    private class AllBaseExpandableListAdapter extends BaseExpandableListAdapter {
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are packed from the position; hasStableIds returns false, so they are not kept
            // across data changes.
            return ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            FDWorkingMeanListView view = null;

            // A new row gets its click listener once; a recycled row keeps the one it already has.
            if (convertView == null) {
                view = new FDWorkingMeanListView(getApplicationContext());
                view.setOnClickListener(clicked -> toggleWorkingMean(clicked));
            } else {
                view = (FDWorkingMeanListView) convertView;
            }

            FDListView list = view.getFDListView();

            DynamicRealmObject object = null;

            if (filteredFavs.size() > 0 && groupPosition == 0) {
                object = filteredFavs.get(childPosition);

                // The row's tag carries the working mean, which is how toggleWorkingMean learns
                // what was tapped.
                list.setTag(object);
                list.setMainText(fdObjectDefinition.getString(object, "name", ""));
                list.setAvatarText(fdObjectDefinition.getString(object, "categoryId.typeName"), 2);
                list.setAvatarDrawable(new ColorDrawable(ColorUtils.getColorFromString(fdObjectDefinition.getString(object, "categoryId.typeName"))));

            } else {
                // the favorites group comes first, so shift to the type index
                if (filteredFavs.size() > 0) {
                    --groupPosition;
                }

                DynamicRealmObject type = types.get(groupPosition);

                // now create type wise query
                if (querries.get(groupPosition) == null) {
                    // get all listed categories for this working sub type
                    RealmResults<DynamicRealmObject> categories = realm.where("bdm_working_mean_category")
                            .equalTo("type", type.getString("type"))
                            .findAll();
                    String[] categoryIds = fdObjectDefinition.extractIDs(categories, "id");
                    querries.put(groupPosition, new ArrayList<>(all.where().in("categoryId", categoryIds).sort("name").findAll()));
                }


                object = querries.get(groupPosition).get(childPosition);

                list.setTag(object);
                list.setMainText(fdObjectDefinition.getString(object, "name", "No Name"));
                list.setAvatarText(fdObjectDefinition.getString(object, "categoryId.typeName"), 2);
                list.setAvatarDrawable(new ColorDrawable(FDWorkingmean.getAvatarColor(fdContext, object)));
            }

            list.setTextTransparent(false);

            // The checkmark comes straight from the track's current working mean ids, so it
            // follows any change after a redraw.
            if (FDTrack.getWorkingMeanIds(track).contains(object.getString("id"))) {
                list.setChecked(true);
            } else {
                list.setChecked(false);
            }

            return view;

        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (filteredFavs.size() > 0 && groupPosition == 0) {
                return filteredFavs.size();
            } else {
                if (filteredFavs.size() > 0) {
                    --groupPosition;
                }
                DynamicRealmObject type = types.get(groupPosition);
                RealmResults<DynamicRealmObject> categories = realm.where("bdm_working_mean_category")
                        .equalTo("type", type.getString("type"))
                        .findAll();
                String[] categoryIds = fdObjectDefinition.extractIDs(categories, "id");
                RealmResults<DynamicRealmObject> counts = all.where().in("categoryId", categoryIds).findAll();

                return counts.size();
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public int getGroupCount() {
            // For example, 3 types and 2 favourites give 4 groups; with no favourites, 3.
            return filteredFavs.size() > 0 ? types.size() + 1 : types.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return ExpandableListView.getPackedPositionForGroup(groupPosition);
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            final FDListView view;
            if (convertView == null) {
                view = new FDListView(getApplicationContext());
                view.setMinimumHeight(Util.dpToPx(getApplicationContext(), 60));
            } else {
                view = (FDListView) convertView;
            }

            if (filteredFavs.size() > 0 && groupPosition == 0) {
                view.setMainText(getText(R.string.favorites));
            } else {
                // Same one-step shift as for children when the favourites group is first.
                view.setMainText(fdObjectDefinition.getString(types.get(filteredFavs.size() > 0 ? groupPosition - 1 : groupPosition), "typeName"));
            }

            // The icon follows the expanded state passed in for this group.
            view.setAvatarDrawable(WidgetUtils.getDrawable(getApplicationContext(), isExpanded ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp));
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Hands the tapped row, whose tag holds the working mean, and the track to the inherited
         * checkStorage, then redraws so every checkmark is re-read.
         */
        private void toggleWorkingMean(View view) {
            FDListView item = ((FDWorkingMeanListView) view).getFDListView();
            checkStorage(item, track);

            allBaseExpandableListAdapter.notifyDataSetChanged();
        }
    }
}
