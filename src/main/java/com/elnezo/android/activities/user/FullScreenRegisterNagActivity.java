/*
 * Full-screen prompt asking the user to register. Register opens RegisterActivity, and remind
 * later returns to SplashActivity with the extra that suppresses the email prompt. Both buttons
 * finish this screen so it leaves the back stack.
 */
package com.elnezo.android.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elnezo.android.R;

public class FullScreenRegisterNagActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_register_nag);

        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so RegisterActivity treats back as disabled and hides its
                // action bar.
                startActivity(new Intent(FullScreenRegisterNagActivity.this, RegisterActivity.class));
                finish();
            }
        });

        findViewById(R.id.remind_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FullScreenRegisterNagActivity.this, SplashActivity.class);
                intent.putExtra("extra_dont_show_email_nag", true);
                startActivity(intent);
                finish();
            }
        });
    }
}
