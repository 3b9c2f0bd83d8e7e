/*
 * Lets the user edit either a working mean on the current GPS track (its amount and its unit) or a
 * field on that track (its processed area). start() passes a realm class name and a record id.
 * onCreate loads that record and builds one of two list layouts depending on the class name. Every
 * edit is written as a partial JSON object through fdObjectDefinition.addOrUpDate and followed by
 * an "FD_ACTION_NEW_AUFZEICHNUNG" broadcast. Leaving by back or the check button goes through
 * save(), which can refuse to close on bad input. realm, fdContext and fdObjectDefinition are not
 * declared here and come from FDAppCompatActivity.
 */
package com.elnezo.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.model.FDTrackField;
import com.elnezo.android.model.FDTrackWorkingMean;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class UnitInputActivity extends FDAppCompatActivity {

    /**
     * Intent extra carrying an int amount state. When it is absent, onCreate derives the state
     * from the track with FDTrack.getAmountState.
     */
    public static final String EXTRA_CURRENT_TRACK_STATE = "extra_current_track_state";

    private EditText input;
    private ListView listView;
    /**
     * Current recording track from FDCurrentActivity. It is read for the amount state and for the
     * harvest check in save().
     */
    private DynamicRealmObject track;
    /**
     * Selectable units. Only filled in working-mean mode, where the adapter, the checked row and
     * the scroll position all read it.
     */
    private RealmResults<DynamicRealmObject> units;
    private TextView text;
    /**
     * Currently chosen unit. A list click replaces it, and its index in units drives the checked
     * row and scrolling.
     */
    private DynamicRealmObject unit;
    /**
     * The record being edited. Depending on type it holds either a track working mean or a track
     * field row.
     */
    private DynamicRealmObject track_working_mean;
    /**
     * Realm class name taken from the intent. Every mode branch compares it against
     * "bdm_gps_track_working_mean" or "bdm_gps_track_field".
     */
    private String type;

    @Override
    public void onBackPressed() {
        // The activity only closes when save() accepts the input. On invalid text it stays open
        // with an error on the input.
        if (save()) {
            super.onBackPressed();
        }
    }

    private void onCheckClick(View v) {
        onBackPressed();
    }

    private void onRemoveWorkingMeanClick(View v) {
        // Removes the record and calls finish() directly, so onBackPressed and save() are skipped
        // and the typed value is not written.
        FDTrackWorkingMean.remove(fdContext, track_working_mean);
        finish();
    }

    private void onRemoveFieldClick(View v) {
        // Same as the working-mean removal, but through FDTrackField. The activity closes without
        // saving the input.
        FDTrackField.removeTrackField(fdContext, track_working_mean);
        finish();
    }

    private float getFloatValueFromInput() {
        // Callers catch NumberFormatException, so text that cannot be parsed is expected to throw
        // here.
        return WidgetUtils.getFloatValueFromInput(input.getText().toString());
    }

    /**
     * Starts from the undeleted units of group gruppe and keeps only the ids listed in
     * useableUnits of the matching bdm_material_units row. That row is looked up through the
     * working mean's category type. The result is then filtered by amount_state. Example: state
     * 236 keeps only units with no byUnitId and isPerLoad false. An unlisted state returns the
     * group/material result unchanged.
     */
    public static RealmResults<DynamicRealmObject> getValidUnits(String working_mean_id, String gruppe, String gps_track_id, int amount_state, FDContext fdContext) {
        DynamicRealm               realm              = fdContext.getRealm();
        FDUser                     fdUser             = fdContext.getUser();
        FDObjectDefinition         fdObjectDefinition = fdContext.getDefinition();
        RealmResults<DynamicRealmObject> units_results = realm.where("bdm_unit")
                .equalTo("groupId",gruppe)
                .isNull("deleted")
                .findAll();

        DynamicRealmObject working_mean = realm.where("bdm_working_mean").equalTo("id",working_mean_id).findFirst();
        // The category type string found here is the key into bdm_material_units.
        DynamicRealmObject working_mean_category = realm.where("bdm_working_mean_category").equalTo("id",working_mean.getString("categoryId")).findFirst();
        String cat_string = working_mean_category.getString("type");

        // A row for the user's region is tried first.
        DynamicRealmObject material_unit = realm.where("bdm_material_units").equalTo("materialCategoryType", cat_string).equalTo("regionId", fdUser.getRegionId(realm)).isNull("deleted").findFirst();

        if(material_unit == null) {
            // If no row exists for the region, any undeleted row for the category type is used.
            material_unit = realm.where("bdm_material_units").equalTo("materialCategoryType", cat_string).isNull("deleted").findFirst();
        }

        // With no material-unit row at all, the whole group stays selectable.
        if(material_unit != null) {
            // splitArray turns the stored useableUnits value into an id array for the in() filter.
            String unit_array[] = fdObjectDefinition.splitArray(material_unit.getString("useableUnits"));
            units_results = units_results.where().in("id", unit_array).findAll();
        }

        // narrow the units down according to the track's amount state
        switch (amount_state) {
            case FDTrack.AMOUNT_STATE_PER_LOAD:
                // Keeps only units flagged isPerLoad.
                return units_results.where().equalTo("isPerLoad", true).findAll();
            case FDTrack.AMOUNT_STATE_ABSOLUTE:
            case FDTrack.AMOUNT_STATE_PER_LOAD_HARVEST:
                // States 236 and 289 share this filter: base units (no byUnitId) that are not per
                // load.
                return units_results.where().isNull("byUnitId").equalTo("isPerLoad", false).findAll();
            case FDTrack.AMOUNT_STATE_PER_AREA:
            case FDTrack.AMOUNT_STATE_PER_AREA_HARVEST:
                // keep only units that are defined relative to a unit of the per-load group
                List<DynamicRealmObject> per_load_list = new ArrayList<>();
                // Walks the already narrowed results. Each unit that has a byUnitId is checked
                // through a lookup of its referenced unit's groupId against the fixed id.
                for(DynamicRealmObject unit: units_results) {
                    if(!(unit.isNull("byUnitId"))) {
                        DynamicRealmObject by_unit = realm.where("bdm_unit").equalTo("id", unit.getString("byUnitId")).findFirst();
                        if (by_unit.getString("groupId").equals("BE038969-01B8-11E7-BE5A-08606E6810DA")) {
                            per_load_list.add(unit);
                        }
                    }
                }
                // The kept ids are queried again, so this branch returns RealmResults like the
                // others instead of a List.
                units_results = units_results.where().in("id", fdObjectDefinition.extractIDs(per_load_list, "id")).findAll();
                return units_results;
            default:
                return units_results;
        }
    }

    private void setInputText(float x) {
        // Shows the float formatted through WidgetUtils.parseDecimalWithoutT.
        input.setText(WidgetUtils.parseDecimalWithoutT(x));
    }

    /**
     * Overload without a state extra, so onCreate computes the amount state from the track itself.
     */
    public static void start(Activity activity, String bdm_object, String id) {
        Intent intent = new Intent(activity, UnitInputActivity.class);
        intent.putExtra("type", bdm_object);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void updateUnit() {
        // Writes only id and unitId, so other fields of the record are left as the partial update
        // leaves them. This uses the overload taking an Android Context and realm, unlike
        // updateValue.
        JsonObject json = new JsonObject();
        json.addProperty("id", track_working_mean.getString("id"));
        json.addProperty("unitId", unit.getString("id"));
        fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, track_working_mean.getType(), json, true);
        sendBroadcast(new Intent("FD_ACTION_NEW_AUFZEICHNUNG"));
        // Keeps the newly chosen unit in view after the write.
        listView.smoothScrollToPosition(units.indexOf(unit));
    }

    /**
     * Chooses the target column by type. Field rows also get manual=true. After the write, the
     * stored value is read back from the record into the input, so the box shows what was actually
     * saved.
     */
    private void updateValue(float value) {
        JsonObject json = new JsonObject();
        json.addProperty("id", track_working_mean.getString("id"));
        if(type.equals("bdm_gps_track_working_mean")) {
            json.addProperty("amount", value);
        }
        if(type.equals("bdm_gps_track_field")) {
            json.addProperty("processedArea", value);
            json.addProperty("manual", true);
        }
        fdObjectDefinition.addOrUpDate(fdContext, track_working_mean.getType(), json, true);
        sendBroadcast(new Intent("FD_ACTION_NEW_AUFZEICHNUNG"));
        if(type.equals("bdm_gps_track_working_mean")) {
            setInputText(track_working_mean.getFloat("amount"));
        }
        if(type.equals("bdm_gps_track_field")) {
            setInputText(track_working_mean.getFloat("processedArea"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the soft keyboard as soon as the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        setContentView(R.layout.activity_unit_input);

        // Loaded before the intent check because both the amount state and save() need it.
        track = FDCurrentActivity.getTrack(fdContext);
        input = findViewById(R.id.input);
        text = findViewById(R.id.text);
        listView = findViewById(R.id.listView);

        // The check button reuses onBackPressed, so it validates and saves exactly like the back
        // key.
        findViewById(R.id.check).setOnClickListener(v -> onCheckClick(v));

        // Without both id and type there is nothing to edit, and the else branch finishes at once.
        if (getIntent() != null && getIntent().hasExtra("id") && getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
            String id = getIntent().getStringExtra("id");
            // type is used directly as the realm class name for the lookup.
            track_working_mean = realm.where(type).equalTo("id", id).findFirst();

            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // Returning true consumes the editor action and keeps focus on the error.
                    // Returning false after a successful write lets the default editor handling
                    // continue.
                    float value;
                    try {
                        value = getFloatValueFromInput();
                    } catch (NumberFormatException e) {
                        input.setError(getString(R.string.error));
                        input.requestFocus();
                        return true;
                    }
                    // Zero is accepted; only negative values are rejected.
                    if (value >= 0) {
                        updateValue(value);
                        return false;
                    } else {
                        input.setError(getString(R.string.value_greater_than_zero));
                        input.requestFocus();
                        return true;
                    }
                }
            });

            if (type.equals("bdm_gps_track_working_mean")) {

                setTitle(fdObjectDefinition.getString(track_working_mean, "workingMeanId.name"));

                int amount_state;

                // A state passed by the caller takes precedence over one computed from the track.
                if (getIntent().hasExtra(EXTRA_CURRENT_TRACK_STATE)) {
                    amount_state = getIntent().getIntExtra(EXTRA_CURRENT_TRACK_STATE, FDTrack.AMOUNT_STATE_UNDEFINED);
                } else {
                    amount_state = FDTrack.getAmountState(track, realm);
                }

                // The record's current unit. Its groupId bounds which alternative units
                // getValidUnits may offer.
                unit = realm.where("bdm_unit").equalTo("id", track_working_mean.getString("unitId")).findFirst();
                units = getValidUnits(track_working_mean.getString("workingMeanId"), unit.getString("groupId"), track_working_mean.getString("gpsTrackId"), amount_state, fdContext);

                // In state 289 the input is disabled and shows the sum-of-loads text. save() then
                // returns true early, so no amount is written from this screen.
                if (amount_state == FDTrack.AMOUNT_STATE_PER_LOAD_HARVEST) {
                    input.setText(getString(R.string.sum_of_loads));
                    input.setEnabled(false);
                } else {
                    setInputText(track_working_mean.getFloat("amount"));
                    input.selectAll();
                }

                text.setText(getString(R.string.in_unit, unit.getString("name")));

                // The adapter reads the units field on each call, so getCount and getView follow
                // whatever units holds.
                listView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return units.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return units.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {

                        FDListView listItem;

                        // Recycles the row view handed in by the ListView when there is one.
                        if (view == null) {
                            listItem = new FDListView(getApplicationContext());
                        } else {
                            listItem = (FDListView) view;
                        }

                        listItem.setMainText(units.get(i).getString("name"));
                        listItem.setMainTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        return listItem;
                    }
                });

                // Single-choice mode marks the record's current unit as checked.
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemChecked(units.indexOf(unit), true);
                listView.smoothScrollToPositionFromTop(units.indexOf(unit), 0);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A selection is written immediately through updateUnit rather than
                        // waiting for save().
                        unit = units.get(i);
                        text.setText(getString(R.string.in_unit, unit.getString("name")));
                        updateUnit();
                    }
                });

                // Re-scrolls to the chosen unit after every layout change, for example when the
                // keyboard resizes the window.
                listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        listView.smoothScrollToPosition(units.indexOf(unit));
                    }
                });

                // A footer row after the units offers removal of the working mean.
                FDListView footer = new FDListView(this);
                footer.setMainTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                footer.setMainText(WidgetUtils.bold(getString(R.string.remove_workingmean)));
                footer.setOnClickListener(v -> onRemoveWorkingMeanClick(v));

                listView.addFooterView(footer);
            }

            if (type.equals("bdm_gps_track_field")) {
                // Title from the related field's name, with R.string.area_change passed as the
                // third argument.
                setTitle(fdObjectDefinition.getString(track_working_mean, "fieldId.name", getString(R.string.area_change)));
                text.setText(getString(R.string.in_ha));
                DynamicRealmObject field = realm.where("bdm_field").equalTo("id", track_working_mean.getString("fieldId")).findFirst();

                // A missing field gives size 0, so every preset row then shows and writes 0 ha.
                final float fieldSize = field == null ? 0 : field.getFloat("fieldSize");
                setInputText(track_working_mean.getFloat("processedArea"));
                input.selectAll();

                // Four fixed preset rows, i = 0..3, giving 100, 75, 50 and 25 percent of the field
                // size. Example: fieldSize 8 and i = 2 shows "50% (4 ha)".
                listView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return 4;
                    }

                    @Override
                    public Object getItem(int i) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(final int i, View view, ViewGroup viewGroup) {

                        FDListView listItem;

                        if (view == null) {
                            listItem = new FDListView(viewGroup.getContext());
                        } else {
                            listItem = (FDListView) view;
                        }

                        listItem.setMainTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        listItem.setMainText((100 - 25 * i) + "% (" + WidgetUtils.parseDecimal(fieldSize * (1 - 0.25f * i)) + " ha)");
                        // Tapping a preset writes that share of the field size at once through
                        // updateValue. For example, the 75% row of an 8 ha field writes 6.0.
                        listItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateValue(fieldSize * (1 - 0.25f * i));
                            }
                        });

                        return listItem;
                    }
                });

                // Footer row for removing the field from the track.
                FDListView footer = new FDListView(this);
                footer.setMainTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                footer.setMainText(WidgetUtils.bold(getString(R.string.remove_field)));
                footer.setOnClickListener(v -> onRemoveFieldClick(v));

                listView.addFooterView(footer);
            }

        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Deletes through FDTrackField.removeTrackField for field rows, otherwise through
        // FDTrackWorkingMean.remove, and closes without calling save().
        if (item.getItemId() == R.id.delete) {
            if ("bdm_gps_track_field".equals(type)) {
                FDTrackField.removeTrackField(fdContext, track_working_mean);
            } else {
                FDTrackWorkingMean.remove(fdContext, track_working_mean);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns whether the activity may close. base_check holds the stored value, so a write and
     * broadcast only happen when the typed value differs. Example: stored 3.0 and typed 3 means no
     * update, but it still returns true.
     */
    public boolean save() {

        float base_check = 0;

        if (type.equals("bdm_gps_track_field")) {
            base_check = track_working_mean.getFloat("processedArea");
        }

        if (type.equals("bdm_gps_track_working_mean")) {
            base_check = track_working_mean.getFloat("amount");
        }

        // A disabled input (amount state 289) has nothing to save.
        if (!input.isEnabled()) {
            return true;
        } else {

            // For a harvest track whose amount is still null, 0 is written without reading the
            // input, and closing is allowed.
            if (type.equals("bdm_gps_track_working_mean") && FDTrack.isHarvest(track) && track_working_mean.isNull("amount")) {
                updateValue(0);
                return true;
            }

            float value;
            try {
                value = getFloatValueFromInput();
            } catch (NumberFormatException e) {
                input.setError(getString(R.string.error));
                input.requestFocus();
                return false;
            }
            if (value >= 0) {
                if (base_check != value) {
                    updateValue(value);
                }
            }
            if (value >= 0) {
                ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(text.getWindowToken(), 0);
                return true;
            } else {
                input.setError(getString(R.string.value_greater_than_zero));
                input.requestFocus();
                return false;
            }
        }
    }

    /**
     * Overload used when the caller already knows the track's amount state. The state is passed as
     * EXTRA_CURRENT_TRACK_STATE and overrides the computed one.
     */
    public static void start(Activity activity, String bdm_object, String id, int current_track_state) {
        Intent intent = new Intent(activity, UnitInputActivity.class);
        intent.putExtra("type", bdm_object);
        intent.putExtra("id", id);
        intent.putExtra(UnitInputActivity.EXTRA_CURRENT_TRACK_STATE, current_track_state);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
