package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityFieldBinding;
import com.elnezo.android.fragments.map.SmallFieldMapFragment;
import com.elnezo.android.model.FDFieldHistory;
import com.elnezo.android.model.FDKindOfUse;
import com.elnezo.android.model.FDProcessOrder;
import com.elnezo.android.model.Model;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Form of one field (bdm_field) and its field group (bdm_field_group: MFA number and customer).
 * With the "id" extra an existing field is edited; otherwise a new one is created. "latlng" (the
 * field's middle) and "path" (its contour) come from the create-field and measure maps and replace
 * the stored position and contour; the contour can also be drawn anew from here. Saving writes the
 * group, the contour points (bdm_field_coord) and the field, and closes the screen.
 */
public class FieldActivity extends FDFragmentAppCompatActivity {

    private static final int REQUEST_CROP = 1;
    private static final int REQUEST_VARIETY = 2;
    private static final int REQUEST_CUSTOMER = 3;
    private static final int REQUEST_CONTOUR = 4;

    ActivityFieldBinding binding;
    /**
     * Null while a new field is being created.
     */
    private DynamicRealmObject field;
    private DynamicRealmObject fieldGroup;
    private String cropId;
    private String varietyId;
    private String customerId;
    private LatLng middle;
    /**
     * A new contour; null keeps the stored one, an empty list removes it.
     */
    private ArrayList<LatLng> path;
    private RealmResults<DynamicRealmObject> erntejahre;
    /**
     * Options of the kind-of-use spinner: each key is the stored value, each value a JSON object
     * whose displayName is shown.
     */
    private ArrayList<Map.Entry<String, JsonElement>> kindsOfUse;
    private SmallFieldMapFragment smallFieldMapFragment;

    private void loadMapFragment() {
        smallFieldMapFragment = new SmallFieldMapFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mapFragment, smallFieldMapFragment);
        fragmentTransaction.commit();
    }

    /**
     * Draws the new contour, else the stored one, else a marker at the middle.
     */
    private void showPosition() {
        List<LatLng> points = path;
        String fieldId = null;
        if (points == null && field != null) {
            fieldId = field.getString("id");
            points = GeoUtils.getPoints(realm, fieldId);
        }
        if (points == null || !smallFieldMapFragment.zoomToContour(points, fieldId)) {
            if (middle != null) {
                smallFieldMapFragment.zoomToMarker(middle);
            }
        }
    }

    /**
     * Shows the name of the chosen row of the table, or the hint when nothing is chosen.
     */
    private void showChoice(FDListView view, String table, String id, int hint) {
        DynamicRealmObject object = id == null ? null : realm.where(table).equalTo("id", id).findFirst();
        view.setMainText(object == null ? getString(hint) : fdObjectDefinition.getString(object, "name", ""));
    }

    /**
     * The crop of the field of the season before, read only; hidden when there is none.
     */
    private void showPrecrop() {
        DynamicRealmObject previousField = null;
        if (field != null) {
            previousField = FDFieldHistory.getPreviousFields(fdContext, realm.where("bdm_field").equalTo("id", field.getString("id")).findAll()).first(null);
        }
        if (previousField == null) {
            binding.precropLabel.setVisibility(View.GONE);
            binding.precrop.setVisibility(View.GONE);
        } else {
            binding.precrop.setMainText(fdObjectDefinition.getString(previousField, "cropId.name", getString(R.string.no_crop_defined)));
        }
    }

    private void showRequired(TextView textView) {
        textView.requestFocus();
        textView.setError(getString(R.string.error_field_required));
    }

    private void startForResult(Class<?> activity, String id, int requestCode) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("id", id);
        startActivityForResult(intent, requestCode);
    }

    private void editContour() {
        Intent intent = new Intent(this, FDCreateFieldActivity.class);
        intent.putExtra(FDCreateFieldActivity.EXTRA_EDIT_EXISTING, true);
        if (middle != null) {
            intent.putExtra(FDCreateFieldActivity.EXTRA_FIELD_MIDDLE_LAT, middle.latitude);
            intent.putExtra(FDCreateFieldActivity.EXTRA_FIELD_MIDDLE_LON, middle.longitude);
        }
        startActivityForResult(intent, REQUEST_CONTOUR);
    }

    /**
     * The size of a drawn contour in hectares, as proposed field size.
     */
    private void setSizeFromPath() {
        if (path != null && !path.isEmpty()) {
            binding.fieldSize.setText(WidgetUtils.parseDecimal(GeoUtils.getArea(path) / 10000f, 2));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The pickers return the chosen id, or none when the choice was cleared.
        if (requestCode == REQUEST_CROP) {
            cropId = data.getStringExtra("id");
            showChoice(binding.crop, "bdm_working_mean", cropId, R.string.choose_crop);
        } else if (requestCode == REQUEST_VARIETY) {
            varietyId = data.getStringExtra("id");
            showChoice(binding.varitey, "bdm_plant_variety", varietyId, R.string.variety);
        } else if (requestCode == REQUEST_CUSTOMER) {
            customerId = data.getStringExtra("id");
            showChoice(binding.customer, "bdm_company_customer", customerId, R.string.choose_customer);
        } else if (requestCode == REQUEST_CONTOUR) {
            middle = data.getParcelableExtra("latlng");
            // A skipped contour comes back without "path": the field keeps only its middle.
            path = data.hasExtra("path") ? data.<LatLng>getParcelableArrayListExtra("path") : new ArrayList<LatLng>();
            setSizeFromPath();
            showPosition();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_field);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        field = realm.where("bdm_field").equalTo("id", getIntent().getStringExtra("id")).findAll().first(null);
        setTitle(field == null ? R.string.create_field : R.string.edit_field);
        if (field != null) {
            fieldGroup = realm.where("bdm_field_group").equalTo("id", field.getString("fieldGroupId")).findAll().first(null);
            cropId = field.getString("cropId");
            varietyId = field.getString("varietyId");
            if (!field.isNull("lat") && !field.isNull("lon")) {
                middle = new LatLng(field.getFloat("lat"), field.getFloat("lon"));
            }
            binding.name.setText(field.getString("name"));
            if (!field.isNull("fieldSize")) {
                binding.fieldSize.setText(WidgetUtils.parseDecimal(field.getFloat("fieldSize"), 2));
            }
        }
        if (fieldGroup != null) {
            customerId = fieldGroup.getString("customerId");
            binding.mfa.setText(fieldGroup.getString("mfa"));
        }
        if (getIntent().hasExtra("latlng")) {
            middle = getIntent().getParcelableExtra("latlng");
        }
        if (getIntent().hasExtra("path")) {
            path = getIntent().getParcelableArrayListExtra("path");
            setSizeFromPath();
        }

        loadMapFragment();
        showPosition();

        // The field number is kept only where the object definition has it.
        if (fdObjectDefinition.getFieldDef("bdm_field", "fieldNumber") == null) {
            binding.fieldNumberLabel.setVisibility(View.GONE);
            binding.fieldNumber.setVisibility(View.GONE);
        } else if (field != null) {
            binding.fieldNumber.setText(field.getString("fieldNumber"));
        }

        // Crop years of the company, oldest first; a new field gets the current one.
        erntejahre = realm.where("bdm_process_order").equalTo("companyId", fdUser.getCompanyID()).equalTo("type", "inwork").isNull("deleted").sort("timeStart").findAll();
        binding.erntejahr.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return erntejahre.size();
            }

            @Override
            public Object getItem(int position) {
                return erntejahre.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FDListView view;
                if (convertView instanceof FDListView)
                    view = (FDListView) convertView;
                else
                    view = new FDListView(getApplicationContext());
                view.setMainText(erntejahre.get(position).getString("name"));
                return view;
            }
        });
        DynamicRealmObject erntejahr = field != null
                ? realm.where("bdm_process_order").equalTo("id", field.getString("processOrderId")).findFirst()
                : FDProcessOrder.getCurrent(fdContext);
        if (erntejahr != null && erntejahre.indexOf(erntejahr) >= 0) {
            binding.erntejahr.setSelection(erntejahre.indexOf(erntejahr));
        } else if (!erntejahre.isEmpty()) {
            binding.erntejahr.setSelection(erntejahre.size() - 1);
        }

        kindsOfUse = new ArrayList<>(fdObjectDefinition.getFieldDef("bdm_field", "kindofuse").get("values").getAsJsonObject().entrySet());
        binding.kindofuse.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return kindsOfUse.size();
            }

            @Override
            public Object getItem(int i) {
                return kindsOfUse.get(i);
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
                else
                    fdListView = (FDListView) view;
                fdListView.setMainText(kindsOfUse.get(i).getValue().getAsJsonObject().get("displayName").getAsString());
                return fdListView;
            }
        });
        String kindOfUse = field != null && !field.isNull("kindofuse") ? field.getString("kindofuse") : FDKindOfUse.getDefaultKindOfUse(fdContext);
        for (int i = 0; i < kindsOfUse.size(); i++) {
            if (kindsOfUse.get(i).getKey().equals(kindOfUse))
                binding.kindofuse.setSelection(i);
        }

        showChoice(binding.crop, "bdm_working_mean", cropId, R.string.choose_crop);
        binding.crop.setForward(true);
        binding.crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FieldActivity.this, SelectWorkingMeanActivity.class);
                intent.putExtra(SelectWorkingMeanActivity.EXTRA_STANDALONE, true);
                intent.putExtra("crop", true);
                intent.putExtra("id", cropId);
                intent.putExtra(SelectWorkingMeanActivity.EXTRA_TITLE, getString(R.string.choose_crop));
                startActivityForResult(intent, REQUEST_CROP);
            }
        });
        showChoice(binding.varitey, "bdm_plant_variety", varietyId, R.string.variety);
        binding.varitey.setForward(true);
        binding.varitey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForResult(SelectVarietyActivity.class, varietyId, REQUEST_VARIETY);
            }
        });
        // Customers are offered only to users who may see them.
        if (fdUser.isAllowed(realm, "bdm_company_customer", "read")) {
            showChoice(binding.customer, "bdm_company_customer", customerId, R.string.choose_customer);
            binding.customer.setForward(true);
            binding.customer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startForResult(SelectCustomerActivity.class, customerId, REQUEST_CUSTOMER);
                }
            });
        } else {
            binding.customerContainer.setVisibility(View.GONE);
            binding.customer.setVisibility(View.GONE);
        }
        showPrecrop();

        binding.buttonEditFieldContour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editContour();
            }
        });
        binding.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (save())
                    finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Checks the form and writes the field group, the contour and the field; false keeps the form
     * open with the error shown.
     */
    private boolean save() {
        if (TextUtils.isEmpty(binding.name.getText())) {
            showRequired(binding.name);
            return false;
        }

        JsonObject group = new JsonObject();
        if (fieldGroup == null) {
            group.addProperty("id", Util.getUUID());
            group.addProperty("companyId", fdUser.getCompanyID());
        } else {
            group.addProperty("id", fieldGroup.getString("id"));
        }
        if (TextUtils.isEmpty(binding.mfa.getText()))
            group.add("mfa", JsonNull.INSTANCE);
        else
            group.addProperty("mfa", binding.mfa.getText().toString());
        group.addProperty("customerId", customerId);
        fdObjectDefinition.addOrUpDate(fdContext, "bdm_field_group", group, true);

        JsonObject values = new JsonObject();
        if (field == null) {
            values.addProperty("id", Util.getUUID());
            values.addProperty("companyId", fdUser.getCompanyID());
            values.addProperty("finished", false);
        } else {
            values.addProperty("id", field.getString("id"));
        }
        values.addProperty("name", binding.name.getText().toString());
        values.addProperty("fieldGroupId", group.get("id").getAsString());

        if (TextUtils.isEmpty(binding.fieldSize.getText()))
            values.add("fieldSize", JsonNull.INSTANCE);
        else {
            try {
                values.addProperty("fieldSize", WidgetUtils.getFloatValueFromInput(binding.fieldSize.getText().toString()));
            } catch (NumberFormatException e) {
                showRequired(binding.fieldSize);
                return false;
            }
        }
        if (binding.fieldNumber.getVisibility() == View.VISIBLE)
            values.addProperty("fieldNumber", binding.fieldNumber.getText().toString());

        values.addProperty("cropId", cropId);
        values.addProperty("varietyId", varietyId);
        values.addProperty("kindofuse", kindsOfUse.get(binding.kindofuse.getSelectedItemPosition()).getKey());
        if (!erntejahre.isEmpty())
            values.addProperty("processOrderId", erntejahre.get(binding.erntejahr.getSelectedItemPosition()).getString("id"));

        if (path != null) {
            // The points of the old contour are soft-deleted; a new contour gets a new id.
            if (field != null && !field.isNull("fieldContourId")) {
                for (DynamicRealmObject coord : new ArrayList<>(GeoUtils.getFieldCoordQuerry(realm, field))) {
                    JsonObject delete = new JsonObject();
                    delete.addProperty("id", coord.getString("id"));
                    delete.addProperty("deleted", Util.getUnixTimeStamp());
                    fdObjectDefinition.addOrUpDate(fdContext, "bdm_field_coord", delete, true);
                }
            }
            if (path.isEmpty()) {
                values.add("fieldContourId", JsonNull.INSTANCE);
            } else {
                String contourId = Util.getUUID();
                if (fdObjectDefinition.hasClass(Model.FIELD_CONTOUR)) {
                    JsonObject contour = new JsonObject();
                    contour.addProperty("id", contourId);
                    contour.addProperty("companyId", fdUser.getCompanyID());
                    fdObjectDefinition.addOrUpDate(fdContext, Model.FIELD_CONTOUR, contour, true);
                }
                for (int i = 0; i < path.size(); i++) {
                    JsonObject coord = new JsonObject();
                    coord.addProperty("id", Util.getUUID());
                    coord.addProperty("companyId", fdUser.getCompanyID());
                    coord.addProperty("fieldContourId", contourId);
                    coord.addProperty("lat", path.get(i).latitude);
                    coord.addProperty("lon", path.get(i).longitude);
                    coord.addProperty("nr", i);
                    fdObjectDefinition.addOrUpDate(fdContext, "bdm_field_coord", coord, true);
                }
                values.addProperty("fieldContourId", contourId);
                // A contour without a chosen middle is placed at the centre of its bounds.
                if (middle == null) {
                    middle = GeoUtils.getBounds(path).getCenter();
                }
            }
        }
        if (middle != null) {
            values.addProperty("lat", middle.latitude);
            values.addProperty("lon", middle.longitude);
        }

        fdObjectDefinition.addOrUpDate(fdContext, "bdm_field", values, true);
        return true;
    }
}
