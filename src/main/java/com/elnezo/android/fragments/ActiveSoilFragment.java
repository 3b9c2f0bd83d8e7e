/*
 * Shows the currently active soil analysis: its field, date, user comment and the soil samples
 * linked to it through bdm_soil_analysis_soil_sample rows. onCreateView loads the analysis, wires
 * the buttons and puts a change listener on the link rows, so updateSamples rebuilds the sample
 * list whenever links change. Edits to the comment, the date and sample depths are written back
 * through fdContext.addOrUpdate or FDSoilSample helpers. Finish and confirmed delete both end in
 * closeView, which calls FDSyncService.startSyncServiceIfUpload, clears the current soil and ends
 * the host activity. onDestroyView removes the link-row listener.
 */
package com.elnezo.android.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDActiveSoilActivity;
import com.elnezo.android.activities.SoilMapActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDCurrentSoil;
import com.elnezo.android.databinding.FragmentActiveSoilBinding;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDSoilSample;
import com.elnezo.android.model.FDSoilSmapleAdapter;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDDateTimePicker;
import com.elnezo.android.widgets.FDSaveCalendarCallback;
import com.elnezo.android.widgets.FDSoilSampleView;
import com.elnezo.android.widgets.FDSoilSampleViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

public class ActiveSoilFragment extends CloseableMainViewPagerFragment implements FDSaveCalendarCallback {
	/**
	 * Returns the first ActiveSoilFragment already in the list so the pager reuses it; an empty
	 * list or one with no match yields a new instance.
	 */
	public static ActiveSoilFragment newInstance(List<MainViewPagerFragment> fragments) {
		for (MainViewPagerFragment fragment : fragments) {
			if (fragment instanceof ActiveSoilFragment) {
				return (ActiveSoilFragment) fragment;
			}
		}
		return new ActiveSoilFragment();
	}

	/**
	 * Assigned in onCreateView; it is null before the view exists.
	 */
	public FragmentActiveSoilBinding binding;
	/**
	 * Replaced by the object that addOrUpdate returns after each write, so later reads see the
	 * stored values.
	 */
	private DynamicRealmObject soil_analysis;
	private RealmResults<DynamicRealmObject> soil_analysis_samples;
	/**
	 * Read by position in onBindViewHolder, so it must hold the same results that were handed to
	 * the adapter.
	 */
	private RealmResults<DynamicRealmObject> soil_samples;

	/**
	 * These base-class callbacks need no reaction in this screen and are left empty.
	 */
	@Override
	protected void newRecordingState() {
	}

	@Override
	protected void onNewRecording() {
	}

	@Override
	protected void onNewSoil() {
	}

	@Override
	protected void onNewLocationState() {
	}

	@Override
	protected void onNewLocation(Location location) {
	}

	@Override
	protected void onNewNote() {

	}

	@Override
	protected void onPermissionsChanged() {

	}

