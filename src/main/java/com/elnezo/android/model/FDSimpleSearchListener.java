/*
 * Filters the field list as the user types into a SearchView and hands matching field ids to a
 * subclass through expose. onQueryTextChange loads the entries once through reset, then searches
 * at once when there are fewer than 100 or else debounces by one second. onSearch splits the term
 * into lowercase words and keeps an entry only if every word occurs in its name, its crop's name,
 * or its field group's customer name or shortname. An empty term calls the cleared hook instead of
 * expose. All state lives in the instance and is touched from the typing thread and from the
 * Handler callback on that thread's looper.
 */
package com.elnezo.android.model;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

public abstract class FDSimpleSearchListener implements SearchView.OnQueryTextListener {

    FDContext fdContext;
    private List<DynamicRealmObject> searchEntries;
    /**
     * Latest text typed, read by the delayed callback so a debounced search uses the newest term
     * rather than the one that scheduled it.
     */
    private String lastSearchTerm = "";
    /**
     * True while a delayed search is pending; blocks scheduling a second one, so a burst of
     * keystrokes yields a single search.
     */
    private Boolean waitingForSearchDebounce = false;
    /**
     * Stays null until the first onSearch runs, which is what makes onQueryTextChange call reset;
     * in the debounced path that means a reload on each change until the delayed search fires.
     */
    String previousSearchTerm;
    SearchView searchView;


    protected FDSimpleSearchListener(FDContext fdContext, SearchView searchView) {
        this.searchView = searchView;
        this.fdContext = fdContext;
    }


    private void onSearch(String searchTerm) {
        // The term is saved through FDField only once a search has run or the view has focus, so a
        // call before either does not overwrite the stored term.
        if (previousSearchTerm != null || searchView.hasFocus())
            FDField.setLastSearchTerm(fdContext, searchTerm);

        previousSearchTerm = searchTerm;

        if (searchTerm.isEmpty()) {
            cleared();
            return;
        }

        // creating search targets
        List<String> selectedIDs = new ArrayList<>();
        // Splitting on single spaces turns doubled spaces into empty words; an empty word is
        // contained in every string, so it matches any entry.
        String[] searchWords = searchTerm.toLowerCase().split(" ");

        // search in field names, crop names and customer names
        for (DynamicRealmObject object : searchEntries) {

            // an entry is only selected if at least one word was searched and all words matched
            boolean containsAll = false;
            for (String word : searchWords) {

                String entryName = object.getString("name").toLowerCase();

                String cropId = object.getString("cropId");
                DynamicRealmObject crop = null;
                String cropName = null;
                if (cropId != null) {
                    // Crop and customer lookups repeat for each word; a missing id or missing row
                    // leaves the name null, and null names never match.
                    crop = fdContext.getRealm().where("bdm_working_mean").equalTo("id", cropId).findFirst();
                    if (crop != null) {
                        cropName = crop.getString("name");
                    }
                }

                String fieldGroupId = object.getString("fieldGroupId");
                DynamicRealmObject fieldGroup = null;
                String customerName = null;
                String customerShortname = null;
                if (fieldGroupId != null) {
                    fieldGroup = fdContext.getRealm().where("bdm_field_group").equalTo("id", fieldGroupId).findFirst();
                    if (fieldGroup != null && fieldGroup.getString("customerId") != null) {
                        DynamicRealmObject customer = fdContext.getRealm().where("bdm_company_customer").equalTo("id", fieldGroup.getString("customerId")).findFirst();
                        if (customer != null) {
                            customerName = customer.getString("name");
                            customerShortname = customer.getString("shortname");
                        }

                    }
                }

                // A word misses only if it is absent from all four names; one hit in any of them
                // counts as a match.
                if (!entryName.contains(word.toLowerCase()) &&
                        !(cropName != null && cropName.toLowerCase().contains(word.toLowerCase())) &&
                        !(customerName != null && customerName.toLowerCase().contains(word.toLowerCase())) &&
                        !(customerShortname != null && customerShortname.toLowerCase().contains(word.toLowerCase()))) {
                    // rules: if searched word is not contained in an objectName, consider not selected
                    containsAll = false;
                    break;
                }
                containsAll = true;
            }

            if (containsAll)
                selectedIDs.add(object.getString("id"));
        }

        String[] selectedIdsArray = new String[selectedIDs.size()];
        selectedIDs.toArray(selectedIdsArray);

        // An empty array is passed when nothing matches, so the subclass still gets a result for a
        // non-empty term.
        expose(selectedIdsArray);
    }

    protected abstract void expose(String[] selectedIdsArray);

    /**
     * Reloads searchEntries from FDField's field query; onQueryTextChange relies on it having run
     * before searchEntries.size() is read.
     */
    public void reset() {
        searchEntries = FDField.getAllFieldsQuerry(fdContext).findAll();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        lastSearchTerm = newText;

        // resetting if no search has run yet
        if (previousSearchTerm == null) reset();

        // searching if few entries
        if (searchEntries.size() < 100) onSearch(newText);

            // debouncing if many entries
        else if (!waitingForSearchDebounce) {
            waitingForSearchDebounce = true;

            // A Handler built without arguments posts to the calling thread's looper, so the
            // delayed search runs on the same thread as the typing events.
            Handler handler = new Handler();
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            onSearch(lastSearchTerm);
                            waitingForSearchDebounce = false;
                        }
                    },
                    1000);
        }

        // Returning true reports the event as handled to SearchView.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Focus is dropped before searching, so onSearch saves the term only if a search has
        // already run.
        searchView.clearFocus();
        return onQueryTextChange(query);
    }

    /**
     * Hook for an empty search term; does nothing unless overridden.
     */
    protected void cleared() {

    }
}
