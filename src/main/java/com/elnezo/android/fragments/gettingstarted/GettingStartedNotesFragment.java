/*
 * Shows the empty-state screen for notes, with a button leading to note creation, and jumps to the
 * notes list once the user's note data changes. The hint bubble appears if the user has read
 * permission on either global_notes_unlimited or global_notes_enabled; with neither, the button is
 * disabled. A live Realm query over the current user's non-deleted bdm_note rows feeds
 * onPermissionResultsChanged, and onDestroyView removes that listener.
 */
package com.elnezo.android.fragments.gettingstarted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentNotesGettingStartedBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.model.FDContext;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class GettingStartedNotesFragment extends MainViewPagerFragment implements View.OnClickListener {
    FragmentNotesGettingStartedBinding binding;
    private RealmResults<DynamicRealmObject> notes;

    @Override
    public void onClick(View v) {
        ((MainActivity) getMainActivity()).goToCreateNewNote();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container, unlike the other screens here, which pass the
        // container with attachToRoot set to false.
        this.binding = FragmentNotesGettingStartedBinding.inflate(inflater);
        this.binding.createNote.setOnClickListener(this);
        this.binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_getting_started_no_note_female_background));

        this.getActivity().setTitle(R.string.notes);
        this.fdContext = new FDContext(getMainActivity());

        // Either permission is enough; the button is disabled only when both checks fail.
        if (this.fdContext.getUser().isAllowed(this.fdContext.getRealm(), "global_notes_unlimited", "read") ||
                this.fdContext.getUser().isAllowed(this.fdContext.getRealm(), "global_notes_enabled", "read")) {
            ((MainActivity) this.getActivity()).showGettingStartedBubbleDelayed(getString(R.string.getting_started_bubble_create_notes),
                    getString(R.string.getting_started_bubble_action));

        } else {
            this.binding.createNote.setEnabled(false);
        }

        // Uses the same filter shape as the tracks query: current company and user, and no deleted
        // value.
        this.notes = this.fdContext.getRealm().where("bdm_note")
                .equalTo("companyId", this.fdContext.getUser().getCompanyID())
                .equalTo("userId", this.fdContext.getUser().getUserID())
                .isNull("deleted")
                .findAll();

        // Every change to the note results is forwarded, whatever its content.
        this.notes.addChangeListener(list -> {
            onPermissionResultsChanged(list);
        });

        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (this.notes != null) {
            this.notes.removeAllChangeListeners();
        }
        super.onDestroyView();
    }

    /**
     * Reacts to a change in the note results only by navigating; the elements argument is not
     * inspected.
     */
    private void onPermissionResultsChanged(RealmResults<DynamicRealmObject> elements) {
        MainActivity activity = (MainActivity) this.getActivity();

        // getActivity returns null once the fragment is detached, so a late callback does nothing.
        if (activity != null) {
            activity.goToNotes();
        }
    }

}
