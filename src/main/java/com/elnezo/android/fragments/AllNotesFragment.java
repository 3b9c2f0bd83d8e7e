/*
 * Lists the current user's non-deleted notes in the current company, newest creation date first. A
 * search box narrows them by a case-insensitive match on userComment. Each search rebuilds the
 * query and swaps it into one shared adapter. That adapter's getItemCount toggles the empty view
 * and getting-started button, or navigates away when there are no notes at all. Tapping a row
 * records that note as current and opens it.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.databinding.FragmentAllNotizenBinding;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.widgets.FDNoteListEntry;

import io.realm.Case;
import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.UUID;

public class AllNotesFragment extends MainViewPagerFragment {

    private FragmentAllNotizenBinding binding;

    /**
     * Current query, replaced on each search change, so it can differ from listenedNotes.
     */
    private RealmResults<DynamicRealmObject> notes;

    /**
     * The first query, and the only one given a change listener. It is kept so onDestroyView can
     * detach from it after searches have replaced notes.
     */
    private RealmResults<DynamicRealmObject> listenedNotes;

    private RealmRecyclerViewAdapter<DynamicRealmObject, FDNoteViewHolder> baseAdapter;

    /**
     * setNote sets the click listener on each bind, so the listener captures the entry that this
     * recycled row currently shows.
     */
    private class FDNoteViewHolder extends RecyclerView.ViewHolder {
        FDNoteListEntry fdNoteListEntry;

        FDNoteViewHolder(FDNoteListEntry fdNoteListEntry) {
            super(fdNoteListEntry);
            this.fdNoteListEntry = fdNoteListEntry;
        }

        private void openNote(FDContext fdContext, DynamicRealmObject item, View v) {
            FDCurrentNote.setCurrentNote(fdContext, item.getString("id"));
            ((MainActivity) getMainActivity()).goToActiveNote();
        }

        void setNote(FDContext fdContext, DynamicRealmObject entry) {
            fdNoteListEntry.setNote(fdContext, entry);
            fdNoteListEntry.setOnClickListener(v -> openNote(fdContext, entry, v));
        }
    }

    private void onCreateNoteClicked(View view) {
        ((MainActivity) getMainActivity()).goToCreateNewNote();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        getActivity().setTitle(R.string.notes);

        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The new-note menu appears only with read permission on global_notes_enabled.
        if (fdContext.isAllowed("global_notes_enabled", "read")) {
            inflater.inflate(R.menu.new_item, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentAllNotizenBinding.inflate(inflater, container, false);

        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting reruns the same filtering as typing. Returning false leaves
                // SearchView's default submit handling in place.
                onQueryTextChange(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query returns to the unfiltered list. The filter keeps the company,
                // user and deleted conditions and only adds the comment match.
                if (newText.isEmpty()) {
                    notes = realm.where("bdm_note").equalTo("companyId", fdContext.getUser().getCompanyID()).equalTo("userId", fdContext.getUser().getUserID()).isNull("deleted").sort("creationDate", Sort.DESCENDING).findAll();
                } else {
                    notes = realm.where("bdm_note").equalTo("companyId", fdContext.getUser().getCompanyID()).equalTo("userId", fdContext.getUser().getUserID()).isNull("deleted").contains("userComment", newText, Case.INSENSITIVE).sort("creationDate", Sort.DESCENDING).findAll();
                }
                // Search results get no change listener of their own; only changes to the original
                // query scroll the list to the top.
                baseAdapter.updateData(notes);
                return false;
            }
        });

        notes = realm.where("bdm_note").equalTo("companyId", fdContext.getUser().getCompanyID()).equalTo("userId", fdContext.getUser().getUserID()).isNull("deleted").sort("creationDate", Sort.DESCENDING).findAll();
        listenedNotes = notes;
        notes.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> realmResults) {
                binding.listView.scrollToPosition(0);
            }
        });

        baseAdapter = new RealmRecyclerViewAdapter<DynamicRealmObject, FDNoteViewHolder>(notes, true) {

            @Override
            public int getItemCount() {
                // Runs on each layout. No notes and no search text navigates to the main notes
                // screen, and a search with no matches shows the empty view and hides the
                // getting-started button. With results, the empty view is hidden and the button
                // shows for up to three notes; for example, 3 shows it and 4 hides it.
                if (notes.isEmpty() && binding.search.getQuery().toString().length() == 0) {
                    ((MainActivity) getMainActivity()).goToNotes();
                } else {
                    if(notes.isEmpty()) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.gettingStartedCreateNote.setVisibility(View.GONE);
                    } else{
                        binding.emptyView.setVisibility(View.GONE);
                        if (notes.size() > 3) {
                            binding.gettingStartedCreateNote.setVisibility(View.GONE);
                        } else {
                            binding.gettingStartedCreateNote.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return super.getItemCount();
            }

            @Override
            public long getItemId(int position) {
                // Stable ids use the upper 64 bits of the note's UUID, so each id must parse as a
                // UUID; UUID.fromString throws IllegalArgumentException otherwise.
                return UUID.fromString(getItem(position).getString("id")).getMostSignificantBits();
            }

            @Override
            public FDNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FDNoteViewHolder(new FDNoteListEntry(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(FDNoteViewHolder holder, int position) {
                DynamicRealmObject dro = getItem(position);
                holder.setNote(fdContext, dro);
            }
        };

        // Must run before the adapter is attached to the RecyclerView, because setHasStableIds
        // throws once observers are registered.
        baseAdapter.setHasStableIds(true);

        binding.listView.setAdapter(baseAdapter);

        binding.gettingStartedCreateNote.setButtonText(R.string.create_new_note);
        binding.gettingStartedCreateNote.setOnClickListener(this::onCreateNoteClicked);

        // Creation is allowed with the unlimited permission, or with the basic permission while
        // the note count is under the limit. That count is taken from the unfiltered query when
        // the view is created.
        if (fdContext.getUser().isAllowed(fdContext.getRealm(), "global_notes_unlimited", "read") || (fdContext.getUser().isAllowed(fdContext.getRealm(), "global_notes_enabled", "read") && !fdContext.getUser().limitReached(fdContext.getRealm(), "global_notes_enabled", notes.size()))) {
            binding.gettingStartedCreateNote.setEnabled(true);
        } else {
            binding.gettingStartedCreateNote.setEnabled(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (listenedNotes != null) {
            listenedNotes.removeAllChangeListeners();
            listenedNotes = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_item) {
            ((MainActivity) getMainActivity()).goToCreateNewNote();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Rebinds all rows when the fragment returns to the foreground, which also reruns
        // getItemCount and its visibility updates.
        baseAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
