/*
 * Shows pests the user can tick for the current GPS track and stores each tick as a
 * bdm_gps_track_pest row. The candidates come from one of three sources, chosen the same way in
 * onCreate and on every search: the ids passed in EXTRA_PESTS, the rule-checked pests from
 * getPests when the user has rule check enabled, or all pests of the user's region. PestsAdapter
 * renders the current pests list and marks a row checked when gpsPests already links that pest to
 * the track. Toggling a row soft-deletes or creates that link. Searching only replaces pests and
 * redraws; gpsPests is queried once in onCreate.
 */
package com.elnezo.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.databinding.ActivitySelectPestsBinding;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDCheckableView;
import com.google.gson.JsonObject;

import io.realm.Case;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPestsActivity extends FDSaveAppCompatActivity {
    public static final String EXTRA_PESTS = "extra_pests";
    private static final String TAG = "SelectPestsActivity";
    private ActivitySelectPestsBinding binding;
    /**
     * Links between this track and pests that are not deleted. Every getView reads them for the
     * checked state and to find the row to delete.
     */
    private RealmResults<DynamicRealmObject> gpsPests;
    private DynamicRealmObject track;

    /**
     * Current candidate list shown by PestsAdapter, replaced as a whole by each search.
     */
    private List<DynamicRealmObject> pests = new ArrayList<>();
    private PestsAdapter pestsAdapter;
    /**
     * Read from the user once in onCreate; it chooses between getPests and getAllPests.
     */
    private boolean isRuleCheckEnabled = false;


    public static List<DynamicRealmObject> getPests(DynamicRealm realm, DynamicRealmObject gpsTrack, FDUser fdUser) {
        // Runs the rule check with an empty search term.
        return getPests(realm, gpsTrack, fdUser, "");
    }

    /**
     * Returns the pests that at least one of the track's working means allows for every crop on
     * the track, filtered by name and without duplicates. Each working mean is judged on its own
     * and the results are combined. Example: with crops A and B and indications A:[p1,p2] and
     * B:[p2,p3], only p2 is returned. If the track also had crop C with no indication, that
     * working mean adds nothing. The result follows the order of working means and indications,
     * not names.
     */
    public static List<DynamicRealmObject> getPests(DynamicRealm realm, DynamicRealmObject gpsTrack, FDUser fdUser, String searchTerm) {
        List<DynamicRealmObject> ruleCheckApprovedPests = new ArrayList<>();

        /*
         * get the distinct crops of the track's fields
         */
        List<String> fieldCultivationCombinations = FDField.getFieldCrops(realm, gpsTrack);
        // Duplicates are removed so that the size comparison below counts each crop once.
        List<String> uniqueFieldCombinations = new ArrayList<>();
        for(String cultivationCombination:fieldCultivationCombinations){
            if(!uniqueFieldCombinations.contains(cultivationCombination)){
                uniqueFieldCombinations.add(cultivationCombination);
            }
        }
        /*
         * for every working mean, check which crops are approved by its indications
         * if all crops are approved,
         * the pests approved for all crops are shown
         * and the user can select them for the track
         */
        RealmResults<DynamicRealmObject> workingMeans = realm.where("bdm_gps_track_working_mean").equalTo("gpsTrackId", gpsTrack.getString("id")).isNull("deleted").findAll();
        for (DynamicRealmObject workingMean : workingMeans) {

            // Indications for this working mean's herbicide in the user's region that are not
            // deleted.
            RealmResults<DynamicRealmObject> detailedIndications = realm.where("bdm_herbicide_indication").equalTo("herbicideId", workingMean.getString("workingMeanId")).isNull("deleted").equalTo("regionId", fdUser.getRegionId(realm)).findAll();


            // Parallel lists: approvedPestsForCrops.get(k) holds the union of pests from every
            // indication that names approvedCrops.get(k).
            List<String> approvedCrops = new ArrayList<>();
            List<List<String>> approvedPestsForCrops = new ArrayList<>();
            /*
            * step 1 check every cultivation
            */
            for (DynamicRealmObject detailedIndication : detailedIndications) {

                JSONObject indication = null;
                try {
                    indication = new JSONObject(detailedIndication.getString("approvalDataMobile"));
                    // An indication lacking either array contributes nothing.
                    if (indication.has("cropGuids") && indication.has("pestGuids") ) {
                        JSONArray indicationCropGuids = indication.getJSONArray("cropGuids");
                        for(int i=0;i<indicationCropGuids.length();i++){
                            String cultivation = indicationCropGuids.getString(i);
                            // Crops not grown on the track's fields are ignored, so approvedCrops
                            // only ever holds track crops.
                            if(uniqueFieldCombinations.contains(cultivation)){
                                if(!approvedCrops.contains(cultivation)){
                                    approvedCrops.add(indicationCropGuids.getString(i));
                                    approvedPestsForCrops.add(new ArrayList<>());
                                }
                                JSONArray indicationPestGuids = indication.getJSONArray("pestGuids");
                                // Looked up after the add above, so a newly seen crop gets its
                                // fresh empty list.
                                int i1 = approvedCrops.indexOf(cultivation);
                                for(int j=0;j<indicationPestGuids.length();j++){
                                    String pest = indicationPestGuids.getString(j);
                                    if(!approvedPestsForCrops.get(i1).contains(pest)){
                                        approvedPestsForCrops.get(i1).add(pest);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Bad JSON is logged and the rest of that indication is skipped. Crops and
                    // pests it had already added stay.
                    e.printStackTrace();
                }

            }
            // approvedCrops is a duplicate-free subset of uniqueFieldCombinations, so equal sizes
            // mean every track crop is covered. Otherwise this working mean adds nothing.
            if(approvedCrops.size()==uniqueFieldCombinations.size()){
                for (List<String> approvedPestListPerIndication : approvedPestsForCrops) {
                    for (String approvedPestId : approvedPestListPerIndication) {
                        boolean approvedGlobal = true;

                        // A pest is kept only if it appears in every crop's list, the intersection
                        // across crops.
                        for (List<String> check : approvedPestsForCrops) {
                            boolean approvedCurrent = false;
                            for (String checkPest : check) {
                                if (checkPest.equals(approvedPestId)) {
                                    approvedCurrent = true;
                                    break;
                                }
                            }
                            if (!approvedCurrent) {
                                approvedGlobal = false;
                                break;
                            }
                        }
                        if (approvedGlobal) {
                            // The lookup also applies the search term, so a pest whose name does
                            // not match gives null and is skipped.
                            DynamicRealmObject approvedPest = realm.where("bdm_pest").equalTo("id", approvedPestId).contains("name", searchTerm, Case.INSENSITIVE).findFirst();
                            // Avoids duplicates when the same pest passes for several pest lists
                            // or working means.
                            if (approvedPest!=null&&!ruleCheckApprovedPests.contains(approvedPest)) {
                                ruleCheckApprovedPests.add(approvedPest);
                            }
                        }
                    }
                }
            }
        }
        return ruleCheckApprovedPests;
    }


    public List<DynamicRealmObject> getAllPests(DynamicRealm realm, FDUser dynamicRealmObject, String searchTerm) {
        // All pests of the user's region whose name contains the term, ignoring case, that are not
        // deleted, sorted by name.
        RealmResults<DynamicRealmObject> actaulPests = realm.where("bdm_pest").equalTo("regionId", dynamicRealmObject.getRegionId(realm)).contains("name", searchTerm, Case.INSENSITIVE).isNull("deleted").sort("name").findAll();
        return actaulPests;
    }

    public List<DynamicRealmObject> getPestsFromArray(DynamicRealm realm, String[] pests, FDUser dynamicRealmObject, String searchTerm) {
        // Same filters as getAllPests, further limited to the given ids.
        RealmResults<DynamicRealmObject> actaulPests = realm.where("bdm_pest").equalTo("regionId", dynamicRealmObject.getRegionId(realm)).contains("name", searchTerm, Case.INSENSITIVE).in("id", pests).isNull("deleted").sort("name").findAll();
        return actaulPests;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_pests);

        if (getIntent().hasExtra("bdm_gps_track")) {
            track = FDCurrentActivity.getTrack(fdContext);
        }

        isRuleCheckEnabled = fdUser.isRuleCheckEnabled(realm);


        // An explicit id list takes precedence over rule check.
        if (getIntent().hasExtra(SelectPestsActivity.EXTRA_PESTS)) {
            pests = getPestsFromArray(realm,getIntent().getStringArrayExtra(SelectPestsActivity.EXTRA_PESTS), fdUser,"");
        } else {
            if(isRuleCheckEnabled){
                pests = getPests(realm, track, fdUser);
            }else{
                pests = getAllPests(realm, fdUser,"");
            }
        }
        gpsPests = realm.where("bdm_gps_track_pest").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();

        pestsAdapter = new PestsAdapter();
        binding.listview.setAdapter(pestsAdapter);

        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String queryText) {
                // Each keystroke reruns the full lookup with the typed text.
                return onQueryTextSubmit(queryText);
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Same choice of source as in onCreate, now with the search term.
                if (getIntent().hasExtra(SelectPestsActivity.EXTRA_PESTS)) {
                    pests = getPestsFromArray(realm,getIntent().getStringArrayExtra(SelectPestsActivity.EXTRA_PESTS), fdUser,s);
                } else {
                    if(isRuleCheckEnabled){
                        pests = getPests(realm, track, fdUser,s);
                    }else{
                        pests = getAllPests(realm, fdUser,s);
                    }
                }
                pestsAdapter.notifyDataSetChanged();
                return true;
            }

        });

    }

    private class PestsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pests.size();
        }


        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FDCheckableView fdCheckableView;

            // The recycled view is reused when given; new views are 60dp tall.
            if (view == null) {
                fdCheckableView = new FDCheckableView(getApplicationContext());
                fdCheckableView.setMinimumHeight(Util.dpToPx(getApplicationContext(), 60));
            } else {
                fdCheckableView = (FDCheckableView) view;
            }
            DynamicRealmObject pest = pests.get(i);
            boolean checked = false;
            // Linear scan of gpsPests for a link to this pest.
            for (DynamicRealmObject pest1 : gpsPests) {
                if (pest1.getString("pestId").equals(pest.getString("id"))) {
                    checked = true;
                    break;
                }
            }
            fdCheckableView.setChecked(checked);
            fdCheckableView.setText(pest.getString("name"));

            FDCheckableView finalCheckableView = fdCheckableView;
            // Tapping anywhere on the row toggles it, which fires the checked-change listener
            // below.
            fdCheckableView.setOnClickListener(view1 -> finalCheckableView.toggle());
            fdCheckableView.setOnCheckedChangedListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    JsonObject gpsPest = new JsonObject();
                    // Unchecking finds the existing link by pestId and soft-deletes it by id with
                    // a deleted timestamp.
                    if (!checked) {
                        DynamicRealmObject pestToRemove = null;
                        for (DynamicRealmObject next : gpsPests) {
                            if (next.getString("pestId").equals(pest.getString("id"))) {
                                pestToRemove = next;
                                break;
                            }
                        }
                        gpsPest.addProperty("id", pestToRemove.getString("id"));
                        gpsPest.addProperty("deleted", Util.getUnixTimeStamp());
                    } else {
                        // Checking always creates a new link row with a fresh UUID instead of
                        // reusing a deleted one.
                        gpsPest.addProperty("id", Util.getUUID());
                        gpsPest.addProperty("gpsTrackId", track.getString("id"));
                        gpsPest.addProperty("pestId", pest.getString("id"));
                    }
                    fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, "bdm_gps_track_pest", gpsPest, true);
                }
            });
            return fdCheckableView;
        }
    }
}
