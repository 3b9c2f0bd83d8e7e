/*
 * Lets the user set an average dosage and the N, P2O5 and K2O concentrations of a product, and
 * shows for each nutrient the amount that this dosage delivers. Each table row holds a nutrient
 * name, a concentration in percent and an amount, where amount = concentration × dosage / 100,
 * recomputed by calculateAmount whenever the dosage or a concentration changes. Typing in the
 * input changes the dosage directly. Tapping a table cell opens SelectionValueActivity, whose
 * result returns through onActivityResult into cellValueChanged, and editing an amount derives a
 * new dosage instead. On confirm, only the values marked as changed are returned, with
 * concentrations converted back to fractions.
 */
package com.elnezo.android.activities.precision_farming;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.listener.ITableViewListener;
import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivitySelectAverageDosageBinding;
import com.elnezo.android.fragments.precision_farming.util.ApplicationMapTableAdapter;
import com.elnezo.android.fragments.precision_farming.util.Cell;
import com.elnezo.android.fragments.precision_farming.util.CellString;
import com.elnezo.android.fragments.precision_farming.util.CellStringBottom;
import com.elnezo.android.fragments.precision_farming.util.CellValue;

import java.util.ArrayList;
import java.util.List;

public class SelectAverageDosageActivity extends AppCompatActivity {

    private ActivitySelectAverageDosageBinding binding;
    private static final String TAG = "SelectAverageDosageActi";

    public static final String EXTRA_AVERAGE_DOSAGE = "extra_average_dosage";
    public static final String EXTRA_UNIT = "extra_unit";
    public static final String EXTRA_N = "extra_n";
    public static final String EXTRA_P = "extra_p";
    public static final String EXTRA_K = "extra_k";

    /**
     * Current dosage as a double; the input field only ever shows its whole-number part.
     */
    private double avgDosage;
    /**
     * Holds a percent value after onCreate, while the intent and the result carry fractions.
     */
    private double avgN;
    private double avgP205;
    private double avgK20;
    /**
     * Flags for values edited on this screen; saveClicked puts only the flagged extras into the
     * result, so an absent extra means the value was not changed here.
     */
    private boolean avgDosageChanged = false;
    private boolean cellValueChangedN = false;
    private boolean cellValueChangedP = false;
    private boolean cellValueChangedK = false;

