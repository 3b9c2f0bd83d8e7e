/*
 * Shows a pager of field sheets that covers a field together with its predecessors and successors
 * in the field history, plus a small map zoomed to the starting field. onCreate loads the field
 * named in the intent, places the map, then builds fields by walking FDFieldHistory backwards
 * (prepending) and forwards (appending) until a round finds nothing. It then opens the pager on
 * the starting field. Each page gets this activity as its SchlagBlattCallBack, which lets it page
 * back and forth, refresh the title and read the list of ids.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnezo.android.R;
import com.elnezo.android.fragments.FieldListFragment;
import com.elnezo.android.fragments.SchlagBlattCallBack;
import com.elnezo.android.fragments.SchlagBlattFragment;
import com.elnezo.android.fragments.map.SmallFieldMapFragment;
import com.elnezo.android.model.FDFieldHistory;
import com.elnezo.android.util.GeoUtils;
import com.google.android.gms.maps.model.LatLng;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SchlagBlattActivity extends FDFragmentAppCompatActivity implements SchlagBlattCallBack {

    /**
     * The map always follows this starting field, not the page currently shown.
     */
    private String fieldID;
    private SmallFieldMapFragment smallFieldMapFragment;
    /**
     * Ids ordered from predecessors, through the starting field, to successors; pager positions
     * index into it.
     */
    private ArrayList<String> fields = new ArrayList<>();
    private DynamicRealmObject field;
    private ViewPager viewPager;

    /**
     * Uses replace, so any fragment already in R.id.field_map is removed.
     */
    private SmallFieldMapFragment loadMapFragment() {

        /* Create the fragment*/
        SmallFieldMapFragment smallFieldMapFragment = new SmallFieldMapFragment();


        /* Get the fragment manager */
        FragmentManager fragmentManager = getSupportFragmentManager();

        /* Begin the transaction */
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        /* Add the fragment */
        fragmentTransaction.replace(R.id.field_map, smallFieldMapFragment);

        /* Complete the changes added above */
        fragmentTransaction.commit();

        return smallFieldMapFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schlag_blatt);

        // The extra must name an existing field, because the result is dereferenced without a null
        // check.
        fieldID = getIntent().getStringExtra("bdm_field");
        field = realm.where("bdm_field")
                .equalTo("id", fieldID)
                .findFirst();
        fields.add(field.getString("id"));
        smallFieldMapFragment = loadMapFragment();
        // Falls back to a marker only when the contour zoom returns false and both lat and lon are
        // set; otherwise there is no zoom.
        if (!smallFieldMapFragment.zoomToContour(GeoUtils.getPoints(realm, fieldID), fieldID)) {
            if (!field.isNull("lat") && !field.isNull("lon")) {
                smallFieldMapFragment.zoomToMarker(new LatLng(field.getFloat("lat"), field.getFloat("lon")));
            }
        }

        // Each round asks for the predecessors of the previous round's set, starting from a result
        // that holds only this field.
        RealmResults<DynamicRealmObject> realmResults = FDFieldHistory.getPreviousFields(fdContext, realm.where("bdm_field")
                .equalTo("id", fieldID)
                .findAll());
        while (!realmResults.isEmpty()) {
            for (DynamicRealmObject dynamicRealmObject : realmResults) {
                // Prepending reverses a round's own order: [C] followed by a round B1, B2 gives
                // [B2, B1, C]; a further round A gives [A, B2, B1, C].
                fields.add(0, dynamicRealmObject.getString("id"));
            }
            realmResults = FDFieldHistory.getPreviousFields(fdContext, realmResults);
        }
        // Everything before the starting field is a predecessor, so its index is size minus one;
        // with 3 predecessors, pos is 3.
        int pos = fields.size() - 1;
        realmResults = FDFieldHistory.getNextFields(fdContext, realm.where("bdm_field")
                .equalTo("id", fieldID)
                .findAll());
        while (!realmResults.isEmpty()) {
            for (DynamicRealmObject dynamicRealmObject : realmResults) {
                // Successors are appended in the order each round returns them.
                fields.add(dynamicRealmObject.getString("id"));
            }
            realmResults = FDFieldHistory.getNextFields(fdContext, realmResults);
        }

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fields.size();
            }

            @Override
            public Fragment getItem(int position) {
                // The previous button is enabled everywhere except the first page, and the next
                // button everywhere except the last.
                return SchlagBlattFragment.getInstance(fields.get(position), position > 0, position != fields.size() - 1, SchlagBlattActivity.this);
            }
        });
        // Jumps to the starting field without animation.
        viewPager.setCurrentItem(pos, false);
    }

    @Override
    public void prev() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    @Override
    public void next() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    @Override
    public void updateTitle() {
        // Reads the field of the page currently shown, not the starting field.
        DynamicRealmObject field = realm.where("bdm_field")
                .equalTo("id", fields.get(viewPager.getCurrentItem()))
                .findFirst();
        String name = (String) field.get("name");
        String id = fdObjectDefinition.getString(field, "fieldGroupId.mfa");
        // The title is left unchanged when the field has no name.
        if (name == null) {
            return;
        }
        // Prefixes the group's mfa value unless it is empty or "0"; for example, "12 - North"
        // versus just "North".
        if (id != null && !id.isEmpty() && !id.equals("0")) {
            getSupportActionBar().setTitle(id.concat(" - ").concat(name));
        } else {
            getSupportActionBar().setTitle(name);
        }
    }

    @Override
    public String[] getFieldIds() {
        String[] ids = new String[fields.size()];
        fields.toArray(ids);
        return ids;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request or result code, this re-runs the same zoom as onCreate for the
        // starting field.
        super.onActivityResult(requestCode, resultCode, data);

        if (!smallFieldMapFragment.zoomToContour(GeoUtils.getPoints(realm, fieldID), fieldID)) {
            if (!field.isNull("lat") && !field.isNull("lon")) {
                smallFieldMapFragment.zoomToMarker(new LatLng(field.getFloat("lat"), field.getFloat("lon")));
            }
        }
    }

    public void fieldDeleted() {
        // Tells the caller the field was deleted and closes the sheet.
        setResult(FieldListFragment.RESULT_FIELD_DELETED);
        finish();
    }
}
