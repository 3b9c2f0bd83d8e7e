/*
 * Shows the empty-state screen for recorded activities, with a button that leads to creating a new
 * one, and leaves that screen as soon as the user's activity data changes. The delayed hint bubble
 * appears only when the user may write bdm_gps_track records; otherwise the button is disabled. A
 * live Realm query over the user's non-deleted tracks drives the switch to the activities list,
 * and onDestroyView detaches its listener.
 */
package com.elnezo.android.fragments.gettingstarted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentActivitiesGettingStartedBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.model.FDContext;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class GettingStartedActivityFragment extends MainViewPagerFragment implements View.OnClickListener {

    FragmentActivitiesGettingStartedBinding binding;
    RealmResults<DynamicRealmObject> activities;

    @Override
    public void onClick(View v) {
        ((MainActivity) getMainActivity()).goToCreateNewActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentActivitiesGettingStartedBinding.inflate(inflater, container, false);

        this.binding.createActivity.setOnClickListener(this);
        this.binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_getting_started_no_activity_male_background));
        this.getActivity().setTitle(R.string.records);
        // A fresh FDContext is built here and stored in the inherited field before any permission
        // check or query uses it.
        this.fdContext = new FDContext(getMainActivity());

        if (this.fdContext.getUser().isAllowed(this.fdContext.getRealm(), "bdm_gps_track", "write")) {
            ((MainActivity) this.getActivity()).showGettingStartedBubbleDelayed(getString(R.string.getting_started_bubble_create_activity),
                    getString(R.string.getting_started_bubble_action));

        } else {
            this.binding.createActivity.setEnabled(false);
        }

        // Matches rows with no deleted value for the current company and user, so tracks of other
        // users and soft-deleted tracks do not count.
        this.activities = this.fdContext.getRealm().where("bdm_gps_track")
                .isNull("deleted")
                .equalTo("companyId", this.fdContext.getUser().getCompanyID())
                .equalTo("userId", this.fdContext.getUser().getUserID())
                .findAll();

        // Any change to the result set, not only a new record, triggers the switch to the
        // activities list.
        this.activities.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> elements) {
                MainActivity activity = (MainActivity) getMainActivity();

                // The callback can arrive after the fragment has left its activity, so a null
                // activity simply skips navigation.
                if (activity != null) {
                    activity.goToActivities();
                }
            }
        });

        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (this.activities != null) {
            // Without this, the query would keep calling back into a fragment whose view is gone.
            this.activities.removeAllChangeListeners();
        }
        super.onDestroyView();
    }
}
