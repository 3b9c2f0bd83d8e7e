package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityFdmachinesBinding;
import com.elnezo.android.model.FDMachinesAdapter;
import com.elnezo.android.model.FDTrackEquipment;
import com.elnezo.android.widgets.FDListView;

import io.realm.DynamicRealmObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The company's machines by category, searchable by name. With the "bdm_gps_track" extra a tap
 * attaches a machine to that track or detaches it again (only machines its activity may use are
 * listed); otherwise (from More, "extra_standalone") a tap opens the machine for editing.
 */
public class FDMachinesActivity extends FDSaveAppCompatActivity implements SearchView.OnQueryTextListener, ExpandableListView.OnChildClickListener {

    public static final String EXTRA_STANDALONE = "extra_standalone";
    private ActivityFdmachinesBinding binding;
    /**
     * Null in standalone mode.
     */
    private DynamicRealmObject track;
    /**
     * Categories the user opened; kept across searches so the list does not collapse while typing.
     */
    private Set<String> expandedCategories = new HashSet<>();

    private void openMachine(String machineId) {
        Intent intent = new Intent(this, FDMachineActivity.class);
        if (machineId != null) {
            intent.putExtra("bdm_equipment", machineId);
        }
        startActivity(intent);
    }

    /**
     * Rebuilds the adapter for the current search text, so checked rows follow the track again.
     */
    private void search() {
        binding.expandableListView.setAdapter(new FDMachinesAdapter(fdContext, track, binding.expandableListView,
                binding.search.getQuery().toString(), expandedCategories));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        FDListView listView = (FDListView) v;
        DynamicRealmObject machine = realm.where("bdm_equipment").equalTo("id", (String) v.getTag()).findFirst();
        if (track == null) {
            openMachine(machine.getString("id"));
        } else if (listView.isChecked()) {
            FDTrackEquipment.remove(fdContext, track, machine);
            listView.setChecked(false);
        } else {
            FDTrackEquipment.add(fdContext, track, machine);
            listView.setChecked(true);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fdmachines);
        setTitle(R.string.machines_and_implements);

        if (getIntent().hasExtra("bdm_gps_track")) {
            track = realm.where("bdm_gps_track").equalTo("id", getIntent().getStringExtra("bdm_gps_track")).findFirst();
        }

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.search.onActionViewExpanded();
            }
        });
        binding.search.setOnQueryTextListener(this);
        binding.expandableListView.setOnChildClickListener(this);

        binding.gettingStartedCreateMachine.setButtonText(R.string.create_new_machine);
        binding.gettingStartedCreateMachine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMachine(null);
            }
        });
        // Without write permission on bdm_equipment, the create button is disabled.
        if (!fdUser.isAllowed(realm, "bdm_equipment", "write")) {
            binding.gettingStartedCreateMachine.setEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a track has machines to reset.
        if (track != null) {
            getMenuInflater().inflate(R.menu.reset, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reset) {
            FDTrackEquipment.removeAll(fdContext, track);
            search();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        search();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        search();
        return true;
    }

    /**
     * Machines created or edited in FDMachineActivity show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        search();
    }
}
