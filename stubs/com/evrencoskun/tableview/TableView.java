/* Stand-in for TableView's TableView: lays out the column headers and the rows of cells that its
   adapter makes, in plain linear layouts, and reports clicks; see README. */
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.List;

/**
 * Lays the headers and cells out in nested linear layouts inside a scroll view that scrolls only
 * vertically, unlike the library's TableView, which uses RecyclerViews that scroll both ways and
 * also shows row headers and a corner view.
 */
public class TableView extends FrameLayout {
    private final LinearLayout table;
    private final SparseIntArray columnWidths = new SparseIntArray();
    private AbstractTableAdapter<?, ?, ?> adapter;
    private ITableViewListener listener;
    /** Kept only: the stand-in shows no selection colors nor separators. */
    private boolean ignoreSelectionColors;
    private boolean showVerticalSeparators = true;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(table);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        rebuild();
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    public void setIgnoreSelectionColors(boolean ignoreSelectionColors) {
        this.ignoreSelectionColors = ignoreSelectionColors;
    }

    public void setShowVerticalSeparators(boolean showVerticalSeparators) {
        this.showVerticalSeparators = showVerticalSeparators;
    }

    /** Gives every view of the column this width in pixels. */
    public void setColumnWidth(int column, int width) {
        columnWidths.put(column, width);
        rebuild();
    }

    /**
     * Builds the table: a row of column headers, then one row of cells for each cell list. The
     * stand-in has no row headers, nor the corner view above them.
     */
    public void rebuild() {
        // Every header and cell view is created and bound again on each rebuild, which
        // setColumnWidth and each adapter data change trigger, whereas the library recycles views.
        table.removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout headerRow = newRow();
        List<?> columnHeaders = adapter.getColumnHeaderItems();
        for (int column = 0; column < columnHeaders.size(); column++) {
            AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(headerRow, adapter.getColumnHeaderItemViewType(column));
            adapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(column), column);
            final int c = column;
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onColumnHeaderClicked(holder, c);
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null) listener.onColumnHeaderLongPressed(holder, c);
                return listener != null;
            });
            addToRow(headerRow, holder.itemView, column);
        }
        table.addView(headerRow);

        List<? extends List<?>> rows = adapter.getCellItems();
        for (int row = 0; row < rows.size(); row++) {
            LinearLayout cellRow = newRow();
            final int r = row;
            List<?> cells = rows.get(row);
            for (int column = 0; column < cells.size(); column++) {
                AbstractViewHolder holder = adapter.onCreateCellViewHolder(cellRow, adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder(holder, cells.get(column), column, row);
                final int c = column;
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) listener.onCellClicked(holder, c, r);
                });
                holder.itemView.setOnLongClickListener(v -> {
                    if (listener != null) listener.onCellLongPressed(holder, c, r);
                    return listener != null;
                });
                addToRow(cellRow, holder.itemView, column);
            }
            table.addView(cellRow);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /** Adds the view at the column's width and the height of its inflated layout. */
    private void addToRow(LinearLayout row, View view, int column) {
        int width = columnWidths.get(column, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams inflated = view.getLayoutParams();
        row.addView(view, new LinearLayout.LayoutParams(width, inflated != null ? inflated.height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
