/*
 * Lets the user pick one plant variety from a searchable list sorted by name, and returns its id
 * to the caller. onResume queries non-deleted bdm_plant_variety rows and builds the RecyclerView
 * adapter over the varieties field. It also attaches a search listener that replaces that field
 * with a case-insensitive name filter and redraws. A tap hides the keyboard, sets RESULT_OK with
 * the id under "id", and finishes.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivitySelectVarietyBinding;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDListViewHolder;

import io.realm.Case;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class SelectVarietyActivity extends FDAppCompatActivity {
    private ActivitySelectVarietyBinding binding;
    private RecyclerView.Adapter adapter;
    /**
     * Replaced by each search. The adapter reads this field rather than a captured copy, so
     * reassigning it before notifyDataSetChanged is enough.
     */
    private RealmResults<DynamicRealmObject> varieties;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_variety);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // The search box takes focus when the screen opens.
        binding.search.requestFocusFromTouch();
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.variety);
        // Queried again on every resume, which also drops any search filter that was active.
        varieties = realm.where("bdm_plant_variety").isNull("deleted").sort("name").findAll();
        adapter = new RecyclerView.Adapter<FDListViewHolder>() {
            @Override
            public int getItemCount() {
                // The empty view's visibility is updated whenever the RecyclerView asks for the
                // count, so it follows every search.
                binding.emptyView.setVisibility(varieties.isEmpty() ? View.VISIBLE : View.GONE);
                return varieties.size();
            }

            @Override
            public void onBindViewHolder(FDListViewHolder viewHolder, int position) {
                DynamicRealmObject variety = varieties.get(position);
                FDListView fdListView = viewHolder.getListView();
                // The tag carries the variety to the click handler, which reads it back from the
                // clicked view.
                fdListView.setTag(variety);
                fdListView.setMinimumHeight(Util.dpToPx(getApplicationContext(), 48));
                fdListView.setMainText(variety.getString("name"));

                fdListView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before the screen closes.
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        FDListView fdListView = (FDListView) view;
                        DynamicRealmObject variety = (DynamicRealmObject) fdListView.getTag();
                        Intent data = new Intent();
                        data.putExtra("id", variety.getString("id"));
                        setResult(RESULT_OK, data);
                        SelectVarietyActivity.this.finish();
                    }
                });
            }

            @Override
            public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FDListView fdListView = new FDListView(SelectVarietyActivity.this);
                return new FDListViewHolder(fdListView);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Same base query as onResume, plus a case-insensitive match on the name.
                varieties = realm.where("bdm_plant_variety").isNull("deleted").contains("name",s,Case.INSENSITIVE).sort("name").findAll();
                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit reuses the change handler. Returning false leaves the SearchView's
                // default submit handling in place.
                onQueryTextChange(s);
                return false;
            }
        });
    }
}
