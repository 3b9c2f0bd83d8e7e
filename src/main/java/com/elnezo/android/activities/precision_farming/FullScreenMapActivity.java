/*
 * Shows a map fragment full screen and, once the map has loaded, draws the GeoJSON shapes and the
 * fields passed in the launching intent, then zooms to those fields. The fragment is created and
 * committed in onCreate, but all data is added only from its onMapLoaded callback, so nothing is
 * drawn before the map exists. Both extras must be present; if either is missing the map is shown
 * without any shapes or fields.
 */
package com.elnezo.android.activities.precision_farming;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.fragments.map.PFApplicationMapSelectionMapFragment;
import com.elnezo.android.fragments.map.PFZoneSelectionMapFragment;
import com.elnezo.android.fragments.precision_farming.PFZoneSelectFragment;
import com.elnezo.android.model.FDField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenMapActivity extends FDFragmentAppCompatActivity {
    /**
     * Key for an ArrayList of field id strings; each id is blacklisted on the map and also looked
     * up in the realm to be shown as a field.
     */
    public static final String EXTRA_FIELDS = "extra_fields";
    /**
     * Key for a String array in which each entry should parse as one JSON object; its array index
     * becomes the identifier passed to addGeoJson.
     */
    public static final String EXTRA_GEO_JSONS = "extra_geo_jsons";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen_map);

        // create and place map fragment
        final PFApplicationMapSelectionMapFragment fragment = new PFApplicationMapSelectionMapFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.page_fragment, fragment);
        transaction.commit();

        fragment.setZoneSelectionActionListener(new PFZoneSelectionMapFragment.IZoneSelectionActionsListener() {
            @Override
            public void indexTypeChanged(CropMonitoringActivity.IndexTypes indexType) {}

            @Override
            public void onQuantisationSelected(PFZoneSelectFragment.Quantisation q) {}

            @Override
            public void onMapLoaded() {
                if (getIntent().hasExtra(EXTRA_GEO_JSONS) && getIntent().hasExtra(EXTRA_FIELDS)) {
                    String[] geoJsonStrings = getIntent().getStringArrayExtra(EXTRA_GEO_JSONS);
                    for (int i = 0; i < geoJsonStrings.length; i++) {
                        try {
                            JSONObject geoJson = new JSONObject(geoJsonStrings[i]);
                            // The index doubles as the layer id, so the first shape is "0", the
                            // second "1" and so on.
                            fragment.addGeoJson(geoJson, Integer.toString(i));
                        } catch (JSONException e) {
                            // An entry that fails to parse is skipped and the remaining entries
                            // are still added.
                            e.printStackTrace();
                        }
                    }

                    List<String> fieldIdList = getIntent().getStringArrayListExtra(EXTRA_FIELDS);
                    List<Object> fieldList = new ArrayList<>();
                    for (String id : fieldIdList) {
                        fragment.blackListField(id);
                        // Each id is both blacklisted and added to the list handed to setFields,
                        // so the same fields go through both calls.
                        fieldList.add(FDField.getField(fdContext.getRealm(), id));
                    }
                    fragment.setFields(fieldList);
                    // Called after setFields so the zoom runs once the fields from the intent have
                    // been handed to the fragment.
                    fragment.zoomToFields();
                }
            }
        });
    }
}
