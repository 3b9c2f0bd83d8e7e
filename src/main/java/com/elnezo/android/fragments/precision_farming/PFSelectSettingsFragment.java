/*
 * Builds a per-zone application plan page. The user picks a product, an average dosage with N,
 * P2O5 and K2O contents, a strategy and a percentage step between zones, and the page turns the
 * zones found in the supplied GeoJsons into a dosage table with an area-weighted average row and a
 * total. Choices made in other activities come back through onActivityResult, which tells them
 * apart by their extras rather than by request code and then refreshes labels or rebuilds the
 * table. Per-zone amounts come from a linear system solved with EJML in calculateAmount, and
 * single cells can be overridden by hand, which rescales the rest of that row. Fields, GeoJsons
 * and starting values should be set through the setters before onViewCreated, since that is where
 * the map and, for a non-zero dosage, the table are first built.
 */
package com.elnezo.android.fragments.precision_farming;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.listener.ITableViewListener;
import com.elnezo.android.R;
import com.elnezo.android.activities.SelectWorkingMeanActivity;
import com.elnezo.android.activities.crop_monitoring.CropMonitoringActivity;
import com.elnezo.android.activities.precision_farming.FullScreenMapActivity;
import com.elnezo.android.activities.precision_farming.SelectAverageDosageActivity;
import com.elnezo.android.activities.precision_farming.SelectionValueActivity;
import com.elnezo.android.activities.precision_farming.StrategySelectionActivity;
import com.elnezo.android.activities.precision_farming.util.IPageSuccessListener;
import com.elnezo.android.activities.precision_farming.util.PageManager;
import com.elnezo.android.databinding.FragmentPfSettingsSelectBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.fragments.map.PFApplicationMapSelectionMapFragment;
import com.elnezo.android.fragments.map.PFZoneSelectionMapFragment;
import com.elnezo.android.fragments.precision_farming.util.ApplicationMapTableAdapter;
import com.elnezo.android.fragments.precision_farming.util.Cell;
import com.elnezo.android.fragments.precision_farming.util.CellColor;
import com.elnezo.android.fragments.precision_farming.util.CellStringBottom;
import com.elnezo.android.fragments.precision_farming.util.CellValue;
import com.elnezo.android.fragments.precision_farming.util.CellValueBottom;
import com.elnezo.android.fragments.precision_farming.util.GeoJson;
import com.elnezo.android.model.FDField;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.ColorUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ejml.simple.SimpleBase;
import org.ejml.simple.SimpleMatrix;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PFSelectSettingsFragment extends MainViewPagerFragment implements PageManager.IPfPage {

    /**
     * Shared by the percentage input and the per-cell edit; onActivityResult separates the two by
     * whether row and column extras are present.
     */
    public static final int REQUEST_SELECT_PERCENTAGE = 5414;
    private static final String TAG = "PFSelectSettingsFragmen";
    /**
     * These requests are started on the host activity, so their results arrive there first;
     * onActivityResult here never reads the code.
     */
    private static final int REQUEST_SELECT_WORKING_MEAN = 5412;
    private static final int REQUEST_SELECT_STRATEGY = 5413;
    private static final int REQUEST_SELECT_AVERAGE_DOSAGE = 5415;

    /**
     * Strategy and step percentage feed calculateAmount; 5 is also the value the step returns to
     * when it is reset.
     */
    private StrategySelectionActivity.Strategy selectedStrategy = StrategySelectionActivity.Strategy.THE_MORE_THE_MORE;
    private double selectedPercentage = 5;

    /**
     * avgDosage is the average product rate in kg/ha. Each *Value field holds a nutrient content
     * as entered or loaded, and the matching field without the suffix is that content turned into
     * an amount by getAmount with unit and avgDosage, e.g. 100 kg/ha and 0.2 give 20. The derived
     * amounts scale the table columns; the raw values go to the dosage screen and the getters.
     */
    private double avgDosage = 0;
    private double avgN = 0;
    private double avgNValue = 0;
    private double avgP205 = 0;
    private double avgP205Value = 0;
    private double avgK20 = 0;
    private double avgK20Value = 0;
    /**
     * Replaced in loadIngredients by the unit of each matching ingredient, so the last match wins.
     */
    private String unit = "%";

    private FragmentPfSettingsSelectBinding binding;

    /**
     * Null when no product is chosen, and cleared again by avgNPKChanged once nutrients are typed
     * in by hand.
     */
    private DynamicRealmObject selectedWorkingMean;

    private ApplicationMapTableAdapter adapter;
    /**
     * One row per zone: a CellColor with name, colour and area in hectares, then CellValue amount,
     * N, P2O5 and K2O, in the order of the column headers. Every rebuild creates new rows, which
     * discards manual cell edits.
     */
    private List<List<Cell>> cellList;
    /**
     * Stays -1 until setPassedTimestamp is called; only the getter reads it here.
     */
    private long passedTimestamp = -1;

    private IPageSuccessListener pageSuccessListener;

    private List<String> fields = new ArrayList<>();

    private List<GeoJson> geoJsons = new ArrayList<>();
    /**
     * Company ingredient list, filled asynchronously from onViewCreated; null until a response
     * with status 200 arrives, and loadIngredients does nothing while it is null.
     */
    private JsonArray ingredients;

    /**
     * Recreated on every initTable call.
     */
    private ApplicationMapTableAdapter bottomAdapter;

    /**
     * Holds the single average row; empty until initTable, which makes calculateAverageValues
     * return early before then.
     */
    private List<List<Cell>> cellListAverage = new ArrayList<>();

    /**
     * Set at the end of initTable. Before that, result handlers only update labels or build the
     * whole table instead of regenerating rows.
     */
    private boolean tableInitDone = false;
    private PFApplicationMapSelectionMapFragment pfApplicationMapSelectionMapFragment;

    public double getSelectedPercentage() {
        return selectedPercentage;
    }

    public long getPassedTimestamp() {
        return passedTimestamp;
    }

    public StrategySelectionActivity.Strategy getSelectedStrategy() {
        return selectedStrategy;
    }

    public DynamicRealmObject getSelectedWorkingMean() {
        return selectedWorkingMean;
    }

    public double getAvgDosage() {
        return avgDosage;
    }

    public List<List<Cell>> getCellList() {
        return cellList;
    }

    /**
     * Source of both the map overlays and the zone rows; read in onMapLoaded and in every
     * generateCellList call.
     */
    public void setGeoJsons(List<GeoJson> geoJsons) {
        this.geoJsons = geoJsons;

    }

    /**
     * Dispatches on which extras are present, checked in this order: a product id, a strategy
     * name, a lone percentage, a percentage with row and column (a cell edit), then dosage and
     * nutrient values. A result without data is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        if (data.hasExtra("id")) {
            // Looks up the chosen product in Realm, loads its nutrient contents for the current
            // avgDosage and rebuilds the table even when it already exists.
            selectedWorkingMean = fdContext.getRealm().where("bdm_working_mean").equalTo("id", data.getStringExtra("id")).findFirst();
            binding.selectProductAmount.setMainText(selectedWorkingMean.getString("name"));
            loadIngredients(data.getStringExtra("id"));
            initTable();
            // Success needs a non-zero dosage and at least one non-zero nutrient amount; with a
            // dosage of 0 every amount from getAmount is 0, so choosing a product alone does not
            // complete the page.
            if (pageSuccessListener != null && avgDosage != 0 && (avgN != 0 || avgP205 != 0 || avgK20 != 0)) {
                pageSuccessListener.onPageSuccess();
            }
        } else if (data.hasExtra("extra_selected")) {
            selectedStrategy = StrategySelectionActivity.Strategy.valueOf(data.getStringExtra("extra_selected"));
            // Before initTable the strategy is only stored; initTable then shows and uses it.
            if (tableInitDone) {
                selectedStrategyChanged(true);
            }
        } else if (data.hasExtra("extra_selected_value") && !data.hasExtra("extra_selected_row") && !data.hasExtra("extra_selected_col")) {
            // The int extra is widened to double; the default of 5 only applies if the extra is
            // not an int.
            selectedPercentage = data.getIntExtra("extra_selected_value", 5);
            // Before the table exists only the label changes; the value is used once initTable
            // runs.
            if (tableInitDone) {
                selectedPercentageChanged(true);
            } else {
                binding.selectDiffBetweenZones.setValueText((int) Math.round(selectedPercentage) + " %");
            }
        } else if (data.hasExtra("extra_selected_value") && data.hasExtra("extra_selected_row") && data.hasExtra("extra_selected_col")) {
            // Carries the new value with the row and column sent by cellClicked; the -1 defaults
            // only apply if an extra is not an int.
            cellValueChanged(data.getIntExtra("extra_selected_value", -1), data.getIntExtra("extra_selected_row", -1), data.getIntExtra("extra_selected_col", -1));
        } else if (data.hasExtra("extra_average_dosage") || data.hasExtra("extra_n") || data.hasExtra("extra_p") || data.hasExtra("extra_k")) {
            boolean averageDosageChanged = false;
            boolean npkChanged = false;
            // The dosage is read before the nutrients so that getAmount converts them with the new
            // dosage.
            if (data.hasExtra("extra_average_dosage")) {
                averageDosageChanged = true;
                avgDosage = data.getDoubleExtra("extra_average_dosage", avgDosage);
            }
            if (data.hasExtra("extra_n")) {
                npkChanged = true;
                avgNValue = data.getDoubleExtra("extra_n", avgN);
                avgN = getAmount(avgNValue, unit, avgDosage);
            }
            if (data.hasExtra("extra_p")) {
                npkChanged = true;
                avgP205Value = data.getDoubleExtra("extra_p", avgP205);
                avgP205 = getAmount(avgP205Value, unit, avgDosage);
            }
            if (data.hasExtra("extra_k")) {
                npkChanged = true;
                avgK20Value = data.getDoubleExtra("extra_k", avgK20);
                avgK20 = getAmount(avgK20Value, unit, avgDosage);
            }
            // Dosage alone: reload the product's contents so their amounts follow the new dosage,
            // then rebuild. Nutrients alone: they no longer match a product, so avgNPKChanged
            // drops it and rebuilds. Both: refresh only the dosage label, then let avgNPKChanged
            // do the single rebuild.
            if (tableInitDone) {
                if (averageDosageChanged && !npkChanged) {
                    if (selectedWorkingMean != null) {
                        loadIngredients(selectedWorkingMean.getString("id"));
                    }
                    avgDosageChanged(true);
                } else if (npkChanged && !averageDosageChanged) {
                    avgNPKChanged(true);
                } else {
                    avgDosageChanged(false);
                    avgNPKChanged(true);
                }
            } else {
                // First values before any table: initTable builds it from them, and
                // avgDosageChanged(false) only refreshes the dosage label.
                initTable();
                avgDosageChanged(false);
            }
            if (pageSuccessListener != null && avgDosage != 0 && (avgN != 0 || avgP205 != 0 || avgK20 != 0)) {
                pageSuccessListener.onPageSuccess();
            }
        }
    }

    /**
     * Inflates the data-bound layout; the label and table methods all read binding, so they need
     * this to have run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pf_settings_select, container, false);
        return binding.getRoot();
    }

    /**
     * Wires the map, selectors and table, starts the ingredient request and applies values that
     * were set through the setters before the view existed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child map loads asynchronously, so overlays are added only once onMapLoaded is
        // called.
        pfApplicationMapSelectionMapFragment = loadMapFragment();
        pfApplicationMapSelectionMapFragment.setZoneSelectionActionListener(new PFZoneSelectionMapFragment.IZoneSelectionActionsListener() {
            @Override
            public void onMapLoaded() {
                // Each GeoJson is added under its list index as a string id, "0", "1" and so on.
                int i = 0;
                for (GeoJson geoJson : geoJsons) {
                    pfApplicationMapSelectionMapFragment.addGeoJson(geoJson.getJsonObject(), Integer.toString(i));
                    i++;
                }

                // Shadows the fields member; collects the FDField objects for the selected ids,
                // each of which is also blacklisted on the map before the zoom.
                List<Object> fields = new ArrayList<>();
                for (String fieldId : PFSelectSettingsFragment.this.fields) {
                    pfApplicationMapSelectionMapFragment.blackListField(fieldId);
                    fields.add(FDField.getField(fdContext.getRealm(), fieldId));
                }
                pfApplicationMapSelectionMapFragment.zoomToFields(new ArrayList<>(fields));
            }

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
                // GeoJsons are passed as JSON strings, and the field id list is added only when
                // geoJsons is non-null.
                if (geoJsons != null) {
                    String[] geoJsonStrings = new String[geoJsons.size()];
                    int i = 0;
                    for (GeoJson geoJson : geoJsons) {
                        geoJsonStrings[i] = geoJson.getJsonObject().toString();
                        i++;
                    }
                    intent.putExtra("extra_geo_jsons", geoJsonStrings);
                    intent.putStringArrayListExtra("extra_fields", (ArrayList<String>) fields);
                }
                startActivity(intent);
            }
        });
        binding.selectProduct.setOnClickListener((v) -> {
            openWorkingMeanSelection(v);
        });

        binding.selectStrat.setOnClickListener((v) -> {
            openStrategySelection(v);
        });

        binding.selectDiffBetweenZones.setMainText(getString(R.string.difference_between_zones));
        binding.selectDiffBetweenZones.setOnClickListener((v) -> {
            openPercentageInput(v);
        });

        // Cell clicks arrive as (column, row) and are passed on in cellClicked's (row, col) order.
        adapter = new ApplicationMapTableAdapter(getContext());
        binding.tableView.setAdapter(adapter);
        binding.tableView.setIgnoreSelectionColors(true);
        binding.tableView.setTableViewListener(new ITableViewListener() {
            @Override
            public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
                cellClicked(row, column);
            }

            @Override
            public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int i, int i1) {

            }

            @Override
            public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {

            }

            @Override
            public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int i) {

            }

            @Override
            public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int i) {

            }

            @Override
            public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int i) {

            }
        });

        // Hidden until calculateAverageValues writes a total.
        binding.totalAmount.setVisibility(View.GONE);

        // Requested on every view creation; if a product is picked before the response,
        // loadIngredients finds no list and the nutrients stay unchanged.
        FDNetworkProvider.getFdDataClient(getContext()).materialIngredients(fdContext.getUser().getCompanyID()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure: ", t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                JsonObject responseBody = response.body();
                // Any other status leaves ingredients as it was.
                if (responseBody != null && responseBody.get("status").getAsInt() == 200) {
                    ingredients = responseBody.get("ingredients").getAsJsonArray();
                }
            }
        });

        binding.selectProductAmount.setMainText(getString(R.string.individual_workingmean));

        binding.selectProductAmount.setOnClickListener((v) -> {
            openAverageDosageSelection(v);
        });
        // A zero dosage is shown as a red 0.
        if (avgDosage == 0) {
            binding.selectProductAmount.setValueText(ColorUtils.coloredText("0", ColorUtils.getColor(getContext(), R.color.colorRed)));
        } else {
            binding.selectProductAmount.setValueText(Integer.toString((int) avgDosage));
        }
        binding.selectProductAmount.setUnitText("kg/ha");
        // Values set before the view existed build the table now. The label from avgDosageChanged
        // rounds where the line above truncates, e.g. 99.6 first shows 99 and then 100.
        if (avgDosage != 0) {
            initTable();
            avgDosageChanged(false);
        }
        // Restores the product name, which initTable does not touch.
        if (selectedWorkingMean != null) {
            binding.selectProductAmount.setMainText(selectedWorkingMean.getString("name"));
        }
        if (pageSuccessListener != null && avgDosage != 0 && (avgN != 0 || avgP205 != 0 || avgK20 != 0)) {
            pageSuccessListener.onPageSuccess();
        }
        binding.selectDiffBetweenZones.setValueText((int) Math.round(selectedPercentage) + " %");
    }

    /**
     * Replaces whatever is in the mapFragment container with a new map fragment and returns it so
     * listeners can be attached; the commit is carried out asynchronously.
     */
    private PFApplicationMapSelectionMapFragment loadMapFragment() {
        PFApplicationMapSelectionMapFragment outputFragment = new PFApplicationMapSelectionMapFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.mapFragment, outputFragment);
        transaction.commit();

        return outputFragment;
    }

    /**
     * Sends the current dosage, raw nutrient contents and unit so the dosage screen starts from
     * them; the reply is handled by the dosage and nutrient branch of onActivityResult.
     */
    private void openAverageDosageSelection(View v) {
        Intent intent = new Intent(getMainActivity(), SelectAverageDosageActivity.class);
        intent.putExtra("extra_average_dosage", avgDosage);
        intent.putExtra("extra_n", avgNValue);
        intent.putExtra("extra_p", avgP205Value);
        intent.putExtra("extra_k", avgK20Value);
        intent.putExtra("extra_unit", unit);
        getActivity().startActivityForResult(intent, REQUEST_SELECT_AVERAGE_DOSAGE);
    }

    /**
     * Asks for one product filtered by the "femi" type; onActivityResult expects the choice as an
     * "id" extra.
     */
    private void openWorkingMeanSelection(View view) {
        Intent intent = new Intent(getActivity(), SelectWorkingMeanActivity.class);
        intent.putExtra("standalone", true);
        intent.putExtra("extra_filter_type", "femi");
        intent.putExtra("title", getString(R.string.select_working_mean));
        intent.putExtra("extra_select_single", true);

        getActivity().startActivityForResult(intent, REQUEST_SELECT_WORKING_MEAN);
    }

    /**
     * Sends the current strategy name; the reply is parsed with Strategy.valueOf, so it must be an
     * exact enum constant name.
     */
    private void openStrategySelection(View view) {
        Intent intent = new Intent(getActivity(), StrategySelectionActivity.class);
        intent.putExtra("extra_selected", selectedStrategy.name());
        getActivity().startActivityForResult(intent, REQUEST_SELECT_STRATEGY);
    }

    /**
     * The percentage is truncated to int for the input screen.
     */
    private void openPercentageInput(View view) {
        Intent intent = new Intent(getActivity(), SelectionValueActivity.class);
        intent.putExtra("extra_selected_value", (int) selectedPercentage);
        intent.putExtra("extra_label_text", getString(R.string.input_percentage));
        getActivity().startActivityForResult(intent, REQUEST_SELECT_PERCENTAGE);
    }

    /**
     * Field ids used for the map overlays and passed on to the full-screen map.
     */
    public void setSelectedFields(List<String> fields) {
        this.fields = fields;
    }

    public void setSelectedWorkingMean(DynamicRealmObject selectedWorkingMean) {
        this.selectedWorkingMean = selectedWorkingMean;
    }

    /**
     * Builds both tables: refreshes the strategy and percentage labels, creates the zone rows and
     * their amounts, adds the single average row and gives each of the five columns a fifth of the
     * screen width. Calling it again replaces the main rows and the bottom adapter.
     */
    private void initTable() {
        // With false these only update labels, and each may reset the other: a manual strategy
        // label turns back into the default strategy, and a custom percentage label turns back
        // into 5.
        selectedStrategyChanged(false);
        selectedPercentageChanged(false);
        List<String> columnList = new ArrayList<>();
        columnList.add(getString(R.string.zone));
        columnList.add(getString(R.string.amount));
        columnList.add("N");
        columnList.add("P2O5");
        columnList.add("K2O");
        adapter.setColumnHeaderItems(columnList);
        cellList = generateCellList();
        calculateCellList(cellList);

        bottomAdapter = new ApplicationMapTableAdapter(getContext());
        binding.tableViewAverage.setAdapter(bottomAdapter);
        binding.tableViewAverage.setIgnoreSelectionColors(true);
        binding.tableViewAverage.setShowVerticalSeparators(false);
        binding.tableViewAverage.setShowVerticalSeparators(false);

        cellListAverage = new ArrayList<>();
        List<Cell> cellRow = new ArrayList<>();
        cellRow.add(new CellStringBottom(getString(R.string.average)));
        // Placeholders; calculateAverageValues overwrites them right after.
        cellRow.add(new CellValueBottom(0));
        cellRow.add(new CellValueBottom(0));
        cellRow.add(new CellValueBottom(0));
        cellRow.add(new CellValueBottom(0));
        cellListAverage.add(cellRow);
        bottomAdapter.setColumnHeaderItems(columnList);
        bottomAdapter.setCellItems(cellListAverage);
        calculateAverageValues(false);

        // Uses the whole display width, not the view's width; e.g. 1080 px gives 216 px per
        // column.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        binding.tableView.setColumnWidth(0, screenWidth / 5);
        binding.tableView.setColumnWidth(1, screenWidth / 5);
        binding.tableView.setColumnWidth(2, screenWidth / 5);
        binding.tableView.setColumnWidth(3, screenWidth / 5);
        binding.tableView.setColumnWidth(4, screenWidth / 5);

        binding.tableViewAverage.setColumnWidth(0, screenWidth / 5);
        binding.tableViewAverage.setColumnWidth(1, screenWidth / 5);
        binding.tableViewAverage.setColumnWidth(2, screenWidth / 5);
        binding.tableViewAverage.setColumnWidth(3, screenWidth / 5);
        binding.tableViewAverage.setColumnWidth(4, screenWidth / 5);
        tableInitDone = true;
    }

    /**
     * Opens the value input for an amount or nutrient cell, passing the value truncated to int
     * together with its row and column. Zone cells and cells holding exactly 0 are not editable.
     */
    private void cellClicked(int row, int col) {
        if (col == 0) {
            // the zone column is not editable
        } else {
            double value = ((CellValue) cellList.get(row).get(col)).getValue();
            // The row rescale in cellValueChanged divides by the column average, and that average
            // is 0 whenever every cell in the column is 0.
            if (value == 0) {
                return;
            }
            String cellTypeString = "";
            // Names the column being edited; column 1 uses the lowercased amount header.
            switch (col) {
                case 1:
                    cellTypeString = getString(R.string.amount).toLowerCase();
                    break;
                case 2:
                    cellTypeString = "N";
                    break;
                case 3:
                    cellTypeString = "P2O5";
                    break;
                case 4:
                    cellTypeString = "K2O";
                    break;
            }
            Intent intent = new Intent(getActivity(), SelectionValueActivity.class);
            intent.putExtra("extra_selected_value", (int) value);
            intent.putExtra("extra_selected_row", row);
            intent.putExtra("extra_selected_col", col);
            intent.putExtra("extra_label_text", String.format(getString(R.string.new_value), cellTypeString));
            getActivity().startActivityForResult(intent, REQUEST_SELECT_PERCENTAGE);
        }
    }

    /**
     * Sums the hectare areas held by the zone cell of each row; 0 for an empty list.
     */
    private double getAreaSum(List<List<Cell>> cellList) {
        double areaSum = 0;
        for (List<Cell> cells : cellList) {
            areaSum += ((CellColor) cells.get(0)).getArea();
        }
        return areaSum;
    }

    /**
     * Applies a hand-entered value to one cell, rescales the other values of that row to the same
     * ratio against their column averages, marks the selector labels as custom and manual, and
     * recomputes the average row. Other rows keep their values, so the area-weighted average no
     * longer has to equal avgDosage.
     */
    private void cellValueChanged(double newValue, int row, int col) {
        ((CellValue) cellList.get(row).get(col)).setValue(newValue);
        adapter.notifyDataSetChanged();
        // The manual-dosage strategy text is what selectedPercentageChanged checks before
        // restoring the default strategy.
        binding.selectDiffBetweenZones.setValueText(getString(R.string.custom));
        binding.selectStrat.setText(getString(R.string.manual_dosage));
        switch (col) {
            case 1:
                amountCellChanged(row, avgDosage, avgN, avgP205, avgK20);
                break;
            case 2:
                nCellChanged(row, avgDosage, avgN, avgP205, avgK20);
                break;
            case 3:
                p205CellChanged(row, avgDosage, avgN, avgP205, avgK20);
                break;
            case 4:
                k20CellChanged(row, avgDosage, avgN, avgP205, avgK20);
                break;
        }
        calculateAverageValues(true);
    }

    /**
     * Takes the new N value as the row's ratio to the N average and applies it to amount, P2O5 and
     * K2O, rounding down; e.g. N average 50, new value 60 and dosage 200 give a ratio of 1.2 and
     * an amount of 240. The parameters carry the field values.
     */
    private void nCellChanged(int row, double avgDosage, double avgN, double avgP205, double avgK20) {
        double baseValue = ((CellValue) cellList.get(row).get(2)).getValue();
        ((CellValue) cellList.get(row).get(1)).setValue((int) Math.floor(avgDosage * getPercentageDiff(avgN, baseValue)));
        ((CellValue) cellList.get(row).get(3)).setValue((int) Math.floor(avgP205 * getPercentageDiff(avgN, baseValue)));
        ((CellValue) cellList.get(row).get(4)).setValue((int) Math.floor(avgK20 * getPercentageDiff(avgN, baseValue)));
    }

    /**
     * Same as nCellChanged, with P2O5 in column 3 as the reference.
     */
    private void p205CellChanged(int row, double avgDosage, double avgN, double avgP205, double avgK20) {
        double baseValue = ((CellValue) cellList.get(row).get(3)).getValue();
        ((CellValue) cellList.get(row).get(1)).setValue((int) Math.floor(avgDosage * getPercentageDiff(avgP205, baseValue)));
        ((CellValue) cellList.get(row).get(2)).setValue((int) Math.floor(avgN * getPercentageDiff(avgP205, baseValue)));
        ((CellValue) cellList.get(row).get(4)).setValue((int) Math.floor(avgK20 * getPercentageDiff(avgP205, baseValue)));
    }

    /**
     * Same pattern, with K2O in column 4 as the reference.
     */
    private void k20CellChanged(int row, double avgDosage, double avgN, double avgP205, double avgK20) {
        double baseValue = ((CellValue) cellList.get(row).get(4)).getValue();
        ((CellValue) cellList.get(row).get(1)).setValue((int) Math.floor(avgDosage * getPercentageDiff(avgK20, baseValue)));
        ((CellValue) cellList.get(row).get(2)).setValue((int) Math.floor(avgN * getPercentageDiff(avgK20, baseValue)));
        ((CellValue) cellList.get(row).get(3)).setValue((int) Math.floor(avgP205 * getPercentageDiff(avgK20, baseValue)));
    }

    /**
     * Uses the new amount against avgDosage as the ratio for the three nutrients; e.g. dosage 200
     * and new amount 150 give 0.75, so an N average of 40 becomes 30.
     */
    private void amountCellChanged(int row, double avgDosage, double avgN, double avgP205, double avgK20) {
        double baseValue = ((CellValue) cellList.get(row).get(1)).getValue();
        ((CellValue) cellList.get(row).get(2)).setValue((int) Math.floor(avgN * getPercentageDiff(avgDosage, baseValue)));
        ((CellValue) cellList.get(row).get(3)).setValue((int) Math.floor(avgP205 * getPercentageDiff(avgDosage, baseValue)));
        ((CellValue) cellList.get(row).get(4)).setValue((int) Math.floor(avgK20 * getPercentageDiff(avgDosage, baseValue)));
    }

    /**
     * Fills the average row with area-weighted means of columns 1 to 4 and shows the total product
     * as mean amount times total area; e.g. zones of 2 ha at 110 and 3 ha at 90 give (220 + 270) /
     * 5 = 98 kg/ha and a total of 490. updateValues only decides whether the bottom table is told
     * to redraw.
     */
    private void calculateAverageValues(boolean updateValues) {
        if (cellListAverage.size() == 0) {
            return;
        }
        double totalArea = getAreaSum(cellList);
        for (int colIndex = 1; colIndex < cellListAverage.get(0).size(); colIndex++) {
            double summedAmount = 0;
            for (List<Cell> rows : cellList) {
                summedAmount += ((CellValue) rows.get(colIndex)).getValue() * ((CellColor) rows.get(0)).getArea();
            }

            double avgValue = summedAmount / totalArea;
            ((CellValueBottom) cellListAverage.get(0).get(colIndex)).setValue(avgValue);
            if (colIndex == 1) {
                binding.totalAmount.setVisibility(View.VISIBLE);
                binding.totalAmount.setText(String.format(getString(R.string.total_amount), (int) Math.round(avgValue * totalArea)));

            }
        }
        if (updateValues) {
            bottomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the target total, area sum times avgDosage, to calculateAmount, which appends the
     * four value cells to the given rows and returns the same list, so the caller's cellList is
     * filled too; the list then goes to the main adapter.
     */
    private void calculateCellList(List<List<Cell>> cellList) {
        double areaSum = getAreaSum(cellList);

        cellList = calculateAmount(cellList, areaSum * avgDosage, selectedPercentage, selectedStrategy, avgDosage, avgN, avgP205, avgK20);

        adapter.setCellItems(cellList);
    }

    /**
     * Shows the strategy label and, if the percentage row's main text equals the custom label,
     * puts the step back to 5. With true it also regenerates rows, amounts and averages,
     * discarding manual cell values.
     */
    private void selectedStrategyChanged(boolean genereateCellList) {
        switch (selectedStrategy) {
            case THE_MORE_THE_MORE:
                binding.selectStrat.setText(getString(R.string.the_higher_the_more));
                break;
            case THE_LESS_THE_MORE:
                binding.selectStrat.setText(getString(R.string.the_less_the_more));
                break;
        }
        // The strategy text is set above before this may call selectedPercentageChanged, so that
        // call no longer sees the manual label and does not call back here.
        if (binding.selectDiffBetweenZones.getMainText().equals(getString(R.string.custom))) {
            selectedPercentage = 5;
            selectedPercentageChanged(false);
        }

        if (genereateCellList) {
            cellList = generateCellList();
            calculateCellList(cellList);
            calculateAverageValues(true);
        }
    }

    /**
     * Shows the rounded percentage, e.g. 4.6 as "5 %", restores the default strategy when the
     * strategy button reads manual dosage, and with true rebuilds the table as
     * selectedStrategyChanged does.
     */
    private void selectedPercentageChanged(boolean genereateCellList) {
        binding.selectDiffBetweenZones.setValueText(Integer.toString((int) Math.round(selectedPercentage)) + " %");

        if (binding.selectStrat.getText().equals(getString(R.string.manual_dosage))) {
            selectedStrategy = StrategySelectionActivity.Strategy.THE_MORE_THE_MORE;
            selectedStrategyChanged(false);
        }

        if (genereateCellList) {
            cellList = generateCellList();
            calculateCellList(cellList);
            calculateAverageValues(true);
        }
    }

    /**
     * Shows the dosage rounded to whole kg, in red when it rounds to 0 (e.g. 0.4), and with true
     * rebuilds all rows from the new average. Nutrient amounts are not recomputed here.
     */
    private void avgDosageChanged(boolean calculateWholeList) {
        long r = Math.round(avgDosage);
        int dosageRounded = (int) r;
        if (dosageRounded != 0) {
            binding.selectProductAmount.setValueText(Integer.toString(dosageRounded));
        } else {
            binding.selectProductAmount.setValueText(ColorUtils.coloredText("0", ColorUtils.getColor(getContext(), R.color.colorRed)));
        }
        if (calculateWholeList) {
            cellList = generateCellList();
            calculateCellList(cellList);
            calculateAverageValues(true);
        }
    }

    /**
     * Hand-set nutrients no longer belong to a product, so the selection is cleared and the label
     * goes back to the individual text before an optional rebuild.
     */
    private void avgNPKChanged(boolean calculateWholeList) {
        selectedWorkingMean = null;
        binding.selectProductAmount.setMainText(getString(R.string.individual_workingmean));
        if (calculateWholeList) {
            cellList = generateCellList();
            calculateCellList(cellList);
            calculateAverageValues(true);
        }
    }

    public void setPageSuccessListener(IPageSuccessListener pageSuccessListener) {
        this.pageSuccessListener = pageSuccessListener;
    }

    /**
     * Creates one row per colour-code name across all GeoJsons, each holding only its zone cell;
     * codes whose name contains cloud or snow are left out. Areas of the same name are summed, so
     * a zone present in two fields becomes one row.
     */
    private List<List<Cell>> generateCellList() {
        List<List<Cell>> outputCellList = new ArrayList<>();

        for (GeoJson geoJson : geoJsons) {
            try {
                JSONArray colorCodeStrings = geoJson.getJsonObject().getJSONArray("color_codes");
                for (int i = 0; i < colorCodeStrings.length(); i++) {
                    JSONObject colorCodeObject = colorCodeStrings.getJSONObject(i);

                    if (colorCodeObject.getString("name").contains("cloud") || colorCodeObject.getString("name").contains("snow")) {
                        continue;
                    }
                    boolean found = false;
                    for (List<Cell> cells : outputCellList) {
                        CellColor cellColor = (CellColor) cells.get(0);
                        // Matches by name only; the colour of the first occurrence is kept.
                        if (cellColor.getName().equals(colorCodeObject.getString("name"))) {
                            // area is given in square metres, the table uses hectares
                            double converted = cellColor.getArea() + colorCodeObject.getDouble("area") / 10000.0;

                            cellColor.setArea(converted);
                            found = true;
                        }
                    }
                    if (!found) {
                        List<Cell> row = new ArrayList<>();
                        row.add(new CellColor(colorCodeObject.getString("col"), colorCodeObject.getString("name"), colorCodeObject.getDouble("area") / 10000.0));
                        outputCellList.add(row);
                    }
                }
            } catch (JSONException e) {
                // A malformed colour list ends processing of that GeoJson only; codes read before
                // the error stay merged.
                e.printStackTrace();
            }

        }
        // Compares o2 with o1, so the highest name value comes first; calculateAmount steps
        // through zones in this order.
        Collections.sort(outputCellList, (o1, o2) -> Float.valueOf(((CellColor) o2.get(0)).getNameValue()).compareTo(Float.valueOf(((CellColor) o1.get(0)).getNameValue())));

        return outputCellList;
    }

    // Solves a linear system: the first row makes the area-weighted sum equal the total dose,
    // every further row fixes the ratio between two neighbouring zones.
    private List<List<Cell>> calculateAmount(List<List<Cell>> cellList, double DoseapplicationVolumeWeightHa,
                                             double differenceBetweenZones, StrategySelectionActivity.Strategy strategy, double averageAmountKgPerHa, double N, double P205, double K20) {
        // No zones: nothing to solve, and the rows come back unchanged.
        if (cellList.isEmpty()) {
            return cellList;
        }
        // A is n×n and c has n entries; solving A·x = c gives one kg/ha rate per zone in row
        // order.
        SimpleBase A = new SimpleMatrix(cellList.size(), cellList.size());
        SimpleBase c = new SimpleMatrix(cellList.size(), 1);

        // Row 0 reads Σ area_i·x_i = total, so the area-weighted mean rate equals the average
        // dosage.
        c.set(0, 0, DoseapplicationVolumeWeightHa);
        for (int i = 0; i < cellList.size(); i++) {
            A.set(0, i, ((CellColor) cellList.get(i).get(0)).getArea());
        }

        // Each further row has two non-zero entries. THE_MORE_THE_MORE gives (1 - d/100)·x(i-1) -
        // x(i) = 0, so each zone gets d percent less than the one before; the other strategy gives
        // x(i) = x(i-1) / (1 - d/100), so each zone gets more. Example, two zones of 1 ha, average
        // 100, d = 5, first strategy: x0 + x1 = 200 and x1 = 0.95·x0, so x0 ≈ 102.56 and x1 ≈
        // 97.44.
        for (int i = 1; i < cellList.size(); i++) {
            for (int j = 0; j < i - 1; j++) {
                A.set(i, j, 0);
            }
            for (int j = i - 1; j < cellList.size(); j++) {
                if (strategy == StrategySelectionActivity.Strategy.THE_MORE_THE_MORE) {
                    if (j == i - 1) {
                        A.set(i, j, 1 - (differenceBetweenZones / 100));
                    } else if (j == i) {
                        A.set(i, j, -1);
                    } else {
                        A.set(i, j, 0);
                    }

                } else {
                    if (j == i - 1) {
                        A.set(i, j, -1);
                    } else if (j == i) {
                        A.set(i, j, 1 - (differenceBetweenZones / 100));
                    } else {
                        A.set(i, j, 0);
                    }
                }
            }
            // Ratio rows have a zero right-hand side.
            c.set(i, 0, 0);
        }
        // A single zone gives a 1×1 system whose solution is the average itself.
        SimpleBase solvedMatrix = A.solve(c);
        for (int i = 0; i < cellList.size(); i++) {
            // The ratio is taken against the average and then scales the average and each
            // nutrient. A zero average gives a ratio of zero. The four new cells are added after
            // the zone cell, so every row becomes zone, amount, N, P2O5, K2O, matching the column
            // headers.
            double percentageDiff = averageAmountKgPerHa == 0 ? 0 : getPercentageDiff(averageAmountKgPerHa, solvedMatrix.get(i, 0));
            // E.g. x0 = 102.56 against an average of 100 gives 1.0256, so an N average of 40
            // becomes about 41.03.
            Cell cellAmount = new CellValue(averageAmountKgPerHa * percentageDiff);
            Cell cellTaken = new CellValue(N * percentageDiff);
            Cell cellAssumed = new CellValue(P205 * percentageDiff);
            Cell cellLeftOver = new CellValue(K20 * percentageDiff);

            cellList.get(i).add(cellAmount);
            cellList.get(i).add(cellTaken);
            cellList.get(i).add(cellAssumed);
            cellList.get(i).add(cellLeftOver);
        }

        return cellList;
    }

    // Ratio of region2 to region1
    private double getPercentageDiff(double region1, double region2) {
        // Multiplying by 100 and dividing by 100 again leaves region2 / region1; e.g. (80, 100)
        // gives 1.25. A region1 of 0 yields infinity or NaN, so callers must keep it non-zero.
        double diff = region2 * 100 / region1;

        diff = diff / 100;
        return diff;
    }

    /**
     * Copies one product's nutrient contents from the company list: each entry whose
     * working_mean_id matches sets unit and, by ingredient_name n, p or k, the raw value and its
     * amount for the current avgDosage. Other names are ignored, nutrients without an entry keep
     * their previous values, and nothing happens before the list has loaded.
     */
    private void loadIngredients(String workingMeanId) {
        if (ingredients == null) {
            return;
        }
        for (int i = 0; i < ingredients.size(); i++) {
            JsonObject ingredient = ingredients.get(i).getAsJsonObject();
            if (ingredient.get("working_mean_id").getAsString().equals(workingMeanId)) {
                unit = ingredient.get("unit_name").getAsString();
                if (ingredient.get("ingredient_name").getAsString().equals("n")) {
                    avgNValue = ingredient.get("amount").getAsDouble();
                    avgN = getAmount(avgNValue, unit, avgDosage);
                } else if (ingredient.get("ingredient_name").getAsString().equals("p")) {
                    avgP205Value = ingredient.get("amount").getAsDouble();
                    avgP205 = getAmount(avgP205Value, unit, avgDosage);
                } else if (ingredient.get("ingredient_name").getAsString().equals("k")) {
                    avgK20Value = ingredient.get("amount").getAsDouble();
                    avgK20 = getAmount(avgK20Value, unit, avgDosage);
                }
            }
        }

    }

    /**
     * Both branches reduce to avgDosage × ingredientAmount, since the percent branch multiplies
     * and divides by 100; e.g. dosage 200 and content 0.15 give 30.
     */
    private double getAmount(double ingredientAmount, String unitName, double avgDosage) {
        if (unitName.equals("%")) {
            return (avgDosage * (ingredientAmount * 100) / 100);
        } else {
            return (avgDosage * ingredientAmount);
        }
    }


    /**
     * The getters return the raw contents, not the derived amounts used in the table.
     */
    public double getAvgN() {
        return avgNValue;
    }

    public double getAvgP205() {
        return avgP205Value;
    }

    public double getAvgK20() {
        return avgK20Value;
    }

    /**
     * Each nutrient setter recomputes the derived amount with the current unit and avgDosage, so
     * setAvgDosage has to be called first.
     */
    public void setAvgN(double avgNValue) {
        this.avgNValue = avgNValue;
        this.avgN = getAmount(avgNValue, unit, avgDosage);
    }

    public void setAvgP205(double avgP205Value) {
        this.avgP205Value = avgP205Value;
        this.avgP205 = getAmount(avgP205Value, unit, avgDosage);

    }

    public void setAvgK20(double avgK20Value) {
        this.avgK20Value = avgK20Value;
        this.avgK20 = getAmount(avgK20Value, unit, avgDosage);
    }


    public void setPassedTimestamp(long passedTimestamp) {
        this.passedTimestamp = passedTimestamp;
    }

    /**
     * Stored only; labels and table pick it up in onViewCreated or at the next rebuild.
     */
    public void setSelectedPercentage(double selectedPercentage) {
        this.selectedPercentage = selectedPercentage;
    }

    public void setSelectedStrategy(StrategySelectionActivity.Strategy selectedStrategy) {
        this.selectedStrategy = selectedStrategy;
    }

    /**
     * Recomputes neither the nutrient amounts nor the table.
     */
    public void setAvgDosage(double avgDosage) {
        this.avgDosage = avgDosage;
    }
}
