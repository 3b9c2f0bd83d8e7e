package com.elnezo.android.activities.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnezo.android.R;

/**
 * Shown when the server answers that this app version is too old (status 441): it asks the user
 * to update and opens the app's store page. It can be reached before login, so it needs no user.
 */
public class UpgradeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        setTitle(R.string.upgrade_required);

        ((TextView) findViewById(R.id.message)).setText(R.string.upgrade_required_message);
        Button upgrade = findViewById(R.id.upgrade);
        upgrade.setText(R.string.upgrade_now);
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
    }
}
