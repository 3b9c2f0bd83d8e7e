package com.elnezo.android.fragments.precision_farming.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.elnezo.android.R;

/**
 * Table adapter for result maps; it shows only value and string cells and never sets backgrounds.
 */
public class ResultMapTableAdapter extends com.evrencoskun.tableview.adapter.AbstractTableAdapter {

    private Context context;

    public ResultMapTableAdapter(Context p_context) {
        super(p_context);
        this.context = p_context;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {

        // Get cell xml layout
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_layout, parent, false);

        // Create a MyCellViewHolder and initialize it
        return new MyCellViewHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object item, int
            columnPosition, int rowPosition) {

        // Get the holder to update cell item text
        MyCellViewHolder viewHolder = (MyCellViewHolder) holder;
        Cell cell = (Cell) item;
        // Only VALUE and STRING cells are bound; any other cell type leaves the recycled holder
        // unchanged.
        if (cell.getCellType() == Cell.CellType.VALUE) {
            CellValue cellValue = (CellValue) cell;
            // The color card is always hidden here because result tables draw no color cells.
            viewHolder.cell_color_view.setVisibility(View.GONE);
            // The value is shown rounded to an int, e.g. 12.6 is displayed as 13.
            viewHolder.cell_textview.setText(Integer.toString(cellValue.getDisplayValue()));
            viewHolder.cell_textview.setVisibility(View.VISIBLE);
        } else if (cell.getCellType() == Cell.CellType.STRING) {
            CellString cellValue = (CellString) cell;
            viewHolder.cell_color_view.setVisibility(View.GONE);
            viewHolder.cell_textview.setText(cellValue.getValue());
            viewHolder.cell_textview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        // Uses the result header layout, which differs from the application map header.
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_layout_header_result, parent, false);

        // The layout params are passed along but the holder does not use them.
        return new MyColumnHeaderViewHolder(layout, layout.getLayoutParams());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object item, int
            position) {

        MyColumnHeaderViewHolder columnHeaderViewHolder = (MyColumnHeaderViewHolder) holder;
        // Column header items must be Strings.
        columnHeaderViewHolder.cell_textview.setText((String) item);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_layout, parent, false);

        return new MyRowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object item, int position) {
        ((MyRowHeaderViewHolder) holder).cell_textview.setVisibility(View.GONE);
    }

    @Override
    public View onCreateCornerView() {
        // Get Corner xml layout
        return LayoutInflater.from(context).inflate(R.layout.cell_layout, null);
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // The unique ID for this type of column header item
        // If you have different items for Column Header View by X (Column) position,
        // then you should fill this method to be able create different
        // type of ColumnHeaderViewHolder on "onCreateColumnHeaderViewHolder"
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        // The unique ID for this type of row header item
        // If you have different items for Row Header View by Y (Row) position,
        // then you should fill this method to be able create different
        // type of RowHeaderViewHolder on "onCreateRowHeaderViewHolder"
        return 0;
    }

    /**
     * All cells share one view type and therefore one layout.
     */
    @Override
    public int getCellItemViewType(int position) {
        // The unique ID for this type of cell item
        // If you have different items for Cell View by X (Column) position,
        // then you should fill this method to be able create different
        // type of CellViewHolder on "onCreateCellViewHolder"
        return 0;
    }

    /**
     * Holds the text view and color card from cell_layout; only the text view is shown here.
     */
    class MyCellViewHolder extends AbstractViewHolder {
        public final TextView cell_textview;
        public final CardView cell_color_view;

        public MyCellViewHolder(View itemView) {
            super(itemView);
            cell_textview = (TextView) itemView.findViewById(R.id.cell_data);
            cell_color_view = (CardView) itemView.findViewById(R.id.color_view);
        }
    }

    class MyColumnHeaderViewHolder extends AbstractViewHolder {
        public final TextView cell_textview;

        public MyColumnHeaderViewHolder(View itemView, ViewGroup.LayoutParams layoutParams) {
            super(itemView);
            cell_textview = (TextView) itemView.findViewById(R.id.cell_data);
        }
    }

    class MyRowHeaderViewHolder extends AbstractViewHolder {
        public final TextView cell_textview;

        public MyRowHeaderViewHolder(View itemView) {
            super(itemView);
            cell_textview = (TextView) itemView.findViewById(R.id.cell_data);
        }
    }
}
