/*
 * Shows the working activities from Realm in a RecyclerView and, unless the list is view-only,
 * turns a tap into an activity result. Each row view carries its activity id as a tag while it is
 * bound. The click listener reads that tag back, and select packs it into the result Intent before
 * finishing. viewOnly is read in onCreate before any row is created, because row creation checks
 * it.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.model.FDWorkingActivites;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDListViewHolder;

import io.realm.DynamicRealmObject;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

/**
 * Lists the working activities the user may record. A tap returns the activity's id as
 * "bdm_working_activity", together with the caller's EXTRA_FIELD_ID when one was passed, so that
 * MainActivity starts a track with it. With "view_only" the list is shown only.
 */
public class SelectWorkingActitvtiyActivity extends FDSaveAppCompatActivity {

    /**
     * Boolean extra that defaults to false when absent, so callers get a selectable list unless
     * they set it.
     */
    public static final String EXTRA_VIEW_ONLY = "view_only";
    private boolean viewOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_working_activity);
        viewOnly = getIntent().getBooleanExtra(EXTRA_VIEW_ONLY, false);
        setTitle(viewOnly ? R.string.activity_types : R.string.choose_activity);

        // Without a track no working means restrict the list.
        RealmResults<DynamicRealmObject> activities = FDWorkingActivites.getActivities(fdContext, null);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Passing true lets the adapter follow changes to the live RealmResults and refresh the
        // rows itself, so no manual notify calls are made here.
        recyclerView.setAdapter(new RealmRecyclerViewAdapter<DynamicRealmObject, FDListViewHolder>(activities, true) {
            @Override
            public void onBindViewHolder(FDListViewHolder viewHolder, int position) {
                DynamicRealmObject activity = getItem(position);
                FDListView fdListView = viewHolder.getListView();
                // The id is kept in the tag because the click listener is attached once per view
                // in onCreateViewHolder and must find the current row's id at click time. A
                // recycled view gets its new tag on every bind.
                fdListView.setTag(activity.getString("id"));
                fdListView.setMainText(activity.getString("name"));
                String iconName = activity.getString("iconName");
                fdListView.setAvatarDrawable(iconName);
            }

            @Override
            public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FDListView fdListView = new FDListView(parent.getContext());
                // In view-only mode rows are neither marked selectable nor given a listener, so
                // tapping them does nothing.
                if (!viewOnly) {
                    fdListView.setSelectable();
                    fdListView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select((String) v.getTag());
                        }
                    });
                }
                return new FDListViewHolder(fdListView);
            }
        });
    }

    private void select(String activityId) {
        Intent data = new Intent();
        data.putExtra("bdm_working_activity", activityId);
        // The field id is copied only when the caller sent one, and it goes back unchanged so the
        // caller can pair it with the chosen activity.
        if (getIntent().hasExtra(MainActivity.EXTRA_FIELD_ID)) {
            data.putExtra(MainActivity.EXTRA_FIELD_ID, getIntent().getStringExtra(MainActivity.EXTRA_FIELD_ID));
        }
        setResult(RESULT_OK, data);
        // Finishing right after setResult delivers the RESULT_OK data to the caller.
        finish();
    }
}
