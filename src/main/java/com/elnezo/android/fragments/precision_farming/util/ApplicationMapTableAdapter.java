package com.elnezo.android.fragments.precision_farming.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.elnezo.android.R;

/**
 * Table adapter for application maps: color legend cells, numeric values, text, and transparent
 * bottom-row cells.
 */
public class ApplicationMapTableAdapter extends com.evrencoskun.tableview.adapter.AbstractTableAdapter {

    private Context context;

    public ApplicationMapTableAdapter(Context p_context) {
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
        // Items must be Cell subclasses whose getCellType matches their class, or the casts below
        // throw ClassCastException.
        Cell cell = (Cell) item;
        // Each branch sets visibility on both the color view and the text view, because holders
        // are recycled and may still show state from a cell of another type.
        if (cell.getCellType() == Cell.CellType.COLOR) {
            CellColor cellColor = (CellColor) cell;
            viewHolder.cell_color_view.setCardBackgroundColor(cellColor.getColor());
            viewHolder.cell_color_view.setVisibility(View.VISIBLE);
            viewHolder.cell_textview.setVisibility(View.GONE);
            // The hidden text view still gets a white background so a recycled holder does not
            // keep a transparent one from a value or bottom cell.
            viewHolder.cell_textview.setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorWhite)));
        } else if (cell.getCellType() == Cell.CellType.VALUE) {
            CellValue cellValue = (CellValue) cell;
            viewHolder.cell_color_view.setVisibility(View.GONE);
            viewHolder.cell_textview.setText(Integer.toString(cellValue.getDisplayValue()));
            viewHolder.cell_textview.setVisibility(View.VISIBLE);
            // A rounded value of zero shows on a transparent background unless the cell was built
            // as zeroable, e.g. 0.4 rounds to 0 and is shown transparent by default.
            if (cellValue.getDisplayValue() == 0 && !cellValue.isZeroable()) {
                viewHolder.cell_textview.setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorTransparent)));
            } else {
                viewHolder.cell_textview.setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorWhite)));
            }
        } else if (cell.getCellType() == Cell.CellType.STRING) {
            CellString cellValue = (CellString) cell;
            viewHolder.cell_color_view.setVisibility(View.GONE);
            viewHolder.cell_textview.setText(cellValue.getValue());
            viewHolder.cell_textview.setVisibility(View.VISIBLE);
            viewHolder.cell_textview.setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorWhite)));
        } else if (cell.getCellType() == Cell.CellType.BOTTOM_VALUE) {
            CellValueBottom cellValueBottom = (CellValueBottom) cell;
            viewHolder.cell_color_view.setVisibility(View.GONE);
            viewHolder.cell_textview.setText(Integer.toString(cellValueBottom.getDisplayValue()));
            viewHolder.cell_textview.setVisibility(View.VISIBLE);
            // Bottom rows always use a transparent background, whatever their value or zeroable
            // flag.
            viewHolder.cell_textview.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
        } else if (cell.getCellType() == Cell.CellType.BOTTOM_STRING) {
            CellStringBottom cellStringBottom = (CellStringBottom) cell;
            viewHolder.cell_color_view.setVisibility(View.GONE);
            viewHolder.cell_textview.setText(cellStringBottom.getValue());
            viewHolder.cell_textview.setVisibility(View.VISIBLE);
            viewHolder.cell_textview.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
        }

    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_layout_header, parent, false);

        // The layout params are passed to the holder but it does not use them.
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

    /**
     * Row headers are inflated but their text is hidden, so rows show no label.
     */
    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object item, int position) {
        ((MyRowHeaderViewHolder) holder).cell_textview.setVisibility(View.GONE);
    }

    @Override
    public View onCreateCornerView() {
        // Get Corner xml layout
        return LayoutInflater.from(context).inflate(R.layout.cell_layout, null);
    }

    /**
     * Only one header view type exists, so every column header uses cell_layout_header.
     */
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
     * Only one cell view type exists, so all cell kinds share cell_layout and switch views in
     * onBindCellViewHolder.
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
     * Holds both a text view and a color card from cell_layout; binding shows one and hides the
     * other.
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
