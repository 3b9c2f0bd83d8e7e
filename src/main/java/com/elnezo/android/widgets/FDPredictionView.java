/*
 * Builds one prediction list entry from a working activity record: a header with the activity's
 * name and icon, then one row per non-deleted working mean linked to the record's id with its
 * amount and unit, then two extra text lines. The FDContext passed in supplies the Android context
 * and the object definition used to resolve linked names.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.databinding.PredictionListItemBinding;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class FDPredictionView extends LinearLayout {

	private DynamicRealmObject workingActivity;
	private PredictionListItemBinding binding;

	private FDContext fdContext;

	/**
	 * Inflates the item layout at once, so setWorkingActivity can fill it later.
	 */
	public FDPredictionView(FDContext fdContext) {
		super(fdContext.getContext());
		this.fdContext = fdContext;
		initView(fdContext.getContext());
	}

	private void initView(Context context) {
		// Inflated without a parent, then added as the single child of this layout.
		binding = PredictionListItemBinding.inflate(LayoutInflater.from(context));
		addView(binding.getRoot());
	}

	/**
	 * Valid only after setWorkingActivity has set the record.
	 */
	public String getActivityId() {
		return workingActivity.getString("activityId");
	}

	/**
	 * Can be called again: the list is emptied first, so rows are replaced instead of added to.
	 */
	public void setWorkingActivity(DynamicRealmObject workingActivity, String line1text, String line2text) {
		this.workingActivity = workingActivity;

		FDObjectDefinition definition = fdContext.getDefinition();

		String activityName = fdContext.getDefinition().getString(workingActivity, "activityId.name");
		// The activity name is shown at 1.25 times the normal font size.
		binding.header.setMainText(WidgetUtils.scaleFontSize(activityName, 1.25f));
		binding.header.setMarginBottom(0);
		String iconName = fdContext.getDefinition().getString(workingActivity, "activityId.iconName");
		binding.header.setAvatarDrawable(iconName);

		binding.workingMeanList.removeAllViews();
		// Working means are matched on gpsTrackId equal to the record's id and skip rows that have
		// a deleted value.
		RealmResults<DynamicRealmObject> trackWorkingMeans = workingActivity.getDynamicRealm().where("bdm_gps_track_working_mean").equalTo("gpsTrackId", workingActivity.getString("id")).isNull("deleted").findAll();
		for (DynamicRealmObject trackWorkingMean : trackWorkingMeans) {
			FDListView workingMeanView = new FDListView(fdContext.getContext());
			workingMeanView.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 16));
			// Rows use an inset of 72 and a minimum height of 16 dp, matching the two text lines
			// below.
			workingMeanView.inset(72);
			workingMeanView.setMainText(definition.getString(trackWorkingMean, "workingMeanId.name"));

			workingMeanView.setValueText(WidgetUtils.parseDecimal(trackWorkingMean.getFloat("amount")));
			workingMeanView.setUnitText(definition.getString(trackWorkingMean, "unitId.name"));
			binding.workingMeanList.addView(workingMeanView);
		}

		FDListView line1 = new FDListView(fdContext.getContext());
		line1.setMainText(line1text);
		line1.inset(72);
		// Only the first text line gets a top margin of 8, which separates the two lines from the
		// working mean rows.
		line1.setMarginTop(8);
		line1.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 16));
		binding.workingMeanList.addView(line1);

		FDListView line2 = new FDListView(fdContext.getContext());
		line2.setMainText(line2text);
		line2.inset(72);
		line2.setMinimumHeight(Util.dpToPx(fdContext.getContext(), 16));
		binding.workingMeanList.addView(line2);
	}
}
