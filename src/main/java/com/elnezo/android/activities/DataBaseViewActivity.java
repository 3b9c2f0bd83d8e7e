package com.elnezo.android.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.FDListViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Developer view of the data realm: every class of the object definition that the realm holds,
 * sorted by name, with its number of rows, deleted ones included.
 */
public class DataBaseViewActivity extends FDSaveAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_base_view);
        setTitle(R.string.database);

        final List<String> classnames = new ArrayList<>();
        for (String classname : fdObjectDefinition.getClassnames()) {
            if (realm.getSchema().contains(classname)) {
                classnames.add(classname);
            }
        }
        Collections.sort(classnames);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new RecyclerView.Adapter<FDListViewHolder>() {
            @Override
            public int getItemCount() {
                return classnames.size();
            }

            @Override
            public void onBindViewHolder(FDListViewHolder viewHolder, int position) {
                String classname = classnames.get(position);
                viewHolder.getListView().setMainText(classname);
                viewHolder.getListView().setValueText(String.valueOf(realm.where(classname).findAll().size()));
            }

            @Override
            public FDListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FDListViewHolder(new FDListView(parent.getContext()));
            }
        });
    }
}
