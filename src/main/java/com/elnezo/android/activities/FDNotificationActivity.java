package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnezo.android.R;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.databinding.ActivityFdnotificationBinding;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDListViewHolder;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

/**
 * Inbox of the push messages kept in the helper realm, newest first; unread ones are shown bold. A
 * tap opens the message in FDSingleNotificationActivity, which marks it read.
 */
public class FDNotificationActivity extends FDSaveAppCompatActivity {
    private ActivityFdnotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fdnotification);
        setTitle(R.string.notification_plural);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setAdapter(new FDNotificationAdapter(realmHelper.where(FDPushNotification.class).sort("received", Sort.DESCENDING).findAll(), true));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a message redraws the rows, so the one just read loses its bold text.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    class FDNotificationAdapter extends RealmRecyclerViewAdapter<FDPushNotification, FDListViewHolder> {
        FDNotificationAdapter(OrderedRealmCollection<FDPushNotification> data, boolean autoUpdate) {
            super(data, autoUpdate);
        }

        @Override
        public int getItemCount() {
            int count = super.getItemCount();
            binding.emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            return count;
        }

        @Override
        public void onBindViewHolder(FDListViewHolder viewHolder, int position) {
            FDPushNotification notification = getItem(position);
            FDListView fdListView = viewHolder.getListView();
            fdListView.setTag(notification.id);
            fdListView.setMainText(notification.read ? notification.title : WidgetUtils.bold(notification.title));
            fdListView.setSubText(notification.message);
            fdListView.setUnitText(WidgetUtils.parseDateTime(fdContext, notification.received));
        }

        @Override
        public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FDListView fdListView = new FDListView(parent.getContext());
            fdListView.setSelectable();
            fdListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FDNotificationActivity.this, FDSingleNotificationActivity.class);
                    intent.putExtra("id", (String) v.getTag());
                    startActivity(intent);
                }
            });
            return new FDListViewHolder(fdListView);
        }
    }
}
