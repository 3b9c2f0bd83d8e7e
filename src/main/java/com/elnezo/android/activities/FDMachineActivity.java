/*
 * Edits an existing bdm_equipment record, or creates a new one when the id passed in the intent
 * matches no stored machine. onCreate looks up the machine and sets up two spinners: categories
 * behind a leading placeholder, and tenure-status options taken from the object definition. It
 * then either copies the record into the form or applies defaults. Leaving goes through
 * hasChanged, which offers save or discard; save validates the form, builds a JSON object and
 * hands it to the definition's addOrUpDate. Delete writes a deleted timestamp for the record
 * through the same path.
 */
package com.elnezo.android.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityFdmachineBinding;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDFormUtils;
import com.elnezo.android.widgets.FDListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Map;

public class FDMachineActivity extends FDSaveAppCompatActivity {

    /**
     * Null when a new machine is being created; most methods branch on this.
     */
    private DynamicRealmObject machine;
    ActivityFdmachineBinding binding;
    /**
     * Non-deleted categories. The category spinner shows them one position later, behind a
     * placeholder at position 0.
     */
    RealmResults<DynamicRealmObject> categories;
    /**
     * Tenure-status options: each key is the stored value, and each value is a JSON object whose
     * displayName is shown.
     */
    ArrayList<Map.Entry<String, JsonElement>> ownerships;

    /**
     * Copies the stored machine into the form; it is called only when machine is non-null. Null
     * numeric fields leave their inputs empty.
     */
    private void fillFields() {
        if (!machine.isNull("tenureStatus")) {
            String tenureStatus = machine.getString("tenureStatus");
            // Selects the position of the option whose key equals the stored status. A status with
            // no matching key leaves the spinner unchanged.
            for (Map.Entry<String, JsonElement> entry : ownerships) {
                if (tenureStatus.equals(entry.getKey()))
                    binding.ownership.setSelection(ownerships.indexOf(entry));
            }
        }

        binding.name.setText(fdObjectDefinition.getString(machine, "name", ""));
        binding.description.setText(fdObjectDefinition.getString(machine, "description"));
        if (!machine.isNull("utilizationAnnual"))
            binding.auslastung.setText(WidgetUtils.parseDecimalWithoutT(machine.getInt("utilizationAnnual")));
        if (!machine.isNull("enginePower"))
            binding.enginepower.setText(WidgetUtils.parseDecimalWithoutT(machine.getFloat("enginePower")));
        if (!machine.isNull("workWidth"))
            binding.workingWidth.setText(WidgetUtils.parseDecimalWithoutT(machine.getFloat("workWidth")));

        if (!machine.isNull("equipmentCategoryId")) {
            String categorieId = machine.getString("equipmentCategoryId");
            DynamicRealmObject readonlyCategory = categories.where().equalTo("id", categorieId).findFirst();
            // Add one for the placeholder at position 0: the category at index 2 of categories
            // becomes spinner position 3.
            binding.categories.setSelection(categories.indexOf(readonlyCategory) + 1);
        }
    }

    /**
     * Decides whether leaving should prompt. Users without write permission are never prompted. A
     * new machine counts as unchanged only while the category is still the placeholder and the
     * name is empty; any other state of a new machine counts as changed. For an existing machine,
     * each form value is compared with the stored field, and the first difference returns true.
     */
    private boolean hasChanged() {
        if (!fdUser.isAllowed(realm, "bdm_equipment", "write"))
            return false;
        if (machine == null && binding.categories.getSelectedItemPosition() == 0 && TextUtils.isEmpty(binding.name.getText()))
            return false;

        if (machine == null) return true;
        if (!Util.equalStrings(machine.getString("name"), binding.name.getText().toString()))
            return true;
        if (!Util.equalStrings(binding.description.getText().toString(), fdObjectDefinition.getString(machine, "description")))
            return true;

        DynamicRealmObject selectedMachineCategory = (DynamicRealmObject) binding.categories.getSelectedItem();
        // the first entry is the "choose category" placeholder and has no category
        String selectedCategoryId = selectedMachineCategory == null ? null : selectedMachineCategory.getString("id");
        if (!Util.equalStrings(selectedCategoryId, machine.getString("equipmentCategoryId")))
            return true;
        // The ownership item is a Map.Entry, and its key is compared with the stored tenure
        // status.
        if (!Util.equalStrings((String) ((Map.Entry<?, ?>) binding.ownership.getSelectedItem()).getKey(), machine.getString("tenureStatus")))
            return true;
        // Numeric inputs are compared with FDFormUtils.isSameNumber rather than as strings.
        if (!FDFormUtils.isSameNumber(machine, "utilizationAnnual", binding.auslastung))
            return true;
        if (!FDFormUtils.isSameNumber(machine, "enginePower", binding.enginepower))
            return true;
        if (!FDFormUtils.isSameNumber(machine, "workWidth", binding.workingWidth))
            return true;

        return false;
    }

