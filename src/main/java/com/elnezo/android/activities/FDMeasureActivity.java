package com.elnezo.android.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityMeasureBinding;
import com.elnezo.android.fragments.map.MeasureaMapFragment;
import com.elnezo.android.fragments.map.util.MeasureManager;
import com.google.android.material.tabs.TabLayout;

/**
 * Measures an area or a distance on the map, switched by the two tabs. The intent's extras
 * ("title", and for an existing field "field_id", "middle" or "path") go to MeasureaMapFragment as
 * its arguments; the fragment saves an area as a field or returns it as "path".
 */
public class FDMeasureActivity extends FDFragmentAppCompatActivity implements TabLayout.OnTabSelectedListener {
    ActivityMeasureBinding binding;
    MeasureaMapFragment measureaMapFragment;

    private void loadMapFragment() {
        measureaMapFragment = new MeasureaMapFragment();
        measureaMapFragment.setArguments(getIntent().getExtras());
        FragmentTransaction mapTransaction = getSupportFragmentManager().beginTransaction();
        mapTransaction.replace(R.id.mapFragment, measureaMapFragment);
        mapTransaction.commit();
    }

    /**
     * The fragment removes the last point first; the screen is left only when no point remains.
     */
    @Override
    public void onBackPressed() {
        if (measureaMapFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_measure);
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.tabLayout.addOnTabSelectedListener(this);
        loadMapFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 is the area tab, tab 1 the distance tab.
        measureaMapFragment.setMode(tab.getPosition() == 0 ? MeasureManager.MODE.AREA : MeasureManager.MODE.DISTANCE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
