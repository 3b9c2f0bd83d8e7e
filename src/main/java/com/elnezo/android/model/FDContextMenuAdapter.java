/*
 * Base adapter for context menu dialogs. Subclasses supply getCount and getText, and optionally
 * getDrawable. getView renders each position as an FDListView, reusing convertView when it already
 * is one.
 */
package com.elnezo.android.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDListView;

/**
 * Rows of a context menu dialog: subclasses give the count and each position's text and, if
 * wanted, its icon.
 */
public abstract class FDContextMenuAdapter extends BaseAdapter {

    protected Context context;

    public FDContextMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * No icon by default.
     */
    protected Drawable getDrawable(int position) {
        return null;
    }

    protected abstract CharSequence getText(int position);

    @Override
    public Object getItem(int position) {
        // The item is the row's text, so click handlers read the label directly.
        return getText(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, e.g. the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FDListView listView = convertView instanceof FDListView ? (FDListView) convertView : new FDListView(context);
        // Reset first: the icon is set only when non-null, so a recycled row could otherwise keep
        // an earlier position's avatar.
        listView.reset();
        listView.setMinimumHeight(Util.dpToPx(context, 48));
        listView.setMainText(getText(position));
        Drawable drawable = getDrawable(position);
        if (drawable != null) {
            listView.setAvatarDrawable(drawable);
        }
        return listView;
    }
}