	@Override
	protected void onCompanyChanged() {

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	/**
	 * Sends only id and userComment, so the update touches just those two properties of the
	 * existing record.
	 */
	private void saveUserComment() {
		JsonObject values = new JsonObject();
		values.addProperty("id", soil_analysis.getString("id"));
		values.addProperty("userComment", binding.notizComment.comment.getText().toString());
		soil_analysis = fdContext.addOrUpdate("bdm_soil_analysis", values, true);
	}

	/**
	 * Opens a dialog filled with the sample's current depths; only the OK button writes, and
	 * dismissing the dialog leaves the sample unchanged.
	 */
	private void showProbeDetailAlert(final DynamicRealmObject soil_sample) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = getLayoutInflater().inflate(R.layout.soil_sample_edit, null);
		builder.setView(layout);
		final EditText editTextFrom = (EditText) layout.findViewById(R.id.from);
		final EditText editTextTo = (EditText) layout.findViewById(R.id.to);

		float min = FDSoilSample.getFromDepth(fdContext, soil_sample);
		float max = FDSoilSample.getToDepth(fdContext, soil_sample);
		editTextFrom.setText(WidgetUtils.parseDecimal(min));
		editTextTo.setText(WidgetUtils.parseDecimal(max));

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Each depth is stored separately under depthMin and depthMax in the sample's
				// additional data.
				FDSoilSample.updateAdditionalData(fdContext, soil_sample, "depthMin", new JsonPrimitive(WidgetUtils.getFloatValueFromInput(editTextFrom.getText().toString())));
				FDSoilSample.updateAdditionalData(fdContext, soil_sample, "depthMax", new JsonPrimitive(WidgetUtils.getFloatValueFromInput(editTextTo.getText().toString())));
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void updateSamples() {
		// Returns early when the fragment is not attached, so binding and getContext() are not
		// used without a host.
		if (!isAdded()) {
			return;
		}

		// Collects the soilSampleId of each link row, then loads the matching undeleted samples,
		// newest start first.
		String[] ids = fdContext.getDefinition().extractIDs(soil_analysis_samples, "soilSampleId");
		final RealmResults<DynamicRealmObject> samples = realm.where("bdm_soil_sample").isNull("deleted").in("id", ids).sort("start", Sort.DESCENDING).findAll();
		soil_samples = samples;
		// A new adapter is built on every call; the true argument makes it follow later changes to
		// samples on its own.
		binding.samples.setAdapter(new RealmRecyclerViewAdapter<DynamicRealmObject, FDSoilSampleViewHolder>(samples, true) {

			@Override
			public void onBindViewHolder(final FDSoilSampleViewHolder fdSoilSampleViewHolder, int i) {
				// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the
				// list.
				fdSoilSampleViewHolder.getFdSoilSampleView().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
				FDSoilSampleView fdSoilSampleView = fdSoilSampleViewHolder.getFdSoilSampleView();
				fdSoilSampleView.setSoilSample(fdContext, soil_samples.get(i));
				fdSoilSampleViewHolder.getFdSoilSampleView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The row stays marked while the action dialog is open, and it is unmarked
						// on either a choice or a cancel.
						fdSoilSampleViewHolder.getFdSoilSampleView().setChecked(true);
						new AlertDialog.Builder(getActivity()).setAdapter(new FDSoilSmapleAdapter(getContext()), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								fdSoilSampleViewHolder.getFdSoilSampleView().setChecked(false);
								// Item 1 deletes the sample and item 0 opens the depth dialog; any
								// other index only unmarks the row.
								if (i == 1) {
									fdSoilSampleViewHolder.getFdSoilSampleView().deleteSample();
								} else if (i == 0) {
									showProbeDetailAlert(fdSoilSampleViewHolder.getFdSoilSampleView().getSoilSample());
								}
							}
						}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								fdSoilSampleViewHolder.getFdSoilSampleView().setChecked(false);
							}
						}).show();
					}
				});
			}


			@Override
			public FDSoilSampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return new FDSoilSampleViewHolder(new FDSoilSampleView(getContext()));
			}
		});

		binding.samples.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu to be called, which adds the delete item.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		binding = (FragmentActiveSoilBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_active_soil, container, false);
		binding.addAnalysis.setMainText(WidgetUtils.bold(getString(R.string.new_soil_sample)));
		binding.addAnalysis.setMainTextAlignment(4);
		binding.addAnalysis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The list is not refreshed here; it refreshes only through the listener on the
				// link rows.
				FDSoilSample.createNew(fdContext);
			}
		});
		binding.addAnalysis.setSelectable();
		binding.addAnalysis.setMinimumHeight(Util.dpToPx(getContext(), 60));

		// The analysis is read with getString straight away, so a current soil must already be set
		// when this view is built.
		soil_analysis = FDCurrentSoil.getSoil(fdContext);
		// Link rows for this analysis; their listener calls updateSamples on every change.
		soil_analysis_samples = realm.where("bdm_soil_analysis_soil_sample").equalTo("soilAnalysisId", soil_analysis.getString("id")).findAll();
		soil_analysis_samples.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
			@Override
			public void onChange(RealmResults<DynamicRealmObject> element) {
				updateSamples();
			}
		});

		binding.notizComment.comment.setRawInputType(InputType.TYPE_CLASS_TEXT);
		binding.notizComment.comment.setText(soil_analysis.getString("userComment"));
		binding.record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getContext(), SoilMapActivity.class));
			}
		});

		DynamicRealmObject field = realm.where("bdm_field").equalTo("id", soil_analysis.getString("fieldId")).findFirst();
		FDField.setListView(fdContext, binding.feld, field);
		soil_analysis.removeAllChangeListeners();
		binding.finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed comment is saved only on this path; closing through delete does not
				// store it.
				saveUserComment();
				closeView(true);
			}
		});
		binding.date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// creationDate is kept in seconds and the picker takes milliseconds, e.g.
				// 1700000000 s becomes 1700000000000 ms.
				new FDDateTimePicker(ActiveSoilFragment.this).show((long) (soil_analysis.getDouble("creationDate") * 1000), ActiveSoilFragment.this);
			}
		});

		// Stops the list from scrolling on its own, so it moves with the enclosing layout.
		binding.samples.setNestedScrollingEnabled(false);

		binding.date.setText(fdContext.getDefinition().getString(soil_analysis, "creationDate"));
		// Fills the list once here, because the listener fires only on later changes.
		updateSamples();

		return binding.getRoot();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.delete, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Deletion happens only after the user confirms; it marks the analysis deleted and closes
		// without saving the comment.
		if (item.getItemId() == R.id.delete) {
			new AlertDialog.Builder(getActivity()).setCancelable(false)
					.setTitle(R.string.delete_capital)
					.setMessage(getString(R.string.delete_item_question, getString(R.string.soil_sample)))
					.setNegativeButton(R.string.discard, null)
					.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							fdContext.setDeleted(soil_analysis);
							closeView(false);
						}
					}).show();
		}
		// The base class still gets every item, including delete.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void closeView(boolean success) {
		// Skips all work when the fragment is detached, because the sync start and the activity
		// cast need a host.
		if (!isAdded()) {
			return;
		}
		FDSyncService.startSyncServiceIfUpload(getContext());
		// Clearing the current soil means a later getSoil no longer returns this analysis; the
		// host activity must be an FDActiveSoilActivity or the cast fails.
		FDCurrentSoil.setCurrentSoil(fdContext, null);
		((FDActiveSoilActivity) getActivity()).endActivity();
	}

	@Override
	public void saveTime(Calendar time) {
		JsonObject values = new JsonObject();
		// Integer division turns milliseconds into whole seconds, dropping the remainder:
		// 1700000000999 becomes 1700000000.
		values.addProperty("creationDate", time.getTimeInMillis() / 1000L);
		values.addProperty("id", soil_analysis.getString("id"));
		soil_analysis = fdContext.addOrUpdate("bdm_soil_analysis", values, true);
		// The label is refreshed from the returned object so it shows the value as stored.
		binding.date.setText(fdContext.getDefinition().getString(soil_analysis, "creationDate"));
	}

	@Override
	public void onDestroyView() {
		// The check covers the case where onCreateView never ran and the results were never
		// queried.
		if (soil_analysis_samples != null) {
			soil_analysis_samples.removeAllChangeListeners();
		}
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
