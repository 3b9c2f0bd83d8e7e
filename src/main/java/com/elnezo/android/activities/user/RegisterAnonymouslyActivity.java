/*
 * Registers an anonymous account: the user ticks the terms checkbox, picks a country from a
 * spinner preselected with the device locale's country, and onClick sends an anonymous login whose
 * outcome returns through the FDLoginCallback methods. A stored non-anonymous user is removed and
 * replaced by a new anonymous one first, while an existing anonymous user is reused. Success logs
 * a level event and opens the getting started pages; errors show a toast, upgrade opens the
 * upgrade screen and maintenance shows an alert that closes this screen.
 */
package com.elnezo.android.activities.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.activities.user.multi_page_getting_started.MultiPageGettingStartedActivity;
import com.elnezo.android.databinding.ActivityRegisterAnnonymouslyBinding;
import com.elnezo.android.model.FDGenericLoginCallback;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDLoginCallback;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.AlertUtils;
import com.elnezo.android.util.LocaleUtils;
import com.elnezo.android.util.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class RegisterAnonymouslyActivity extends FDAppCompatActivity implements View.OnClickListener, FDLoginCallback {

    /**
     * Holds the country display names so onClick can map the selected spinner position back to a
     * name.
     */
    private ArrayAdapter fdCountryAdapter;

    private ActivityRegisterAnnonymouslyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_annonymously);

        setTitle(getString(R.string.account_register_anonymlously));

        setCountrySpinner();

        binding.register.setOnClickListener(this);
    }

    private void setCountrySpinner() {
        // Set up the login form.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_annonymously);



        ArrayList<String> fdCountries = LocaleUtils.getAllCountries();
        fdCountryAdapter = new ArrayAdapter(this, R.layout.simple_spinner_row, fdCountries);

        binding.countries.setAdapter(fdCountryAdapter);

        // preselect the country of the default locale
        Locale locale = LocaleUtils.getDefaultLocale(getApplicationContext());
        String defaultCountry = locale.getDisplayCountry();
        // Walks the list until the default country's display name is found, counting the entries
        // passed; with [Austria, Germany] and default Germany, i ends at 1.
        Iterator iterator = fdCountries.iterator();
        int i = 0;

        while(iterator.hasNext() && !((String) iterator.next()).equals(defaultCountry)) {
            i++;
        }
        if (i < fdCountries.size()) {
            binding.countries.setSelection(i);
        }
    }


    @Override
    public void success(FDUser fdUser) {
        // The level event is logged before the next screen starts, and finish keeps this screen
        // off the back stack.
        logAchievedLevelEvent("10");
        startActivity(new Intent(getApplicationContext(), MultiPageGettingStartedActivity.class));
        finish();
    }

    @Override
    public void error(String msg) {
        AlertUtils.showToast(getApplicationContext(), new Handler(getMainLooper()), msg);
    }

    @Override
    public void upgrade() {
        startActivity(new Intent(getApplicationContext(), UpgradeActivity.class));
    }

    @Override
    public void maintainance() {
        AlertUtils.alert(this, getString(R.string.maintenance_title), getString(R.string.maintenance_body), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Without the ticked terms checkbox the field shows a required error and nothing is sent;
        // a ticked box clears that error.
        if (!binding.agbs.isChecked()) {
            binding.agbs.setError(getString(R.string.error_field_required));
            return;
        }
        binding.agbs.setError(null);

        FDUser user = FDUser.getInstance(getApplicationContext());

        // Together with the next check this always leaves an anonymous user: the existing
        // anonymous one, or a new one when none exists or the stored one was a regular account,
        // whose data is removed first.
        if(user != null && !user.isAnonymous()) {
            FDUser.removeUserData(getApplicationContext());
        }

        if(user == null || !user.isAnonymous()) {
            user = FDUser.createAnonymousUser(getApplicationContext());
        }

        JsonObject j = new JsonObject();
        j.addProperty("installation_token", Util.getInstallationToken(getApplicationContext()));
        j.addProperty("gcm_token", user.getGCMKey());
        // The chosen display name is turned back into a locale so the request carries its country
        // code, not the localized name.
        String country = (String) fdCountryAdapter.getItem(binding.countries.getSelectedItemPosition());
        j.addProperty("country", LocaleUtils.getLocaleFromCountryName(country).getCountry());

        // The anonymous login is sent with the user's token, and FDGenericLoginCallback reports
        // back to this activity through success, error, upgrade or maintainance.
        FDNetworkProvider.getFDFdAPIClient(getApplicationContext()).loginAnonymous(j, user.getToken())
                .enqueue(new FDGenericLoginCallback(getApplicationContext(), user, this));
    }

    @Override
    public void emailAlreadyUsed(String email) {

    }
}
