/*
 * Hosts a CreateFieldMapFragment in the activity_create_field layout and passes it the launching
 * intent's extras unchanged as arguments. The fragment handles back presses, and the Up button
 * simply finishes the activity.
 */
package com.elnezo.android.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityCreateFieldBinding;
import com.elnezo.android.fragments.map.CreateFieldMapFragment;

public class FDCreateFieldActivity extends FDFragmentAppCompatActivity {

    /**
     * Intent extra keys. They reach the map fragment through the arguments bundle that
     * loadMapFragment copies from the intent.
     */
    public static final String EXTRA_EDIT_EXISTING = "edit_existing";
    public static final String EXTRA_FIELD_MIDDLE_LON = "field_middle_lon";
    public static final String EXTRA_FIELD_MIDDLE_LAT = "field_middle_lat";
    ActivityCreateFieldBinding binding;
    CreateFieldMapFragment fdCreateFieldMapFragment;

    private void loadMapFragment() {
        fdCreateFieldMapFragment = new CreateFieldMapFragment();
        fdCreateFieldMapFragment.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction mapTransaction = fragmentManager.beginTransaction();
        // replace, not add, so the container holds one map fragment even when onCreate runs again.
        mapTransaction.replace(R.id.mapFragment, fdCreateFieldMapFragment);
        mapTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment decides first; the activity performs the normal back action only when the
        // fragment returns true. This relies on onCreate having already assigned the fragment.
        if (fdCreateFieldMapFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_field);
        setTitle(R.string.create_field);
        loadMapFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up closes this activity instead of navigating to a parent screen.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
