package com.elnezo.android.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.databinding.ActivityFdsingleNotificationBinding;
import com.elnezo.android.util.WidgetUtils;

import io.realm.Realm;

/**
 * Shows one push message, given by its "id" extra, and marks it read. Opened from the system
 * notification and from the inbox.
 */
public class FDSingleNotificationActivity extends FDSaveAppCompatActivity {
    private ActivityFdsingleNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fdsingle_notification);
        setTitle(R.string.notification_plural);

        final FDPushNotification notification = realmHelper.where(FDPushNotification.class).equalTo("id", getIntent().getStringExtra("id")).findFirst();
        // The message may be gone after a logout, which deletes all of them; the screen then
        // closes at once.
        if (notification == null) {
            finish();
            return;
        }

        binding.date.setText(WidgetUtils.parseDateTime(fdContext, notification.received));
        binding.title.setText(notification.title);
        binding.body.setText(notification.message);

        realmHelper.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                notification.read = true;
            }
        });
    }
}
