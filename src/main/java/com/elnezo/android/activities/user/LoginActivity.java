/*
 * Login screen that checks the email and password locally, then hands them to FDUser.login with
 * itself as the FDLoginCallback. The inputs are hidden while the request runs. error and
 * maintainance make them visible again, while success and upgrade move to another screen and
 * finish. When started with the deleteAll extra, the screen first wipes local data and preferences
 * before building the form. The email field suggests addresses from FDUser.getMailsForLogin and is
 * prefilled from the stored user.
 */
package com.elnezo.android.activities.user;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elnezo.android.R;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.network.FDLoginCallback;
import com.elnezo.android.non_sync_database.NonSyncDatabase;
import com.elnezo.android.util.AlertUtils;

import io.realm.Realm;

import java.util.Date;

public class LoginActivity extends AppCompatActivity implements FDLoginCallback {

    /**
     * Assigned in onCreate after the login listener is attached; the listener reads it only on
     * click, by which point it is set.
     */
    private AutoCompleteTextView email;
    private EditText password;

    private void openRegisterActivity(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    /**
     * Builds a NonSyncDatabase handle and empties all of its tables.
     */
    private void deleteNonSyncDB() {
        NonSyncDatabase monitoringDevicesDatabase = NonSyncDatabase.buildDatabase(this);
        monitoringDevicesDatabase.clearAllTables();
    }

    /**
     * Zeroes the stored credit count and the received-credits value; apply() writes
     * asynchronously.
     */
    private void resetMonitoringCredits() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("pref_available_credits", 0);
        editor.putLong("pref_credits_received", 0);

        editor.apply();
    }

    /**
     * Removes every key from the default shared preferences; apply() commits asynchronously.
     */
    private void resetSharedPreferences() {
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor.edit().clear().apply();
    }

    @Override
    public void emailAlreadyUsed(String msg) {
        // not handled on the login screen
    }

    @Override
    public void error(String msg) {

        // Shows the inputs again, since the login click hid them while the request ran.
        findViewById(R.id.inputs).setVisibility(View.VISIBLE);
        String message = msg;

        // Server messages containing "Login failed" become the localized wrong-credentials text;
        // any other message is shown unchanged.
        if (msg.contains("Login failed")) {
            message = getString(R.string.emailOrPwWrong);
        }

        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void maintainance() {
        AlertUtils.alert(this, getString(R.string.maintenance_title), getString(R.string.maintenance_body), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The inputs reappear only once the maintenance dialog's button is clicked.
                findViewById(R.id.inputs).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // A missing extra defaults to false, so a normal start leaves all local data in place.
        boolean deleteAll = getIntent().getBooleanExtra("deleteAll", false);
        if (deleteAll) {
            // Order: Realm data, the sync queue, object definitions, the non-sync DB, then prefs;
            // clearing prefs last also removes the credit values written just before it.
            FDRealm.deleteAll();
            Realm syncQueue = FDRealm.getHelpRealm(this);
            // The help realm is opened only for this clear and is closed right after.
            FDSyncEntry.clear(syncQueue, new Date());
            FDRealm.close(syncQueue);
            FDObjectDefinition.delete(this);
            deleteNonSyncDB();
            resetMonitoringCredits();
            resetSharedPreferences();
        }

        // The remind-later button is hidden, so its listener runs only if the view is made visible
        // again.
        findViewById(R.id.remind_later).setVisibility(View.GONE);
        findViewById(R.id.remind_later).setOnClickListener(new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {
                                                                   startActivity(new Intent(getApplicationContext(), RegisterAnonymouslyActivity.class));
                                                               }
                                                           }
        );

        TextView googToRegisterLink = (TextView) findViewById(R.id.go_to_register_link);
        // ORs the underline flag into the existing paint flags so the other flags are kept.
        googToRegisterLink.setPaintFlags(googToRegisterLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        googToRegisterLink.setOnClickListener(this::openRegisterActivity);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least 3 characters and an '@': "a@b" passes, while "ab" or "abcd"
                // fail and focus returns to the field.
                if (email.getText() == null || email.getText().length() < 3 || email.getText().toString().indexOf('@') == -1) {
                    email.setError(getString(R.string.account_not_valid_email));
                    email.requestFocus();
                    return;
                }
                if (password.getText() == null || password.getText().length() < 1) {
                    password.setError(getString(R.string.account_enter_password));
                    password.requestFocus();
                    return;
                }

                // Stays hidden until one of the FDLoginCallback methods answers.
                findViewById(R.id.inputs).setVisibility(View.GONE);

                // The email is trimmed but the password is sent as typed, so leading or trailing
                // spaces in a password count.
                FDUser.login(LoginActivity.this.getApplicationContext(), email.getText().toString().trim(), password.getText().toString(), LoginActivity.this);
            }
        });

        String[] emails = FDUser.getMailsForLogin(getApplicationContext());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.simple_dropdown_item_1line, emails);

        email = findViewById(R.id.email);
        email.setAdapter(adapter);

        password = findViewById(R.id.password);
        FDUser user = FDUser.getInstance(getApplicationContext());

        // Prefills the known address and moves focus to the password; without a stored email, both
        // fields start empty.
        if (user != null && user.getEmail() != null) {
            email.setText(user.getEmail());
            password.requestFocus();
        }

        findViewById(R.id.password_forgotten).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.fieldapp.example/admin/passwordLost"));

                try {
                    startActivity(browser);
                }
                catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, getText(R.string.error_web_browser_needed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void success(FDUser user) {

        // Marks the user as non-anonymous and applies that before SplashActivity starts.
        user.setNonAnonymous().apply(getApplicationContext());

        startActivity(new Intent(this.getApplicationContext(), SplashActivity.class));
        finish();
    }

    @Override
    public void upgrade() {
        startActivity(new Intent(this.getApplicationContext(), UpgradeActivity.class));
        finish();
    }
}
