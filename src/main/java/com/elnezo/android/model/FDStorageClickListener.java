/*
 * Toggles a storage row in a list and adds or removes the matching track working mean through the
 * owning activity. The storage place comes from the clicked view's tag, while the working mean and
 * track are fixed when the listener is built.
 */
package com.elnezo.android.model;

import android.view.View;

import com.elnezo.android.activities.FDWorkingMeanAppCompatActivity;
import com.elnezo.android.widgets.FDListView;

import io.realm.DynamicRealmObject;

public class FDStorageClickListener implements View.OnClickListener {
    private FDWorkingMeanAppCompatActivity fdWorkingMeanAppCompatActivity;
    private DynamicRealmObject workingMean;
    private DynamicRealmObject track;

    public FDStorageClickListener(FDWorkingMeanAppCompatActivity fdWorkingMeanAppCompatActivity, DynamicRealmObject workingMean, DynamicRealmObject track) {
        this.fdWorkingMeanAppCompatActivity = fdWorkingMeanAppCompatActivity;
        this.workingMean = workingMean;
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be an FDListView whose tag holds the storage place's
        // DynamicRealmObject.
        FDListView fdListView = (FDListView) v;
        // The check state is flipped first, so the branch below acts on the new state: a
        // now-checked row adds the link and an unchecked row removes it.
        fdListView.setChecked(!fdListView.isChecked());

        // adding working mean to track
        if (fdListView.isChecked())
            this.fdWorkingMeanAppCompatActivity.addTrackWorkingMean(track, this.workingMean, (DynamicRealmObject) fdListView.getTag());

            // removing working mean from track
        else
            this.fdWorkingMeanAppCompatActivity.removeTrackWorkingMean(track, this.workingMean, (DynamicRealmObject) fdListView.getTag());
    }
}
