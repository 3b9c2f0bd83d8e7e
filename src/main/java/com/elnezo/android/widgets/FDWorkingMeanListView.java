/*
 * Row made of a header FDListView above a container that holds an expanded list of child views.
 * setExpandedEntries rebuilds that container from ExpandableEntry items, turning each into a
 * checkbox, a colored link row or an alert line. Checkbox toggles and link clicks are reported
 * through one optional listener. The older setPests path fills the same container with pest
 * checkboxes read from Realm and a link that opens the pest selection screen, and both builders
 * clear the container first, so each call replaces the previous content.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.SelectPestsActivity;
import com.elnezo.android.databinding.WorkingMeanListItemBinding;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.ScreenUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.v2.screens.select.ExpandableEntry;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.List;

public class FDWorkingMeanListView extends LinearLayout{

    /**
     * Callbacks for the expanded children; each notification is skipped while no listener is set.
     */
    public interface OnExpandableEntrySelectedListener {
        @Deprecated
        void onPestSelected(DynamicRealmObject pest, boolean checked);
        void onCheckboxSelected(Object item, boolean checked);
        void onLinkTextClicked(int groupPosition, int childPosition);
    }

    private static final String TAG = "FDWorkingMeanListView";
    protected WorkingMeanListItemBinding binding;
    protected boolean checked = false;
    private Context context;
    /**
     * Read at click time by every child built here, so setting a new listener also redirects
     * events from children that already exist.
     */
    private OnExpandableEntrySelectedListener onExpandableEntrySelectedListener;

    public FDWorkingMeanListView(Context context) {
        super(context);
        init(context);
    }

    public FDWorkingMeanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FDWorkingMeanListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void notifyPestSelected(DynamicRealmObject pest, CompoundButton buttonView, boolean isChecked) {
        if (onExpandableEntrySelectedListener != null) {
            onExpandableEntrySelectedListener.onPestSelected(pest, isChecked);
        }
    }

    private void notifyCheckboxSelected(Object item, CompoundButton buttonView, boolean isChecked) {
        if (onExpandableEntrySelectedListener != null) {
            onExpandableEntrySelectedListener.onCheckboxSelected(item, isChecked);
        }
    }

    /**
     * Alert line indented 14 dp from the left, full width and at least 20 dp tall, with no click
     * handling.
     */
    private FDWorkingMeanAlertView getAlertTextView(String content) {
        FDWorkingMeanAlertView alertTextView = new FDWorkingMeanAlertView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins((int) ScreenUtils.convertDpToPixel(14, getContext()), 0, 0, 0);
        alertTextView.setLayoutParams(params);
        alertTextView.setMinimumHeight(Util.dpToPx(getContext(), 20));

        alertTextView.setText(content);

        return alertTextView;
    }

    @Deprecated
    private FDCheckableView getCheckablePestView(final DynamicRealmObject pest, boolean checked) {
        FDCheckableView fdCheckableView = new FDCheckableView(getContext());
        fdCheckableView.setText(pest.getString("name"));
        fdCheckableView.setChecked(checked);
        // A click anywhere on the row toggles it, and the toggle's change callback forwards the
        // pest and its new state to the listener.
        fdCheckableView.setOnClickListener(v -> fdCheckableView.toggle());
        fdCheckableView.setOnCheckedChangedListener((buttonView, isChecked) -> notifyPestSelected(pest, buttonView, isChecked));

        return fdCheckableView;
    }

    /**
     * additionalText is only applied when non-null. The item is kept as the view's tag and
     * captured in the callback, so the listener gets back the same object the entry supplied.
     */
    private FDCheckableView getCheckboxView(String text, String additionalText, boolean checked, final Object item) {
        FDCheckableView fdCheckableView = new FDCheckableView(getContext());
        fdCheckableView.setText(text);

        if (additionalText != null) {
            fdCheckableView.setAdditionalText(additionalText);
        }

        fdCheckableView.setChecked(checked);
        fdCheckableView.setTag(item);
        fdCheckableView.setOnClickListener(v -> fdCheckableView.toggle());
        fdCheckableView.setOnCheckedChangedListener((buttonView, isChecked) -> notifyCheckboxSelected(item, buttonView, isChecked));

        return fdCheckableView;
    }

    /**
     * Link row indented 10 dp, at least 40 dp tall, with text in the primary color. A click
     * reports the group and child positions given to setExpandedEntries, not a per-entry index, so
     * several link entries from one call report the same pair.
     */
    private FDListView getLinkTextView(final int groupPosition, final int childPosition, String content) {
        FDListView fdListView = new FDListView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins((int) ScreenUtils.convertDpToPixel(10, getContext()), 0, 0, 0);
        fdListView.setLayoutParams(params);
        fdListView.setMainText(ColorUtils.coloredText(content, ColorUtils.getColor(getContext(), R.color.colorPrimary)));
        fdListView.setMinimumHeight(Util.dpToPx(getContext(), 40));

        fdListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExpandableEntrySelectedListener != null) {
                    onExpandableEntrySelectedListener.onLinkTextClicked(groupPosition, childPosition);
                }
            }
        });

        return fdListView;
    }

    @Deprecated
    private boolean isPestChecked(DynamicRealmObject pest, RealmResults<DynamicRealmObject> pestTrackPestRealmResults) {
        // Linear scan: a pest counts as checked when any link row's pestId equals its id, so the
        // cost grows with pests times links.
        for (DynamicRealmObject realmObject : pestTrackPestRealmResults) {
            if (pest.getString("id").equals(realmObject.getString("pestId"))) {
                return true;
            }
        }

        return false;
    }

    public void clearExpandedEntries() {
        binding.expandableViews.removeAllViews();
    }

    @Deprecated
    public void clearPests() {
        binding.expandableViews.removeAllViews();
    }

    WorkingMeanListItemBinding getBinding(Context context) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.working_mean_list_item, this, true);
    }

    public FDListView getFDListView() {
        return binding.fdListView;
    }

    void init(Context context) {
        this.context = context;
        binding = getBinding(context);
        // 60 dp is converted to pixels before it reaches the header's setMinimumHeight.
        binding.fdListView.setMinimumHeight(Util.dpToPx(getContext(), 60));
    }

    public void setExpandedEntries(final int groupPosition, final int childPosition, List<ExpandableEntry> entries) {
        // Entries of a type other than the three handled below add nothing.
        binding.expandableViews.removeAllViews();

        for (ExpandableEntry entry : entries) {
            if (entry.type == ExpandableEntry.Type.Checkbox) {
                binding.expandableViews.addView(getCheckboxView(entry.text, entry.additionalText, entry.selected, entry.getTag()));
            } else if (entry.type == ExpandableEntry.Type.LinkText) {
                binding.expandableViews.addView(getLinkTextView(groupPosition, childPosition, entry.text));
            } else if (entry.type == ExpandableEntry.Type.AlertText) {
                binding.expandableViews.addView(getAlertTextView(entry.text));
            }
        }
    }

    public void setOnExpandableEntrySelectedListener(OnExpandableEntrySelectedListener listener) {
        this.onExpandableEntrySelectedListener = listener;
    }

    @Deprecated
    public void setPests(List<DynamicRealmObject> pests, DynamicRealm dynamicRealm, final DynamicRealmObject track) {
        binding.expandableViews.removeAllViews();

        // Links of this track to pests, leaving out rows whose deleted field is set.
        final RealmResults<DynamicRealmObject> pestTrackPestRealmResults = dynamicRealm.where("bdm_gps_track_pest")
                .equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();

        // At most three pests are listed. Fewer than three are all shown; with three or more, the
        // first three are shown and a "more..." link is added, so exactly three pests still get
        // the link.
        if (pests.size() < 3) {
            for (DynamicRealmObject pest : pests) {
                binding.expandableViews.addView(getCheckablePestView(pest, isPestChecked(pest, pestTrackPestRealmResults)));
            }
        } else {
            for (int i = 0; i < 3; i++) {
                binding.expandableViews.addView(getCheckablePestView(pests.get(i), isPestChecked(pests.get(i), pestTrackPestRealmResults)));
            }

            FDListView moreView = new FDListView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins((int) ScreenUtils.convertDpToPixel(10, getContext()), 0, 0, 0);
            moreView.setLayoutParams(params);
            moreView.setMainText(ColorUtils.coloredText(getResources().getString(R.string.more) + "...", ColorUtils.getColor(getContext(), R.color.colorPrimary)));
            moreView.setMinimumHeight(Util.dpToPx(getContext(), 40));
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens SelectPestsActivity with the track id under the bdm_gps_track extra,
                    // using the context saved in init.
                    Intent i = new Intent(context, SelectPestsActivity.class);
                    i.putExtra("bdm_gps_track", track.getString("id"));
                    context.startActivity(i);
                }
            });

            binding.expandableViews.addView(moreView);
        }
    }
}
