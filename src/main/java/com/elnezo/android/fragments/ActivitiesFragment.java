/*
 * Lists GPS tracks of the user's current company from the local Realm, newest start time first. A
 * saved preference chooses between only the user's own tracks and all company tracks. onCreateView
 * builds the query, attaches a change listener that scrolls to the top, and hands the results to
 * an auto-updating adapter whose getItemCount also drives navigation and the getting-started
 * button. Tapping a row opens the track, and a long press offers open or mark-as-planned through a
 * dialog. Each row shows a sync or state icon plus rule-check alert or info markers, merging a
 * local status table with server rule-check data.
 */
package com.elnezo.android.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.databinding.FragmentAllBinding;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.non_sync_database.NonSyncDatabase;
import com.elnezo.android.non_sync_database.model.UnknownRulecheckStatus;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDListViewHolder;
import com.elnezo.android.widgets.FDTrackAdapter;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.OrderedRealmCollection;
import io.realm.RealmChangeListener;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Objects;

public class ActivitiesFragment extends MainViewPagerFragment {

    /**
     * Set in onCreateView; the methods that touch the list or the getting-started button need it
     * to be inflated first.
     */
    private FragmentAllBinding binding;

    /**
     * Current track query. The empty and size checks in getItemCount and the row lookup in
     * onBindViewHolder read this field directly, not the adapter's collection.
     */
    private RealmResults<DynamicRealmObject> results;

    /**
     * Held as a field so the identical listener instance can be detached from an old results
     * object in setShowHideOwnTracks and onDestroyView, because Realm removes listeners by
     * reference.
     */
    private final RealmChangeListener<RealmResults<DynamicRealmObject>> resultsListener = this::onPermissionResultsChanged;

    private NonSyncDatabase nonSyncDatabase;

    /**
     * Any change to the track results scrolls the list back to the first row, including an insert
     * of a newer track that sorts to the top.
     */
    private void onPermissionResultsChanged(RealmResults<DynamicRealmObject> realmResults) {
        binding.listView.scrollToPosition(0);
    }

    private void onCreateActivityClicked(View view) {
        ((MainActivity) getMainActivity()).goToCreateNewActivity();
    }

