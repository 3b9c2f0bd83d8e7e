/*
 * Lists the company's undeleted customers, filtered by a search box, and returns the chosen
 * customer id to the caller. The id passed in the "id" extra marks the initially checked row.
 * Tapping an unchecked row selects it and leaves through onBackPressed, which puts the current
 * selection, possibly null, into a RESULT_OK result. Every change to the search text reruns the
 * query and swaps the adapter's data.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivitySelectCustomerBinding;
import com.elnezo.android.widgets.FDListView;

import io.realm.Case;
import io.realm.DynamicRealmObject;
import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class SelectCustomerActivity extends FDAppCompatActivity implements SearchView.OnQueryTextListener {

    private RealmRecyclerViewAdapter<DynamicRealmObject, ViewHolder> adapter;
    private ActivitySelectCustomerBinding binding;
    /**
     * Shared by the adapter and the view holders; it holds the id that is returned on leaving.
     */
    private String selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected = getIntent().getStringExtra("id");
        setTitle(R.string.choose_customer);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_customer);
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.search.onActionViewExpanded();
            }
        });
        binding.search.setOnQueryTextListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(false);
        adapter = new FDRealmRecyclerViewAdapter(getQuerry(), true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("id", selected);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Reads the search box's current text rather than a listener argument; matching is a
     * case-insensitive substring match, and results are sorted by name.
     */
    private RealmResults<DynamicRealmObject> getQuerry() {
        RealmResults<DynamicRealmObject> querry = realm.where("bdm_company_customer")
                .isNull("deleted")
                .contains("name", binding.search.getQuery().toString(), Case.INSENSITIVE)
                .equalTo("companyId", fdUser.getCompanyID())
                .sort("name")
                .findAll();
        return querry;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        /*
            called, when search button of keyboard is pressed
             */
        adapter.updateData(getQuerry());
        // Returning true marks the event as handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        /*
            called, on every character key press
             */
        return onQueryTextSubmit(s);
    }

    private class FDRealmRecyclerViewAdapter extends RealmRecyclerViewAdapter<DynamicRealmObject, ViewHolder> {


        public FDRealmRecyclerViewAdapter(
                OrderedRealmCollection<DynamicRealmObject> data,
                boolean autoUpdate) {
            super(data, autoUpdate);
        }

        @Override
        public int getItemCount() {
            // Whenever the list asks for the count, this also shows the empty view at 0 rows and
            // hides it otherwise.
            int count = super.getItemCount();
            if (count == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }
            return count;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            DynamicRealmObject customer = getItem(i);
            viewHolder.fdListView.setMainText(customer.getString("name"));
            // Checks the row whose id equals the current selection.
            viewHolder.fdListView.setChecked(customer.getString("id").equals(selected));
            // Stored so that onClick knows which customer this row shows.
            viewHolder.id = customer.getString("id");
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            FDListView fdListView = new FDListView(viewGroup.getContext());
            ViewHolder viewHolder = new ViewHolder(fdListView);
            return viewHolder;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FDListView fdListView;
        String id;

        public ViewHolder(FDListView itemView) {
            super(itemView);
            fdListView = itemView;
            fdListView.setSelectable();
            fdListView.setClickable(true);
            fdListView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the selected row clears the selection and stays open; tapping any other row
            // selects it and closes the screen at once.
            if (id.equals(selected)) {
                fdListView.setChecked(false);
                selected = null;
            } else {
                fdListView.setChecked(true);
                selected = id;
                // onBackPressed stores the result before finishing.
                onBackPressed();
            }
        }
    }
}