    private ApplicationMapTableAdapter adapter;
    private ApplicationMapTableAdapter adapterBottom;
    /**
     * Three rows in the fixed order N, P2O5, K2O, each with columns name, concentration and
     * amount; calculateAmount, cellValueChanged and saveClicked all address cells by these
     * indexes.
     */
    private List<List<Cell>> cellList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_average_dosage);

        // Missing extras default to 0, which gives amounts of 0 and a concentration that
        // calculateAverageDosage cannot divide by.
        avgDosage = getIntent().getDoubleExtra(EXTRA_AVERAGE_DOSAGE, 0);
        avgN = getIntent().getDoubleExtra(EXTRA_N, 0);
        avgP205 = getIntent().getDoubleExtra(EXTRA_P, 0);
        avgK20 = getIntent().getDoubleExtra(EXTRA_K, 0);

        // convert fractions to percent values
        avgN = avgN * 100;
        avgP205 = avgP205 * 100;
        avgK20 = avgK20 * 100;

        // init table
        initTable();

        // The dosage is truncated for display, so 200.7 shows as 200, and the cursor is placed at
        // the end of the text.
        binding.input.setText(Integer.toString((int) avgDosage));
        binding.input.setSelection(binding.input.getText().length());

        // Attached after the initial setText; otherwise that setText would fire the watcher, and a
        // truncated value such as 200 against 200.7 would already count as a user change.
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                averageDosageChanged();
            }
        });

        binding.check.setOnClickListener(v -> onCheckClicked(v));

        // Fills the amount column for the starting dosage without calling notifyDataSetChanged.
        calculateAmount(avgDosage, false);
    }

    private void onCheckClicked(View view) {
        saveClicked();
    }

    private void averageDosageChanged() {
        // Empty input is ignored, so the dosage keeps its last value while the field is cleared.
        if (!binding.input.getText().toString().isEmpty()) {
            double newAvgDosage = Double.valueOf(binding.input.getText().toString());
            // The comparison stops the watcher from recomputing when calculateAverageDosage writes
            // back the same whole number. If the truncation changed the value, though, for example
            // 203.7 shown as "203", avgDosage becomes 203 and the amounts are recomputed from it.
            if (newAvgDosage != avgDosage) {
                avgDosage = newAvgDosage;
                avgDosageChanged = true;
                calculateAmount(avgDosage, true);
            }
        }
    }

    /**
     * Calculate the dosage of nutrients based on the amount
     *
     * @param amount average dosage in percent
     * @param notify whether to refresh the table
     */
    private void calculateAmount(double amount, boolean notify) {
        // Each row's amount is its concentration times the dosage over 100, for example 27 % at
        // 200 gives 54.
        for (List<Cell> row : cellList) {
            CellValue concentration = (CellValue) row.get(1);
            CellValue value = (CellValue) row.get(2);

            value.setValue((concentration.getValue() * amount) / 100);
        }

        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }

    private void calculateAverageDosage(double amount, double concentration) {
        // This is the inverse of calculateAmount, e.g. amount 54 at 27 % gives 200. No dosage
        // gives an amount at a concentration of 0, so the dosage then stays as it is.
        if (concentration == 0) {
            return;
        }
        avgDosage = (amount * 100) / concentration;
        // Setting the text fires the watcher, which may replace avgDosage with the whole number
        // shown and recompute the amounts, as traced in averageDosageChanged.
        this.binding.input.setText(Integer.toString((int) avgDosage));
        avgDosageChanged = true;
    }

    private void cellClicked(int row, int col) {
        // Column 0 holds the nutrient name and cannot be edited.
        if (col == 0) {
            return;
        }

        // The value is passed on as an int, so an amount of 54.8 opens the selector as 54.
        double selectedValue = ((CellValue) cellList.get(row).get(col)).getValue();

        String unit = "";
        // The lower-cased column name is inserted into the new_value format string to label the
        // selector.
        switch (col) {
            case 1:
                unit = getString(R.string.concentration).toLowerCase();
                break;
            case 2:
                unit = getString(R.string.amount).toLowerCase();
                break;
        }

        // open value selection
        Intent intent = new Intent(this, SelectionValueActivity.class);
        intent.putExtra(SelectionValueActivity.EXTRA_SELECTED_VALUE, (int) selectedValue);
        intent.putExtra(SelectionValueActivity.EXTRA_SELECTED_ROW, row);
        intent.putExtra(SelectionValueActivity.EXTRA_SELECTED_COL, col);
        intent.putExtra(SelectionValueActivity.EXTRA_LABEL_TEXT, String.format(getString(R.string.new_value), unit));
        // onActivityResult does not check this request code; any result carrying the row, column
        // and value extras is applied.
        startActivityForResult(intent, 5414);
    }

    /**
     * Writes the selected value into its cell, then brings the rest of the table in line with it.
     */
    private void cellValueChanged(double newValue, int row, int col) {
        ((CellValue) cellList.get(row).get(col)).setValue(newValue);
        adapter.notifyDataSetChanged();

        // A concentration edit keeps the dosage and recomputes every amount. An amount edit
        // instead derives a new dosage from that row's concentration, for example amount 55 at 27
        // % gives 203.7, which the input watcher may truncate to 203. The amounts are then
        // recomputed, so the edited amount can come back as 54.81 rather than the 55 entered.
        if (col == 1) { // changed value was a concentration
            switch (row) {
                case 0: // concentration of nitrogen changed
                    avgN = newValue;
                    cellValueChangedN = true;
                    break;
                case 1:
                    avgP205 = newValue;
                    cellValueChangedP = true;
                    break;
                case 2:
                    avgK20 = newValue;
                    cellValueChangedK = true;
                    break;
            }

            calculateAmount(avgDosage, true);
        } else {
            calculateAverageDosage(newValue, ((CellValue) (cellList.get(row).get(1))).getValue());
            calculateAmount(avgDosage, true);
        }
    }

    /**
     * Builds the editable nutrient table and a second, one-row table of column descriptions that
     * shares the same headers.
     */
    private void initTable() {
        // init adapter
        adapter = new ApplicationMapTableAdapter(this);
        binding.tableView.setAdapter(adapter);
        binding.tableView.setIgnoreSelectionColors(true);
        binding.tableView.setTableViewListener(new ITableViewListener() {
            @Override
            public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPos, int rowPos) {
                cellClicked(rowPos, columnPos);
            }

            @Override
            public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPos, int rowPos) {

            }

            @Override
            public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPos) {

            }

            @Override
            public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPos) {

            }

            @Override
            public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPos) {

            }

            @Override
            public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPos) {

            }
        });

        // init header names
        List<String> headers = new ArrayList<>();
        headers.add(getString(R.string.nutrient));
        headers.add(getString(R.string.concentration));
        headers.add(getString(R.string.amount));
        adapter.setColumnHeaderItems(headers);

        // init cell values
        cellList = new ArrayList<>();

        List<Cell> cellRowNitrogen = new ArrayList<>();
        cellRowNitrogen.add(new CellString("N"));
        cellRowNitrogen.add(new CellValue(avgN, true));
        // Amounts start at 0 and are filled in by calculateAmount once onCreate has set the
        // dosage.
        cellRowNitrogen.add(new CellValue(0, true));

        List<Cell> cellRowP205 = new ArrayList<>();
        cellRowP205.add(new CellString("P2O5"));
        cellRowP205.add(new CellValue(avgP205, true));
        cellRowP205.add(new CellValue(0, true));

        List<Cell> cellRowK20 = new ArrayList<>();
        cellRowK20.add(new CellString("K2O"));
        cellRowK20.add(new CellValue(avgK20, true));
        cellRowK20.add(new CellValue(0, true));

        cellList.add(cellRowNitrogen);
        cellList.add(cellRowP205);
        cellList.add(cellRowK20);

        adapter.setCellItems(cellList);


        // init bottom table with info texts
        adapterBottom = new ApplicationMapTableAdapter(this);
        binding.tableViewBottom.setAdapter(adapterBottom);
        binding.tableViewBottom.setIgnoreSelectionColors(true);

        List<List<Cell>> bottomCellList = new ArrayList<>();

        List<Cell> cellRowInfo = new ArrayList<>();
        cellRowInfo.add(new CellStringBottom(getString(R.string.value)));
        cellRowInfo.add(new CellStringBottom(getString(R.string.value_in_percent)));
        cellRowInfo.add(new CellStringBottom(getString(R.string.value_in_kg_ha)));

        bottomCellList.add(cellRowInfo);

        adapterBottom.setColumnHeaderItems(headers);

        adapterBottom.setCellItems(bottomCellList);

        // resize columns
        int width = (Resources.getSystem().getDisplayMetrics().widthPixels) / 3;
        binding.tableView.setColumnWidth(0, width);
        binding.tableView.setColumnWidth(1, width);
        binding.tableView.setColumnWidth(2, width);
        binding.tableViewBottom.setColumnWidth(0, width);
        binding.tableViewBottom.setColumnWidth(1, width);
        binding.tableViewBottom.setColumnWidth(2, width);
    }

    private void saveClicked() {
        // return result
        Intent returnIntent = new Intent();
        if (avgDosageChanged) {
            returnIntent.putExtra(EXTRA_AVERAGE_DOSAGE, avgDosage);
        }
        if (cellValueChangedN) {
            // Concentrations go back as fractions, for example 27 becomes 0.27, while the dosage
            // is returned unchanged.
            returnIntent.putExtra(EXTRA_N, (((Double) ((CellValue) cellList.get(0).get(1)).getValue()) / 100));
        }
        if (cellValueChangedP) {
            returnIntent.putExtra(EXTRA_P, (((Double) ((CellValue) cellList.get(1).get(1)).getValue()) / 100));
        }
        if (cellValueChangedK) {
            returnIntent.putExtra(EXTRA_K, (((Double) ((CellValue) cellList.get(2).get(1)).getValue()) / 100));
        }
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying the value, row and column are applied; leaving the selector
        // without confirming gives no such data and changes nothing.
        if (data != null
                && data.hasExtra(SelectionValueActivity.EXTRA_SELECTED_VALUE)
                && data.hasExtra(SelectionValueActivity.EXTRA_SELECTED_ROW)
                && data.hasExtra(SelectionValueActivity.EXTRA_SELECTED_COL)) {
            // return selected value
            int newValue = data.getIntExtra(SelectionValueActivity.EXTRA_SELECTED_VALUE, -1);
            int row = data.getIntExtra(SelectionValueActivity.EXTRA_SELECTED_ROW, -1);
            int col = data.getIntExtra(SelectionValueActivity.EXTRA_SELECTED_COL, -1);

            cellValueChanged(newValue, row, col);
        }
    }
}
