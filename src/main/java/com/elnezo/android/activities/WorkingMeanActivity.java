/*
 * Shows a form for creating or viewing a working mean record (name, description, type, category
 * and unit) stored as Realm dynamic objects. onCreate loads the record named by the "id" extra,
 * fills the type and category lists and wires three spinners; each spinner's position 0 is a
 * "choose" placeholder, so a list index is always the spinner position minus one. Picking a type
 * reloads the categories and units, and picking a category moves the type spinner to match. save
 * validates the form and writes JSON through addOrUpDate, and the back button and the delete menu
 * lead into save or setDeleted.
 */
package com.elnezo.android.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityWorkingMeanBinding;
import com.elnezo.android.model.FDMaterialUnits;
import com.elnezo.android.model.FDWorkingMeanCategory;
import com.elnezo.android.model.FDWorkingmean;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDListView;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.List;

public class WorkingMeanActivity extends FDSaveAppCompatActivity {
    public static final String EXTRA_ACTIVITY_ID = "extra_activity_id";
    private static final String TAG = "WorkingMeanActivity";
    /**
     * Categories shown at category spinner positions 1..size; replaced whenever a type is picked.
     */
    private RealmResults<DynamicRealmObject> categories;
    private ActivityWorkingMeanBinding binding;
    /**
     * Rows behind the type spinner, each read through its "type" string.
     */
    private RealmResults<DynamicRealmObject> types;
    /**
     * Units shown at unit spinner positions 1..size; replaced by filterUnits when the type
     * changes.
     */
    private List<DynamicRealmObject> units;
    /**
     * Kept as a field so the type listener can detach and reattach the same adapter after swapping
     * units.
     */
    private BaseAdapter unitsAdapter;
    /**
     * Null while creating; save replaces it with the stored result, so later comparisons use the
     * saved state.
     */
    private DynamicRealmObject workingMean;

    /**
     * Looks up the category by id, takes its type string and the current user's region, and
     * returns the units allowed for that pair; used at startup for an existing record and on every
     * type change.
     */
    private List<DynamicRealmObject> filterUnits(String categoryId) {
        final DynamicRealmObject category;
        final String type;
        final String regionId;
        category = FDWorkingmean.getCategory(fdContext, categoryId);
        type = category.getString("type");
        regionId = fdContext.getUser().getRegionId(realm);
        return FDMaterialUnits.getPossibleUnits(fdContext, type, regionId);
    }

    /**
     * Returns true when there is no record and false for records whose companyId is null, so those
     * never prompt to save; otherwise compares each field with the stored value.
     */
    private boolean hasChanged() {
        if (workingMean == null) {
            return true;
        }

        if (workingMean.isNull("companyId")) {
            return false;
        }

        if (!Util.equalStrings(binding.name.getText().toString(), workingMean.getString("name"))) {
            return true;
        }
        if (!Util.equalStrings(binding.description.getText().toString(), workingMean.getString("description"))) {
            return true;
        }
        // Spinner positions are compared with indexOf + 1 because of the placeholder: a stored
        // unit at index 2 must be at position 3, and a unit missing from units gives -1 + 1 = 0.
        if (binding.unit.getSelectedItemPosition() != units.indexOf(realm.where("bdm_unit").equalTo("id", workingMean.getString("unitId")).findFirst()) + 1) {
            return true;
        }

        return binding.category.getSelectedItemPosition() != categories.indexOf(realm.where("bdm_working_mean_category").equalTo("id", workingMean.getString("categoryId")).findFirst()) + 1;
    }

    /**
     * Position 0 is the placeholder, so this means no category is chosen.
     */
    private boolean noCategory() {
        return binding.category.getSelectedItemPosition() == 0;
    }

    /**
     * A whitespace-only name counts as missing, matching the trim applied in save.
     */
    private boolean noName() {
        return binding.name.getText() == null || binding.name.getText().toString().trim().isEmpty();
    }

    /**
     * Position 0 is the placeholder, so this means no unit is chosen.
     */
    private boolean noUnit() {
        return binding.unit.getSelectedItemPosition() == 0;
    }

