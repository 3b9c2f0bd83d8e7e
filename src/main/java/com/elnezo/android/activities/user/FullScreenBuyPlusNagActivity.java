/*
 * Full-screen prompt offering the paid upgrade. Both of its buttons return to SplashActivity and
 * finish this screen, and they differ only in the boolean extras they pass. Register asks the
 * splash screen to show the purchase flow, while remind later asks it to skip that flow. Both also
 * pass the extra that suppresses the email prompt.
 */
package com.elnezo.android.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.elnezo.android.R;
import com.elnezo.android.util.FDTextUtils;

public class FullScreenBuyPlusNagActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_buy_plus_nag);


        //Localize text on Register Button
        AppCompatButton register = findViewById(R.id.register);
        String switchToPlus = this.getString(R.string.switch_now_to_elnezo_plus);
        String boldText = "FIELDAPP PLUS";
        // Localizes the button label but renders the fixed product name in bold through
        // FDTextUtils; the bold part is the literal string above, not a resource.
        CharSequence spannableString = FDTextUtils.makeStringInStringBold(switchToPlus, boldText);
        register.setText(spannableString);


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FullScreenBuyPlusNagActivity.this, SplashActivity.class);
                intent.putExtra("extra_go_to_show_buy_plus", true);
                intent.putExtra("extra_dont_show_email_nag", true);
                startActivity(intent);
                // finish removes this prompt from the back stack, so Back from the splash screen
                // does not return here.
                finish();
            }
        });

        findViewById(R.id.remind_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FullScreenBuyPlusNagActivity.this, SplashActivity.class);
                intent.putExtra("extra_dont_show_buy_plus", true);
                intent.putExtra("extra_dont_show_email_nag", true);
                startActivity(intent);
                finish();
            }
        });
    }
}