    /**
     * Decides whether the track may be opened by following its field links to fields and field
     * groups and checking that all of them belong to one company. Links that are deleted or marked
     * removed are ignored, and links whose field or field group is missing locally are skipped.
     * Example: groups resolving to companies A, A, B set openSeveralCompanies at B and stop the
     * loop; A, A leave it false, as does a track with no links.
     */
    private void openTrack(DynamicRealmObject item) {
        boolean openSeveralCompanies = false;

        String company_id = null;
        RealmResults<DynamicRealmObject> bdm_gps_track_field = realm.where("bdm_gps_track_field").isNull("deleted").beginGroup().equalTo("removed", false).or().isNull("removed").endGroup().equalTo("gpsTrackId", item.getString("id")).findAll();
        for (DynamicRealmObject t : bdm_gps_track_field) {
            DynamicRealmObject field = realm.where("bdm_field").equalTo("id", t.getString("fieldId")).findFirst();
            if (field == null) {
                continue;
            }
            DynamicRealmObject field_group = realm.where("bdm_field_group").equalTo("id", field.getString("fieldGroupId")).findFirst();
            if (field_group == null) {
                continue;
            }
            String test = field_group.getString("companyId");
            if (company_id == null) {
                company_id = test;
            }
            // The first company id that resolves becomes the reference, and the first one that
            // differs ends the scan. A null companyId is compared without throwing.
            if (!Objects.equals(company_id, test)) {
                openSeveralCompanies = true;
                break;
            }
        }

        // A track spanning several companies opens only for a multi-company user; otherwise an
        // info dialog is shown and no track is switched.
        if (!openSeveralCompanies || fdContext.getUser().isMultiCompany(fdContext)) {
            FDTrack.switchToTrack(fdContext, item.getString("id"));

            ((MainActivity) getMainActivity()).goToActiveActivity();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.info)
                    .setMessage(R.string.track_from_different_companies_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Marks a track as planned by passing a JSON object holding only state and id to the
     * definition's addOrUpDate, then calling startSyncServiceIfUpload with the context. Null items
     * and objects of any other type are ignored.
     */
    private void setPlanned(DynamicRealmObject item) {
        if (item == null) {
            return;
        }

        if (item.getType().equals("bdm_gps_track")) {
            JsonObject data = new JsonObject();
            data.addProperty("state", "planned");
            data.addProperty("id", item.getString("id"));
            fdContext.getDefinition().addOrUpDate(fdContext, "bdm_gps_track", data, true);

            FDSyncService.startSyncServiceIfUpload(getContext());
        }
    }

    /**
     * Switches between own tracks and all company tracks. With false, only rows whose userId is
     * the current user are kept and the menu item is unchecked; with true, that filter is dropped
     * and the item is checked. The listener moves from the old results to the new ones, so it
     * stays attached to exactly one query. The checked state is saved under ShowAllTracks, which
     * onCreateView reads on the next view creation.
     */
    private void setShowHideOwnTracks(MenuItem item, boolean _FALSE) {
        results.removeChangeListener(resultsListener);
        if(!_FALSE){
            results = realm.where("bdm_gps_track").isNull("deleted")
                    .equalTo("companyId", fdContext.getUser().getCompanyID())
                    .equalTo("userId", fdContext.getUser().getUserID())
                    .sort("timeStart", Sort.DESCENDING)
                    .findAll();
            item.setChecked(false);
        }else {
            results = realm.where("bdm_gps_track").isNull("deleted")
                    .equalTo("companyId", fdContext.getUser().getCompanyID())
                    .sort("timeStart", Sort.DESCENDING)
                    .findAll();
            item.setChecked(true);
        }
        results.addChangeListener(resultsListener);
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        edit.putBoolean("ShowAllTracks", item.isChecked()).apply();
        // Forces every row to rebind; onBindViewHolder takes rows from the results field, so the
        // rebound rows come from the new query.
        binding.listView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        getActivity().setTitle(R.string.records);

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activities, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Auto-updating Realm adapter for the track rows. The row count comes from the collection
     * passed to the constructor, while row content and the empty check come from the fragment's
     * results field.
     */
    private class ActivityAdapter extends RealmRecyclerViewAdapter<DynamicRealmObject, FDListViewHolder> {

        public ActivityAdapter(@Nullable OrderedRealmCollection<DynamicRealmObject> data, boolean autoUpdate) {
            super(data, autoUpdate);
        }

        @Override
        public int getItemCount() {
            // RecyclerView calls getItemCount on every layout and update, so these side effects
            // repeat each time. With no tracks, the main activity navigates to its activities
            // screen. One to three tracks show the getting-started button, and four or more hide
            // it; for example, 3 keeps it visible and 4 sets it to GONE.
            if (results.isEmpty()) {
                ((MainActivity) getMainActivity()).goToActivities();
            } else {
                if (results.size() <= 3) {
                    binding.gettingStartedCreateActivity.setVisibility(View.VISIBLE);
                } else {
                    binding.gettingStartedCreateActivity.setVisibility(View.GONE);
                }
            }
            return super.getItemCount();
        }

        /**
         * Cancelling the long-press dialog unchecks the row and reapplies the gray background that
         * onBindViewHolder uses for other users' tracks. Own tracks keep whatever background they
         * had.
         */
        private void onDialogCancel(FDListView fdListView, DynamicRealmObject item, FDListView finalV, DialogInterface dialog) {
            fdListView.setChecked(false);

            if (!item.getString("userId").equals(fdContext.getUser().getUserID())) {
                finalV.setBackgroundColor(getContext().getResources().getColor(R.color.colorVeryLightGray));
            }
        }

        /**
         * Keeps the row checked while the action dialog is open, with choices built by
         * FDTrackAdapter for the tapped track. Picking an entry unchecks the row and runs
         * openTrack or setPlanned depending on the chosen constant. Returning true consumes the
         * long press, so the plain click listener does not also fire.
         */
        private boolean onItemLongClick(FDListView fdListView, View v) {
            FDListView clickedView = (FDListView) v;
            clickedView.setChecked(true);

            // onBindViewHolder sets the tag to the bound track, so after recycling it holds the
            // row's current item.
            DynamicRealmObject item = (DynamicRealmObject) clickedView.getTag();
            new AlertDialog.Builder(getActivity())
                    .setAdapter(new FDTrackAdapter(fdContext, item), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clickedView.setChecked(false);
                            if (which == FDTrackAdapter.OPEN) {
                                openTrack(item);
                            }
                            if (which == FDTrackAdapter.PLANNED) {
                                setPlanned(item);
                            }
                        }
                    })
                    .setOnCancelListener(dialog -> onDialogCancel(clickedView, item, fdListView, dialog))
                    .show();
            return true;
        }

        private void onItemClick(View v) {
            DynamicRealmObject item = (DynamicRealmObject) v.getTag();
            openTrack(item);
        }

        /**
         * Listeners are attached once per created view and read the track from the view tag at
         * event time, so recycled views need no new listeners.
         */
        @Override
        public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FDListView ret = new FDListView(parent.getContext());
            ret.setSelectable();
            ret.setForward(true);
            // 60 dp, converted to pixels for the current display density.
            ret.setMinimumHeight(Util.dpToPx(getContext(), 60));

            ret.setOnLongClickListener(v -> onItemLongClick(ret, v));
            ret.setOnClickListener(v -> onItemClick(v));

            return new FDListViewHolder(ret);
        }

        @Override
        public void onBindViewHolder(FDListViewHolder holder, int position) {
            DynamicRealmObject item = results.get(position);
            FDListView blv = holder.getListView();
            blv.setTag(item);

            // Tracks recorded by other users get a light gray background, and own tracks are reset
            // to transparent. The reset matters for recycled views, where an earlier binding may
            // have set gray.
            if (!item.getString("userId").equals(fdContext.getUser().getUserID())) {
                blv.setBackgroundColor(getContext().getResources().getColor(R.color.colorVeryLightGray));
            } else{
                blv.setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));
            }

