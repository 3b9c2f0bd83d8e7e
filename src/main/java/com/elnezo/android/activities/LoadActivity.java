/*
 * Lets the user enter the amount of one load of a GPS track in three linked number fields, where
 * gesamt equals ladung plus leer. The track and load rows are looked up in the Realm from the ids
 * passed to start. calculate recomputes the fields the user is not editing whenever text changes
 * or an editor action fires, and it stores leer in shared preferences for the next visit. save
 * writes the amount through fdObjectDefinition, and remove marks the load deleted; the back
 * button, the up arrow and both buttons all end in one of these. A per-track checkbox preference
 * decides whether the static getAmount reports the newest stored load amount.
 */
package com.elnezo.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityLoadBinding;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Serves as its own listener for editor actions, text changes, checkbox toggles and clicks, so
 * each callback compares the source view with binding fields to decide what to do.
 */
public class LoadActivity extends FDSaveAppCompatActivity implements TextView.OnEditorActionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    private ActivityLoadBinding binding;
    /**
     * Both rows are set once in onCreate from the trackId and loadId extras, and every later
     * callback reads their ids.
     */
    private DynamicRealmObject track;
    private DynamicRealmObject load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_load);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_delete_black_24dp);

        track = realm.where("bdm_gps_track").equalTo("id", this.getIntent().getStringExtra("trackId")).findFirst();
        load = realm.where("bdm_gps_track_loads").equalTo("id", this.getIntent().getStringExtra("loadId")).findFirst();
        binding.headline.setText(getString(R.string.enter_aount_in, this.fdObjectDefinition.getString(load,"amountUnitId.name","")));

        float amount = load.getFloat("amount");
        // A stored amount of 0 counts as not entered yet, so the field is prefilled with the
        // track's newest non-deleted positive load amount, or 0 when there is none.
        if (amount == 0f) {
            amount = LoadActivity.getAmount(realm, track.getString("id"));
        }

        float leergewicht = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getFloat("leergewicht", 0f);

        binding.ladung.setText(WidgetUtils.parseDecimalWithoutT(amount));
        binding.leer.setText(WidgetUtils.parseDecimalWithoutT(leergewicht));
        // gesamt starts as the sum: an amount of 12.5 with a stored leergewicht of 3 shows 15.5.
        binding.gesamt.setText(WidgetUtils.parseDecimalWithoutT(amount + leergewicht));

        // With a remembered leer value, focus goes to gesamt so the user types the total and
        // ladung is derived; otherwise the user types ladung directly. Passing the focused field
        // to calculate keeps it untouched, because proof skips focused views.
        if (leergewicht > 0) {
            binding.gesamt.requestFocus();
            calculate(binding.gesamt);
        } else{
            binding.ladung.requestFocus();
            calculate(binding.ladung);
        }

        // Listeners are attached only after the prefilling setText calls and the first calculate,
        // so those edits do not trigger afterTextChanged.
        binding.ladung.setOnEditorActionListener(this);
        binding.leer.setOnEditorActionListener(this);
        binding.gesamt.setOnEditorActionListener(this);

        binding.ladung.addTextChangedListener(this);
        binding.leer.addTextChangedListener(this);
        binding.gesamt.addTextChangedListener(this);

        // The saved state is restored before the listener is attached, so restoring it does not
        // write the preference again.
        binding.checkbox.setChecked(getCheckBoxState(this.getApplicationContext(),track.getString("id")));
        binding.checkbox.setOnCheckedChangeListener(this);

        binding.ok.setOnClickListener(this);

        binding.remove.setOnClickListener(this);


    }


    /**
     * The field being edited decides the formula: for gesamt or leer, ladung = gesamt - leer; for
     * ladung, gesamt = ladung + leer. For example, gesamt 20 and leer 3 give ladung 17, and typing
     * ladung 10 afterwards gives gesamt 13. If parsing any of the three texts throws
     * NumberFormatException, the method returns before storing or displaying anything.
     */
    private void calculate(TextView input) {

        float gesamt;
        float ladung;
        float leer;
        try {

            gesamt = WidgetUtils.getFloatValueFromInput(binding.gesamt.getText().toString());
            ladung = WidgetUtils.getFloatValueFromInput(binding.ladung.getText().toString());
            leer = WidgetUtils.getFloatValueFromInput(binding.leer.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        if(input == binding.gesamt){
            ladung = gesamt - leer;
        }
        if(input == binding.ladung){
            gesamt = ladung + leer;
        }
        if(input == binding.leer){
            ladung = gesamt - leer;
        }
        // leer is stored on every successful pass, which is the value onCreate reads back as
        // leergewicht.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putFloat("leergewicht", leer).apply();
        // proof's setText on the non-focused fields fires afterTextChanged again. That pass
        // recalculates from the same focused view, and proof only writes text that differs, so the
        // cycle stops.
        proof(binding.gesamt, gesamt);
        proof(binding.ladung, ladung);
        proof(binding.leer, leer);
        // ladung turns red when it is zero or negative, for example gesamt 2 with leer 3 gives -1.
        binding.ladung.setTextColor(ColorUtils.getColor(getApplicationContext(), ladung > 0 ? R.color.colorBlack : R.color.colorRed));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        calculate(v);

        // Returning false leaves the editor action unconsumed, so its default handling still runs
        // after the recalculation.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The Editable does not say which field changed, so the focused view is taken as the
        // input; changes made by code to other fields are therefore recalculated from the focused
        // one.
        View view = this.getCurrentFocus();

        if(!(view instanceof TextView)){
            return;
        }

        calculate((TextView) view);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView == binding.checkbox){
            // Stored per track under "check_" plus the track id, which is the key getCheckBoxState
            // reads.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("check_"+track.getString("id"), isChecked).apply();
        }
    }

    private static boolean getCheckBoxState(Context context, String recordId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("check_"+recordId, false);
    }

    /**
     * Returns the newest positive load amount of the track only when its checkbox was ticked, and
     * 0 otherwise.
     */
    public static float getAmount(Context context, DynamicRealm realm, String recordId, String recordItemId) {
        return getCheckBoxState(context, recordId) ? getAmount(realm, recordId) : 0;
    }

    private static float getAmount(DynamicRealm realm, String record) {

        // Keeps only loads of this track with no deleted value and an amount above 0, newest time
        // first, so first() is the most recent one.
        RealmResults<DynamicRealmObject> result = realm.where("bdm_gps_track_loads").equalTo("gpsTrackId", record).isNull("deleted").greaterThan("amount",0f).sort("time", Sort.DESCENDING).findAll();

        if(result.isEmpty()){
            return 0;
        }

        return result.first().getFloat("amount");
    }

    public static void start(Context context, String trackId, String loadId){
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // Activity.
        Intent intent = new Intent(context, LoadActivity.class).putExtra("trackId",trackId).putExtra("loadId",loadId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Writes weight into a field only when that field is not focused, so the user's typing is
     * never replaced. A nonzero weight is shown formatted, and zero is shown as an empty field.
     */
    private void proof(EditText et, float weight) {

        String treffer = weight+"";

        if (et.hasFocus()) {
            return;
        }

        String text = WidgetUtils.parseDecimalWithoutT(weight);

        if (weight != 0f && !text.equals(et.getText().toString())) {
            et.setText(text);
        }

        if (weight == 0f && !et.getText().toString().isEmpty()) {
            et.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // OK closes the screen only when save accepts the value; otherwise the field error stays
        // visible.
        if (v == binding.ok && save()) {
            finish();
        }

        if (v == binding.remove) {
            remove();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.getCurrentFocus() != null) {
            this.getCurrentFocus().clearFocus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, which onCreate shows as a delete icon, discards the load instead of
        // navigating up.
        if(item.getItemId() == android.R.id.home){
            this.remove();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back keeps a positive ladung by saving it and closing; a zero, negative or unparseable value
     * deletes the load instead.
     */
    @Override
    public void onBackPressed() {
        float value;
        try {
            value = WidgetUtils.getFloatValueFromInput(binding.ladung.getText().toString());
        } catch (NumberFormatException e) {
            remove();
            value = -1f;
        }
        if (value > 0) {
            this.save();
            finish();
        } else {
            this.remove();
        }
    }

    /**
     * Sends only the id and a deleted timestamp, so the row is kept but the isNull("deleted")
     * filter in getAmount skips it; then the screen closes.
     */
    private void remove(){

        JsonObject o = new JsonObject();

        o.addProperty("id", load.getString("id"));
        o.addProperty("deleted", Util.getUnixTimeStamp());

        fdObjectDefinition.addOrUpDate(this.getApplicationContext(), realm, "bdm_gps_track_loads", o, true);

        finish();
    }

    /**
     * A non-positive or unparseable ladung is rejected with a field error and focus, and false is
     * returned. Otherwise the method writes the id and amount, reformats the field with the parsed
     * value and returns true without closing the screen, which onClick and onBackPressed do.
     */
    @Override
    public boolean save() {

        float value;
        try {
            value = WidgetUtils.getFloatValueFromInput(binding.ladung.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            value = -1f;
        }
        if (value <= 0) {
            binding.ladung.setError(getString(R.string.value_greater_than_zero));
            binding.ladung.requestFocus();
            return false;
        }



        JsonObject o = new JsonObject();

        o.addProperty("id", load.getString("id"));
        o.addProperty("amount", value);

        binding.ladung.setText(WidgetUtils.parseDecimalWithoutT(value));

        fdObjectDefinition.addOrUpDate(fdContext, "bdm_gps_track_loads", o, true);

        return true;
    }

    float getPrevious(int usageId) {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getFloat("load_"+usageId, 0f);
    }
}
