/*
 * Lets the user pick fields in one of three modes, chosen in onCreate from the launching intent:
 * attach fields to the current GPS track, link one field to the current note, or build a plain
 * list of field ids that save() returns to the caller. onResume queries all fields and wraps them
 * in a RecyclerView adapter. In track and note mode its click handlers write straight to Realm; in
 * list mode they only edit selectedFields. The same list and adapter go to a search listener that
 * filters them. The reset menu item undoes the selection for the active mode and redraws the rows.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.databinding.ActivitySelectFieldsBinding;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDFieldSerarchListener;
import com.elnezo.android.model.FDTrackField;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDListViewHolder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SelectFieldsActivity extends FDSaveAppCompatActivity {
    private ActivitySelectFieldsBinding binding;
    /**
     * Set only in track mode. When non-null it decides how rows bind, how clicks behave and what
     * reset does.
     */
    private DynamicRealmObject track;
    /**
     * Rebuilt on every onResume. Reset calls notifyDataSetChanged on it, so reset relies on
     * onResume having already run.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Field ids chosen in list mode. It is replaced by the intent's list when
     * extra_selected_fields is given, and save() copies it into the result. In track and note mode
     * it stays empty.
     */
    private List<String> selectedFields = new ArrayList<>();
    /**
     * Set only in note mode, that is when the track extra is absent and the note extra is present.
     */
    private DynamicRealmObject note;

    private void openCreateFieldActivity(View view) {
        Intent intent = new Intent(this, FDCreateFieldActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are tested in this order, so only one mode is set up. For track and note only the
        // presence of the extra matters; the current object itself comes from FDCurrentActivity or
        // FDCurrentNote.
        if (getIntent().hasExtra("bdm_gps_track")) {
            track = FDCurrentActivity.getTrack(fdContext);
        } else if (getIntent().hasExtra("bdm_note")) {
            note = FDCurrentNote.getNote(fdContext);
        } else if (getIntent().hasExtra("extra_selected_fields")) {
            selectedFields = getIntent().getStringArrayListExtra("extra_selected_fields");
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_fields);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        binding.gettingStartedCreateField.setButtonText(R.string.create_new_field);
        binding.gettingStartedCreateField.setOnClickListener(view -> openCreateFieldActivity(view));
        // Without write permission on bdm_field, the create-field button is disabled.
        if(!fdContext.getUser().isAllowed(fdContext.getRealm(), "bdm_field", "write")){
            binding.gettingStartedCreateField.setEnabled(false);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.reset, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.reset) {
            if (track != null) {
                // In track mode, every active link of this track is soft-deleted. Active means
                // deleted is unset and removed is false or unset. Each link gets a deleted
                // timestamp, manual=true and its own id, so addOrUpDate updates the existing row.
                RealmResults<DynamicRealmObject> trackFields = realm.where("bdm_gps_track_field").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").beginGroup().equalTo("removed", Boolean.FALSE).or().isNull("removed").endGroup().findAll();
                // The links are copied first, so the writes (which make rows stop matching the
                // isNull("deleted") filter) do not change the collection being iterated.
                List<DynamicRealmObject> trackFieldsCopy = new ArrayList<>(trackFields);
                for (DynamicRealmObject trackField : trackFieldsCopy) {
                    JsonObject toRemove = new JsonObject();
                    toRemove.addProperty("deleted", Util.getUnixTimeStamp());
                    toRemove.addProperty("manual", true);
                    toRemove.addProperty("id", trackField.getString("id"));
                    fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, trackField.getType(), toRemove, true);
                }
            } else {
                // Outside track mode, only the in-memory selection is cleared and nothing is
                // written.
                selectedFields.clear();
            }
            // Rows rebind and re-read their checked state from Realm or from selectedFields.
            adapter.notifyDataSetChanged();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.areas);

        // Fields are queried on every resume, so a field created in FDCreateFieldActivity appears
        // when the user returns.
        RealmQuery fieldsQuery = FDField.getAllFieldsQuerry(fdContext);
        final ArrayList<DynamicRealmObject> fields = new ArrayList<>(fieldsQuery.findAll());

        final RealmResults<DynamicRealmObject> trackFields;
        if (track != null) {
            // Active links of this track, read per row to decide whether it is checked.
            trackFields = realm.where("bdm_gps_track_field").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").beginGroup().equalTo("removed", Boolean.FALSE).or().isNull("removed").endGroup().findAll();
        } else {
            trackFields = realm.where("bdm_gps_track_field").equalTo("id", "12345678-9ABC-DEF0-1234-123456789ABC").findAll();
        }
        adapter = new RecyclerView.Adapter<FDListViewHolder>() {
            @Override
            public int getItemCount() {
                return fields.size();
            }

            @Override
            public void onBindViewHolder(FDListViewHolder viewHolder, final int position) {
                DynamicRealmObject field = fields.get(position);
                final FDListView fdListView = viewHolder.getListView();
                FDField.setListView(fdContext, fdListView, field);
                if (track != null) {

                    // A row is checked when at least one active link for this field exists among
                    // trackFields.
                    fdListView.setChecked(!trackFields.where().equalTo("fieldId", field.getString("id")).findAll().isEmpty());
                    fdListView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FDListView fdListView = (FDListView) view;
                            DynamicRealmObject fdField = (DynamicRealmObject) fdListView.getTag();
                            // The view's current checked state decides the action. A checked row
                            // has its active link row removed through
                            // FDTrackField.removeTrackField. An unchecked row is linked only if
                            // checkIfFieldAllowedToAdd approves; otherwise it stays unchecked.
                            if (fdListView.isChecked()) {
                                DynamicRealmObject trackField = realm.where("bdm_gps_track_field").equalTo("gpsTrackId", track.getString("id")).equalTo("fieldId", fdField.getString("id")).isNull("deleted").beginGroup().equalTo("removed", Boolean.FALSE).or().isNull("removed").endGroup().findFirst();

                                FDTrackField.removeTrackField(fdContext, trackField);
                                fdListView.setChecked(false);
                            } else {
                                if (FDTrackField.checkIfFieldAllowedToAdd(fdContext, track, SelectFieldsActivity.this)) {
                                    fdListView.setChecked(true);
                                    FDTrackField.addTrackField(fdContext, track, fdField);
                                }
                            }


                        }
                    });
                } else if (note != null) {
                    // A note holds at most one fieldId. The row matches when that value is
                    // non-null and equal to this field's id.
                    if (!note.isNull("fieldId")&&note.getString("fieldId").equals(fields.get(position).getString("id"))) {
                        fdListView.setChecked(true);
                    }
                    fdListView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FDListView fdListView = (FDListView) view;
                            // Toggled first, so the write below and the finish check both see the
                            // new state.
                            fdListView.setChecked(!fdListView.isChecked());

                            DynamicRealmObject fdField = (DynamicRealmObject) fdListView.getTag();
                            JsonObject makeNote = new JsonObject();
                            makeNote.addProperty("id", note.getString("id"));
                            // Checking stores this field's id on the note, and unchecking writes
                            // JSON null to clear it. The note id makes addOrUpDate target the
                            // existing note.
                            if (fdListView.isChecked()) {
                                makeNote.addProperty("fieldId", fdField.getString("id"));
                            } else {
                                makeNote.add("fieldId", JsonNull.INSTANCE);
                            }
                            fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, "bdm_note", makeNote, true);
                            // Picking a field closes the screen at once, since a note takes a
                            // single field. Clearing it keeps the screen open.
                            if (fdListView.isChecked()) {
                                finish();
                            }
                        }
                    });
                } else {
                    if (selectedFields.contains(field.getString("id"))) {
                        fdListView.setChecked(true);
                    }
                    final FDListView finalFdListView = fdListView;
                    fdListView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FDListView fdListView = (FDListView) v;
                            DynamicRealmObject fdField = (DynamicRealmObject) fdListView.getTag();
                            // List mode only edits selectedFields by id string; nothing is written
                            // until save() hands the list back.
                            if (!fdListView.isChecked()) {
                                selectedFields.add(fdField.getString(("id")));
                                finalFdListView.setChecked(true);
                            } else {
                                selectedFields.remove(fdField.getString("id"));
                                finalFdListView.setChecked(false);
                            }

                        }
                    });
                }
            }

            @Override
            public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FDListView fdListView = new FDListView(SelectFieldsActivity.this);
                // Every row is 60dp tall and shows areas with the unit ha.
                fdListView.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 60));
                fdListView.setUnitText("ha");
                return new FDListViewHolder(fdListView);
            }
        };
        binding.recyclerView.setAdapter(adapter);

        // The search listener shares the fields list and the adapter, and shows or hides the empty
        // view and create button. The stored last search term is applied once directly, then put
        // into the search box with submit, so the list opens filtered by it.
        FDFieldSerarchListener fieldSerarchListener = new FDFieldSerarchListener(fdContext, adapter, fields, binding.search, binding.emptyView, binding.gettingStartedCreateField);
        fieldSerarchListener.onQueryTextSubmit(FDField.getLastSearchTerm(fdContext));
        binding.search.setOnQueryTextListener(fieldSerarchListener);
        binding.search.setQuery(FDField.getLastSearchTerm(fdContext), true);

    }

    @Override
    boolean save() {
        // Returns a copy of selectedFields under extra_selected_fields with RESULT_OK, then
        // closes. In track and note mode this list is empty, because those modes have already
        // written to Realm.
        Intent intent = new Intent();
        intent.putExtra("extra_selected_fields", new ArrayList<String>(selectedFields));
        this.setResult(RESULT_OK, intent);
        this.finish();
        return true;
    }
}