    @Override
    public void onBackPressed() {
        // An entirely empty form is left without asking.
        if (noName() && noCategory() && noUnit()) {
            super.onBackPressed();
            return;
        }

        if (workingMean == null || hasChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.save_changes);
            builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish runs only when save passes validation, so a rejected form stays open
                    // with its error shown.
                    if (save()) {
                        finish();
                    }
                }
            });
            builder.setNegativeButton(R.string.discard, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_working_mean);

        // The "id" extra is optional; without it the form creates a new record.
        String workingMeanId = getIntent().getStringExtra("id");
        if (workingMeanId != null) {
            workingMean = realm.where("bdm_working_mean")
                    .equalTo("id", workingMeanId)
                    .findFirst();
        }

        // With an activity id, categories are limited to those linked to the user's company by
        // visible, non-deleted links (one per category id), that are not deleted themselves, and
        // whose type is listed in the activity's usableWorkingMeanCategories.
        if (getIntent().hasExtra(EXTRA_ACTIVITY_ID)) {
            DynamicRealmObject task = realm.where("bdm_working_activity").equalTo("id", getIntent().getStringExtra(EXTRA_ACTIVITY_ID)).findFirst();
            RealmResults<DynamicRealmObject> companyMeans = realm.where("bdm_company_working_mean_category")
                    .isNull("deleted")
                    .equalTo("visible", true)
                    .equalTo("companyId", fdContext.getUser().getCompanyID())
                    .distinct("workingMeanCategoryId")
                    .findAll();
            RealmResults<DynamicRealmObject> cat = realm.where("bdm_working_mean_category")
                    .in("id", fdContext.getDefinition().extractIDs(companyMeans, "workingMeanCategoryId"))
                    .isNull("deleted")
                    .in("type", fdContext.getDefinition().splitArray(task.getString("usableWorkingMeanCategories")))
                    .sort("sortKey")
                    .findAll();
            // Collects the type string of every allowed category for the second query below.
            String[] strings = new String[cat.size()];

            types = cat;
            for (int strI = 0; strI < cat.size(); strI++) {
                DynamicRealmObject object = cat.get(strI);
                strings[strI] = object.getString("type");
            }
            // Selects the company's non-deleted categories again by those type strings, sorted by
            // sortKey; types keeps the first result, so it holds one row per category.
            RealmResults<DynamicRealmObject> all = realm.where("bdm_working_mean_category")
                    .in("id", fdContext.getDefinition().extractIDs(companyMeans, "workingMeanCategoryId"))
                    .isNull("deleted")
                    .in("type", strings)
                    .sort("sortKey").findAll();
            categories = all;
        } else {
            // Without an activity id, the full type and category lists are used.
            types = FDWorkingMeanCategory.getAllTypes(fdContext);
            categories = FDWorkingMeanCategory.getAllCategories(fdContext);
        }

        binding.type.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra row for the "choose type" placeholder.
                return types.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return types.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                FDListView view;

                if (convertView == null) {
                    view = new FDListView(getApplicationContext());
                } else {
                    view = (FDListView) convertView;
                }

                if (position == 0) {
                    view.setMainText(getString(R.string.choose_type));
                } else {
                    view.setMainText(fdObjectDefinition.getString(types.get(position - 1), "type"));
                    // The tag carries the type row to the selection listener, which reads it
                    // instead of the adapter item.
                    view.setTag(types.get(position - 1));
                }

                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FDListView view;

                if (convertView == null) {
                    view = new FDListView(getApplicationContext());
                } else {
                    view = (FDListView) convertView;
                }

                if (position == 0) {
                    view.setMainText(getString(R.string.choose_type));
                } else {
                    view.setMainText(fdObjectDefinition.getString(types.get(position - 1), "type"));
                    view.setTag(types.get(position - 1));
                }

                return view;
            }
        });

        binding.type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Returns early when there is no view or no tagged type, so nothing is reloaded.
                if (view == null) {
                    return;
                }

                DynamicRealmObject type = (DynamicRealmObject) view.getTag();
                if (type == null) {
                    return;
                }

                int newPos = 0;
                // The category adapter returns null for position 0, so this is null when no
                // category was chosen.
                DynamicRealmObject oldCategory = (DynamicRealmObject) binding.category.getSelectedItem();

                // Categories are reloaded for the chosen type and the adapter is told to redraw
                // with the new count.
                categories = FDWorkingMeanCategory.getAllCategories(fdContext, type);
                ((BaseAdapter) binding.category.getAdapter()).notifyDataSetChanged();
                // A type with exactly one category selects it automatically (position 1) and hides
                // the category spinner and its label.
                if (categories.size() == 1) {
                    newPos = 1;

                    binding.category.setVisibility(View.GONE);
                    binding.categoryLabel.setVisibility(View.GONE);
                } else {
                    binding.category.setVisibility(View.VISIBLE);
                    binding.categoryLabel.setVisibility(View.VISIBLE);

                    if (oldCategory != null && oldCategory.getString("type").equals(type.getString("type"))) {
                        // The previous category is kept only if it has the new type; for example,
                        // at index 3 of the new list it becomes position 4, otherwise the
                        // placeholder 0 stays.
                        newPos = categories.indexOf(oldCategory) + 1;
                    }
                }

                // This selection fires the category listener, which finds the type already
                // matching and leaves it alone.
                binding.category.setSelection(newPos, true);

                // The adapter is detached before units is replaced and then reattached, so the
                // spinner rebuilds from the new list.
                binding.unit.setAdapter(null);

                // Position n maps to index n - 1; with the placeholder selected, the first
                // category is used to look up units.
                units = filterUnits(categories.get(newPos > 0 ? newPos - 1 : 0).getString("id"));

                binding.unit.setAdapter(unitsAdapter);

                // Reselects the stored unit; if it is not among the new units, -1 + 1 selects the
                // placeholder.
                if (workingMean != null)
                    binding.unit.setSelection(units.indexOf(realm.where("bdm_unit").equalTo("id", workingMean.getString("unitId")).findFirst()) + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Shares the categories field with the type listener, which replaces it; getItem returns
        // null for the placeholder.
        binding.category.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return categories.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return (position == 0 ? null : categories.get(position - 1));
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (position == 0) {
                    // The placeholder row in the drop-down is an empty view; only getView shows
                    // the "choose category" text.
                    return new FDListView(getApplicationContext());
                } else {
                    return super.getDropDownView(position, convertView, parent);
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FDListView view;

                if (convertView == null) {
                    view = new FDListView(getApplicationContext());
                } else {
                    view = (FDListView) convertView;
                }

                if (position == 0) {
                    view.setMainText(getString(R.string.choose_category));
                } else {
                    view.setMainText(categories.get(position - 1).getString("name"));
                    view.setTag(categories.get(position - 1));
                }

                return view;
            }
        });

        binding.category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view == null) {
                    return;
                }

                DynamicRealmObject category = (DynamicRealmObject) view.getTag();
                if (category == null) {
                    return;
                }

                // Finds the type row whose type string matches the chosen category.
                DynamicRealmObject newType = types.where().equalTo("type", category.getString("type")).findFirst();

                int selectedType = (binding.type.getSelectedItemPosition() - 1);
                int newPosition = types.indexOf(newType);

                // The type spinner is moved only when it differs (its position minus one versus
                // the found index), so setting a category from the type listener does not reload
                // the categories again.
                if (selectedType != newPosition) {
                    binding.type.setSelection(newPosition + 1, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (workingMean != null) {
            // An existing record starts with the units allowed for its category.
            units = filterUnits(workingMean.getString("categoryId"));
        } else {
            // A new record starts with all non-deleted units sorted by name, excluding per-load
            // units and units without a byUnitId.
            units = realm.where("bdm_unit").isNull("deleted").sort("name").not().equalTo("isPerLoad", true).not().isNull("byUnitId").findAll();
        }

        unitsAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return units.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // getItem is always null; save and hasChanged read units by spinner position
                // instead.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                FDListView view;

                // The instanceof check also covers a null convertView, creating a new view.
                if (convertView instanceof FDListView) {
                    view = (FDListView) convertView;
                } else {
                    view = new FDListView(getApplicationContext());
                }

                if (position == 0) {
                    view.setMainText(getString(R.string.choose_unit));
                } else {
                    view.setMainText(units.get(position - 1).getString("name"));
                }

                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FDListView view;

                if (convertView instanceof FDListView) {
                    view = (FDListView) convertView;
                } else {
                    view = new FDListView(getApplicationContext());
                }

                if (position == 0) {
                    view.setMainText(getString(R.string.choose_unit));
                } else {
                    view.setMainText(units.get(position - 1).getString("name"));
                }

                return view;
            }
        };
        binding.unit.setAdapter(unitsAdapter);

        if (workingMean != null) {
            binding.name.setText(workingMean.getString("name"));
            binding.description.setText(workingMean.getString("description"));
            // Both selections use indexOf + 1 for the placeholder; a value not found in its list
            // selects position 0.
            binding.unit.setSelection(units.indexOf(realm.where("bdm_unit").equalTo("id", workingMean.getString("unitId")).findFirst()) + 1);
            binding.category.setSelection(categories.indexOf(realm.where("bdm_working_mean_category").equalTo("id", workingMean.getString("categoryId")).findFirst()) + 1);
            // Type and category cannot be changed on an existing record.
            binding.category.setEnabled(false);
            binding.type.setEnabled(false);

            // Editieren
            if (fdUser.isAllowed(realm, "bdm_working_mean", "append") && fdUser.getCompanyID().equals(workingMean.getString("companyId"))) {
                if (fdUser.isAnonymous()) {
                    binding.text.setText(R.string.register_to_change_values);
                } else {
                    binding.text.setText(R.string.make_changes_online);
                }
            } else { // nur lesend
                // Any other user gets a fully read-only form.
                binding.name.setEnabled(false);
                binding.unit.setEnabled(false);
                binding.type.setEnabled(false);
                binding.category.setEnabled(false);
                binding.description.setEnabled(false);
                binding.text.setText(R.string.not_able_to_edit_workingmean);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu is offered only for an existing record with a companyId, and only to a
        // user allowed to delete.
        if (workingMean == null || workingMean.isNull("companyId")) {
            return super.onCreateOptionsMenu(menu);
        } else if (fdUser.isAllowed(realm,
                "bdm_working_mean",
                "delete")) {
            getMenuInflater().inflate(R.menu.delete,
                    menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage(getString(R.string.delete_item_question, getResources().getQuantityString(R.plurals.workingmeans, 1)));
                builder.setPositiveButton(R.string.delete_capital, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the record deleted through the context and closes; the negative
                        // button just dismisses the dialog.
                        fdContext.setDeleted(workingMean);
                        finish();
                    }
                });
                builder.setNegativeButton(R.string.discard, null);
                builder.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean save() {
        // Validation runs name, then category, then unit; the first failure shows its message and
        // returns false without writing.
        if (noName()) {
            binding.name.setError(getString(R.string.entry_musst_be_filled));
            binding.name.requestFocus();
            return false;
        }

        if (noCategory()) {
            Toast.makeText(getApplicationContext(), R.string.choose_category_toast, Toast.LENGTH_LONG).show();
            return false;
        }

        if (noUnit()) {
            Toast.makeText(getApplicationContext(), R.string.choose_unit_toast, Toast.LENGTH_LONG).show();
            return false;
        }

        JsonObject workingMeanJson = new JsonObject();

        if (workingMean == null) {
            // A new record gets a fresh UUID; an existing record keeps its id, so the write
            // updates it.
            workingMeanJson.addProperty("id", Util.getUUID());
        } else {
            workingMeanJson.addProperty("id", workingMean.getString("id"));
        }
        workingMeanJson.addProperty("name", binding.name.getText().toString().trim());
        workingMeanJson.addProperty("description", binding.description.getText().toString().trim());
        // Both ids are read by spinner position minus one; validation above guarantees neither
        // spinner is at the placeholder.
        workingMeanJson.addProperty("unitId", units.get(binding.unit.getSelectedItemPosition() - 1).getString("id"));
        workingMeanJson.addProperty("categoryId", categories.get(binding.category.getSelectedItemPosition() - 1).getString("id"));
        // Company, region and multi-company sync come from the current user, not from the stored
        // record.
        workingMeanJson.addProperty("companyId", fdUser.getCompanyID());
        workingMeanJson.addProperty("regionId", fdUser.getRegionId(realm));
        workingMeanJson.addProperty("companyClusterSync", fdUser.isMultiCompany(fdContext));
        // sgdVersion and deleted are always written as explicit JSON nulls.
        workingMeanJson.add("sgdVersion", JsonNull.INSTANCE);
        workingMeanJson.add("deleted", JsonNull.INSTANCE);

        // The stored result replaces workingMean, so a later back press compares against what was
        // just saved.
        workingMean = fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, "bdm_working_mean", workingMeanJson, true);
        return true;
    }
}
