/*
 * Builds a confirmation screen for an application map: a map showing the zone GeoJSON layers and a
 * table with one row per GeoJSON. Each row averages dosage, N, P2O5 and K2O over the zone rows
 * whose colour names appear in that GeoJSON's color_codes. The setters for GeoJSONs, fields and
 * zone rows must run before onViewCreated, which reads them once to build the table and its map
 * listener. Strategy, working mean, averages and zone difference are only stored and returned
 * through getters.
 */
package com.elnezo.android.fragments.precision_farming;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.activities.precision_farming.FullScreenMapActivity;
import com.elnezo.android.activities.precision_farming.StrategySelectionActivity;
import com.elnezo.android.activities.precision_farming.util.PageManager;
import com.elnezo.android.databinding.FragmentPfSendApplicationMapBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.fragments.map.PFApplicationMapSelectionMapFragment;
import com.elnezo.android.fragments.map.PFZoneSelectionMapFragment;
import com.elnezo.android.fragments.precision_farming.util.Cell;
import com.elnezo.android.fragments.precision_farming.util.CellColor;
import com.elnezo.android.fragments.precision_farming.util.CellString;
import com.elnezo.android.fragments.precision_farming.util.CellValue;
import com.elnezo.android.fragments.precision_farming.util.GeoJson;
import com.elnezo.android.fragments.precision_farming.util.ResultMapTableAdapter;
import com.elnezo.android.model.FDField;
import com.elnezo.android.util.ScreenUtils;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment representing a screen to confirm a application map task to be sent.
 */
public class PFSendApplicationMapFragment extends MainViewPagerFragment implements PageManager.IPfPage {

    /**
     * Each GeoJson has a field id and a JSON object with a "color_codes" array. Its position in
     * this list becomes its map layer key.
     */
    private List<GeoJson> geoJsons = new ArrayList<>();
    private List<String> fields = new ArrayList<>();
    private PFApplicationMapSelectionMapFragment pfApplicationMapSelectionMapFragment;
    private FragmentPfSendApplicationMapBinding binding;
    private ResultMapTableAdapter adapter;
    /**
     * passedCellList holds the input zone rows: index 0 is a CellColor and indexes 1 to 4 are
     * CellValue dosage, N, P2O5 and K2O. cellList holds the output rows, one per GeoJSON.
     */
    private List<List<Cell>> passedCellList, cellList = new ArrayList<>();
    private DynamicRealmObject selectedWorkingMean;
    private StrategySelectionActivity.Strategy strategy;
    private double differenceBetweenZones;
    private double avgN = 0;
    private double avgDosage;
    private double avgP205 = 0;
    private double avgK20 = 0;

