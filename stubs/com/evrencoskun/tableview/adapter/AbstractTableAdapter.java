/* Stand-in for TableView's AbstractTableAdapter: holds the header and cell items and makes their
   views through the app's subclass; see README. */
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only column header and cell items and has the table rebuild every view on any change;
 * unlike the library's adapter, it keeps no row header items, so the row header and corner methods
 * are never called here.
 */
public abstract class AbstractTableAdapter<CH, RH, C> {
    protected Context mContext;
    protected List<CH> mColumnHeaderItems = new ArrayList<>();
    protected List<List<C>> mCellItems = new ArrayList<>();
    private TableView mTableView;

    public AbstractTableAdapter(Context context) {
        mContext = context;
    }

    public void setTableView(TableView tableView) {
        mTableView = tableView;
    }

    public List<CH> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return mCellItems;
    }

    public void setColumnHeaderItems(List<CH> columnHeaderItems) {
        mColumnHeaderItems = columnHeaderItems;
        notifyDataSetChanged();
    }

    public void setCellItems(List<List<C>> cellItems) {
        mCellItems = cellItems;
        notifyDataSetChanged();
    }

    /** Has the table view build its views anew from the items. */
    public void notifyDataSetChanged() {
        if (mTableView != null) {
            mTableView.rebuild();
        }
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition);

    /** Row headers and the corner view are not shown by the stand-in's table view. */
    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView();

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    public abstract int getCellItemViewType(int position);
}
