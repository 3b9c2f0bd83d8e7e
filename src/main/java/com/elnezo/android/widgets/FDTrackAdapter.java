/*
 * Adapter for a short fixed menu about one track: an open entry and, only when FDTrack.isPlannable
 * accepts the track, a second planning entry. Each position maps to a label and an icon through
 * the two private lookups. getView writes both into a new or recycled FDListView row.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnezo.android.R;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.util.WidgetUtils;

import io.realm.DynamicRealmObject;

public class FDTrackAdapter extends BaseAdapter {

    /**
     * Positions also serve as entry kinds, and getCount limits the list to these two positions.
     */
    public static final int OPEN = 0;
    public static final int PLANNED = 1;

    private FDContext fdContext;
    private DynamicRealmObject track;

    public FDTrackAdapter(FDContext fdContext, DynamicRealmObject track) {
        this.track = track;
        this.fdContext = fdContext;
    }

    private Drawable getDrawable(Context context, int position) {
        if (position == OPEN) {
            return WidgetUtils.getDrawable(context, R.drawable.ic_glyphicons_212_arrow_right);
        } else if (position == PLANNED) {
            return WidgetUtils.getDrawable(context, R.drawable.ic_glyphicons_46_calendar);
        }

        return null;
    }

    private CharSequence getText(Context context, int position) {
        if (position == OPEN) {
            return context.getString(R.string.open);
        } else if (position == PLANNED) {
            return context.getString(R.string.set_track_planned);
        }

        return "12345678-9ABC-DEF0-1234-123456789ABC";
    }

    @Override
    public int getCount() {
        // Two rows when plannable, else one, so PLANNED is only requested in the plannable case.
        return FDTrack.isPlannable(fdContext, track) ? 2 : 1;
    }

    @Override
    public Object getItem(int position) {
        // There are no backing item objects or ids; rows are identified by position only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to FDListView, so the list must only hand back rows this adapter
        // created.
        FDListView listView = convertView == null ? new FDListView(parent.getContext()) : (FDListView) convertView;

        listView.setMainText(getText(parent.getContext(), position));
        listView.setAvatarDrawable(getDrawable(parent.getContext(), position));

        return listView;
    }
}
