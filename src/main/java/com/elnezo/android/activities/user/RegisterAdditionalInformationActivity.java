/*
 * Shows the current user's company record from the local Realm store in an editable form, tracks
 * whether any field was edited, and writes the edits back before starting a sync. onCreate loads
 * the company and its licensed permission row, fills the fields, and only then registers this
 * activity as text watcher on each field, so only later edits set fieldChanged. The save menu item
 * and the unsaved-changes dialog both lead to saveData, which checks the postcode before building
 * the update; an unedited form simply closes.
 */
package com.elnezo.android.activities.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.databinding.ActivityRegisterAdditionalInformationBinding;
import com.elnezo.android.widgets.FDFormUtils;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import java.util.Locale;

public class RegisterAdditionalInformationActivity extends FDAppCompatActivity implements TextWatcher {

    private ActivityRegisterAdditionalInformationBinding binding;
    DynamicRealmObject company;
    DynamicRealmObject license;
    /**
     * Set by any text change after the form is filled; decides whether save writes and whether
     * back asks first.
     */
    boolean fieldChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_additional_information);

        setTitle(R.string.company_details);

        // Looks up the company whose id equals the user's company ID; findFirst yields null when
        // the local store has no such row yet.
        company = fdContext.getRealm().where("bdm_company").equalTo("id", fdContext.getUser().getCompanyID()).findFirst();

        if (company == null) {
            // no company data yet: request a pre sync
            sendBroadcast(new Intent("FD_ACTION_FORCE_PRE_SYNC"));
            // Finishing here skips all field setup, so no watcher is registered and nothing later
            // in onCreate touches the null company.
            finish();
        } else {
            // Takes the first permission row of this company that has a license name set.
            license = fdContext.getRealm().where("bdm_permissions").isNotNull("licenseName").equalTo("companyId", fdContext.getUser().getCompanyID()).findFirst();

            // Each field is filled only when its stored value is non-null, and the watcher is
            // attached after setText so that prefilling does not count as an edit.
            if (company.getString("firstname") != null) {
                binding.firstname.setText(company.getString("firstname"));
            }
            binding.firstname.addTextChangedListener(this);
            if (company.getString("lastname") != null) {
                binding.lastname.setText(company.getString("lastname"));
            }
            binding.lastname.addTextChangedListener(this);

            if (company.getString("name") != null) {
                binding.companyName.setText(company.getString("name"));
            }
            binding.companyName.addTextChangedListener(this);

            if (company.getString("address") != null) {
                binding.companyAddr.setText(company.getString("address"));
            }
            binding.companyAddr.addTextChangedListener(this);
            if (company.getString("postcode") != null) {
                binding.companyAddrPostcode.setText(company.getString("postcode"));
            }
            binding.companyAddrPostcode.addTextChangedListener(this);
            if (company.getString("city") != null) {
                binding.companyAddrCity.setText(company.getString("city"));
            }
            binding.companyAddrCity.addTextChangedListener(this);

            if (company.getString("tel") != null) {
                binding.phoneNumber.setText(company.getString("tel"));
            }
            binding.phoneNumber.addTextChangedListener(this);

            if(company.getString("country") != null) {
                // The stored country is used as a region code with an empty language, so the field
                // shows that country's name in the device language rather than the raw code.
                Locale locale = new Locale("", company.getString("country"));
                binding.region.setText(locale.getDisplayCountry());
            }
            binding.region.addTextChangedListener(this);

            // License name and expiry are shown and watched, but saveData never sends them, so
            // editing them only marks the form as changed.
            binding.license.setText(license.getString("licenseName"));
            binding.license.addTextChangedListener(this);

            binding.validTill.setText(fdContext.getDefinition().getDateString(license, "validUntil"));
            binding.validTill.addTextChangedListener(this);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_company_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Save writes only when something was edited and otherwise just closes; in both cases the
        // call still falls through to the superclass handler.
        if (item.getItemId() == R.id.save) {
            if (fieldChanged) {
                saveData();
            } else {
                finish();
            }
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit in any watched field counts, even one that restores the original text.
        fieldChanged = true;
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, back opens a dialog instead, and the dialog's button handlers make
        // the superclass back call themselves.
        if (fieldChanged) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(RegisterAdditionalInformationActivity.this);
            builder.setTitle(R.string.unsaved_data_title);
            builder.setMessage(R.string.unsaved_data_text);
            builder.setPositiveButton(R.string.save, (dialog, which) -> onSaveClicked(dialog, which));
            builder.setNegativeButton(R.string.discard, (dialog, which) -> onDiscardClicked(dialog, which));
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    private void onSaveClicked(DialogInterface dialog, int which) {
        saveData();
        // Calls the superclass back handling directly so this class's unsaved-changes check does
        // not run again and reopen the dialog.
        if (!fieldChanged) {
            super.onBackPressed();
        }
    }

    private void onDiscardClicked(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    protected void saveData() {

        // Returns without saving when either postcode check fails (digits-only, or longer than 10
        // characters); fieldChanged then stays set.
        if (!FDFormUtils.containsOnlyNumbers(binding.companyAddrPostcode)) {
            return;
        }
        if (FDFormUtils.moreCharsThan(binding.companyAddrPostcode, 10)) {
            return;
        }

        // Builds a partial company update keyed by the existing id; only the seven editable text
        // fields are sent, region and license are left out.
        JsonObject j = new JsonObject();
        j.addProperty("id", company.getString("id"));
        j.addProperty("firstname", binding.firstname.getText().toString());
        j.addProperty("lastname", binding.lastname.getText().toString());
        j.addProperty("name", binding.companyName.getText().toString());
        j.addProperty("address", binding.companyAddr.getText().toString());
        j.addProperty("postcode", binding.companyAddrPostcode.getText().toString());
        j.addProperty("city", binding.companyAddrCity.getText().toString());
        j.addProperty("tel", binding.phoneNumber.getText().toString());

        // Stores the update for the bdm_company table first, so the sync service started next sees
        // the changed row.
        fdContext.getDefinition().addOrUpDate(fdContext, "bdm_company", j, true);
        FDSyncService.startSyncServiceIfUpload(fdContext.getContext());

        finish();

        // Cleared after a successful save so the form counts as unchanged again.
        fieldChanged = false;
    }
}
