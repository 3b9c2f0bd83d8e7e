/*
 * Shows the loads recorded for one field of a GPS track as a grid with a summary line. While the
 * track is unfinished, its owner can add, time, resize or remove loads. init(trackId, fieldId)
 * opens a database context and queries the track, its working means and its non-deleted loads. It
 * then wires an adapter and Realm change listeners that redraw the grid and summary whenever loads
 * change. Edits are written through the object definition's addOrUpDate and reach the grid through
 * those listeners, not through a direct refresh. The context is closed on detach and reopened on
 * attach when ids are known.
 */
package com.elnezo.android.widgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.elnezo.android.FDApplication;
import com.elnezo.android.R;
import com.elnezo.android.activities.LoadActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class FDLoadView extends LinearLayout {
    private FDListView fdListView;
    private RealmResults<DynamicRealmObject> loads;
    private BaseAdapter adapter;
    private boolean isHarvest;
    private FDContext fdContext;
    private DynamicRealmObject track;
    /**
     * Read from the track on each init. Together with isEditAllowed it decides whether the grid
     * has a leading add cell and whether clicks do anything.
     */
    private boolean finished;
    private FDObjectDefinition fdObjectDefinition;

    private String trackId;
    private String fieldId;
    private FDApplication fdApplication;


    /**
     * Leaves the ids unset; data is bound later through init(trackId, fieldId), for example from
     * FDLoadViewHolder.bind.
     */
    public FDLoadView(Activity activity) {
        super(activity);
        fdApplication = (FDApplication)activity.getApplication();
        init(activity);
    }

    /**
     * Creates a load stamped with the current time. Non-harvest loads start full with fillFactor
     * 1. Harvest loads ask LoadActivity.getAmount for a value, store it only when it is positive,
     * and store the working mean's unit when a context is open. harvestAmount stays -1 for
     * non-harvest loads, so only a harvest amount of exactly 0 opens LoadActivity, after the save,
     * for the new load's id. Example: an amount of 12.5 is stored directly; an amount of 0 saves
     * the load without an amount and then opens the editor.
     */
    private void createNewLoad() {
        if (this.trackId == null || this.fieldId == null)
            return;
        JsonObject values = new JsonObject();
        String load_id = Util.getUUID();
        values.addProperty("id", load_id);
        values.addProperty("gpsTrackId", trackId);
        values.addProperty("gpsTrackFieldId", fieldId);
        values.addProperty("time", Util.getUnixTimeStamp());
        float harvestAmount = -1;
        if (!isHarvest) {
            values.addProperty("fillFactor", 1);
        } else {
            harvestAmount = LoadActivity.getAmount(getContext(), realm, trackId, load_id);
            if (harvestAmount > 0)
                values.addProperty("amount", harvestAmount);

            if (fdContext != null) {
                String targetUnitId = FDTrack.getWorkingMeanUnitIdForHarvest(fdContext, track);
                values.addProperty("amountUnitId", targetUnitId);
            }
        }
        // Every user edit to loads marks the track as manually overridden before the write.
        FDTrack.setManualOverrideEnabled(fdContext, track, true);
        fdObjectDefinition.addOrUpDate(getContext(), realm, "bdm_gps_track_loads", values, true);
        if (harvestAmount == 0)
            LoadActivity.start(getContext(), trackId, load_id);

    }

    private DynamicRealm realm;
    private RealmResults<DynamicRealmObject> workingMeans;
    private boolean isEditAllowed = false;
    private void init(final Context context) {
        inflate(context, R.layout.load_list_view, this);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        fdListView = findViewById(R.id.listView);
    }

    /**
     * For harvest tracks, rewrites each load whose amountUnitId differs from the unit derived from
     * the current working means, so that the loads share that unit. It returns early for
     * non-harvest tracks or when either result set is empty, and all writes happen in one
     * transaction.
     */
    private void proofLoads() {
        if (!isHarvest)
            return;
        if (this.workingMeans.isEmpty())
            return;
        if (this.loads.isEmpty())
            return;

        realm.executeTransaction(new DynamicRealm.Transaction() {
            @Override
            public void execute(DynamicRealm realm) {
                if (fdContext != null) {
                    String targetUnitId = FDTrack.getWorkingMeanUnitIdForHarvest(fdContext, track);
                    // The matches are copied into a list before any write, so the loop walks a
                    // fixed set even though each write changes the field the query filters on.
                    ArrayList<DynamicRealmObject> invalidLoadUnits = new ArrayList<>(loads.where().notEqualTo("amountUnitId", targetUnitId).findAll());
                    for (DynamicRealmObject load_unit : invalidLoadUnits) {
                         JsonObject values = new JsonObject();
                         values.addProperty("id", load_unit.getString("id"));
                         values.addProperty("amountUnitId", targetUnitId);
                        fdObjectDefinition.addOrUpDate(getContext(), realm, "bdm_gps_track_loads", values, true);
                    }
                }
            }
        });
    }

    /**
     * The unit word is pluralised by the load count. The value is the count for harvest and the
     * sum of fill factors otherwise. Example: non-harvest loads with 1, 0.5 and 0.25 show 1.75,
     * with the unit word chosen for 3.
     */
    private void setListView() {
        fdListView.setUnitText(getContext().getResources().getQuantityString(R.plurals.load, loads.size()));
        if (isHarvest)
            fdListView.setValueText(WidgetUtils.parseDecimal(loads.size()));
        else
            fdListView.setValueText(WidgetUtils.parseDecimal(loads.sum("fillFactor").floatValue()));
    }

    /**
     * position is a grid position in editable mode, where cell 0 is the add cell, so the load sits
     * at index position-1.
     */
    private void showDialog(int position) {
        String[] items = {
                getContext().getString(R.string.remove),
                getContext().getString(R.string.number_load, "1"),
                getContext().getString(R.string.number_load, "\u00be"),
                getContext().getString(R.string.number_load, "\u00BD"),
                getContext().getString(R.string.number_load, "\u00bc")
        };

        new AlertDialog.Builder(getContext())
                .setCancelable(true)
                .setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JsonObject values = new JsonObject();
                        values.addProperty("id", loads.get(position-1).getString("id"));
                        FDTrack.setManualOverrideEnabled(fdContext, track, true);
                        // The item order matches the cases. Case 0 soft-deletes by stamping
                        // deleted, which drops the load from the loads query; cases 1 to 4 set
                        // fillFactor to 1, 0.75, 0.5 and 0.25.
                        switch (which) {
                            case 0:
                                values.addProperty("deleted", Util.getUnixTimeStamp());
                                break;
                            case 1:
                                values.addProperty("fillFactor", 1);
                                break;
                            case 2:
                                values.addProperty("fillFactor", 0.75f);
                                break;
                            case 3:
                                values.addProperty("fillFactor", 0.5f);
                                break;
                            case 4:
                                values.addProperty("fillFactor", 0.25f);
                                break;
                        }

                        fdObjectDefinition.addOrUpDate(getContext(), realm, "bdm_gps_track_loads", values, true);
                    }
                }
        )
                .show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the data only when ids were bound earlier and a detach has released the
        // context.
        if (trackId != null && fieldId != null) {
            if (fdContext == null)
                init(trackId, fieldId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the context is what makes the next attach rebuild through init.
        if (fdContext != null) {
            fdContext.close();
            fdContext = null;
        }
    }

    /**
     * Binds the view to one track field. Each call creates a new FDContext, runs fresh queries and
     * registers new change listeners on the new results.
     */
    void init(String trackId, String fieldId) {
        this.trackId  = trackId;
        this.fieldId = fieldId;

        fdListView = findViewById(R.id.listView);
        fdContext = new FDContext(fdApplication);
        realm = fdContext.getRealm();

        track = realm.where("bdm_gps_track").equalTo("id", trackId).findFirst();
        fdObjectDefinition = fdContext.getDefinition();
        // Edits require the track's userId to equal the current user's id.
        isEditAllowed = track.getString("userId").equals(fdContext.getUser().getUserID());

        DynamicRealmObject trackField = realm.where("bdm_gps_track_field").equalTo("id", fieldId).findFirst();
        DynamicRealmObject field = FDField.getField(realm, trackField.getString("fieldId"));
        fdListView.setMainText(FDField.getMainTextWithMfa(fdContext, field));

        workingMeans = realm.where("bdm_gps_track_working_mean").equalTo("gpsTrackId", track.getString("id"))
                .isNull("deleted").findAll();
        // A change in the track's working means can change the harvest unit, so proofLoads runs
        // again; it is posted to run later on the list view's message queue.
        RealmChangeListener<RealmResults<DynamicRealmObject>> workingMeanChangeListener = new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> element) {
                fdListView.post(new Runnable() {
                    @Override
                    public void run() {
                        proofLoads();
                    }
                });
            }
        };
        workingMeans.addChangeListener(workingMeanChangeListener);

        finished = track.getBoolean("finished");
        // Holds only non-deleted loads of this track and field, newest time first; the adapter and
        // click handler index into this live result.
        loads = realm.where("bdm_gps_track_loads").isNull("deleted").equalTo("gpsTrackId", trackId)
                .equalTo("gpsTrackFieldId", fieldId).sort("time", Sort.DESCENDING).findAll();
        GridView gridView = (NonScrollableGridView) findViewById(R.id.grid);


        DynamicRealmObject tr = realm.where("bdm_gps_track").equalTo("id", trackId).findFirst();
        isHarvest = FDTrack.isHarvest(tr);

        // In editable mode the adapter puts an add cell at position 0 and shifts the loads by one.
        // Example: with 3 loads on an unfinished track viewed by its owner, the count is 4 and
        // position 2 shows loads.get(1). Once finished, the count is 3 and position 2 shows
        // loads.get(2). Views are created anew each time, and convertView is ignored.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                if (!finished && isEditAllowed) {
                    return loads.size() + 1;
                } else {
                    return loads.size();
                }
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (!finished && isEditAllowed) {
                    if (position > 0)
                        return new FDLoadItemView(getContext(), loads.get(position-1), isHarvest);
                    else
                        return new FDLoadItemView(getContext());
                } else {
                    return new FDLoadItemView(getContext(), loads.get(position), isHarvest);
                }
            }
        };
        gridView.setAdapter(adapter);
        // Clicks act only in editable mode. Cell 0 creates a load, and a planned load with a null
        // time is stamped with the current time. A timed load opens LoadActivity for harvest
        // tracks or the fill-factor dialog otherwise.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                if (!finished && isEditAllowed) {
                    if (pos == 0) {
                        createNewLoad();
                    } else {
                        if (loads.get(pos-1).isNull("time")) { // planned
                            JsonObject values = new JsonObject();
                            values.addProperty("id", loads.get(pos-1).getString("id"));
                            values.addProperty("time", Util.getUnixTimeStamp());
                            fdObjectDefinition.addOrUpDate(getContext(), realm, "bdm_gps_track_loads", values, true);
                        } else {
                            if (isHarvest)
                                LoadActivity.start(getContext(), trackId, loads.get(pos-1).getString("id"));
                            else
                                showDialog(pos);
                        }
                    }
                }
            }
        });


        // The summary is filled once now, then again with the grid on each change to loads.
        setListView();
        RealmChangeListener<RealmResults<DynamicRealmObject>> loadChangeListener = new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> element) {
                setListView();
                adapter.notifyDataSetChanged();
            }
        };
        loads.addChangeListener(loadChangeListener);
    }

    /**
     * Inflates the layout before binding the ids, because init(trackId, fieldId) looks up views
     * inside it.
     */
    public FDLoadView(Activity activity, String trackId, String fieldId) {
        super(activity);
        fdApplication = (FDApplication)activity.getApplication();
        init(activity);
        init(trackId, fieldId);
    }

    public FDLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FDLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FDLoadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

}