            // The title is resolved through the activityId.name path, with R.string.aufzeichnung
            // as the fallback when that path gives nothing.
            String title = fdContext.getDefinition().getString(item, "activityId.name", getString(R.string.aufzeichnung));
            blv.setMainText(title);

            String top = fdContext.getDefinition().getDateString(item, "timeStart");

            blv.setTopText(top);

            String userName = item.getString("userComment");

            if (userName != null) {
                blv.setSubText(userName);
            }

            String state = item.getString("state");

            // Icon priority: a pending sync entry wins over any state. Otherwise stashed,
            // finished, active and planned each map to their own icon, and any other state leaves
            // the avatar as it was.
            if (FDSyncEntry.needsToSync(fdContext, item.getType(), item.getString("id"))) {
                blv.setAvatarDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_82_refresh));
            } else if ("stashed".equals(state)) {
                blv.setAvatarDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_207_ok));
            } else if ("finished".equals(state)) {
                blv.setAvatarDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_267_flag));
            } else if ("active".equals(state)) {
                blv.setAvatarDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_212_arrow_right));
            } else if("planned".equals(state)){
                blv.setAvatarDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_46_calendar));
            }

            // A locally stored rule-check status for this track is compared with the server's
            // rule-check record. Example: a local last live check of 100 against a server run of
            // 120 deletes the local status, and the server violations are used below; a local 130
            // keeps it.
            UnknownRulecheckStatus unknownRulecheckStatus = nonSyncDatabase.getUnknownRulecheckStatusDAO().getUnknownRulecheckStatus(item.getString("id"));
            DynamicRealmObject serverRuleCheck = realm.where("bdm_gps_track_rulecheck").equalTo("gpsTrackId", item.getString("id")).isNull("deleted").findFirst();
            if (unknownRulecheckStatus != null && serverRuleCheck != null && !serverRuleCheck.isNull("lastRuleCheckRun")) {
                // we have a valid comparison between the two rulecheck versions
                // and will discard the local version in case the 'old' one
                // is up to date and we have no need to display any messages
                if (unknownRulecheckStatus.getLastLiveCheck() <= serverRuleCheck.getDouble("lastRuleCheckRun")) {
                    nonSyncDatabase.getUnknownRulecheckStatusDAO().delete(unknownRulecheckStatus);
                    unknownRulecheckStatus = null;
                }
            }

            // Markers are updated only when rule checking is enabled for the user; otherwise they
            // are left as they were.
            if (fdContext.getUser().isRuleCheckEnabled(fdContext.getRealm())) {
                if (unknownRulecheckStatus == null) {
                    RealmResults<DynamicRealmObject> rule_violations;

                    // Without a local status, markers come from the track's measure, using its
                    // violations that are neither deleted nor dismissed. No measure or no such
                    // violation hides both markers. A single entry of type violation shows the
                    // alert, and entries of only other types show the info marker.
                    DynamicRealmObject bdm_measure = realm.where("bdm_measure").equalTo("gpsTrackId", item.getString("id")).findFirst();
                    if (bdm_measure != null) {
                         rule_violations = realm.where("bdm_measure_rule_violation").equalTo("measureId", bdm_measure.getString("id")).isNull("deleted").isNull("dismissed").findAll();
                    } else {
                        rule_violations = null;
                    }

                    if (rule_violations == null || rule_violations.size() == 0) {
                        blv.showAlert(false);
                        blv.showInfo(false);
                    } else {
                        boolean infoOnly = true;
                        for (DynamicRealmObject rule_violation : rule_violations) {
                            if (rule_violation.getString("type").equals("violation")) {
                                infoOnly = false;
                                break;
                            }
                        }

                        if (infoOnly) {
                            blv.showAlert(false);
                            blv.showInfo(true);
                        } else {
                            blv.showInfo(false);
                            blv.showAlert(true);
                        }
                    }
                } else {
                    // A local status alone decides the markers. With a violation, an unchecked
                    // type shows info and any other type shows the alert; without a violation,
                    // both markers are hidden.
                    if (unknownRulecheckStatus.hasViolation()) {
                        if (unknownRulecheckStatus.isTypeUnchecked()) {
                            blv.showAlert(false);
                            blv.showInfo(true);
                        } else {
                            blv.showInfo(false);
                            blv.showAlert(true);
                        }
                    } else {
                        blv.showAlert(false);
                        blv.showInfo(false);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The query depends on the saved ShowAllTracks flag and defaults to own tracks only;
        // setShowHideOwnTracks writes the same key.
        binding = FragmentAllBinding.inflate(inflater, container, false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean is = preferences.getBoolean("ShowAllTracks", false);

        if (!is) {
            results = realm.where("bdm_gps_track").isNull("deleted").equalTo("companyId",
                    fdContext.getUser().getCompanyID()).equalTo("userId",
                    fdContext.getUser().getUserID()).sort("timeStart", Sort.DESCENDING).findAll();
        } else {
            results = realm.where("bdm_gps_track").isNull("deleted").equalTo("companyId",
                    fdContext.getUser().getCompanyID()).sort("timeStart", Sort.DESCENDING).findAll();
        }

        results.addChangeListener(resultsListener);
        // Auto-update is on, so Realm changes to the results refresh the list without manual
        // notifies.
        binding.listView.setAdapter(new ActivityAdapter(results, true));

        binding.listView.addItemDecoration(WidgetUtils.getDividerItemDecoration(getContext()));

        binding.gettingStartedCreateActivity.setButtonText(R.string.create_new_activity);
        binding.gettingStartedCreateActivity.setOnClickListener(this::onCreateActivityClicked);

        // Without write permission on tracks, the getting-started create button keeps the
        // visibility getItemCount gives it but is disabled.
        if (!fdContext.getUser().isAllowed(fdContext.getRealm(), "bdm_gps_track", "write")) {
            binding.gettingStartedCreateActivity.setEnabled(false);
        }

        // Built before the view is returned; onBindViewHolder reads it whenever rows are bound.
        nonSyncDatabase = NonSyncDatabase.buildDatabase(getActivity());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaches from whichever results object currently holds the listener, since
        // setShowHideOwnTracks moves it between queries.
        if (results != null) {
            results.removeChangeListener(resultsListener);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_item) {
            ((MainActivity) getMainActivity()).goToCreateNewActivity();
            return true;
        }
        // Export looks up one fixed report record and does nothing if it is absent. If the company
        // has no permission row for that report, or the row's read flag is false, the purchase
        // screen opens; otherwise the download type dialog is shown. This branch does not return,
        // so the superclass call below still runs.
        if (item.getItemId() == R.id.export) {
            DynamicRealmObject dro = realm.where("bdm_reports").equalTo("id", "BBEB46F4-2189-11EA-9AD8-309C23B8C040").findFirst();
            if (dro != null) {
                DynamicRealmObject gf_permission = realm.where("bdm_permissions").equalTo("companyId", fdContext.getUser().getCompanyID()).equalTo("reportId", dro.getString("id")).findFirst();
                if (gf_permission == null || !gf_permission.getBoolean("read")) {
                    getMainActivity().goToBuyPlus(getMainActivity());
                } else {
                    ((MainActivity) getMainActivity()).showSelectDownloadTypeDialog(dro);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
