/*
 * Hosts a SelectFieldMapFragment for picking fields and returns the highlighted field ids when the
 * user goes back. Intent extras can preselect field ids and turn on track drawing; both are handed
 * to the fragment before it is placed in R.id.mapFragment.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.fragments.map.SelectFieldMapFragment;

import java.util.ArrayList;

public class SelectFieldMapActivity extends FDFragmentAppCompatActivity {

    public final static String EXTRA_SELECTED_FIELDS = "extra_selected_fields";
    /**
     * Only the presence of this extra is checked, never its value.
     */
    public static final String EXTRA_DRAW_TRACK = "extra_draw_track";
    private SelectFieldMapFragment mapMainFragment;

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The ids are copied into an ArrayList for the extra; back always reports RESULT_OK, so
        // leaving never cancels.
        data.putExtra(EXTRA_SELECTED_FIELDS, new ArrayList<>(mapMainFragment.getHighlightedFields()));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_field_map);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.add_fields);
        /*
        check intent for predefined fields
         */

        mapMainFragment = new SelectFieldMapFragment();
        // The preselected ids are passed before the transaction commits.
        if (getIntent().hasExtra(EXTRA_SELECTED_FIELDS)) {
            mapMainFragment.passFieldIds(getIntent().getStringArrayListExtra(EXTRA_SELECTED_FIELDS));
        }
        if (getIntent().hasExtra(EXTRA_DRAW_TRACK)) {
            mapMainFragment.setDrawPath(true);
        }
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.mapFragment, mapMainFragment);
        // Uses replace, so any fragment already in the container is removed.
        fragmentManager.commit();
    }

}
