/*
 * Shows the empty-state screen for soil samples, with a button leading to sample creation, and
 * switches to the soil samples list when the watched analyses change. Read permission on
 * global_soil_samples decides between showing the delayed hint bubble and disabling the button.
 * The watched results come from FDSoilAnalysis.getAll, and their listener lives only as long as
 * the view.
 */
package com.elnezo.android.fragments.gettingstarted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentSoilSamplesGettingStartedBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDSoilAnalysis;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class GettingStartedSoilSamplesFragment extends MainViewPagerFragment implements View.OnClickListener {
    FragmentSoilSamplesGettingStartedBinding binding;
    private RealmResults<DynamicRealmObject> soilAnalysis;

    @Override
    public void onClick(View v) {
        ((MainActivity) getMainActivity()).goToCreateNewSoilSample();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentSoilSamplesGettingStartedBinding.inflate(inflater);
        // No background image is set here, unlike the other empty-state screens.
        this.binding.createSoilSample.setOnClickListener(this);

        this.getActivity().setTitle(R.string.soil_samples);
        this.fdContext = new FDContext(getMainActivity());

        if (this.fdContext.getUser().isAllowed(this.fdContext.getRealm(), "global_soil_samples", "read")) {
            ((MainActivity) this.getActivity()).showGettingStartedBubbleDelayed(getString(R.string.getting_started_bubble_create_soil_samples),
                    getString(R.string.getting_started_bubble_action));

        } else {
            this.binding.createSoilSample.setEnabled(false);
        }

        // Assigned after fdContext, which getAll receives to reach the data.
        this.soilAnalysis = FDSoilAnalysis.getAll(this.fdContext);

        // Any change to the results leads to goToSoilSamples; the list itself is ignored.
        this.soilAnalysis.addChangeListener(list -> {
            onPermissionResultsChanged(list);
        });

        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (this.soilAnalysis != null) {
            this.soilAnalysis.removeAllChangeListeners();
            // Cleared after the listener is removed, so a second call finds null and skips; the
            // next onCreateView runs a new query.
            this.soilAnalysis = null;
        }
        super.onDestroyView();
    }

    private void onPermissionResultsChanged(RealmResults<DynamicRealmObject> elements) {
        MainActivity activity = (MainActivity) this.getActivity();
        // Null once the fragment is detached, in which case nothing happens.
        if (activity != null) {
            activity.goToSoilSamples();
        }
    }

}
