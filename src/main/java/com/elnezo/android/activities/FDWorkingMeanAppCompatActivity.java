/*
 * Lets a user attach a working mean to a GPS track, optionally per storage place, and records each
 * link as a row in bdm_gps_track_working_mean. Both checkStorage overloads store the track and
 * working mean in fields, look up the mean's storage relations and pass them to show. show either
 * toggles the link directly when only one choice exists or opens a multi-choice dialog of storage
 * places. Adding builds a JSON row with a default amount and unit, reconciles the unit's amount
 * state and saves it; removing marks the row deleted with a time stamp. Each change refreshes the
 * list row's check box and broadcasts FD_ACTION_REFRESH_DATA.
 */
package com.elnezo.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnezo.android.R;
import com.elnezo.android.model.FDStorage;
import com.elnezo.android.model.FDTrack;
import com.elnezo.android.model.FDUnit;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FDWorkingMeanAppCompatActivity extends FDSaveAppCompatActivity {

	private final static String TAG = "FDWorkingMeanAppCompatA";

	/**
	 * Row in the caller's list whose check box mirrors hasEntries; only the non-deprecated
	 * checkStorage sets it, and setChecked does nothing while it is null.
	 */
	private FDListView fdListView;
	/**
	 * Track and working mean of the current selection; hasEntries and the dialog callbacks read
	 * them, so a checkStorage overload must set them before anything else runs.
	 */
	private DynamicRealmObject track;
	private DynamicRealmObject workingMean;
	/**
	 * Optional record whose approvalDataMobile JSON can supply maxAmount and maxAmountUnit as the
	 * default for a new link; only the deprecated overload sets it.
	 */
	private DynamicRealmObject indication;
	/**
	 * Amount state the caller expects for the track; when it equals
	 * FDTrack.AMOUNT_STATE_UNDEFINED, the chosen unit's own state is used instead.
	 */
	private int passedTrackAmountState;

	/**
	 * True when the track and working mean have at least one non-deleted link, whatever its
	 * storage place; drives the list row check box and the add-or-remove choice in show.
	 */
	private boolean hasEntries(){
		return !realm.where("bdm_gps_track_working_mean")
				.equalTo("gpsTrackId", track.getString("id"))
				.equalTo("workingMeanId", workingMean.getString("id"))
				.isNull("deleted")
				.findAll()
				.isEmpty();
	}

	/**
	 * Unlike hasEntries, this matches the storage place exactly: a null storage only matches links
	 * whose storagePlaceId is null, so the company-wide row and each storage row are checked
	 * independently.
	 */
	private boolean isSeleceted(DynamicRealmObject realmObject, DynamicRealmObject workingMeanRealmObject, DynamicRealmObject storagePlaceRealmObject) {

		if (storagePlaceRealmObject == null){
			return realm.where("bdm_gps_track_working_mean")
					.equalTo("gpsTrackId", realmObject.getString("id"))
					.equalTo("workingMeanId", workingMeanRealmObject.getString("id"))
					.isNull("deleted")
					.isNull("storagePlaceId")
					.findFirst() != null;
		}
		else{
			return realm.where("bdm_gps_track_working_mean")
					.equalTo("gpsTrackId", realmObject.getString("id"))
					.equalTo("workingMeanId", workingMeanRealmObject.getString("id"))
					.isNull("deleted")
					.equalTo("storagePlaceId", storagePlaceRealmObject.getString("id"))
					.findFirst() != null;
		}
	}

	/**
	 * Updates the register check boxes of the given fdListView element
	 */
	private void setChecked(){
		if (fdListView != null){
			fdListView.setChecked(hasEntries());
		}
	}

	/**
	 * relations are storage links of the working mean; systemwide adds one extra choice that has
	 * no storage place.
	 */
	private void show(RealmResults<DynamicRealmObject> relations, final boolean systemwide) {
		final List<DynamicRealmObject> list = new ArrayList<>(relations);

		// The number of choices is the relations plus the extra row. No relations with systemwide
		// gives 0 + 1 = 1, and a single mutually dependent relation gives 1 + 0 = 1, so the link
		// is toggled without a dialog. One relation with systemwide gives 2 and opens the dialog.
		if (list.size()+(systemwide?1:0) == 1){
			DynamicRealmObject selectedStorageObject = null;
			if (!list.isEmpty()){
				selectedStorageObject = FDStorage.get(fdContext, list.get(0).getString("storagePlaceId"));
			}

			// Any existing link for the pair, even under another storage, makes this a removal,
			// and removal then only deletes the link matching selectedStorageObject.
			if (hasEntries()){
				removeTrackWorkingMean(track, workingMean, selectedStorageObject);
			}
			else{
				addTrackWorkingMean(track, workingMean, selectedStorageObject);
			}
			sendBroadcast(new Intent("FD_ACTION_REFRESH_DATA"));
		}
		else{
			// The dialog cannot be cancelled and OK only closes it, because every row click
			// already saves or deletes its link.
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle(R.string.choose_storage)
					.setCancelable(false)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setAdapter(new ListAdapter() {
						@Override
						public boolean areAllItemsEnabled() {
							return true;
						}

						@Override
						public boolean isEnabled(int i) {
							return true;
						}

						@Override
						public long getItemId(int i) {
							return i;
						}

						@Override
						public void registerDataSetObserver(DataSetObserver dataSetObserver) {
						}

						@Override
						public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
						}

						@Override
						public int getCount() {
							// The extra company-wide row, when present, sits at index list.size().
							return list.size()+(systemwide?1:0);
						}

						@Override
						public Object getItem(final int i) {
							// Index list.size() is the company-wide row, which has no relation.
							if (i == list.size()){
								return null;
							}
							return list.get(i);
						}

						@Override
						public boolean hasStableIds() {
							return false;
						}

						@Override
						public View getView(final int i, View view, ViewGroup viewGroup) {

							FDListView fdListViewElement;
							if (view == null){
								fdListViewElement = new FDListView(getApplicationContext());
							} else {
								fdListViewElement = (FDListView) view;
							}
							fdListViewElement.setSelectable();
							DynamicRealmObject relation;
							if(i == list.size()) {
								relation = null;
							}
							else{
								relation = list.get(i);
							}
							DynamicRealmObject storage = null;
							if (relation != null){
								storage = FDStorage.get(fdContext, relation.getString("storagePlaceId"));
							}

							// The tag carries the row's storage, null for the company-wide row, so
							// the click listener knows which link to add or remove.
							fdListViewElement.setTag(storage);

							fdListViewElement.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(final View view) {
									final FDListView listViewElement = (FDListView)view;
									// The check state is flipped first, so isChecked then reports
									// the new state and decides between adding and removing.
									listViewElement.setChecked(!listViewElement.isChecked());
									if(listViewElement.isChecked()){
										addTrackWorkingMean(track, workingMean, (DynamicRealmObject) listViewElement.getTag());
									} else{
										removeTrackWorkingMean(track, workingMean, (DynamicRealmObject) listViewElement.getTag());
									}
								}
							});

							if(i == list.size()) {
								fdListViewElement.setMainText(WidgetUtils.bold(FDWorkingMeanAppCompatActivity.this.getString(R.string.betrieb)));
							}
							else{
								fdListViewElement.setMainText(FDWorkingMeanAppCompatActivity.this.fdObjectDefinition.getString(relation, "storagePlaceId.name", "Kein Name"));
							}
							((ListView)viewGroup).setItemChecked(i, isSeleceted(track, workingMean, storage));
							return fdListViewElement;
						}

						@Override
						public int getItemViewType(int i) {
							return 1;
						}

						@Override
						public int getViewTypeCount() {
							return 1;
						}

						@Override
						public boolean isEmpty() {
							return false;
						}
					}, null).create();

			alertDialog.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			alertDialog.show();
		}
	}

	/**
	 * Entry point from a list row whose tag holds the working mean; indication and
	 * passedTrackAmountState keep whatever values they last held.
	 */
	void checkStorage(FDListView fdListViewElement, DynamicRealmObject realmObject){
		// setting variables for adding process
		fdListView = fdListViewElement;
		track = realmObject;
		workingMean = (DynamicRealmObject) fdListViewElement.getTag();

		// Needs track and workingMean, which are set just above.
		setChecked();

		String[] storageIDs = FDStorage.getAllIds(fdContext);

		// Only relations whose storage place is among the ids returned by FDStorage.getAllIds are
		// considered.
		RealmResults<DynamicRealmObject> relations = realm.where("bdm_material_storage_place")
			.equalTo("materialId", workingMean.getString("id"))
			.in("storagePlaceId", storageIDs).findAll();

		if (!relations.isEmpty()){
			// Mutually dependent relations, when any exist, replace the full list and drop the
			// company-wide choice.
			RealmResults<DynamicRealmObject> dependentRelations = relations.where().equalTo("type", "mutually_dependent").findAll();
			if (dependentRelations.isEmpty()){
				show(relations, true);
			}
			else {
				show(dependentRelations, false);
			}
		}
		else{
			// With no relations, show gets an empty list plus the company-wide row, so the link
			// without a storage place is toggled directly.
			show(relations, true);
		}
	}

	/**
	 * Adds or revives the link of row and workingMeanRealmObject for selectedStorageObject, where
	 * null means no storage place, and saves it through fdObjectDefinition.addOrUpDate.
	 */
	public void addTrackWorkingMean(DynamicRealmObject row, DynamicRealmObject workingMeanRealmObject, DynamicRealmObject selectedStorageObject){
		JsonObject trackWorkingMeanObject;


		DynamicRealmObject trackWorkingMeanRealmObject;

		// Looks for an active link with exactly this storage place; a null storage matches only
		// links whose storagePlaceId is null.
		if (selectedStorageObject == null){
			trackWorkingMeanRealmObject = realm.where("bdm_gps_track_working_mean")
					.equalTo("gpsTrackId", row.getString("id"))
					.equalTo("workingMeanId", workingMeanRealmObject.getString("id"))
					.isNull("storagePlaceId")
					.isNull("deleted")
					.findFirst();
		}
		else{
			trackWorkingMeanRealmObject = realm.where("bdm_gps_track_working_mean")
					.equalTo("gpsTrackId", row.getString("id"))
					.equalTo("workingMeanId", workingMeanRealmObject.getString("id"))
					.equalTo("storagePlaceId", selectedStorageObject.getString("id"))
					.isNull("deleted")
					.findFirst();
		}

		trackWorkingMeanObject = new JsonObject();
		// deleted is always sent as JSON null, so the saved row counts as active for every query
		// that filters on deleted being null.
		trackWorkingMeanObject.add("deleted", JsonNull.INSTANCE);

		// Only a new link gets its fields, amount and unit here; an existing one gets just its id,
		// so the unitId check further down is false for it.
		if (trackWorkingMeanRealmObject == null) {
			trackWorkingMeanObject.addProperty("id", Util.getUUID());
			trackWorkingMeanObject.addProperty("gpsTrackId", row.getString("id"));
			trackWorkingMeanObject.addProperty("workingMeanId", workingMeanRealmObject.getString("id"));

			// get gpstracks from realm database
			RealmResults<DynamicRealmObject> gpsTracks = realm.where("bdm_gps_track").isNull("deleted")
					.equalTo("companyId", fdUser.getCompanyID()).findAll();

			// getting an array of all ids of the given realmobject
			String[] ids = fdObjectDefinition.extractIDs(gpsTracks, "id");

			// get gps track realations from realm database
			RealmResults<DynamicRealmObject> realmObjectLastWorkingMean = realm.where("bdm_gps_track_working_mean").isNull("deleted")
					.in("gpsTrackId", ids)
					.equalTo("workingMeanId", workingMeanRealmObject.getString("id"))
					.greaterThan("amount", 0f)
					.sort("tstamp", Sort.DESCENDING)
					.findAll();

			// The query keeps links with a positive amount on the company's non-deleted tracks,
			// newest tstamp first, so first() below is the most recent amount used for this
			// working mean on any track.
			if(realmObjectLastWorkingMean.isEmpty()){
				// when there is no entry in gps track working mean

				if (indication != null){
					// when we came here by entering the fertilization screen
					try {
						JSONObject fertilizationMaxObject = new JSONObject(indication.getString("approvalDataMobile"));
						// The maximum is used only when both maxAmount and maxAmountUnit are
						// present.
						if (!fertilizationMaxObject.isNull("maxAmountUnit") && !fertilizationMaxObject.isNull("maxAmount")){
							// maxAmount, read as a double, wins over any earlier amount.
							trackWorkingMeanObject.addProperty("amount", fertilizationMaxObject.getDouble("maxAmount"));
							trackWorkingMeanObject.addProperty("unitId", fertilizationMaxObject.getString("maxAmountUnit"));
						}
						else{
							// Without both values, the amount starts at 0 and the unit comes from
							// the working mean.
							trackWorkingMeanObject.addProperty("amount", 0f);
							trackWorkingMeanObject.addProperty("unitId", workingMeanRealmObject.getString("unitId"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else{
					trackWorkingMeanObject.addProperty("amount", 0f);
					trackWorkingMeanObject.addProperty("unitId", workingMeanRealmObject.getString("unitId"));
				}
			}
			else{
				// when there are entries in gps track working mean

				if (indication != null){
					// when we came here by entering the fertilization screen
					try {
						JSONObject fertilizationMaxObject = new JSONObject(indication.getString("approvalDataMobile"));
						// As in the case with no earlier amount, the maximum is used only when
						// both maxAmount and maxAmountUnit are present.
						if(!fertilizationMaxObject.isNull("maxAmountUnit") && !fertilizationMaxObject.isNull("maxAmount")){
							trackWorkingMeanObject.addProperty("amount", fertilizationMaxObject.getDouble("maxAmount"));
							trackWorkingMeanObject.addProperty("unitId", fertilizationMaxObject.getString("maxAmountUnit"));
						}
						else{
							// Without a maximum, the newest earlier amount is reused; for example,
							// a last link with amount 120 gives 120 here, paired with the working
							// mean's unit.
							trackWorkingMeanObject.addProperty("amount", realmObjectLastWorkingMean.first().getFloat("amount"));
							trackWorkingMeanObject.addProperty("unitId", workingMeanRealmObject.getString("unitId"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else{
					// sets the amount and unit from last trackworkingMeanObject
					trackWorkingMeanObject.addProperty("amount", realmObjectLastWorkingMean.first().getFloat("amount"));
					trackWorkingMeanObject.addProperty("unitId", workingMeanRealmObject.getString("unitId"));
				}

			}

			// The storage place is always written, as JSON null for the company-wide link.
			if(selectedStorageObject == null) {
				trackWorkingMeanObject.add("storagePlaceId", JsonNull.INSTANCE);
			} else {
				trackWorkingMeanObject.addProperty("storagePlaceId", selectedStorageObject.getString("id"));
			}
		}
		else {
			trackWorkingMeanObject.addProperty("id", trackWorkingMeanRealmObject.getString("id"));
		}

        // check if unit list uses different amountStates
		if (trackWorkingMeanObject.get("unitId") != null && !trackWorkingMeanObject.get("unitId").isJsonNull()) {

			// get amountState from selected unit from user
			String unitIdToCheck = trackWorkingMeanObject.get("unitId").getAsString();
			// State of the chosen unit, compared below with the state expected for the track.
			int unitAmountStateCeck = FDUnit.getAmountState(unitIdToCheck, realm);

			// get amountstate from passed trackWorkingMeanRealmObject
			int trackWorkingMeanUnitAmountState = passedTrackAmountState;

			// if unit could not be associated with query of last trackWorkingMeanRealmObject
			if (trackWorkingMeanUnitAmountState == FDTrack.AMOUNT_STATE_UNDEFINED){
				// Falling back to the unit's own state makes both states equal, so no conversion
				// happens unless passedTrackAmountState was set.
				trackWorkingMeanUnitAmountState = FDUnit.getAmountState(unitIdToCheck, realm);
			}

			// if unit could not be associated something went wrong
			if (unitAmountStateCeck == FDTrack.AMOUNT_STATE_UNDEFINED){
				// Falls back to the unit's numeratorUnitId; if the unit is missing, the unit id is
				// kept.
				DynamicRealmObject selectedUnit = realm.where("bdm_unit")
						.equalTo("id", unitIdToCheck)
						.findFirst();

				if (selectedUnit != null) {
					unitIdToCheck = selectedUnit.getString("numeratorUnitId");
				}

				unitAmountStateCeck = FDUnit.getAmountState(unitIdToCheck, realm);

				// Both states are recomputed for the replacement unit, which then becomes the
				// row's unitId.
				trackWorkingMeanUnitAmountState = passedTrackAmountState;

				// if unit could not be associated with query of last trackWorkingMeanRealmObject
				if (trackWorkingMeanUnitAmountState == FDTrack.AMOUNT_STATE_UNDEFINED){
					trackWorkingMeanUnitAmountState = FDUnit.getAmountState(unitIdToCheck, realm);
				}

				trackWorkingMeanObject.addProperty("unitId", unitIdToCheck);
			}

			// if amountState from selected is not the same as from the trackWorkingMeanRealmObject
			if (unitAmountStateCeck != trackWorkingMeanUnitAmountState) {

				// check if the unit is valid for the unit of the working mean
				String unitCandiate = FDTrack.transformUnitState(
						FDUnit.getAmountState(unitIdToCheck, realm),
						trackWorkingMeanUnitAmountState, unitIdToCheck,  workingMeanRealmObject.getString("id"), unitIdToCheck, row.getString("id"), fdContext);

				if (!unitCandiate.equals("12345678-9ABC-DEF0-1234-123456789ABC")){

					trackWorkingMeanObject.addProperty("unitId", FDTrack.transformUnitState(
							FDUnit.getAmountState(unitIdToCheck,realm),
							trackWorkingMeanUnitAmountState, unitIdToCheck,  workingMeanRealmObject.getString("id"), unitIdToCheck, row.getString("id"), fdContext));

				}
			}
			// add or update track working mean object
			fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, "bdm_gps_track_working_mean", trackWorkingMeanObject, true);
		}
		else{
			// Without a unit, the link is not saved and the case is only reported to Crashlytics.
			FirebaseCrashlytics.getInstance().recordException(new Exception("WM not added because unitId==null - "+ workingMeanRealmObject.getString("id")));
		}

		// For a harvest track, the track's other working-mean links are removed, keeping only the
		// id just built, and the screen closes after the check box update.
		if (FDTrack.isHarvest(row)){
			FDTrack.removeAllWorkingMeansWithoutLatest(getApplicationContext(), row, realm, trackWorkingMeanObject.get("id").getAsString());
		}

		setChecked();
		if (FDTrack.isHarvest(row)){
			finish();
		}
		// The broadcast still goes out after finish, so other screens reload their data.
		sendBroadcast(new Intent("FD_ACTION_REFRESH_DATA"));

	}

	/**
	 * Soft-deletes the active link for the exact storage place (null meaning none) and returns
	 * silently when no such link exists.
	 */
	public void removeTrackWorkingMean(DynamicRealmObject realmObject, DynamicRealmObject workingMeanRealmObject, DynamicRealmObject selectedStorageObject){
		DynamicRealmObject trackWorkingMeanRealmObject;
		if (selectedStorageObject == null){
			trackWorkingMeanRealmObject = realm.where("bdm_gps_track_working_mean")
					.equalTo("gpsTrackId", realmObject.getString("id"))
					.equalTo("workingMeanId", workingMeanRealmObject.getString("id"))
					.isNull("storagePlaceId")
					.isNull("deleted")
					.findFirst();
		}
		else{
			trackWorkingMeanRealmObject = realm.where("bdm_gps_track_working_mean")
					.equalTo("gpsTrackId", realmObject.getString("id"))
					.equalTo("workingMeanId", workingMeanRealmObject.getString("id"))
					.equalTo("storagePlaceId", selectedStorageObject.getString("id"))
					.isNull("deleted")
					.findFirst();
		}

		if (trackWorkingMeanRealmObject == null){
			return;
		}

		JsonObject trackWorkingMeanObject = new JsonObject();
		trackWorkingMeanObject.addProperty("id", trackWorkingMeanRealmObject.getString("id"));
		// Deletion writes a Unix time stamp into deleted instead of removing the row; the
		// active-link queries all require deleted to be null.
		trackWorkingMeanObject.addProperty("deleted", Util.getUnixTimeStamp());

		fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, "bdm_gps_track_working_mean", trackWorkingMeanObject, true);

		setChecked();
		sendBroadcast(new Intent("FD_ACTION_REFRESH_DATA"));
	}

    /**
     * @deprecated Use {@link #checkStorage(FDListView, DynamicRealmObject)} instead.
     */
	@Deprecated
	public void checkStorage(DynamicRealmObject track, DynamicRealmObject workingMean, DynamicRealmObject indication, int passedTrackAmountState) {
		// Sets all four context fields, including indication and passedTrackAmountState used when
		// building a new link, but not fdListView, so setChecked only updates a row left by an
		// earlier call.
		this.track = track;
		this.workingMean = workingMean;
		this.indication = indication;
		this.passedTrackAmountState = passedTrackAmountState;

		// Same relation lookup as the other overload, but without syncing the check box first.
		String[] storageIDs = FDStorage.getAllIds(fdContext);

		RealmResults<DynamicRealmObject> relations = realm.where("bdm_material_storage_place")
			.equalTo("materialId", workingMean.getString("id"))
			.in("storagePlaceId", storageIDs).findAll();

		if (!relations.isEmpty()){
			RealmResults<DynamicRealmObject> dependentRelations = relations.where().equalTo("type", "mutually_dependent").findAll();
			if (dependentRelations.isEmpty()){
				show(relations, true);
			}
			else {
				show(dependentRelations, false);
			}
		}
		else{
			show(relations, true);
		}
	}
}
