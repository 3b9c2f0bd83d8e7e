/*
 * Drives the editing screen for the current GPS track record. onCreateView loads the track from
 * FDCurrentActivity and builds live Realm queries for its loads, working means, pests, measures
 * and stored rule violations, then onNewRecording fills the note, title, fields, machines, working
 * means and pests. Realm change listeners re-render those lists, rerun manageLoads and set the
 * pending shouldRunRulecheck flag, which onStart consumes by posting the whole track as JSON to
 * the live rule-check client. The amount-state radio group rewrites each working mean's unitId
 * through changeUnitState and changeWorkingMeans, and closeView decides whether to finish, delete
 * or stop a recording. Views are only touched while viewIsClosed is false and the fragment is
 * added.
 */
package com.elnezo.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.activities.FDMachinesActivity;
import com.elnezo.android.activities.RecorderActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.SelectPestsActivity;
import com.elnezo.android.activities.TextEditActivity;
import com.elnezo.android.activities.UnitInputActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.databinding.FragmentActiveBinding;
import com.elnezo.android.fragments.map.SmallTrackMapFragment;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDGenericLiveCallback;
import com.elnezo.android.model.FDMachineAdapter;
import com.elnezo.android.model.FDMachines;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.model.FDTrackEquipment;
import com.elnezo.android.model.FDTrackWorkingMean;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.model.FDWorkingMeanCombination;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.network.FDRulecheckCallback;
import com.elnezo.android.non_sync_database.NonSyncDatabase;
import com.elnezo.android.non_sync_database.dao.UnknownRulecheckStatusDAO;
import com.elnezo.android.non_sync_database.model.UnknownRulecheckStatus;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.FDTextUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.v2.screens.Screens;
import com.elnezo.android.widgets.FDDatePicker;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDListViewHolder;
import com.elnezo.android.widgets.FDLoadView;
import com.elnezo.android.widgets.FDLoadViewHolder;
import com.elnezo.android.widgets.FDSaveCalendarCallback;
import com.elnezo.android.widgets.RuleViolationDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Implements FDSaveCalendarCallback so FDDatePicker can hand the picked start time back through
 * saveTime. realm, fdContext, closeView and getMainActivity are not declared here and come from
 * CloseableMainViewPagerFragment.
 */
public class ActiveFragment extends CloseableMainViewPagerFragment implements FDSaveCalendarCallback {

    /**
     * Request code for TextEditActivity, opened from the note views; onActivityResult matches it
     * and saves the returned "text" extra as the track's userComment.
     */
    private static final int REQUEST_EDIT_COMMENT = 456;
    /**
     * Captured in onPrepareOptionsMenu and null until the menu is first prepared, which is why
     * onNewRecording, manageLoads and the loads listener check fuhrenzaehler for null before using
     * it.
     */
    private MenuItem fuhrenzaehler, loadsManualOverride;
    /**
     * track is the record being edited, read from FDCurrentActivity in onCreateView; when it is
     * null no query is built and most views stay empty.
     */
    private DynamicRealmObject track, trackRuleCheck;
    /**
     * Live Realm results scoped to the track id and to rows whose deleted column is null, so they
     * follow later writes without re-querying. They are only assigned when a track exists; fields
     * is assigned in setFields, and measureRuleViolation only when rule checks are on and the
     * track has measures.
     */
    private RealmResults<DynamicRealmObject> fields, gpsPests, measureRuleViolation, loads, workingMeanResults;
    /**
     * Schema helper from fdContext, used for dotted-path reads such as "unitId.name" and for
     * addOrUpDate writes, which take a JSON object holding the row id plus the changed properties.
     */
    private FDObjectDefinition fdObjectDefinition;
    /**
     * Data-binding object for fragment_active, created in onCreateView; every view access in this
     * class goes through it.
     */
    public FragmentActiveBinding binding;
    /**
     * Sorted copy of workingMeanResults, rebuilt on each setWorkingMeans call; the working-means
     * adapter, changeWorkingMeans, cropWorkingMeanSelected and runRulecheck all iterate this copy,
     * not the live results.
     */
    private ArrayList<DynamicRealmObject> workingmeans;
    /**
     * The bdm_pest row for each gpsPests entry, in the same order; an entry is null when its
     * pestId has no matching pest, which the pests adapter tolerates.
     */
    private List<DynamicRealmObject> pests;
    /**
     * Last result array of a successful live rule check; while it is null, a click on the products
     * header shows the locally stored violations instead.
     */
    private JsonArray receivedMeasureRuleViolations;
    /**
     * Local, non-synced store keyed by track id holding the outcome and time of the last live rule
     * check; onCreateView uses it to decide whether a check must run at once.
     */
    private NonSyncDatabase nonSyncDatabase;
    /**
     * Use a map to bind the unit-text to a particular workingMean
     */
    private HashMap<DynamicRealmObject, FDListView> workingMeanViews = new HashMap<>();
    /**
     * Working means whose computed unit id equals the fixed id string compared in the
     * workingMeanResults listener and in changeWorkingMeans. Membership paints their unit text red
     * when bound and shows binding.error; both computations clear it before refilling.
     */
    private ConcurrentLinkedQueue<DynamicRealmObject> errors = new ConcurrentLinkedQueue<>();
    private int initialWmCount = 0;
    /**
     * Read only by getCheckedAmountState: when no radio button is checked and this is true, the
     * per-load state is returned instead of -1.
     */
    private boolean perLoadForced = false;

    /***
     * Decides whether a rulecheck should be executed
     * @return true if rulecheck should be executed
     */
    private boolean shouldRunRulecheck() {
        // A track without plant protection or a user without rule checks never triggers a check,
        // whatever else changed.
        if (!ruleCheckEnabled) return false;
        // A shown alert or not-checked indicator forces a new check regardless of content, so the
        // next result can replace what the header currently shows.
        if (binding.productsHeader.alertIndicatorShown()) return true;
        if (binding.productsHeader.notCheckedIndicatorShown()) return true;
        // Otherwise a check needs at least one field and at least one working mean; e.g. 2 fields
        // and 0 working means give false, 1 and 1 give true.
        boolean fieldsPresent = fields.size() > 0;
        boolean workingMeansPresent = workingMeanResults.size() > 0;
        return fieldsPresent && workingMeansPresent;
    }

