/*
 * Shows the stored FDLogEntry records as a list with the newest first, dividers between rows and
 * an empty-state view when there are none. The list is backed by an auto-updating Realm query, so
 * entries written while the screen is open appear on their own. The view then scrolls back to the
 * top to show them.
 */
package com.elnezo.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.database.FDLogEntry;
import com.elnezo.android.databinding.ActivityFdlogBinding;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

public class FDLogActivity extends FDSaveAppCompatActivity {
    private static final String TAG = "FDLogActivity";
    private ActivityFdlogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fdlog);
        setTitle(R.string.error_log);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(false);

        // Sorted by date, descending, so the newest entry is at position 0. Auto update true keeps
        // the list in step with new writes.
        FDLogAdapter adapter = new FDLogAdapter(realmHelper.where(FDLogEntry.class).sort("date", Sort.DESCENDING).findAll(), true);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // New entries sort to the top, so scrolling to position 0 brings them into view.
                binding.recyclerView.smoothScrollToPosition(0);
            }
        });
        binding.recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    class FDLogAdapter extends RealmRecyclerViewAdapter<FDLogEntry, FDLogAdapter.FDViewHolder> {
        FDLogAdapter(OrderedRealmCollection<FDLogEntry> data, boolean autoUpdate) {
            super(data, autoUpdate);
        }

        @Override
        public int getItemCount() {
            // RecyclerView asks for the count on every layout and data change, so this is also
            // where the empty view is toggled: zero entries show it and any entry hides it.
            int count = super.getItemCount();
            binding.emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            return count;
        }

        @Override
        public void onBindViewHolder(FDViewHolder viewHolder, int postition) {
            FDLogEntry logEntry = getItem(postition);
            viewHolder.fdListView.setTag(logEntry);
            viewHolder.fdListView.setMarginTop(8);
            viewHolder.fdListView.setMarginBottom(8);
            // The entry key is the title and its message is the line below.
            viewHolder.fdListView.setMainText(logEntry.getKey());
            viewHolder.fdListView.setSubText(logEntry.getMessage());
            // The right-hand text is the entry's date, formatted, set in bold and tinted with the
            // entry's own colour.
            viewHolder.fdListView.setUnitText(ColorUtils.coloredText(WidgetUtils.bold(WidgetUtils.parseDateTime(fdContext, logEntry.getDate())), logEntry.getColor(fdContext)));
        }

        @Override
        public FDViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a newly built FDListView. The holder keeps a typed reference, so binding
            // needs no cast of itemView.
            return new FDViewHolder(new FDListView(parent.getContext()));
        }

        class FDViewHolder extends RecyclerView.ViewHolder {
            FDListView fdListView;

            FDViewHolder(FDListView fdListView) {
                super(fdListView);
                this.fdListView = fdListView;
                fdListView.setMarginBottom(8);
                this.fdListView.setMarginTop(8);
                this.fdListView.setSelectable();
            }
        }
    }
}
