/*
 * Shows the legal notice: the app version, a year range and fixed register details, with each
 * label taken from string resources. The logo has two hidden gestures that share no state. A long
 * press toasts the user agent, the base URL and a fixed timestamp. Repeated taps count up in dev
 * and toggle the dev_mode preference at set counts.
 */
package com.elnezo.android.activities.user;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDSaveAppCompatActivity;
import com.elnezo.android.databinding.ActivityImprintBinding;
import com.elnezo.android.network.FDNetworkProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ImprintActivity extends FDSaveAppCompatActivity {

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(final Bundle onCreate) {
        super.onCreate(onCreate);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_imprint);
        binding.logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Formats the fixed timestamp as a long date and short time in the device locale
                // and default time zone.
                DateFormat df = SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault());
                String url = FDNetworkProvider.getBaseUrl(getApplicationContext());

                Toast.makeText(getApplicationContext(), FDNetworkProvider.getUserAgent() + "\n" + url + "\n" + df.format(new Date(1627024039312L)), Toast.LENGTH_LONG).show();

                return true;
            }
        });
        this.setTitle(R.string.imprint_title);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // versionName comes from the package info; if the lookup fails, the field keeps its
            // layout text.
            binding.version.setText(version);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        // Uses the same fixed timestamp as the long-press toast, with the year read in the default
        // time zone, so the label becomes "2014-" followed by that year.
        c.setTimeInMillis(1627024039312L);

        binding.date.setText("2014-" + String.valueOf(c.get(Calendar.YEAR)));

        binding.registerNumber.setText(this.getString(R.string.imprint_commercial_register_number) + ": FN 000000 x");
        binding.companyRegister.setText(this.getString(R.string.imprint_company_register_court) + ": St. Pölten");
        binding.uidNumber.setText(this.getString(R.string.imprint_uid_number) + ": ATU00000000");

        binding.logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // dev is never reset while this activity lives. The 7th tap enables dev_mode, the
                // 10th disables it, and later taps change nothing; a recreated activity starts
                // again at 0.
                dev++;

                if (dev == 7) {

                    Toast.makeText(getApplicationContext(), "Entwickler Tools aktiviert", Toast.LENGTH_LONG).show();

                    // Written to the default shared preferences under dev_mode; apply() saves
                    // asynchronously.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fdContext.getContext()).edit();
                    editor.putBoolean("dev_mode", true);
                    editor.apply();
                }
                if (dev == 10) {
                    Toast.makeText(getApplicationContext(), "Entwickler Tools deaktiviert", Toast.LENGTH_LONG).show();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fdContext.getContext()).edit();
                    editor.putBoolean("dev_mode", false);
                    editor.apply();
                }
            }
        });
    }

    private ActivityImprintBinding binding;
    /**
     * Number of logo taps in this activity instance.
     */
    private int dev = 0;
}
