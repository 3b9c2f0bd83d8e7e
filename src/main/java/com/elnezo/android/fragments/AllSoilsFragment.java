/*
 * Shows every soil analysis in a list read straight from a live Realm query, and a change listener
 * on that query refreshes the adapter whenever Realm updates the results. The adapter's getCount
 * also steers the screen: with no results it sends the main activity to the soil samples screen,
 * with one to three it shows the create prompt, and with more it hides it. Tapping a row stores
 * that analysis as the current soil and opens the active sample screen. The create prompt and the
 * menu item both open creation, and both are disabled without read permission on global soil
 * samples.
 */
package com.elnezo.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.database.FDCurrentSoil;
import com.elnezo.android.database.FDSyncEntry;
import com.elnezo.android.databinding.FragmentAllSoilsBinding;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDSoilAnalysis;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class AllSoilsFragment extends MainViewPagerFragment {

    public static final int REQUEST_FIELD_FOR_SOIL_SAMPLE = 8574;

    private FragmentAllSoilsBinding binding;
    private BaseAdapter baseAdapter;
    private RealmResults<DynamicRealmObject> soil_analysis;

    /**
     * Returns the first AllSoilsFragment already in the given pager list, so an existing page is
     * reused; a new instance is made only when the list holds none.
     */
    public static AllSoilsFragment newInstance(List<MainViewPagerFragment> fragments) {
        for (MainViewPagerFragment fragment : fragments) {
            if (fragment instanceof AllSoilsFragment) {
                return (AllSoilsFragment) fragment;
            }
        }
        return new AllSoilsFragment();
    }

    public AllSoilsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        getActivity().setTitle(R.string.soil_samples);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAllSoilsBinding.inflate(inflater, container, false);
        // The view can be rebuilt while this instance and its query field survive, so the old
        // listener is dropped before the query is replaced and can no longer notify a discarded
        // adapter.
        if (soil_analysis != null) {
            soil_analysis.removeAllChangeListeners();
        }
        soil_analysis = FDSoilAnalysis.getAll(fdContext);

        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The ListView calls getCount on every layout and notify, so the prompt follows
                // the data: 2 analyses show it, 5 hide it, and 0 navigates away instead.
                if (soil_analysis.isEmpty()) {
                    ((MainActivity) getMainActivity()).goToSoilSamples();
                } else if (soil_analysis.size() <= 3) {
                    binding.gettingStartedCreateSoilSample.setVisibility(View.VISIBLE);
                } else {
                    binding.gettingStartedCreateSoilSample.setVisibility(View.GONE);
                }
                return soil_analysis.size();
            }

            @Override
            public Object getItem(int i) {
                return soil_analysis.get(i);
            }

            @Override
            public long getItemId(int i) {
                // Every row reports id 0; the click handler reads the row's tag, not this id.
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // This local shadows the query field, which is reached through
                // AllSoilsFragment.this.
                DynamicRealmObject soil_analysis = AllSoilsFragment.this.soil_analysis.get(i);
                FDListView listView = null;
                if (view == null) {
                    listView = new FDListView(getContext());
                } else {
                    listView = (FDListView) view;
                }

                // The field row is looked up by the analysis's fieldId; findFirst yields null when
                // no field has that id.
                listView.setMainText(FDField.getMainTextWithMfa(fdContext, realm.where("bdm_field").equalTo("id", soil_analysis.getString("fieldId")).findFirst()));
                listView.setSubText(fdContext.getDefinition().getString(soil_analysis, "creationDate", "creationDate"));

                // A refresh glyph marks analyses with pending sync entries, and an ok glyph marks
                // the rest.
                if (FDSyncEntry.needsToSync(fdContext, soil_analysis.getType(), soil_analysis.getString("id"))) {
                    listView.setAvatarDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_82_refresh));
                } else {
                    listView.setAvatarDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_207_ok));
                }

                listView.setMinimumHeight(Util.dpToPx(getContext(), 60));
                // The click listener reads the analysis back from this tag.
                listView.setTag(soil_analysis);

                return listView;
            }
        };

        // Clearing listeners right before adding one keeps exactly one listener on the query.
        soil_analysis.removeAllChangeListeners();
        soil_analysis.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> dynamicRealmObjects) {
                baseAdapter.notifyDataSetChanged();
            }
        });
        binding.listView.setAdapter(baseAdapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DynamicRealmObject soilAnalysis = (DynamicRealmObject) view.getTag();
                FDCurrentSoil.setCurrentSoil(fdContext, soilAnalysis.getString("id"));
                ((MainActivity) getMainActivity()).goToActiveSoilSample();
            }
        });


        binding.gettingStartedCreateSoilSample.setButtonText(R.string.create_new_soil_sample);
        binding.gettingStartedCreateSoilSample.setOnClickListener(view -> onCreateSoilSampleClicked(view));

        if (!fdContext.getUser().isAllowed(fdContext.getRealm(), "global_soil_samples", "read")) {
            binding.gettingStartedCreateSoilSample.setEnabled(false);
        }
        return binding.getRoot();
    }

    private void onCreateSoilSampleClicked(View view) {
        ((MainActivity) getMainActivity()).goToCreateNewSoilSample();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.new_item, menu);
        if (!fdContext.getUser().isAllowed(fdContext.getRealm(), "global_soil_samples", "read")) {
            menu.findItem(R.id.new_item).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.new_item) {
            ((MainActivity) getMainActivity()).goToCreateNewSoilSample();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
