/*
 * Registration form that checks its input, builds a JSON body and sends it through the API
 * client's register call with an FDGenericLoginCallback that receives this activity. The register
 * button is disabled while the request runs and is re-enabled only by error. With the back_enabled
 * extra, the screen hides the login and remind-later links, locks the country spinner to the
 * stored country and, on success, asks NearlyDoneActivity for the purchase flow. The spinner holds
 * country display names, which are mapped back to a country code when sending.
 */
package com.elnezo.android.activities.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.databinding.ActivityRegisterBinding;
import com.elnezo.android.model.FDCompanyDetails;
import com.elnezo.android.model.FDGenericLoginCallback;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDLoginCallback;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.AlertUtils;
import com.elnezo.android.util.LocaleUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDCompanyChangeListener;
import com.elnezo.android.widgets.FDFormUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class RegisterActivity extends FDAppCompatActivity implements View.OnClickListener, FDLoginCallback {

    public static final String EXTRA_BACK_ENABLED = "back_enabled";

    private ActivityRegisterBinding binding;
    /**
     * Stays null when no countries are available; onClick then omits the country, and the
     * back-enabled branch skips preselection.
     */
    private ArrayAdapter fdCountryAdapter;

    private void openLoginActivity(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Only the extra's presence counts; its value is ignored.
     */
    private boolean isBackEnabled() {
        return getIntent().hasExtra(EXTRA_BACK_ENABLED);
    }

    private void setCountrySpinner() {
        // Inflates the layout again and replaces binding, so listeners must be attached after this
        // call or they would sit on the discarded views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);

        ArrayList<String> fromJson = LocaleUtils.getAllCountries();
        if (fromJson.size() == 0) {
            // An empty list is reported to Crashlytics, and the spinner is left without an
            // adapter.
            FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to get available countries!"));
            return;
        }

        fdCountryAdapter = new ArrayAdapter(this, R.layout.simple_spinner_row, fromJson);

        binding.countries.setAdapter(fdCountryAdapter);

        String country = LocaleUtils.getDefaultLocale(getApplicationContext()).getDisplayCountry();

        // i ends at the list size when nothing matches. With ["Austria", "Germany"], "Germany"
        // gives 1 and is selected, while "France" gives 2, fails the check and the spinner keeps
        // its default.
        int i = 0;
        for (String countr : fromJson) {
            if (countr.equals(country))
                break;
            i++;
        }
        if (i < fdCountryAdapter.getCount()) {
            binding.countries.setSelection(i);
        }
    }

    @Override
    public void emailAlreadyUsed(String msg) {
        AlertUtils.alert(this, getString(R.string.error), msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    public void error(String msg) {
        AlertUtils.showToast(getApplicationContext(), new Handler(getMainLooper()), msg);
        // Re-enabling the button is what allows a retry after a failed request.
        binding.register.setEnabled(true);
    }

    @Override
    public void maintainance() {
        AlertUtils.alert(this, getString(R.string.maintenance_title), getString(R.string.maintenance_body), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        String email = binding.email.getText().toString().trim();
        if (!email.matches("[^@ ]{1,256}@[^@ ][^@ ]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")) {
            binding.email.setError(getString(R.string.please_enter_vaild_email));
            binding.email.requestFocus();
            return;
        }
        if (!FDFormUtils.proof(binding.required)) {
            return;
        }
        if (!FDFormUtils.proof(binding.checkboxAgbs)) {
            return;
        }

        binding.register.setEnabled(false);

        FDUser tempUser = FDUser.getInstance(getApplicationContext());

        // A stored non-anonymous user is removed and replaced by a fresh instance for the entered
        // email. An anonymous user is kept, so its token and GCM key are reused. With no user at
        // all, a new instance is made.
        if (tempUser != null && !tempUser.isAnonymous()) {
            FDUser.removeUserData(getApplicationContext());
        }

        if (tempUser == null || !tempUser.isAnonymous()) {
            tempUser = FDUser.getInstance(getApplicationContext(), binding.email.getText().toString().trim());
        }

        JsonObject params = new JsonObject();

        params.addProperty("firstname", binding.firstname.getText().toString().trim());
        params.addProperty("lastname", binding.lastname.getText().toString().trim());
        params.addProperty("email", binding.email.getText().toString().trim());
        params.addProperty("installation_token", Util.getInstallationToken(getApplicationContext(), binding.email.getText().toString().trim()));
        params.addProperty("gcm_token", tempUser.getGCMKey());


        if (fdCountryAdapter != null) {
            // The selected display name is mapped back to a Locale, and only its country code is
            // sent.
            String country = (String) fdCountryAdapter.getItem(binding.countries.getSelectedItemPosition());
            params.addProperty("country", LocaleUtils.getLocaleFromCountryName(country).getCountry());
        }

        // accept_terms is added unconditionally; newsletter is added only when ticked and is never
        // sent as false.
        params.addProperty("accept_terms", true);
        if (binding.checkboxNewsletter.isChecked()) {
            params.addProperty("newsletter", true);
        }

        // The request runs asynchronously, and FDGenericLoginCallback receives this activity as
        // its FDLoginCallback.
        FDNetworkProvider.getFDFdAPIClient(getApplicationContext()).register(params, tempUser.getToken())
                .enqueue(new FDGenericLoginCallback(this.getApplicationContext(), tempUser, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isBackEnabled())
            getSupportActionBar().hide();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);

        setCountrySpinner();

        binding.register.setOnClickListener(this);

        binding.goToLoginLink.setPaintFlags(binding.goToLoginLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.goToLoginLink.setOnClickListener(this::openLoginActivity);

        binding.remindLater.setVisibility(View.GONE);
        binding.remindLater.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       startActivity(new Intent(getApplicationContext(), RegisterAnonymouslyActivity.class));
                                                       finish();
                                                   }
                                               }
        );

        if (isBackEnabled()) {
            setTitle(R.string.register);
            binding.remindLater.setVisibility(View.GONE);
            binding.goToLogin.setVisibility(View.GONE);
            binding.goToLoginLink.setVisibility(View.GONE);

            if (fdCountryAdapter != null) {
                // The stored country is compared with the spinner's display names and selected on
                // a match; the spinner is disabled either way.
                String currentCountry = fdUser.getCountry(realm);
                for (int i = 0; i < fdCountryAdapter.getCount(); i++) {
                    if (fdCountryAdapter.getItem(i).equals(currentCountry)) {
                        binding.countries.setSelection(i);
                        break;
                    }
                }
            }
            binding.countries.setEnabled(false);
        }
    }

    @Override
    public void success(FDUser user) {
        // Stores the entered email and the non-anonymous state, then saves the name and email as
        // company details under the user's company ID.
        user.setMail(binding.email.getText().toString().trim()).setNonAnonymous().apply(getApplicationContext());

        FDCompanyDetails fdCompanyDetails = new FDCompanyDetails(user.getCompanyID());
        fdCompanyDetails.put("email", binding.email.getText().toString());
        fdCompanyDetails.put("firstname", binding.firstname.getText().toString());
        fdCompanyDetails.put("lastname", binding.lastname.getText().toString());
        fdCompanyDetails.save(getApplicationContext());
        FDCompanyChangeListener.addCompanyInfos(fdContext);

        logAchievedLevelEvent("20");
        trackEvent("sign_up");

        Intent intent = new Intent(this, NearlyDoneActivity.class);
        // NearlyDoneActivity gets the buy-plus extra only when back navigation was enabled here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isBackEnabled()) {
            intent.putExtra(NearlyDoneActivity.EXTRA_SHOW_BUY_PLUS_NAG, true);
        }

        startActivity(intent);
        finish();
    }

    @Override
    public void upgrade() {
        startActivity(new Intent(this.getApplicationContext(), UpgradeActivity.class));
        finish();
    }
}