    /**
     * Runs from onViewCreated, after onCreateView has inflated the layout holding
     * R.id.mapFragment; each call creates a new SmallTrackMapFragment for that container.
     */
    private void loadMapFragment() {
        SmallTrackMapFragment secondFragment = new SmallTrackMapFragment();
        FragmentTransaction fragmentTransaction = getMainActivity().getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.mapFragment, secondFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Fills note, title, date and all lists from this.track. It runs at the end of onCreateView,
     * after loads, workingMeanResults and gpsPests are queried, because setWorkingMeans, setPests
     * and the load counter check below read them.
     */
    @Override
    public void onNewRecording() {

        // Returns while detached because the handlers below call getActivity() and use the
        // binding.
        if(!isAdded()) return;

        // An invalid user stops the fill before any list is built, so fields and workingmeans stay
        // null.
        if (FDUser.isInValid(getContext())) {
            return;
        }

        // Shows the saved userComment, or the edit-note button when the comment is null or empty.
        setNote(fdObjectDefinition.getString(this.track, "userComment"));

        // Both the edit button and the comment text open TextEditActivity with the current text;
        // the edited text comes back in onActivityResult under REQUEST_EDIT_COMMENT.
        binding.editNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TextEditActivity.class);
                intent.putExtra("text", binding.afComment.getText());
                startActivityForResult(intent, REQUEST_EDIT_COMMENT);
            }
        });

        binding.afComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TextEditActivity.class);
                intent.putExtra("text", binding.afComment.getText());
                startActivityForResult(intent, REQUEST_EDIT_COMMENT);
            }
        });
        // Rebuilding the menu makes onPrepareOptionsMenu capture fuhrenzaehler and re-evaluate the
        // load items for this track.
        getActivity().invalidateOptionsMenu();
        // Clearing workingmeans and fields marks the lists as not built, which closeView checks
        // before its emptiness test.
        if (this.track == null) {
            workingmeans = null;
            fields = null;

        } else { // Listen to track changes
            // Keeps the title (activity name) and date in step with the track row, e.g. after
            // saveTime writes a new timeStart; the guards drop notifications once the view is
            // gone.
            this.track.addChangeListener(new RealmChangeListener<RealmModel>() {
                @Override
                public void onChange(RealmModel dynamicRealmObjects) {
                    if(viewIsClosed) return;
                    if (isDetached() || !isAdded()) return;
                    if (track != null) {
                        getActivity().setTitle(fdObjectDefinition.getString(track, "activityId.name",
                                getString(R.string.aufzeichnung)));
                        binding.currentDate.setText(fdObjectDefinition.getDateString(track, "timeStart"));
                    }
                }
            });
            // setFields must come before setWorkingMeans and any manageLoads call, since the loads
            // adapter and shouldRunRulecheck read fields.
            setFields();
            setMachines();
            // Existing loads force the load counter item on and hide it so it cannot be switched
            // off here.
            if (loads.size() > 0 && fuhrenzaehler != null) {
                fuhrenzaehler.setChecked(true);
                fuhrenzaehler.setVisible(false);
            }
            getActivity().setTitle(fdObjectDefinition.getString(this.track, "activityId.name", getString(R.string.record)));
            binding.currentDate.setText(fdObjectDefinition.getDateString(this.track, "timeStart"));

            // Pests are only built when the user has them enabled; otherwise the pests section
            // stays hidden, as the layout has it.
            setWorkingMeans();
            if (pestsEnabled) {
                setPests();
            }
        }
    }

    /**
     * Null or empty text hides the comment line and shows the edit-note button; any other text is
     * shown and the button hidden, so exactly one of the two is visible.
     */
    private void setNote(String text) {

        if (FDTextUtils.isNullOrEmpty(text)) {
            binding.afComment.setVisibility(View.GONE);
            binding.afComment.setText("");
            binding.editNote.setVisibility(View.VISIBLE);
        } else {
            binding.afComment.setVisibility(View.VISIBLE);
            binding.afComment.setText(text);
            binding.afComment.removeBottomSpacer();
            binding.editNote.setVisibility(View.GONE);
        }
    }

    /**
     * Null becomes an empty string before the comparison, so an unchanged comment causes no write.
     * A change goes through addOrUpDate on bdm_gps_track keyed by the track id, then refreshes the
     * note views.
     */
    private void saveUserComment(String text) {
        if (text == null) text = "";
        if (track != null && !text.equals(track.getString("userComment"))) {
            JsonObject object = new JsonObject();
            object.addProperty("userComment", text);
            object.addProperty("id", track.getString("id"));
            fdObjectDefinition.addOrUpDate(getContext(), realm, "bdm_gps_track", object, true);
            setNote(text);
        }
    }

    /**
     * Asks for a name and saves the track's current working means as a combination. The proposed
     * name comes from the combination string filled with the current count plus one, e.g. 2 saved
     * combinations give 3; the text is preselected so typing replaces it.
     */
    private void askForCombination() {

        final View dialogView = getLayoutInflater().inflate(R.layout.input_text, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.edittext);
        editText.setText(getString(R.string.combination, FDWorkingMeanCombination.getAll(fdContext).size() + 1));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.enter_description);
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        dialogBuilder.setNegativeButton(android.R.string.cancel, null);
        final AlertDialog alertDialog = dialogBuilder.show();
        editText.selectAll();
        editText.requestFocus();

        // The OK listener is attached after show() so an empty name keeps the dialog open with an
        // error on the field; the builder's null positive listener alone would dismiss it on every
        // click.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(getString(R.string.error_field_required));
                    editText.requestFocus();
                } else {
                    FDWorkingMeanCombination.saveCombination(fdContext, track, editText.getText().toString());
                    // Rebuilding the menu lists the new combination and re-applies the limit of 4
                    // in onCreateOptionsMenu.
                    getActivity().invalidateOptionsMenu();
                    alertDialog.dismiss();
                }
            }
        });

    }

    /**
     * Adds a saved combination's working means to the track. With working means present and
     * replaceIfPresent true, a dialog asks first; Replace removes all current ones and recurses
     * with replaceIfPresent false so the add then runs without asking again.
     */
    private void addCombination(FDWorkingMeanCombination combination, boolean replaceIfPresent) {

        combination.realmGet$name();

        if (!workingmeans.isEmpty() && replaceIfPresent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.workingmean_present_title);
            builder.setMessage(R.string.workingmean_present_body);
            builder.setPositiveButton(R.string.replace, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    FDTrackWorkingMean.remove(fdContext, workingmeans);
                    addCombination(combination, false);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        } else {
            // A false return from FDTrackWorkingMean.add shows a long toast; successful additions
            // reach the list through the workingMeanResults listener.
            if (!FDTrackWorkingMean.add(fdContext, track, combination)) {
                Toast.makeText(getContext(), R.string.error_adding_combination, Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.saveWorkingMeanCombination) {
            askForCombination();
            return true;
        } else if (itemId == R.id.delete) {
            AlertDialog.Builder dBuilder = new AlertDialog.Builder(getActivity());
            dBuilder.setCancelable(false);
            dBuilder.setTitle(R.string.delete_capital);
            dBuilder.setMessage(R.string.dialog_stop_record_question);
            dBuilder.setNegativeButton(R.string.discard, null);
            dBuilder.setPositiveButton(R.string.delete_capital, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    fdContext.setDeleted(track);
                    closeView(false);
                }
            });
            dBuilder.show();
        } else if (itemId == R.id.fuhrenZaehler) {
            // The load counter flips its own check mark, stores the new value as the track's
            // loadsEnabled and reruns manageLoads to show or hide the loads section.
            boolean isChecked = !item.isChecked();
            item.setChecked(isChecked);
            FDTrack.setLoadsEnabled(fdContext, track, isChecked);
            manageLoads();
            return true;
        } else if (itemId == R.id.loadsManualOverride) {
            // The manual override item is checked when the stored loadsManualOverride is false.
            // Checking it while loads exist needs confirmation; Go on checks the item and stores
            // false.
            if (!item.isChecked() && loads.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setMessage(R.string.activate_atomatic_load_counter_warning);
                builder.setPositiveButton(R.string.go_on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        item.setChecked(true);
                        FDTrack.setManualOverrideEnabled(fdContext, track, false);
                    }
                });
                builder.setNegativeButton(R.string.abort, null);
                builder.show();
            } else {
                // Without loads, or when unchecking, the stored flag becomes the opposite of the
                // new check state; e.g. an unchecked item with no loads stores false. The check
                // mark itself is set later from the track in onPrepareOptionsMenu.
                boolean isChecked = !item.isChecked();
                FDTrack.setManualOverrideEnabled(fdContext, track, !isChecked);
            }

            return true;
        } else if (itemId == R.id.machines) {
            // The machines toggle is a setting kept through FDMachines for fdContext, not on the
            // track, and shows or hides both the header and the list.
            boolean isChecked = !item.isChecked();
            item.setChecked(isChecked);
            FDMachines.setEnabled(fdContext, isChecked);
            binding.machines.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            binding.afRvMachines.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set once in onCreateView: rule checks need the user setting and plant protection on the
     * track, pests only the user setting.
     */
    private boolean ruleCheckEnabled = false;
    private boolean pestsEnabled = false;

    /**
     * Builds the binding and click handlers, loads the current track with its live queries, sets
     * the rule-check indicators from stored data and calls onNewRecording. Without a track only
     * the static setup runs and the layout is returned with empty lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        fdObjectDefinition = fdContext.getDefinition();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active, container, false);
        // Built before the track block, which reads UnknownRulecheckStatus from it.
        nonSyncDatabase = NonSyncDatabase.buildDatabase(getActivity());
        // Finish first detaches the Realm listeners so no callback touches the views while
        // closing. A finished track just closes; otherwise the track is set active, its prestate
        // stored as "stashed", and closeView(true) decides between offering deletion of an empty
        // record and finishing it.
        binding.afFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track.removeAllChangeListeners();
                fields.removeAllChangeListeners();
                loads.removeAllChangeListeners();
                gpsPests.removeAllChangeListeners();
                workingMeanResults.removeAllChangeListeners();
                if (FDTrack.isFinished(fdContext, track)) {
                    closeView(false);

                } else {
                    FDTrack.setActive(fdContext);
                    FDTrack.setPrestate(getContext(), track.getString("id"), "stashed");
                    closeView(true);
                }


            }
        });
        binding.afRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording only starts on an unfinished track: the background service receives
                // "start_act" before RecorderActivity opens.
                if (!FDTrack.isFinished(fdContext, track)) {
                    FDBackgroundService.start(getContext(), "start_act");
                    startActivity(new Intent(getActivity(), RecorderActivity.class));
                }
            }
        });

        binding.currentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeStart is stored in seconds as a double; times 1000 gives the milliseconds
                // passed to the picker, e.g. 1500.25 s becomes 1500250 ms. The chosen date comes
                // back through saveTime.
                new FDDatePicker(ActiveFragment.this).show((long) (track.getDouble("timeStart") * 1000), ActiveFragment.this);
            }
        });
        binding.productsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing unless the alert or not-checked indicator is shown.
                if (binding.productsHeader.alertIndicatorShown() || binding.productsHeader.notCheckedIndicatorShown()) {
                    if (receivedMeasureRuleViolations == null) { // Showing local MR if no received
                        JsonArray tmp = new JsonArray();
                        // Each stored violation is re-read as JSON by id, so the dialog receives
                        // the same array shape as a live result.
                        for (DynamicRealmObject mr : measureRuleViolation) {
                            tmp.add(fdObjectDefinition.getAsJson(realm, "bdm_measure_rule_violation", mr.getString("id")));
                        }
                        showViolationAlert(tmp);
                    } else {
                        showViolationAlert(receivedMeasureRuleViolations);
                    }
                }
            }
        });
        // Machine visibility follows the stored setting; onOptionsItemSelected changes both views
        // the same way.
        boolean machinesEnabled = FDMachines.areEnabled(fdContext);
        binding.machines.setVisibility(machinesEnabled ? View.VISIBLE : View.GONE);
        binding.afRvMachines.setVisibility(machinesEnabled ? View.VISIBLE : View.GONE);
        // Nested scrolling is turned off on every list, so none of them starts its own nested
        // scroll inside the page.
        binding.afRvLoads.setNestedScrollingEnabled(false);
        binding.afRvAreas.setNestedScrollingEnabled(false);
        binding.afRfWorkingMeans.setNestedScrollingEnabled(false);
        binding.afRvPests.setNestedScrollingEnabled(false);
        binding.afRvMachines.setNestedScrollingEnabled(false);
        binding.addWorkingMean.removeBottomSpacer();

        // Everything below depends on the track; ruleCheckEnabled also needs it for the plant
        // protection check.
        track = FDCurrentActivity.getTrack(fdContext);
        ruleCheckEnabled = fdContext.getUser().isRuleCheckEnabled(fdContext.getRealm()) && FDTrack.isPlantProtectionAvailable(fdContext, track);
        pestsEnabled = fdContext.getUser().isPestsEnabled(fdContext.getRealm());
        if (track != null) {
            // Only the user whose id matches the track's userId may edit; the flag gates click
            // targets, menu items and the amount-state radio group.
            isAllowedtoEdit = fdContext.getUser().getUserID().equals(track.getString("userId"));
            loads = realm.where("bdm_gps_track_loads").isNull("deleted").equalTo("gpsTrackId", track.getString("id")).findAll();
            workingMeanResults = realm.where("bdm_gps_track_working_mean").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
            // Working-mean count at the time the screen was built.
            initialWmCount = workingMeanResults.size();
            // Posting to the list's view runs the update on the UI queue after this notification
            // returns. Each pass clears errors, derives every working mean's unit for the track's
            // stored amount state, flags those equal to the fixed id string, then rebuilds the
            // list and reruns manageLoads.
            workingMeanResults.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
                @Override
                public void onChange(RealmResults<DynamicRealmObject> dynamicRealmObjects) {
                    // Drops notifications after detach, after the view closed, or once the track
                    // row is invalid, e.g. deleted.
                    if (!isAdded() || !track.isValid() || viewIsClosed) return;

                    binding.afRfWorkingMeans.post(new Runnable() {
                        @Override
                        public void run() {
                            // Tells manageLoads to scroll to the loads and show the enter-loads
                            // toast; it is only ever set to true in this class, so it stays true
                            // after the first working-mean change.
                            workingMeansChanged = true;
                            errors.clear();
                            for (DynamicRealmObject wm : workingMeanResults) {
                                String unitId = FDTrack.getUnitIdForTrackWorkingMean(wm, fdContext, FDTrack.getAmountState(track, realm), FDTrack.isHarvest(track));
                                // A working mean whose derived unit equals this fixed id string
                                // goes into errors, and the view last bound for it has its current
                                // unit name repainted red at once.
                                if (unitId != null && unitId.equals("12345678-9ABC-DEF0-1234-123456789ABC")) {
                                    addToErrorWorkingMeans(wm);

                                    if (workingMeanViews.containsKey(wm)) {
                                        workingMeanViews.get(wm).setUnitText(ColorUtils.coloredText(fdObjectDefinition.getString(wm, "unitId.name"),
                                                ColorUtils.getColor(getContext(), R.color.colorRed)));
                                    }
                                }
                            }
                            // The rebuild lets onBindViewHolder repaint from errors; manageLoads
                            // follows because load relevance depends on working means, e.g. a crop
                            // working mean.
                            setWorkingMeans();
                            manageLoads();
                            if (pestsEnabled) {
                                setPests();
                            }
                            // Only records whether a check is due; onStart runs it the next time
                            // the fragment starts.
                            shouldRunRulecheck = shouldRunRulecheck();
                        }
                    });
                }
            });

            // Undeleted pest links of this track; changes go through onGpsPestsChanged.
            gpsPests = realm.where("bdm_gps_track_pest").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
            gpsPests.addChangeListener(results -> onGpsPestsChanged(results));

            // Measures of this track, used to look up rule violations
            RealmResults<DynamicRealmObject> measures = realm.where("bdm_measure").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
            // Stored rule violations are attached to measures, so the ids of this track's
            // undeleted measures select them.
            String ids[] = fdObjectDefinition.extractIDs(measures, "id");
            if (ruleCheckEnabled) {
                // With no measures there is no stored result, so the warning indicator is shown.
                if (ids.length == 0) {
                    binding.productsHeader.showWarningIndicator(true);
                } else {
                    // Dismissed and deleted violations are left out.
                    measureRuleViolation = realm.where("bdm_measure_rule_violation").in("measureId", ids).isNull("deleted").isNull("dismissed").findAll();
                    if (measureRuleViolation == null || measureRuleViolation.size() == 0) {
                        // No Measure Rule violations found
                        DynamicRealmObject trackRuleCheckStatus = realm.where("bdm_gps_track_rulecheck").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findFirst();
                        // Case choice: a rulecheck row whose lastRuleCheckRun is null gives the
                        // warning; a missing row or one with a run time gives the checked
                        // indicator.
                        if (trackRuleCheckStatus != null && trackRuleCheckStatus.isNull("lastRuleCheckRun")) {
                            // only show warning icon if there is no lastRuleCheckRun
                            binding.productsHeader.showWarningIndicator(true);
                        } else {
                            // everything is checked
                            binding.productsHeader.showCheckedIndicator(true);
                        }
                    } else {
                        //There is at least one Measure Rule Violation
                        DynamicRealmObject violation = measureRuleViolation.get(0);
                        // Only the first violation's type is read; it decides the single-violation
                        // case and supplies the rule shown in the alert line.
                        boolean typeNotChecked = violation.getString("type").equals("not_checked");
                        // Exactly one not_checked violation gives the not-checked indicator. Two
                        // not_checked violations, or one of any other type, give the alert
                        // indicator, the alert icon on Finish and the first violation's rule line.
                        if (measureRuleViolation.size() == 1 && typeNotChecked) {
                            //Only one violation with type not_checked.
                            binding.productsHeader.showNotCheckedIndicator(true);
                        } else {
                            //We have at least one violation
                            binding.productsHeader.showAlertIndicator(true);
                            setAlertDrawableToSaveButton(true);
                            showRuleCheckAlertLine(violation.getString("ruleId"), violation.getString("type").equals("not_checked"));
                        }
                    }
                }
            }
            // Runs after loads, workingMeanResults and gpsPests exist, since the lists and
            // setPests read them.
            onNewRecording();

            // Non-owners get a read-only screen: the date picker, add buttons, bottom bar, note
            // editing and machine adding are disabled or hidden.
            if (!isAllowedtoEdit) {
                binding.currentDate.setEnabled(false);
                binding.currentDate.hideIcon(true);
                binding.addFields.setVisibility(View.GONE);
                binding.addWorkingMean.setVisibility(View.GONE);
                binding.bottom.setVisibility(View.GONE);
                binding.editNote.setVisibility(View.GONE);
                binding.addMachine.setVisibility(View.GONE);
            }
            // A local status means a live check ran for this track. It is dropped when the stored
            // lastRuleCheckRun is at least as new, e.g. lastLiveCheck 100 with lastRuleCheckRun
            // 120 deletes it, while 130 with 120 keeps it.
            UnknownRulecheckStatus status = nonSyncDatabase.getUnknownRulecheckStatusDAO().getUnknownRulecheckStatus(track.getString("id"));
            DynamicRealmObject trackRuleCheckStatus = realm.where("bdm_gps_track_rulecheck").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findFirst();
            if (status != null && trackRuleCheckStatus != null && !trackRuleCheckStatus.isNull("lastRuleCheckRun")) {
                if (status.getLastLiveCheck() <= trackRuleCheckStatus.getDouble("lastRuleCheckRun")) {
                    //our unknownRuleCheckStatus is already older than the lastRuleCheckRun, so we remove it here
                    nonSyncDatabase.getUnknownRulecheckStatusDAO().delete(status);
                    status = null;
                }
            }
            // A status that survived is newer than the stored run, so the live check runs now to
            // refresh the indicators.
            if (ruleCheckEnabled && status != null) {
                runRulecheck();
            }
        }
        return binding.getRoot();
    }

    /**
     * The passed results are not used; the work reloads from the gpsPests field, which is the same
     * live query, and is posted so it runs after the notification and can check viewIsClosed
     * first.
     */
    private void onGpsPestsChanged(RealmResults<DynamicRealmObject> results) {
        binding.afRvPests.post(new Runnable() {
            @Override
            public void run() {
                if (viewIsClosed) return;
                pests = loadPests(gpsPests);
                // The pests adapter only exists after setPests found something to show.
                if (binding.afRvPests.getAdapter() != null) {
                    binding.afRvPests.getAdapter().notifyDataSetChanged();
                }
                shouldRunRulecheck = shouldRunRulecheck();
            }
        });

    }

    /**
     * Puts the rule alert icon at the end of the Finish button, or removes all compound drawables.
     * setCompoundDrawables needs explicit bounds, so they are set to the intrinsic size, e.g. a 48
     * by 48 drawable gets 0, 0, 48, 48.
     */
    private void setAlertDrawableToSaveButton(boolean show) {
        if (show) {
            Drawable alertDrawable = getResources().getDrawable(R.drawable.rule_alert);

            int h = alertDrawable.getIntrinsicHeight();
            int w = alertDrawable.getIntrinsicWidth();
            alertDrawable.setBounds(0, 0, w, h);

            binding.afFinish.setCompoundDrawables(null, null, alertDrawable, null);

        } else {
            binding.afFinish.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Looks up the bdm_rule by id: a not_checked violation shows a string built from the rule's
     * name, any other type shows the rule's shortMessage.
     */
    private void showRuleCheckAlertLine(String ruleId, boolean isNotChecked) {
        DynamicRealmObject rule = realm.where("bdm_rule").equalTo("id", ruleId).findFirst();
        binding.ruleCheckAlertLine.setVisibility(View.VISIBLE);

        if (isNotChecked) {
            binding.ruleCheckAlertLine.setText(getString(R.string.rule_violation_not_checked, rule.getString("name")));
        } else {
            binding.ruleCheckAlertLine.setText(rule.getString("shortMessage"));
        }

    }

    /**
     * False until onCreateView finds a track owned by the current user, so a screen without a
     * track stays read-only.
     */
    private boolean isAllowedtoEdit = false;

    /**
     * Rebuilds the pests section. It finds the pests valid for this track, soft-deletes every
     * linked gpsPest whose pestId matches none of them, reloads pests, and shows the section only
     * when there are valid or linked pests.
     */
    private void setPests() {

        binding.addPests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectPestsActivity.class);
                intent.putExtra("bdm_gps_track", track.getString("id"));
                startActivity(intent);
            }
        });

        List<DynamicRealmObject> rPests = new ArrayList<>();
        // With rule checks the valid pests come from SelectPestsActivity.getPests; otherwise all
        // undeleted pests of the user's region, or none when plant protection is unavailable for
        // the track.
        if (ruleCheckEnabled) {
            rPests = SelectPestsActivity.getPests(realm, track, fdContext.getUser());
        } else {
            if (FDTrack.isPlantProtectionAvailable(fdContext, track)) {
                rPests = realm.where("bdm_pest").equalTo("regionId", fdContext.getUser().getRegionId(fdContext.getRealm())).isNull("deleted").findAll();
            }
        }
        // pests is null on the first call, so links are only removed on later calls.
        if(pests != null) {
            // Remove pests that are no longer available
            List<DynamicRealmObject> deletedPests = new ArrayList<>();
            for (DynamicRealmObject wm : gpsPests) {
                boolean found = false;
                for (DynamicRealmObject validPest : rPests) {
                    if (wm.getString("pestId").contains(validPest.getString("id"))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    deletedPests.add(wm);
                }
            }
            for (DynamicRealmObject pest : deletedPests) {
                pests.remove(pest);
                JsonObject object = new JsonObject();
                object.addProperty("id", pest.getString("id"));
                // Soft delete: the deleted column gets the current Unix time, which drops the link
                // from gpsPests; the object is removed from pests first so the list no longer
                // shows it.
                object.addProperty("deleted", Util.getUnixTimeStamp());
                fdObjectDefinition.addOrUpDate(getContext(), realm, "bdm_gps_track_pest", object, true);
            }
        }

        // Reloaded from gpsPests after the deletes; both empty means the section is hidden.
        pests = loadPests(gpsPests);
        if (rPests.size() > 0 || pests.size() > 0) {
            binding.expandableViews.setVisibility(View.VISIBLE);

            // A new adapter on every call reads the pests field, so onGpsPestsChanged only needs
            // notifyDataSetChanged after replacing the list.
            binding.afRvPests.setAdapter(new RecyclerView.Adapter<FDListViewHolder>() {
                @Override
                public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new FDListViewHolder(new FDListView(getContext()));
                }

                @Override
                public void onBindViewHolder(FDListViewHolder holder, int position) {
                    FDListView listView = holder.getListView();
                    DynamicRealmObject pest = pests.get(position);
                    // Null entries from loadPests leave the row without text.
                    if (pest != null) {
                        listView.setMainText(pest.getString("name"));
                    }
                }

                @Override
                public int getItemCount() {
                    return pests.size();
                }
            });
        }else{
            binding.expandableViews.setVisibility(View.GONE);
        }
    }


    private void hideRuleCheckAlertLine() {
        binding.ruleCheckAlertLine.setVisibility(View.GONE);
    }

    /**
     * Copies workingMeanResults into workingmeans sorted by working mean name, with missing names
     * as empty strings, so e.g. a row without a name sorts before "Urea". It then replaces the
     * adapter, wires the add button, the error line and the radio group, and checks the button for
     * the track's stored amount state.
     */
    private void setWorkingMeans() {

        Comparator<DynamicRealmObject> comparator = new Comparator<DynamicRealmObject>() {
            @Override
            public int compare(DynamicRealmObject lhs, DynamicRealmObject rhs) {
                return fdObjectDefinition.getString(lhs, "workingMeanId.name", "").compareTo(fdObjectDefinition.getString(rhs, "workingMeanId.name", ""));
            }
        };
        workingmeans = new ArrayList<>(workingMeanResults);
        Collections.sort(workingmeans, comparator);
        binding.afRfWorkingMeans.setAdapter(new RecyclerView.Adapter<FDListViewHolder>() {
            @Override
            public FDListViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
                return new FDListViewHolder(new FDListView(getContext()));
            }

            // Passes the currently checked amount state so the unit input opens for that state.
            private void openUnitInput(DynamicRealmObject trackWorkingMeans, View v) {
                UnitInputActivity.start(getActivity(), trackWorkingMeans.getType(),
                        trackWorkingMeans.getString("id"), getCheckedAmountState());
            }

            @Override
            public void onBindViewHolder(FDListViewHolder holder, int position) {

                final FDListView listView = holder.getListView();
                final DynamicRealmObject trackWorkingMeans = workingmeans.get(position);
                String storagePlace = fdObjectDefinition.getString(trackWorkingMeans, "storagePlaceId.name");
                // Text comes from the bdm_working_mean row; without it the row is left blank, but
                // its view is still recorded in workingMeanViews.
                DynamicRealmObject wm = realm.where("bdm_working_mean").equalTo("id", trackWorkingMeans.getString("workingMeanId")).findFirst();
                if (wm != null) {
                    String wmName = wm.getString("name");
                    // Appends the registration number in brackets, with registerAdd after a slash
                    // when set and not zero: name X, registerNr 123, registerAdd 4 gives "X
                    // (123/4)"; registerAdd 0 or null gives "X (123)".
                    if (wm.hasField("registerNr") && !wm.isNull("registerNr")) {
                        if (!wm.isNull("registerAdd")) {
                            if (wm.getInt("registerAdd") != 0) {
                                wmName = wmName + " (" + wm.getString("registerNr") + "/" + wm.getInt("registerAdd") + ")";
                            } else {
                                wmName = wmName + " (" + wm.getString("registerNr") + ")";
                            }
                        } else {
                            wmName = wmName + " (" + wm.getString("registerNr") + ")";
                        }
                    }
                    listView.setMainText(wmName);
                    listView.setSubText(storagePlace);

                    listView.setForward(isAllowedtoEdit);
                    listView.setEnabled(isAllowedtoEdit);

                    // For harvest tracks in the per-load state the value is the sum of load
                    // amounts from FDTrack, not the row's own amount.
                    if (FDTrack.isHarvest(track) && binding.afSegmentedGroup.getCheckedRadioButtonId() == R.id.af_fuhre) {
                        listView.setValueText(WidgetUtils.bold(WidgetUtils.parseDecimal(FDTrack.getLoadAmountSum(track, realm))));
                        listView.setUnitText(fdObjectDefinition.getString(trackWorkingMeans, "unitId.name"));
                    } else {
                        // Amounts of zero or below are shown red, positive ones bold; e.g. 0 is
                        // red, 2.5 is bold.
                        if (trackWorkingMeans.getFloat("amount") <= 0) {
                            listView.setValueText(ColorUtils.coloredText(fdObjectDefinition.getString(trackWorkingMeans, "amount"),
                                    ColorUtils.getColor(getContext(), R.color.colorRed)));
                        } else {
                            listView.setValueText(WidgetUtils.bold(fdObjectDefinition.getString(trackWorkingMeans, "amount")));
                        }
                        listView.setUnitText(fdObjectDefinition.getString(trackWorkingMeans, "unitId.name"));
                    }

                    // Mark units that don't fit the selected amount state
                    if(errors.contains(workingmeans.get(position))){
                        listView.setUnitText(ColorUtils.coloredText(fdObjectDefinition.getString(trackWorkingMeans, "unitId.name"),
                                ColorUtils.getColor(getContext(), R.color.colorRed)));
                    }

                    // Finished tracks get no click handler, so their amounts cannot be opened.
                    if (!FDTrack.isFinished(fdContext, track)) {
                        listView.setOnClickListener(v -> openUnitInput(trackWorkingMeans, v));
                    }
                }

                // Records the view last bound for this row so the listeners and changeWorkingMeans
                // can recolor its unit without a rebind.
                workingMeanViews.put(trackWorkingMeans, listView);
            }

            @Override
            public int getItemCount() {
                return workingmeans.size();
            }
        });

        // Opens the working-mean selection with track, activity, region, company, user and the
        // checked amount state; does nothing on a finished track.
        binding.addWorkingMean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FDTrack.isFinished(fdContext, track) ) {
                    Screens.openSelectExpandable(getActivity(),
                            track.getString("id"),
                            track.getString("activityId"),
                            fdContext.getUser().getRegionId(fdContext.getRealm()),
                            fdContext.getUser().getCompanyID(),
                            fdContext.getUser().isMultiCompany(fdContext),
                            fdContext.getUser().getUserID(),
                            getCheckedAmountState());
                }
            }
        });

        // binding.error reflects errors as filled before this call.
        if (errors.isEmpty()) {
            binding.error.setVisibility(View.GONE);

        } else {

            binding.error.setVisibility(View.VISIBLE);
        }

        // setClipToOutline exists from API 21, so older devices skip the clipping.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.afSegmentedContainer.setClipToOutline(true);
        }

        if (isAllowedtoEdit) {
            // The listener is set before check() below, so restoring the stored state can itself
            // call changeUnitState and manageLoads when the selection differs. Exceptions there
            // are printed and swallowed, leaving the clicked selection in place.
            binding.afSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if(!isAdded() || isRemoving()) return;
                    try {
                        changeUnitState(checkedId);
                        manageLoads();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else{
            binding.afGesamt.setEnabled(false);
            binding.afFlaeche.setEnabled(false);
            binding.afFuhre.setEnabled(false);
        }
        // The state selector is hidden while there are no working means.
        if (workingmeans.isEmpty()) {
            binding.afSegmentedContainer.setVisibility(View.GONE);
        } else {
            binding.afSegmentedContainer.setVisibility(View.VISIBLE);
        }

        // Stored state to button: 235 and 288 select af_flaeche, 234 and 289 af_fuhre, 236
        // af_gesamt; any other value, e.g. -1, leaves the selection unchanged.
        switch (FDTrack.getAmountState(track, realm)) {
            case FDTrack.AMOUNT_STATE_PER_AREA:
                binding.afSegmentedGroup.check(R.id.af_flaeche);
                break;
            case FDTrack.AMOUNT_STATE_PER_LOAD:
                binding.afSegmentedGroup.check(R.id.af_fuhre);
                break;
            case FDTrack.AMOUNT_STATE_ABSOLUTE:
                binding.afSegmentedGroup.check(R.id.af_gesamt);
                break;
            case FDTrack.AMOUNT_STATE_PER_LOAD_HARVEST:
                binding.afSegmentedGroup.check(R.id.af_fuhre);
                break;
            case FDTrack.AMOUNT_STATE_PER_AREA_HARVEST:
                binding.afSegmentedGroup.check(R.id.af_flaeche);
                break;
        }

    }

    /**
     * Set to true by the working-means listener; manageLoads reads it to decide on scrolling and
     * the toast.
     */
    private boolean workingMeansChanged = false;

    private void addToErrorWorkingMeans(DynamicRealmObject wm) {
        errors.add(wm);
    }

    /**
     * Derives each working mean's unit for the given amount state and writes a changed unitId. A
     * unit equal to the fixed id string is not written: the row goes into errors and is painted
     * red. Changed and already fitting units are painted black. A null unit or a closed realm ends
     * the pass before binding.error is updated.
     */
    private void changeWorkingMeans(int state) {
        if (!isAdded()) return;
        // Finished tracks keep their units.
        if (FDTrack.isFinished(fdContext, track)) return;
        if (realm == null || realm.isClosed()) return;
        errors.clear();

        for (DynamicRealmObject workingMean : workingmeans) {
            String unitId = FDTrack.getUnitIdForTrackWorkingMean(workingMean, fdContext, state, FDTrack.isHarvest(track));
            // A null unit stops the whole pass, leaving later rows unchanged and errors only
            // partly filled.
            if (unitId == null) {
                return;
            }
            if (!unitId.equals(workingMean.getString("unitId"))) {
                if (unitId.equals("12345678-9ABC-DEF0-1234-123456789ABC")) {
                    addToErrorWorkingMeans(workingMean);
                    if (workingMeanViews.containsKey(workingMean)) {
                        workingMeanViews.get(workingMean).setUnitText(ColorUtils.coloredText(fdObjectDefinition.getString(workingMean, "unitId.name"),
                                ColorUtils.getColor(getContext(), R.color.colorRed)));
                    }

                } else {

                    if (workingMeanViews.containsKey(workingMean)) {
                        workingMeanViews.get(workingMean).setUnitText(ColorUtils.coloredText(fdObjectDefinition.getString(workingMean, "unitId.name"),
                                ColorUtils.getColor(getContext(), R.color.colorBlack)));
                    }
                    JsonObject object = new JsonObject();
                    object.addProperty("id", workingMean.getString("id"));
                    object.addProperty("unitId", unitId);
                    // workingMean.getType() supplies the table name, and the row's own id selects
                    // it, so only unitId is changed.
                    fdObjectDefinition.addOrUpDate(getContext(), realm, workingMean.getType(), object, true);
                }
            } else {
                if (realm.isClosed() || !workingMean.isLoaded() || !workingMean.isValid()) {
                    //Realm got closed, just leave the loop
                    return;
                }
                if (workingMeanViews.containsKey(workingMean)) {
                    workingMeanViews.get(workingMean).setUnitText(ColorUtils.coloredText(fdObjectDefinition.getString(workingMean, "unitId.name"),
                            ColorUtils.getColor(getContext(), R.color.colorBlack)));
                }
            }
        }

        if (errors.isEmpty()) {
            binding.error.setVisibility(View.GONE);
        } else {
            binding.error.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Set in onDestroyView and never reset; posted runnables and listeners check it before
     * touching the binding.
     */
    private boolean viewIsClosed = false;

    /**
     * Detaches every Realm listener registered here before the base class tears down the view. The
     * null checks cover the case where no track was found and the queries were never built.
     */
    @Override
    public void onDestroyView() {
        viewIsClosed = true;
        if (fields != null) fields.removeAllChangeListeners();
        if (gpsPests != null) gpsPests.removeAllChangeListeners();
        if (measureRuleViolation != null) measureRuleViolation.removeAllChangeListeners();
        if (loads != null) loads.removeAllChangeListeners();
        if (workingMeanResults != null) workingMeanResults.removeAllChangeListeners();
        if (track != null) track.removeAllChangeListeners();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMapFragment();
    }

    /**
     * Pending-check flag, set by listeners from the shouldRunRulecheck() method of the same name
     * and cleared in onStart after running the check.
     */
    private boolean shouldRunRulecheck = false;

    @Override
    public void onStart() {
        super.onStart();
        // A check requested while another screen was in front, e.g. on return from
        // UnitInputActivity, runs when this fragment starts again.
        if (shouldRunRulecheck) {
            runRulecheck();
            shouldRunRulecheck = false;
        }
    }

    /**
     * Resolves each gpsPest's pestId to its bdm_pest row with one query per entry, keeping order;
     * a missing pest adds null, so the result size always equals gpsPests.size().
     */
    private List<DynamicRealmObject> loadPests(RealmResults<DynamicRealmObject> gpsPests) {
        List<DynamicRealmObject> _pests = new ArrayList<>();
        for (DynamicRealmObject gpsPest : gpsPests) {
            DynamicRealmObject p = realm.where("bdm_pest").equalTo("id", gpsPest.getString("pestId")).findFirst();
            _pests.add(p);
        }
        return _pests;
    }

    /**
     * Deletes loads of removed fields and updates the loads section
     */
    private void manageLoads() {
        // Returns quietly without a track, loads query, attachment or open realm, since menus and
        // listeners call it at arbitrary times.
        if (track == null || loads == null || !isAdded() || isRemoving()) return;
        if (realm == null || realm.isClosed()) return;
        RealmResults<DynamicRealmObject> removedFields = realm.where("bdm_gps_track_field").equalTo("gpsTrackId", track.getString("id"))
                .isNull("deleted")
                .beginGroup()
                .equalTo("removed", true)
                .endGroup().findAll();

        // Loads attached to those track fields are soft-deleted with the current Unix time.
        String[] fieldIds = fdObjectDefinition.extractIDs(removedFields, "id");
        List<DynamicRealmObject> loadsTbd = new ArrayList<>(loads.where().in("gpsTrackFieldId", fieldIds).findAll());
        for (DynamicRealmObject load : loadsTbd) {
            JsonObject object = new JsonObject();
            object.addProperty("id", load.getString("id"));
            object.addProperty("deleted", Util.getUnixTimeStamp());
            fdObjectDefinition.addOrUpDate(getContext(), realm, "bdm_gps_track_loads", object, true);
        }

        // Visibility is first set by the load counter item, then for harvest tracks or crop
        // working means by the amount state: af_fuhre shows loads, any other state hides them.
        if(fuhrenzaehler != null && fuhrenzaehler.isChecked()) {
            binding.loads.setVisibility(View.VISIBLE);
        }else {
            binding.loads.setVisibility(View.GONE);
        }

        if(FDTrack.isHarvest(track) || cropWorkingMeanSelected()) {
            if (binding.afSegmentedGroup.getCheckedRadioButtonId() == R.id.af_fuhre) {
                binding.loads.setVisibility(View.VISIBLE);
                // After a working-mean change the scroll is posted so it runs once the loads
                // section is laid out.
                if(workingMeansChanged) {
                    binding.scollView.post(() -> scrollToLoads());
                    Toast.makeText(getContext(), getString(R.string.please_enter_loads), Toast.LENGTH_LONG).show();
                }
            } else {
                binding.loads.setVisibility(View.GONE);
            }
        }

        // The header pairs the formatted sum with the load plural chosen by the rounded sum, e.g.
        // 2.6 loads picks the plural for 3 while showing 2.6.
        float sum = FDTrack.getLoadSum(track, realm);
        binding.loads.setRightText(WidgetUtils.parseDecimal(sum) + " " + getResources().getQuantityText(R.plurals.load, Math.round(sum)));

        // Removing listeners before adding one keeps a single loads listener across repeated
        // calls.
        loads.removeAllChangeListeners();
        binding.afRvLoads.setAdapter(new RecyclerView.Adapter<FDLoadViewHolder>() {
            @Override
            public FDLoadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FDLoadView view = new FDLoadView(getActivity());
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new FDLoadViewHolder(view);
            }

            @Override
            public void onBindViewHolder(FDLoadViewHolder holder, int position) {
                // One load row per shown track field, bound by track id and the track field's id.
                holder.bind(
                        track.getString("id"),
                        fields.get(position).getString("id"));
            }

            @Override
            public int getItemCount() {
                // Rows appear only with at least one working mean and one field; otherwise the
                // list is empty and addWorkingMeanLoads is shown.
                if (workingmeans != null && fields != null && workingmeans.size() > 0 && fields.size() > 0)
                    return fields.size();
                return 0;
            }
        });

        loads.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> dynamicRealmObjects) {

                // Refreshes the sum and rebuilds the working means, which show the load sum on
                // harvest per-load tracks. With loads present the counter item is forced on and
                // hidden; with none it is shown again.
                if(!dynamicRealmObjects.isValid() || realm.isClosed() || viewIsClosed) return;
                float sum = FDTrack.getLoadSum(track, realm);
                binding.loads.setRightText(WidgetUtils.parseDecimal(sum) + " " + getResources().getQuantityText(R.plurals.load, Math.round(sum)));
                setWorkingMeans();

                if (loads != null && fuhrenzaehler != null) {
                    if (loads.size() > 0) {
                        fuhrenzaehler.setVisible(false);
                        fuhrenzaehler.setChecked(true);
                    } else {
                        fuhrenzaehler.setVisible(true);
                    }
                    shouldRunRulecheck = shouldRunRulecheck();
                }
            }
        });

        if(workingmeans != null && workingmeans.size() > 0 && fields != null && fields.size() > 0) {
            binding.addWorkingMeanLoads.setVisibility(View.GONE);
        }else {
            binding.addWorkingMeanLoads.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls binding.scollView toward its bottom, where the loads section is found.
     */
    private void scrollToLoads() {
        binding.scollView.fullScroll(View.FOCUS_DOWN);
    }

    // Returns true if any selected working mean belongs to a crop category
    private boolean cropWorkingMeanSelected() {
        // Two lookups per working mean, the bdm_working_mean row and then its category; missing
        // rows are skipped, and the first crop category ends the loop.
        for (DynamicRealmObject w : workingmeans) {
            DynamicRealmObject wm = realm.where("bdm_working_mean").equalTo("id", w.getString("workingMeanId")).findFirst();
            if (wm != null) {
                DynamicRealmObject category = realm.where("bdm_working_mean_category").equalTo("id", wm.getString("categoryId")).findFirst();
                if (category != null) {
                    if (category.getString("type").equals("crop")) return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns the selected button into an amount state and rewrites units. Harvest tracks also store
     * the state via setStoreHarvestStates and use 288 for af_flaeche and 289 for af_fuhre; other
     * tracks use 235 and 234; af_gesamt uses 236 for both. E.g. a harvest track on af_fuhre stores
     * and applies 289.
     */
    private void changeUnitState(int checkedId) {
        switch (checkedId) {
            case (R.id.af_flaeche):
                if (FDTrack.isHarvest(track)) {
                    FDTrack.setStoreHarvestStates(track.getString("id"), FDTrack.AMOUNT_STATE_PER_AREA_HARVEST);
                    changeWorkingMeans(FDTrack.AMOUNT_STATE_PER_AREA_HARVEST);
                } else {
                    changeWorkingMeans(FDTrack.AMOUNT_STATE_PER_AREA);
                }

                break;
            case (R.id.af_fuhre):
                if (FDTrack.isHarvest(track)) {
                    FDTrack.setStoreHarvestStates(track.getString("id"), FDTrack.AMOUNT_STATE_PER_LOAD_HARVEST);
                    changeWorkingMeans(FDTrack.AMOUNT_STATE_PER_LOAD_HARVEST);
                } else {
                    changeWorkingMeans(FDTrack.AMOUNT_STATE_PER_LOAD);
                }
                break;
            case (R.id.af_gesamt):
                if (FDTrack.isHarvest(track)) {
                    FDTrack.setStoreHarvestStates(track.getString("id"), FDTrack.AMOUNT_STATE_ABSOLUTE);
                }
                changeWorkingMeans(FDTrack.AMOUNT_STATE_ABSOLUTE);
                break;
            default:
                break;
        }

    }

    /**
     * Button to state for the unit input and selection screens: af_flaeche gives 235 for every
     * track, af_fuhre 289 for harvest and 234 otherwise, af_gesamt 236. With nothing checked it
     * returns the per-load state if perLoadForced, else -1.
     */
    private int getCheckedAmountState() {
        switch (binding.afSegmentedGroup.getCheckedRadioButtonId()) {
            case R.id.af_flaeche:
                return FDTrack.AMOUNT_STATE_PER_AREA;
            case R.id.af_fuhre:
                return FDTrack.isHarvest(track) ? FDTrack.AMOUNT_STATE_PER_LOAD_HARVEST : FDTrack.AMOUNT_STATE_PER_LOAD;
            case R.id.af_gesamt:
                return FDTrack.AMOUNT_STATE_ABSOLUTE;
        }
        if (perLoadForced) {
            return FDTrack.isHarvest(track) ? FDTrack.AMOUNT_STATE_PER_LOAD_HARVEST : FDTrack.AMOUNT_STATE_PER_LOAD;
        }
        return FDTrack.AMOUNT_STATE_UNDEFINED;
    }

    /**
     * Queries the track's fields that are not deleted and not removed (removed false or null),
     * ordered by tstamp, and wires the area header, the add button and the list.
     */
    private void setFields() {

        fields = realm.where("bdm_gps_track_field").equalTo("gpsTrackId", track.getString("id")).isNull("deleted")
                .beginGroup().equalTo("removed", false).or().isNull("removed").endGroup()
                .sort("tstamp").findAll();
        // Ensures the results carry only the listener added next, which updates the area total,
        // posts manageLoads, flags a rule check and rebuilds pests.
        fields.removeAllChangeListeners();
        fields.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> dynamicRealmObject) {

                if(viewIsClosed) return;

                // The total is the processedArea sum over the shown fields, e.g. 1.2 and 2.5 give
                // 3.7 before formatting with two decimals.
                binding.afAreas.setRightText(WidgetUtils.parseDecimal(fields.sum("processedArea").floatValue(), 2) + " ha");
                // Posted so manageLoads runs after this notification returns.
                binding.afAreas.post(new Runnable() {
                    @Override
                    public void run() {
                        manageLoads();
                    }
                });

                shouldRunRulecheck = shouldRunRulecheck();
                if (pestsEnabled) setPests();
            }
        });


        binding.afAreas.setLeftText(getString(R.string.areas));
        binding.afAreas.setRightText(WidgetUtils.parseDecimal(fields.sum("processedArea").floatValue(), 2) + " ha");

        binding.addFields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FDTrack.isFinished(fdContext, track) ) {
                    Intent intent = new Intent(getActivity(), SelectFieldsActivity.class);
                    intent.putExtra("bdm_gps_track", track.getString("id"));
                    startActivity(intent);
                }
            }
        });

        // With autoUpdate true the adapter follows fields by itself, so the listener above does
        // not refresh the rows.
        binding.afRvAreas.setAdapter(new RealmRecyclerViewAdapter<DynamicRealmObject, FDListViewHolder>(fields, true) {

            @Override
            public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FDListViewHolder(new FDListView(getContext()));
            }

            private void openUnitInput(DynamicRealmObject field, View v) {
                UnitInputActivity.start(getActivity(), field.getType(), field.getString("id"));
            }

            @Override
            public void onBindViewHolder(FDListViewHolder holder, int position) {

                final FDListView listView = holder.getListView();
                final DynamicRealmObject field = getItem(position);
                DynamicRealmObject f = FDField.getField(realm, field.getString("fieldId"));

                listView.setMainText(FDField.getMainTextWithMfa(fdContext, f));
                listView.setTag(field);
                listView.setForward(isAllowedtoEdit);
                listView.setEnabled(isAllowedtoEdit);

                // Rows without processedArea show only the name. The percentage appears when the
                // field size is known and differs from the processed area: 3 ha of 4 ha gives
                // round(300 / 4) = 75%.
                if (!field.isNull("processedArea")) {
                    float area = field.getFloat("processedArea");
                    float fieldArea = (f != null) ? f.getFloat("fieldSize") : 0;

                    // Zero or negative areas are shown red.
                    if (area <= 0) {
                        listView.setValueText(ColorUtils.coloredText(WidgetUtils.parseDecimal(area, 2),
                                ColorUtils.getColor(getContext(), R.color.colorRed)));
                    } else {
                        listView.setValueText(WidgetUtils.parseDecimal(area, 2));
                    }
                    listView.setUnitText(getString(R.string.ha));
                    if (fieldArea != 0 && fieldArea != area) {
                        int percentage = Math.round((area * 100) / fieldArea);
                        listView.setSubText(percentage + "%");
                    }
                }

                // Finished tracks get no click handler, so their areas cannot be opened.
                if (!FDTrack.isFinished(fdContext, track)) {
                    listView.setOnClickListener(v -> openUnitInput(field, v));
                }
            }
        });


    }

    /**
     * Returns when the schema has no bdm_equipment table, leaving the machines list without an
     * adapter and the add button without a handler.
     */
    private void setMachines() {
        if(!realm.getSchema().contains("bdm_equipment")) return;

        final RealmResults<DynamicRealmObject> machines = realm.where("bdm_gps_track_equipment")
                .isNull("deleted")
                .equalTo("gpsTrackId", track.getString("id"))
                .findAll();
        binding.addMachine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FDTrack.isFinished(fdContext, track) ) {
                    Intent intent = new Intent(getActivity(), FDMachinesActivity.class);
                    intent.putExtra("bdm_gps_track", track.getString("id"));
                    startActivity(intent);
                }
            }
        });
        binding.afRvMachines.setAdapter(new RealmRecyclerViewAdapter<DynamicRealmObject, FDListViewHolder>(machines, true) {

            @Override
            public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FDListViewHolder(new FDListView(getActivity()));
            }

            @Override
            public void onBindViewHolder(FDListViewHolder holder, int position) {
                final FDListView listView = holder.getListView();
                final DynamicRealmObject machine = getItem(position);

                listView.setMainText(fdObjectDefinition.getString(machine, "equipmentId.name"));
                listView.setTag(machine);
                listView.setEnabled(isAllowedtoEdit);
                listView.setForward(isAllowedtoEdit);
                // On an unfinished track a tap checks the row and opens a chooser built from
                // FDMachineAdapter: index 0 removes the machine from the track, index 1 opens
                // FDMachinesActivity, other indexes do nothing. Any choice or a cancel unchecks
                // the row again.
                listView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FDTrack.isFinished(fdContext, track) ) {
                            listView.setChecked(true);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                            builder.setAdapter(new FDMachineAdapter(fdContext), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (i == 1) {
                                        Intent intent = new Intent(getActivity(), FDMachinesActivity.class);
                                        intent.putExtra("bdm_gps_track", track.getString("id"));
                                        startActivity(intent);
                                    } else if (i == 0) {
                                        FDTrackEquipment.remove(fdContext, track, machine);
                                    }
                                    listView.setChecked(false);
                                }
                            });
                            builder.setCancelable(true);
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    listView.setChecked(false);
                                }
                            });
                            builder.show();

                        }
                    }
                });
            }
        });

    }


    /**
     * Rebuilds the menu from R.menu.active plus one item per saved combination, each calling
     * addCombination with the replace prompt. Saving is disabled from 4 combinations on, e.g. 3
     * saved keeps it enabled. The delete entry appears only when combinations exist.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.active, menu);
        List<FDWorkingMeanCombination> all = FDWorkingMeanCombination.getAll(fdContext);
        for (final FDWorkingMeanCombination combination: all) {
            menu.add(combination.realmGet$name()).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    addCombination(combination, true);
                    return true;
                }
            });
        }

        menu.findItem(R.id.saveWorkingMeanCombination).setEnabled(all.size() < 4);
        if (!all.isEmpty()) {
            menu.add(R.string.delete_workingmean_combination).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    removeWorkingMeanCombinationItems();
                    return true;
                }
            });
        }
    }

    /**
     * Multi-choice dialog over all combinations with none preselected; toDelete follows checks and
     * unchecks, and Delete removes the chosen ones in one transaction, then rebuilds the menu.
     * items is read once, so indexes i match the shown names.
     */
    private void removeWorkingMeanCombinationItems() {
        final List<FDWorkingMeanCombination> items = FDWorkingMeanCombination.getAll(fdContext);
        String[] itemtext = new String[items.size()];
        for (int i = 0; i < itemtext.length; i++) {
            itemtext[i] = items.get(i).realmGet$name();
        }
        final List<FDWorkingMeanCombination> toDelete = new ArrayList<FDWorkingMeanCombination>();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete_workingmean_combination);
        builder.setMultiChoiceItems(itemtext, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                if (b) {
                    toDelete.add(items.get(i));
                } else {
                    toDelete.remove(items.get(i));
                }
            }
        });
        builder.setPositiveButton(R.string.delete_capital, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                fdContext.getRealmHelper().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        while (!toDelete.isEmpty()) {
                            toDelete.remove(0).deleteFromRealm();
                        }
                    }
                });
                getActivity().invalidateOptionsMenu();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Without write permission on bdm_gps_track the whole menu is cleared. Otherwise it captures
     * the load items, sets machines visibility from read permission, and adjusts the load items by
     * owner, harvest, loads and finished state, writing track flags as it goes.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if(!fdContext.isAllowed("bdm_gps_track", "write")){
            menu.clear();
            return;
        }
        fuhrenzaehler = menu.findItem(R.id.fuhrenZaehler);
        loadsManualOverride = menu.findItem(R.id.loadsManualOverride);
        MenuItem machines = menu.findItem(R.id.machines);
        if (realm == null || realm.isClosed()) return;
        boolean allowedMachines = fdContext.getUser().isAllowed(realm, "bdm_gps_track_equipment", "read");
        machines.setVisible(allowedMachines);
        machines.setChecked(FDMachines.areEnabled(fdContext));
        if (isAllowedtoEdit) {
            // Harvest tracks hide both load items and store manual override as on.
            if (FDTrack.isHarvest(track)) {
                fuhrenzaehler.setVisible(false);
                loadsManualOverride.setVisible(false);
                FDTrack.setManualOverrideEnabled(fdContext, track, true);
            }

            // Existing loads store loadsEnabled as on and show the counter item locked; with no
            // loads the item is enabled again.
            if (loads != null && loads.size() > 0) {
                FDTrack.setLoadsEnabled(fdContext, track, true);
                fuhrenzaehler.setVisible(true);
                fuhrenzaehler.setEnabled(false);
            }

            if (loads != null && loads.size() == 0) {
                fuhrenzaehler.setEnabled(true);

            }
            // Without a track or on a finished track both load items are hidden and the rest,
            // including manageLoads and the delete visibility, is skipped.
            if (track == null) {
                fuhrenzaehler.setVisible(false);
                loadsManualOverride.setVisible(false);
                return;
            }


            if (FDTrack.isFinished(fdContext, track)) {
                fuhrenzaehler.setVisible(false);
                loadsManualOverride.setVisible(false);
                return;
            }

            // The check mark follows the stored loadsEnabled; a track without that column counts
            // as off.
            fuhrenzaehler.setChecked(track.hasField("loadsEnabled") && track.getBoolean("loadsEnabled"));

        } else {
            fuhrenzaehler.setVisible(false);
        }

        if(isAllowedtoEdit) {
            // The override item is usable only while the counter is checked, and shows checked
            // when the stored loadsManualOverride is false.
            loadsManualOverride.setEnabled(fuhrenzaehler.isChecked());
            loadsManualOverride.setChecked((track.hasField("loadsManualOverride")) && !track.getBoolean("loadsManualOverride"));
        }else{
            loadsManualOverride.setVisible(false);

        }
        // manageLoads is skipped while the hosting activity is finishing.
        if (!getMainActivity().isFinishing()) {
            manageLoads();
        }
        menu.findItem(R.id.delete).setVisible(isAllowedtoEdit);
        menu.findItem(R.id.saveWorkingMeanCombination).setVisible(isAllowedtoEdit);

    }

    /**
     * Owners: a missing realm or a finished track finishes and closes; an active recording asks to
     * stop it first; an empty record left without recording offers save or discard; anything else
     * finishes, sends the new-record and rate broadcasts, starts an upload sync when needed and
     * logs activity_created. Non-owners just close.
     */
    @Override
    public void closeView(boolean leavingWithoutRecording) {
        if(!isAdded()) return;

        if (isAllowedtoEdit) {
            if (realm == null || FDTrack.isFinished(fdContext, track) ) {
                FDTrack.finish(fdContext);
                ((ActiveTrackActivity) getActivity()).closeActivity();

            } else if (((FDAppCompatActivity) getActivity()).getFDApplication().isRecording()) {
                showRunningDialog();

            } else {
                // Builds fields and workingmeans if onNewRecording did not, since the emptiness
                // test reads both.
                if (fields == null) setFields();
                if (workingmeans == null) setWorkingMeans();
                DynamicRealmObject rec = realm.where("bdm_gps_rec")
                        .equalTo("trackId", track.getString("id"))
                        .isNull("deleted")
                        .findFirst();
                // No fields, no working means and no undeleted bdm_gps_rec row, with
                // leavingWithoutRecording true, show the delete dialog; any one of them present
                // finishes the track.
                if (leavingWithoutRecording && fields.isEmpty() && workingmeans.isEmpty() && rec == null) {
                    showDeleteDialog();
                } else {
                    FDTrack.finish(fdContext);
                    getActivity().sendBroadcast(new Intent("FD_ACTION_NEW_AUFZEICHNUNG"));
                    FDSyncService.startSyncServiceIfUpload(getContext());
                    ((ActiveTrackActivity) getActivity()).closeActivity();
                    Intent showRateNagIntent = new Intent();
                    showRateNagIntent.setAction("FD_SHOW_RATE_NAG");
                    getActivity().sendBroadcast(showRateNagIntent);
                    getMainActivity().trackEvent("activity_created");
                }
            }
        } else {
            ((ActiveTrackActivity) getActivity()).closeActivity();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the comment editor saves; the text is read from the "text" extra.
        if (requestCode == REQUEST_EDIT_COMMENT && resultCode == Activity.RESULT_OK) {
            saveUserComment(data.getStringExtra("text"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Not cancelable: Save calls closeView(false), which skips the empty check and finishes;
     * Discard marks the track deleted before the same close.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_no_data);
        builder.setMessage(R.string.dialog_record_no_data_body);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeView(false);
            }
        });
        builder.setNegativeButton(R.string.discard, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                fdContext.setDeleted(track);
                closeView(false);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Passes the violations as a JSON string and shows the dialog in the child fragment manager
     * under "violation_dialog".
     */
    private void showViolationAlert(JsonArray violations) {
        RuleViolationDialogFragment rule = RuleViolationDialogFragment.newInstance(violations.toString(), fdContext);
        rule.show(this.getChildFragmentManager(), "violation_dialog");
    }

    /**
     * Yes sends "stop_act" to the background service and calls closeView(true) 500 ms later
     * through a Handler; No leaves the recording running.
     */
    private void showRunningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_runing_record_title);
        builder.setMessage(R.string.dialog_runing_record_body);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FDBackgroundService.start(getActivity(), "stop_act");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeView(true);
                    }
                }, 500);

            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Serializes the track's header values and its undeleted fields, pests, working means and
     * loads into one JSON object and posts it with the user token to the live rule-check client.
     * On success it sets the indicators like the stored-violation path in onCreateView and records
     * the time and outcome in UnknownRulecheckStatus.
     */
    private void runRulecheck() {
        JsonObject object = new JsonObject();
        object.addProperty("processOrderId", track.getString("processOrderId"));
        object.addProperty("companyId", fdContext.getUser().getCompanyID());
        object.addProperty("activityId", track.getString("activityId"));
        object.addProperty("id", track.getString("id"));
        object.addProperty("userId", fdContext.getUser().getUserID());
        object.addProperty("timeStart", track.getDouble("timeStart"));
        object.addProperty("timeFinish", track.getDouble("timeFinish"));
        object.addProperty("finished", track.getBoolean("finished"));
        object.addProperty("deviceId", track.getString("deviceId"));
        object.addProperty("canceled", track.getBoolean("canceled"));
        object.addProperty("processed", track.getBoolean("processed"));
        object.addProperty("loadsManualOverride", track.getBoolean("loadsManualOverride"));
        object.addProperty("loadsEnabled", track.getBoolean("loadsEnabled"));
        object.addProperty("processing", track.getBoolean("processing"));
        object.addProperty("state", track.getString("state"));
        object.addProperty("relatedTrackId", track.getString("relatedTrackId"));
        object.addProperty("taskNumber", track.getInt("taskNumber"));
        object.addProperty("multiCompany", track.getBoolean("multiCompany"));
        object.addProperty("autoRecDirty", track.getBoolean("autoRecDirty"));

        //add fields
        JsonArray fieldArray = new JsonArray();
        // fields holds only shown fields, so removed fields are not sent.
        for (DynamicRealmObject field : fields) {
            if (field.isNull("deleted")) {
                JsonObject fieldObject = new JsonObject();
                fieldObject.addProperty("fieldId", field.getString("fieldId"));
                fieldObject.addProperty("processedArea", field.getFloat("processedArea"));
                fieldArray.add(fieldObject);
            }
        }
        object.add("fields", fieldArray);

        //add pests
        JsonArray pestArray = new JsonArray();
        for (DynamicRealmObject pest : gpsPests) {
            if (pest.isNull("deleted")) {
                JsonObject pestObject = new JsonObject();
                pestObject.addProperty("pestId", pest.getString("pestId"));
                pestArray.add(pestObject);
            }
        }
        object.add("pests", pestArray);


        //add working means
        JsonArray workingMeansArray = new JsonArray();
        // workingmeans is the sorted copy, so the array follows name order.
        for (DynamicRealmObject wm : workingmeans) {
            if (wm.isNull("deleted")) {
                JsonObject wmObject = new JsonObject();
                wmObject.addProperty("workingMeanId", wm.getString("workingMeanId"));
                wmObject.addProperty("amount", wm.getFloat("amount"));
                wmObject.addProperty("unitId", wm.getString("unitId"));
                workingMeansArray.add(wmObject);
            }
        }
        object.add("workingMeans", workingMeansArray);

        //add loads
        JsonArray loadsArray = new JsonArray();
        for (DynamicRealmObject load : loads) {
            if (load.isNull("deleted")) {
                JsonObject loadObject = new JsonObject();
                loadObject.addProperty("gpsTrackFieldId", load.getString("gpsTrackFieldId"));
                loadObject.addProperty("fillFactor", load.getFloat("fillFactor"));
                loadObject.addProperty("amount", load.getFloat("amount"));
                // The amountUnitId column is sent under the key "amountUnit".
                loadObject.addProperty("amountUnit", load.getString("amountUnitId"));
                loadsArray.add(loadObject);
            }
        }
        object.add("loads", loadsArray);

        FDNetworkProvider.getFdRulecheckClient(getContext())
                .live(object, fdContext.getUser().getToken())
                .enqueue(new FDGenericLiveCallback(getContext(), new FDRulecheckCallback() {
                    @Override
                    public void success(JsonArray results) {
                        if (!isAdded() || viewIsClosed || realm == null || realm.isClosed()) {
                            return;
                        }
                        // Replaces the stored violations for later header clicks, even when empty.
                        receivedMeasureRuleViolations = results;
                        // Same case choice as the stored path: one not_checked result gives the
                        // not-checked indicator, any other non-empty result the alert, an empty
                        // array the checked indicator with alert icon and line removed.
                        if (results.size() != 0) {
                            JsonObject firstViolation = results.get(0).getAsJsonObject();
                            boolean typeNotChecked = firstViolation.get("type").getAsString().equals("not_checked");
                            if (results.size() == 1 && typeNotChecked) {
                                binding.productsHeader.showNotCheckedIndicator(true);
                                hideRuleCheckAlertLine();
                            } else {
                                binding.productsHeader.showAlertIndicator(true);
                                setAlertDrawableToSaveButton(true);
                                showRuleCheckAlertLine(firstViolation.get("ruleId").getAsString(), firstViolation.get("type").getAsString().equals("not_checked"));
                            }
                        } else {
                            binding.productsHeader.showCheckedIndicator(true);
                            setAlertDrawableToSaveButton(false);
                            hideRuleCheckAlertLine();
                        }
                        // True when every result has type not_checked, including an empty array:
                        // [] gives true, [not_checked, other] gives false.
                        boolean onlyUncheckedRules = true;
                        for (int i = 0; i < results.size(); i++) {
                            JsonObject measureViolation = results.get(i).getAsJsonObject();
                            if (!measureViolation.get("type").getAsString().equals("not_checked")) {
                                onlyUncheckedRules = false;
                                break;
                            }
                        }

                        UnknownRulecheckStatusDAO unknownRulecheckStatusDAO = nonSyncDatabase.getUnknownRulecheckStatusDAO();
                        UnknownRulecheckStatus status = unknownRulecheckStatusDAO.getUnknownRulecheckStatus(track.getString("id"));
                        // Updates or inserts the track's status; lastLiveCheck gets the current
                        // Unix time, later compared with lastRuleCheckRun in onCreateView.
                        if (status != null) {
                            status.setLastLiveCheck(Util.getUnixTimeStamp());
                            status.setHasViolation(results.size() != 0);
                            status.setTypeUnchecked(onlyUncheckedRules);
                            unknownRulecheckStatusDAO.update(status);
                        } else {
                            status = new UnknownRulecheckStatus();
                            status.setTrackId(track.getString("id"));
                            status.setLastLiveCheck(Util.getUnixTimeStamp());
                            status.setHasViolation(results.size() != 0);
                            status.setTypeUnchecked(onlyUncheckedRules);
                            unknownRulecheckStatusDAO.insert(status);
                        }
                    }

                    @Override
                    public void error(String t) {
                    }
                }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IntentFilter autoRecorderState = new IntentFilter();
        autoRecorderState.addAction("FD_ACTION_NEW_LOCATION_STATE");
    }

    /**
     * Stores the picked time as whole seconds by integer division, e.g. 90500 ms becomes 90; the
     * track listener then refreshes title and date.
     */
    @Override
    public void saveTime(Calendar calendar) {
        JsonObject object = new JsonObject();
        object.addProperty("timeStart", calendar.getTimeInMillis() / 1000);
        object.addProperty("id", track.getString("id"));
        fdObjectDefinition.addOrUpDate(getContext(), realm, "bdm_gps_track", object, true);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the fragment receives onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected.
        this.setHasOptionsMenu(true);
    }
}