    /**
     * Five columns: a blank-headed name column followed by the four nutrient values.
     */
    private void initTable() {
        // recyclerview adapter
        adapter = new ResultMapTableAdapter(getContext());
        binding.tableView.setAdapter(adapter);
        binding.tableView.setIgnoreSelectionColors(true);

        List<String> columnHeaderItems = new ArrayList<>();
        columnHeaderItems.add("");

        // Column headers
        columnHeaderItems.add(getString(R.string.dosage));
        columnHeaderItems.add("N");
        columnHeaderItems.add("P2O5");
        columnHeaderItems.add("K2O");
        adapter.setColumnHeaderItems(columnHeaderItems);

        // Example: a 1080 px wide display with 32 dp equal to 96 px gives (1080 - 96) / 3 = 328 px
        // for the name column.
        int toolbarWidth = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels -
                ScreenUtils.convertDpToPixel(32.0F, getContext())) / 3.0F);
        // Integer halving of the first width, e.g. 328 * 2 / 4 = 164. Then 328 + 4 * 164 = 984
        // fills the width left after the 32 dp.
        int valueColumnWidth = toolbarWidth * 2 / 4;

        binding.tableView.setColumnWidth(0, toolbarWidth);
        binding.tableView.setColumnWidth(1, valueColumnWidth);
        binding.tableView.setColumnWidth(2, valueColumnWidth);
        binding.tableView.setColumnWidth(3, valueColumnWidth);
        binding.tableView.setColumnWidth(4, valueColumnWidth);
    }

    private PFApplicationMapSelectionMapFragment loadMapFragment() {
        PFApplicationMapSelectionMapFragment pfZoneSelectionMapFragment = new PFApplicationMapSelectionMapFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mapFragment, pfZoneSelectionMapFragment);
        fragmentTransaction.commit();
        return pfZoneSelectionMapFragment;
    }

    public double getAvgDosage() {
        return avgDosage;
    }

    public double getAvgK20() {
        return avgK20;
    }

    public double getAvgN() {
        return avgN;
    }

    public double getAvgP205() {
        return avgP205;
    }

    public double getDifferenceBetweenZones() {
        return differenceBetweenZones;
    }

    public DynamicRealmObject getSelectedWorkingMean() {
        return selectedWorkingMean;
    }

    public StrategySelectionActivity.Strategy getStrategy() {
        return strategy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = (FragmentPfSendApplicationMapBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pf_send_application_map, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pfApplicationMapSelectionMapFragment = loadMapFragment();
        // When the map loads, it adds every GeoJSON layer, blacklists each selected field and
        // zooms to the field records from Realm.
        pfApplicationMapSelectionMapFragment.setZoneSelectionActionListener(new PFZoneSelectionMapFragment.IZoneSelectionActionsListener() {
            @Override
            public void onMapLoaded() {
                int colorIndex = 0;
                for (GeoJson geoJson : geoJsons) {
                    // Keys are "0", "1", … in list order, so the layer order follows geoJsons.
                    pfApplicationMapSelectionMapFragment.addGeoJson(geoJson.getJsonObject(), Integer.toString(colorIndex));
                    colorIndex++;
                }

                List<Object> fdFields = new ArrayList<>();
                for (String field : fields) {
                    pfApplicationMapSelectionMapFragment.blackListField(field);
                    fdFields.add(FDField.getField(fdContext.getRealm(), field));
                }

                pfApplicationMapSelectionMapFragment.zoomToFields(new ArrayList(fdFields));
            }

            // Index and quantisation events are not used on this screen.
            @Override
            public void indexTypeChanged(CropMonitoringActivity.IndexTypes indexType) {

            }

            @Override
            public void onQuantisationSelected(PFZoneSelectFragment.Quantisation quantisation) {
            }
        });
        pfApplicationMapSelectionMapFragment.setApplicationMapActionListener(new PFApplicationMapSelectionMapFragment.IApplicationMapActionsListener() {
            @Override
            public void onMapClicked() {
                Intent intent = new Intent(getActivity(), FullScreenMapActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (geoJsons != null) {
                    // Turns each GeoJSON into its JSON text so it can go into the intent as a
                    // string array.
                    String[] geoJsonStringArray = new String[geoJsons.size()];
                    int i = 0;
                    for (GeoJson geoJson : geoJsons) {
                        geoJsonStringArray[i] = geoJson.getJsonObject().toString();
                        i++;
                    }
                    intent.putExtra("extra_geo_jsons", geoJsonStringArray);
                    // The cast requires the list given to setSelectedFields to be an ArrayList;
                    // any other List type throws ClassCastException on click.
                    intent.putStringArrayListExtra("extra_fields", (ArrayList<String>) fields);
                }
                startActivity(intent);
            }
        });

        binding.unit.setText(String.format(getString(R.string.unit), "kg/ha"));

        initTable();
        // Clears earlier rows so a recreated view does not add duplicates.
        this.cellList.clear();

        for (GeoJson geoJson : geoJsons) {
            List<Cell> cellList = new ArrayList<>();

            // The row label is the field record's "name", looked up by the GeoJSON's field id.
            String fieldName = FDField.getField(fdContext.getRealm(), geoJson.getFieldId()).getString("name");
            CellString fieldNameCell = new CellString(fieldName);
            cellList.add(fieldNameCell);

            int itemCount = 0;
            double dosage = 0;
            double n = 0;
            double p205 = 0;
            double k20 = 0;

            // Example: color_codes with red and green against zone rows red 100, green 140 and
            // blue 180 gives a dosage sum of 240 over 2 matches, so the average is 120. A name
            // listed twice in color_codes counts its row twice.
            for (List<Cell> colorEntry : passedCellList) {
                CellColor colorCell = (CellColor) colorEntry.get(0);
                // If "color_codes" is missing, the exception is only logged and that zone row adds
                // nothing.
                try {
                    JSONArray cArray = geoJson.getJsonObject().getJSONArray("color_codes");

                    for (int i = 0; i < cArray.length(); i++) {
                        JSONObject jsonObject = cArray.getJSONObject(i);
                        if (colorCell.getName().equals(jsonObject.getString("name"))) {
                            dosage += ((CellValue)colorEntry.get(1)).getValue();
                            n += ((CellValue)colorEntry.get(2)).getValue();
                            p205 += ((CellValue)colorEntry.get(3)).getValue();
                            k20 += ((CellValue)colorEntry.get(4)).getValue();
                            itemCount++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // With no matches, itemCount is 0 and these double divisions give NaN instead of
            // throwing.
            dosage = dosage / itemCount;
            CellValue dosageCell = new CellValue(dosage);
            cellList.add(dosageCell);

            n = n / itemCount;
            CellValue nCell = new CellValue(n);
            cellList.add(nCell);

            p205 = p205 / itemCount;
            CellValue p205Cell = new CellValue(p205);
            cellList.add(p205Cell);

            k20 = k20 / itemCount;
            CellValue k20Cell = new CellValue(k20);
            cellList.add(k20Cell);

            this.cellList.add(cellList);
        }

        // This passes the field cellList with all the rows built above; the loop's local list is
        // out of scope here.
        adapter.setCellItems(cellList);
    }

    public void setAvgDosage(double avgDosage) {
        this.avgDosage = avgDosage;
    }

    public void setAvgK20(double avgK20) {
        this.avgK20 = avgK20;
    }

    public void setAvgN(double avgN) {
        this.avgN = avgN;
    }

    public void setAvgP205(double avgP205) {
        this.avgP205 = avgP205;
    }

    /**
     * Stores the reference without copying. It must be set before onViewCreated, which iterates it
     * for every GeoJSON.
     */
    public void setCellList(List<List<Cell>> cellList) {
        passedCellList = cellList;
    }

    public void setDifferenceBetweenZones(double differenceBetweenZones) {
        this.differenceBetweenZones = differenceBetweenZones;
    }

    /**
     * Replaces the list reference; it is used both for table rows and for map layers.
     */
    public void setGeoJsons(List<GeoJson> geoJsons) {
        this.geoJsons = geoJsons;
    }

    public void setSelectedFields(List<String> selectedFields) {
        this.fields = selectedFields;
    }

    public void setSelectedWorkingMean(DynamicRealmObject selectedWorkingMean) {
        this.selectedWorkingMean = selectedWorkingMean;
    }

    public void setStrategy(StrategySelectionActivity.Strategy strategy) {
        this.strategy = strategy;
    }
}