    /**
     * For a new machine, selects the tenure option whose key equals the definition's default
     * value. If no key matches, the spinner keeps its first option.
     */
    private void setDefaultValues() {
        String defaultTenureStatus = fdObjectDefinition.getDefaultValue("bdm_equipment", "tenureStatus").toString();
        for (int i = 0; i < ownerships.size(); i++) {
            if (ownerships.get(i).getKey().equals(defaultTenureStatus))
                binding.ownership.setSelection(i);
        }
    }

    /**
     * Moves focus to the input and shows the required-field error on it, so the user lands on the
     * missing value.
     */
    private void showRequired(TextView textView) {
        textView.requestFocus();
        textView.setError(getString(R.string.error_field_required));
    }

    @Override
    public void onBackPressed() {
        if (hasChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.save_changes);
            builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish runs only if validation passes; otherwise the dialog closes and the
                    // form stays open showing the error.
                    if (save())
                        finish();
                }
            });
            builder.setNegativeButton(R.string.discard, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String machineId = getIntent().getStringExtra("bdm_equipment");
        // first(null) gives null when the id is missing or unknown, which puts the screen into
        // create mode.
        machine = realm.where("bdm_equipment").equalTo("id", machineId).findAll().first(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fdmachine);
        binding.setAllowed(fdUser.isAllowed(realm, "bdm_equipment", "write"));

        categories = realm.where("bdm_equipment_category").isNull("deleted").findAll();

        binding.categories.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra row for the "choose category" placeholder at position 0; every later
                // position i maps to categories.get(i - 1).
                return categories.size() + 1;
            }

            @Override
            public DynamicRealmObject getItem(int i) {
                return i == 0 ? null : categories.get(i - 1);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                FDListView fdListView;
                // Reuses the recycled row when one is given, otherwise builds a new one.
                if (view == null)
                    fdListView = new FDListView(getApplicationContext());
                else
                    fdListView = (FDListView) view;

                if (i == 0)
                    fdListView.setMainText(getString(R.string.choose_category));
                else
                    fdListView.setMainText(categories.get(i - 1).getString("name"));
                return fdListView;
            }

            @Override
            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                FDListView fdListView;
                if (view == null)
                    fdListView = new FDListView(getApplicationContext());
                else
                    fdListView = (FDListView) view;

                if (i == 0)
                    fdListView.setMainText(getString(R.string.choose_category));
                else
                    fdListView.setMainText(categories.get(i - 1).getString("name"));
                return fdListView;
            }
        });
        // Choosing any item clears the required-field error that save may have set on the category
        // label.
        binding.categories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                binding.categoryText.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Option order follows the entry order of the definition's values object, and positions in
        // this list are the spinner positions.
        ownerships = new ArrayList<>(fdObjectDefinition.getFieldDef("bdm_equipment", "tenureStatus").get("values").getAsJsonObject().entrySet());
        binding.ownership.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ownerships.size();
            }

            @Override
            public Object getItem(int i) {
                return ownerships.get(i);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                FDListView fdListView;
                if (view == null)
                    fdListView = new FDListView(getApplicationContext());
                else {
                    fdListView = (FDListView) view;
                }

                fdListView.setMainText(ownerships.get(i).getValue().getAsJsonObject().get("displayName").getAsString());
                return fdListView;
            }
        });

        // Existing machine: show its stored values. New machine: preselect the default tenure
        // status.
        if (machine != null)
            fillFields();
        else
            setDefaultValues();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action appears only for an existing machine and a user with delete
        // permission.
        if (fdUser.isAllowed(realm, "bdm_equipment", "delete") && machine != null)
            getMenuInflater().inflate(R.menu.delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.delete_item_question, getString(R.string.machine)));
            builder.setPositiveButton(R.string.delete_capital, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Soft delete: the record is sent as an update carrying only its id and a
                    // deleted timestamp, not removed.
                    JsonObject delete = new JsonObject();
                    delete.addProperty("deleted", Util.getUnixTimeStamp());
                    delete.addProperty("id", machine.getString("id"));
                    fdContext.getDefinition().addOrUpDate(getApplicationContext(), realm, "bdm_equipment", delete, true);
                    finish();
                }
            });
            builder.setNegativeButton(R.string.discard, null);
            builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates and stores the form, returning true when the screen may close. Without write
     * permission it returns true without writing, so leaving simply closes the screen. Checks run
     * in the order category, name, annual utilization; the first failure marks that input and
     * returns false.
     */
    @Override
    boolean save() {
        if (!fdUser.isAllowed(realm, "bdm_equipment", "write"))
            return true;

        if (binding.categories.getSelectedItemPosition() == 0) {
            showRequired(binding.categoryText);
            Toast.makeText(this, R.string.choose_category_toast, Toast.LENGTH_LONG).show();
            return false;
        }

        JsonObject machine = new JsonObject();
        // A new machine gets a fresh UUID and the current company id; an existing one keeps its
        // own id.
        if (this.machine == null) {
            machine.addProperty("id", Util.getUUID());
            machine.addProperty("companyId", fdUser.getCompanyID());
        } else
            machine.addProperty("id", this.machine.getString("id"));

        if (TextUtils.isEmpty(binding.name.getText())) {
            showRequired(binding.name);
            return false;
        }
        machine.addProperty("name", binding.name.getText().toString());

        if (TextUtils.isEmpty(binding.auslastung.getText())) {
            showRequired(binding.auslastung);
            return false;
        }
        // Annual utilization is stored as an integer.
        machine.addProperty("utilizationAnnual", Integer.parseInt(binding.auslastung.getText().toString()));

        // An empty or unparsable working width leaves workWidth out of the object, whereas
        // enginePower below is set to JSON null in both cases.
        if (!TextUtils.isEmpty(binding.workingWidth.getText())) {
            try {
                machine.addProperty("workWidth", WidgetUtils.getFloatValueFromInput(binding.workingWidth.getText().toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(binding.enginepower.getText()))
            machine.add("enginePower", JsonNull.INSTANCE);
        else {
            try {
                machine.addProperty("enginePower", WidgetUtils.getFloatValueFromInput(binding.enginepower.getText().toString()));
            } catch (NumberFormatException e) {
                machine.add("enginePower", JsonNull.INSTANCE);
            }
        }

        // Subtracting one undoes the placeholder offset; position 0 was already rejected above.
        machine.addProperty("equipmentCategoryId", categories.get(binding.categories.getSelectedItemPosition() - 1).getString("id"));
        // Stores the option key, not its display name.
        machine.addProperty("tenureStatus", ownerships.get(binding.ownership.getSelectedItemPosition()).getKey());
        if (TextUtils.isEmpty(binding.description.getText()))
            machine.add("description", JsonNull.INSTANCE);
        else
            machine.addProperty("description", binding.description.getText().toString());

        // Writes through the object definition, then the base class's save supplies the return
        // value.
        fdObjectDefinition.addOrUpDate(fdContext, "bdm_equipment", machine, true);
        return super.save();
    }
}
