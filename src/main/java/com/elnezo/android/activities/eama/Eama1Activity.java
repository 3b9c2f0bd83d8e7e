/*
 * Collects betriebsNummer, pin, a consent checkbox, a crop year (an in-work "bdm_process_order"
 * record) and an MFA year, then posts them as one JSON object to the data client's writeEama
 * endpoint. onCreate fills both spinners and wires the buttons. The enter button checks its inputs
 * in a fixed order. If the chosen crop year already has located, unfinished fields, it asks for
 * confirmation before startEamaImport sends the request. The enter button stays disabled while a
 * request is pending, and the screen closes only after the user acknowledges a response whose body
 * status is 201.
 */
package com.elnezo.android.activities.eama;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.activities.FDWebActivity;
import com.elnezo.android.background.FDNetworkChangeListener;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.databinding.ActivityEama1Binding;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDListView;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Eama1Activity extends FDAppCompatActivity {

    /**
     * Assigned in onCreate and read by every handler, so no view access may happen before onCreate
     * has set it.
     */
    private ActivityEama1Binding binding;
    /**
     * Six year strings, filled once in onCreate; the mfaYear spinner position indexes straight
     * into this list, so their order must match the default selection index used later.
     */
    private ArrayList<String> mfaYears = new ArrayList<>();
    /**
     * Live query result of the company's in-work process orders sorted by timeStart; the erntejahr
     * spinner position indexes into it, and the selected record's id is what the request sends as
     * process_order_id.
     */
    private RealmResults<DynamicRealmObject> erntejahre;

    /**
     * Counts fields that match every one of these conditions: not deleted, not finished, with both
     * lat and lon set, in a non-deleted field group of any of the user's companies, and assigned
     * to the given crop year. The enter handler only needs to know whether the count is zero.
     */
    private int getCropYearFieldsSize(FDContext fdContext, DynamicRealmObject cropYear) {
        DynamicRealm realm = fdContext.getRealm();
        // Field groups are matched against all IDs from getCompanyIDs, while the crop-year list in
        // onCreate filters on the single getCompanyID.
        RealmResults<DynamicRealmObject> fieldGroups = realm.where("bdm_field_group").isNull("deleted").in("companyId", fdContext.getUser().getCompanyIDs(fdContext)).findAll();
        // The group records are reduced to their id strings so that the field query can filter
        // with an in clause.
        String[] fieldGroupIds = FDObjectDefinition.getInstance(fdContext.getContext()).extractIDs(fieldGroups, "id");
        return realm.where("bdm_field").isNull("deleted").equalTo("finished", false).isNotNull("lat").isNotNull("lon").in("fieldGroupId", fieldGroupIds).equalTo("processOrderId", cropYear.getString("id")).findAll().size();
    }

    /**
     * Reads the spinners and text fields at the moment of the call, so it must only run after the
     * enter handler has checked them. It sends the request without blocking and reports the
     * outcome through dialogs or toasts.
     */
    private void startEamaImport() {
        JsonObject jsonObject = new JsonObject();
        //harvest_year as process_order_id
        jsonObject.addProperty("process_order_id", erntejahre.get(binding.erntejahr.getSelectedItemPosition()).getString("id"));
        // Trimmed the same way as in the enter check, so the value sent is never just whitespace
        // when this runs from that path.
        jsonObject.addProperty("identifier", binding.betriebsNummer.getText().toString().trim());
        jsonObject.addProperty("password", binding.pin.getText().toString().trim());
        // Sends the year string at the spinner's position; with the default position 4 this is the
        // current year.
        jsonObject.addProperty("mfa", mfaYears.get(binding.mfaYear.getSelectedItemPosition()));
        // Disabling stops a second tap from sending a duplicate request; both callbacks turn the
        // button back on before doing anything else.
        binding.enter.setEnabled(false);

        Call<JsonObject> call = FDNetworkProvider.getFdDataClient(this).writeEama(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                binding.enter.setEnabled(true);
                // A failure while the device is offline gets a dialog asking the user to connect;
                // any other failure shows the throwable's message as a toast.
                if (!FDNetworkChangeListener.isOnline(Eama1Activity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Eama1Activity.this);
                    builder.setMessage(R.string.offline_get_connected);
                    builder.setPositiveButton(R.string.ok, null);
                    builder.setCancelable(true);
                    builder.show();
                } else {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                binding.enter.setEnabled(true);
                // On an HTTP success the body must carry both "message" and "status"; the status
                // read here comes from the JSON body, not from the HTTP code.
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    String message = jsonObject.get("message").getAsString();
                    boolean isCreated = jsonObject.get("status").getAsInt() == 201;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Eama1Activity.this);
                    builder.setMessage(message);
                    // Only a created import records the "eama_import" event and closes the screen;
                    // for any other status the user stays on the form to change the input.
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isCreated) {
                                trackEvent("eama_import");
                                finish();
                            }
                        }
                    });
                    // Not cancelable, so pressing OK is the only way to dismiss it, and that is
                    // the only path that finishes on success.
                    builder.setCancelable(false);
                    builder.show();
                } else if (response.errorBody() != null) {
                    String errorText;
                    try {
                        errorText = response.errorBody().string();
                    } catch (IOException e) {
                        errorText = getString(R.string.errorOccurred);
                    }
                    Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_LONG).show();
                } else {
                    // Fallback when the request did not succeed and no body could be read.
                    Toast.makeText(getApplicationContext(), getText(R.string.errorOccurred), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eama1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eama1);
        setTitle("eAMA import");

        final int currentYear = Util.getYear();

        // Offsets from -4 to +1 give six entries; offset 0 sits at index 4, which the later
        // setSelection(4) relies on.
        mfaYears.add(String.valueOf(currentYear - 4));
        mfaYears.add(String.valueOf(currentYear - 3));
        mfaYears.add(String.valueOf(currentYear - 2));
        mfaYears.add(String.valueOf(currentYear - 1));
        mfaYears.add(String.valueOf(currentYear));
        mfaYears.add(String.valueOf(currentYear + 1));


        // realm and fdUser come from the base activity. The ascending timeStart sort puts the
        // latest order last, and the erntejahr default selection depends on that.
        erntejahre = realm.where("bdm_process_order").equalTo("companyId", fdUser.getCompanyID()).equalTo("type", "inwork").sort("timeStart").findAll();

        // With no crop years there is nothing to import into; the dialog's OK button starts a sync
        // and closes the screen. It cannot be cancelled, so the user can't stay on an empty form.
        if (erntejahre.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.please_wait_for_sync_to_finish);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FDSyncService.startSyncService(Eama1Activity.this, true);
                    finish();
                }
            });
            builder.show();
        }

        // Each position maps to the matching string in mfaYears; getItemId is always 0 because
        // items are only looked up by position.
        binding.mfaYear.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mfaYears.size();
            }

            @Override
            public Object getItem(int position) {
                return mfaYears.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FDListView view;
                // A recycled view is reused only when it is already an FDListView; anything else
                // is replaced.
                if (convertView instanceof FDListView)
                    view = (FDListView) convertView;
                else
                    view = new FDListView(getApplicationContext());
                view.setMainText(mfaYears.get(position));
                return view;
            }
        });

        binding.mfaYear.setSelection(4); // default selection is the current year

        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clears the required-field error set by the enter check as soon as the box
                // changes, whichever way it is toggled.
                binding.checkbox.setError(null);
            }
        });

        // The item is the realm record itself, and only its "name" is shown; startEamaImport later
        // reads the "id" of the record at the same position.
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

        binding.erntejahr.setSelection(erntejahre.size() - 1); // default selection is the latest entry

        binding.hints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // path() replaces whatever path the base URL has, so the page always sits at the
                // server root; it opens inside the app's web activity.
                Uri uri = Uri.parse(FDNetworkProvider.getBaseUrl(Eama1Activity.this)).buildUpon().path("eama-privacy-statements").build();
                FDWebActivity.start(Eama1Activity.this, uri);
            }
        });

        binding.anleitung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built the same way as the hints link, but for the instructions page.
                Uri uri = Uri.parse(FDNetworkProvider.getBaseUrl(Eama1Activity.this)).buildUpon().path("eama-instructions").build();
                FDWebActivity.start(Eama1Activity.this, uri);
            }
        });

        binding.enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: betriebsNummer, pin, checkbox. The first empty one gets an
                // error and focus, and nothing is sent until all three pass.
                if (binding.betriebsNummer.getText().toString().trim().isEmpty()) {
                    binding.betriebsNummer.setError(getString(R.string.error_field_required));
                    binding.betriebsNummer.requestFocus();
                } else if (binding.pin.getText().toString().trim().isEmpty()) {
                    binding.pin.setError(getString(R.string.error_field_required));
                    binding.pin.requestFocus();
                } else if (!binding.checkbox.isChecked()) {
                    binding.checkbox.setError(getString(R.string.error_field_required));
                    binding.checkbox.requestFocus();
                } else if (getCropYearFieldsSize(fdContext, erntejahre.get(binding.erntejahr.getSelectedItemPosition())) != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Eama1Activity.this);
                    builder.setTitle(R.string.warning);
                    // Warns that imported areas are matched by field number, plot number and name,
                    // and that crop, size, geodata and usage type are overwritten.
                    builder.setMessage("Achtung! Die importierten Flächen werden auf Basis von Feldstücknummer, Schlagnummer und Name zugeordnet. Dabei werden Kultur, Größe, Geodaten und Nutzungsart überschrieben.");
                    builder.setNegativeButton(R.string.cancel, null);
                    // Cancel only closes the dialog; OK goes through onConfirmed to start the
                    // import.
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> onConfirmed(dialog, which));
                    builder.show();
                } else {
                    startEamaImport();
                }
            }

            // Ignores both dialog arguments; it exists only to forward to startEamaImport.
            private void onConfirmed(DialogInterface dialog, int which) {
                startEamaImport();
            }
        });
    }
}
