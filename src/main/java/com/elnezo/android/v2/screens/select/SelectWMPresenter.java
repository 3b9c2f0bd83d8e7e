/*
 * Presenter behind a sectioned, expandable list for picking the working means of one track. It
 * loads the working means for a company, region and activity, groups them into category sections
 * sorted by name, and puts a favorites section on top when there is one, then hands the headers
 * and rows to the view. When rule checks are on, working means in the plant protection category
 * are checked against the track's field crops using the approval JSON of their herbal indicators.
 * Those that fail are grayed out, and selected rows get expandable pest checkboxes. init must run
 * first because it sets the providers and all shared state; clicks, pest checkboxes, search and
 * activity results then update the on-screen lists and the stored unfiltered copy. Helpers open
 * the providers they need from the shared Providers and close them before they return.
 */
package com.elnezo.android.v2.screens.select;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;

import com.elnezo.android.R;
import com.elnezo.android.activities.SelectPestsActivity;
import com.elnezo.android.activities.SelectWorkingMeanFavsActivity;
import com.elnezo.android.activities.WorkingMeanActivity;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.v2.inserter.Inserters;
import com.elnezo.android.v2.inserter.RealmGPSTrackPestInserter;
import com.elnezo.android.v2.inserter.RealmTrackWorkingMeanInserter;
import com.elnezo.android.v2.provider.Providers;
import com.elnezo.android.v2.provider.RealmFieldProvider;
import com.elnezo.android.v2.provider.RealmGPSTrackPestProvider;
import com.elnezo.android.v2.provider.RealmGPSTrackWorkingMeanProvider;
import com.elnezo.android.v2.provider.RealmHerbalIndicatorsProvider;
import com.elnezo.android.v2.provider.RealmPermissionProvider;
import com.elnezo.android.v2.provider.RealmPestProvider;
import com.elnezo.android.v2.provider.RealmTrackProvider;
import com.elnezo.android.v2.provider.RealmUnitProvider;
import com.elnezo.android.v2.provider.RealmWorkingMeanCategoryProvider;
import com.elnezo.android.v2.provider.RealmWorkingMeanProvider;
import com.elnezo.android.v2.util.UtilRealm;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectWMPresenter extends SelectExpandablePresenter {
    public static final String EXTRA_TRACK_ID = "extra_track_id";
    public static final String EXTRA_ACTIVITY_ID = "extra_activity_id";
    public static final String EXTRA_REGION_ID = "extra_region_id";
    public static final String EXTRA_COMPANY_ID = "extra_company_id";
    public static final String EXTRA_IS_MULTI_COMPANY = "extra_is_multi_company";
    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String EXTRA_TRACK_AMOUNT_STATE = "extra_track_amount_state";
    public static final String EXTRA_LOAD_ASYNC = "extra_load_async";
    /**
     * Request code for the pest selection screen opened from a link entry; onActivityResult
     * matches it to rebuild the pest entries of the selected rows.
     */
    private static final int REQUEST_CODE_LINK_TEXT = 5432;
    /**
     * Category id compared with each working mean's categoryId. Only working means in this
     * category go through the crop approval checks, gray-out and pest entries.
     */
    private static final String PLANT_PROTECTION_ID = "BD3BBDF5-01B8-11E7-BE5A-08606E6810DA";


    /**
     * Assigned in init and reused by every later handler, so no handler may run before init has
     * received non-null providers.
     */
    private Providers providers;
    private String currentTrackId;
    private String currentActivityId;
    private String regionId;
    private String companyId;
    private boolean isMultiCompany;
    private String userId;
    /**
     * Read from the extras in init and only passed on unchanged to the view's checkStorageOld on
     * each click.
     */
    private int trackAmountState;

    /**
     * Result of the main working mean query for company, region, activity and multi-company flag.
     * It feeds the duplicate name scan, the category lookup, the sections and the allowed-id
     * check.
     */
    private List<DynamicRealmObject> loadedWorkingMeans = new ArrayList<>();
    /**
     * Names that occur more than once among the loaded working means; createListViewItem adds the
     * register number only to rows with these names.
     */
    private List<String> duplicateNameWMs = new ArrayList<>();
    /**
     * Headers and rows currently on screen, possibly narrowed by search. Click, reset and link
     * handlers index into these with view positions, so they must always be the lists last passed
     * to view.setData through setViewData.
     */
    private List<String> currentlySetHeaders = new ArrayList<>();
    private List<List<ListViewItem>> currentlySetItems = new ArrayList<>();
    //set on each init, used to restore the unfiltered list when searching
    private List<String> initialSetHeaders = new ArrayList<>();
    private List<List<ListViewItem>> initialSetItems = new ArrayList<>();
    /**
     * Ids of the working means selected for the track. They are loaded in init, passed to the
     * favorites builder, and each click adds or removes one id.
     */
    private List<String> selectedWorkingMeansIds = new ArrayList<>();
    /**
     * True only when the permission provider enables rule checks for company and region and the
     * track provider reports plant protection for the activity. It gates gray-out, allowed-id
     * computation and pest entries.
     */
    private boolean isRuleCheckEnabled = false;

    /**
     * Crop ids of the track's field, loaded in init. The approval checks require every distinct
     * one of them to be covered; an empty list makes every working mean allowed.
     */
    private List<String> fieldCropIds = new ArrayList<>();
    /**
     * Filled only when rule checks are enabled. A row is grayed out when it is in the plant
     * protection category and its id is missing here.
     */
    private List<String> allowedPlantProtectionWMIds = new ArrayList<>();

    /**
     * Case-sensitive String.compareTo, so category names starting with upper case letters sort
     * before lower-case ones.
     */
    private Comparator nameAlphabeticComparator = new Comparator<DynamicRealmObject>() {
        public int compare(DynamicRealmObject o1, DynamicRealmObject o2) {
            return o1.getString("name").compareTo(o2.getString("name"));
        }
    };

    /**
     * Lowers both texts before comparing, so "apple" sorts before "Banana" even though 'B'
     * precedes 'a' in plain comparison.
     */
    private Comparator listViewTextAlphabeticComparator = new Comparator<ListViewItem>() {
        public int compare(ListViewItem o1, ListViewItem o2) {
            return o1.mainText.toLowerCase().compareTo(o2.mainText.toLowerCase());
        }
    };

    /**
     * With EXTRA_LOAD_ASYNC set, init runs through AsyncTask.execute on a background thread with a
     * fresh Providers. Without the flag the constructor loads nothing, and the list stays empty
     * until init is called.
     */
    SelectWMPresenter(ISelectExpandableView view, Bundle passedExtras) {
        super(view, passedExtras);

        if (passedExtras.getBoolean(EXTRA_LOAD_ASYNC)) {
            AsyncTask.execute(() -> initWithNewProviders());
        }
    }

    private void initWithNewProviders(){
        init(new Providers());
    }


    /**
     * Makes new outer and inner lists and new items through ListViewItem's copy constructor.
     * Search can then remove rows and sections from the copy without shrinking the stored lists.
     */
    private List<List<ListViewItem>> cloneItemArray(List<List<ListViewItem>> array) {
        List<List<ListViewItem>> clonedArray = new ArrayList<>();
        for (List<ListViewItem> group : array) {
            clonedArray.add(cloneListViewItemArray(group));
        }
        return clonedArray;
    }

    private List<ListViewItem> cloneListViewItemArray(List<ListViewItem> array) {
        List<ListViewItem> clonedArray = new ArrayList<>();
        for (ListViewItem item : array) {
            clonedArray.add(new ListViewItem(item));
        }
        return clonedArray;
    }

    /**
     * Strings are immutable, so copying the references into a new list is enough to let header
     * removals leave the source list intact.
     */
    private List<String> cloneStringArray(List<String> array) {
        List<String> clonedArray = new ArrayList<>();
        for (String item : array) {
            clonedArray.add(item);
        }
        return clonedArray;
    }


    /**
     * Builds one row for a working mean: display text, two-letter avatar, color, gray-out flag,
     * selection, optional pest entries and the id tag.
     */
    private ListViewItem createListViewItem(String name, String typeName, boolean isGrayedOut, boolean isSelected, DynamicRealmObject workingMean) {
        String nameWithRegisterNrInBrackets;
        // A suffix is added only when registerNr exists, is set, and the name is in
        // duplicateNameWMs. Example: name "Alpha" with registerNr "0123" and registerAdd 4 becomes
        // "Alpha (0123/4)". With registerAdd 0 or null it becomes "Alpha (0123)", and a unique
        // name stays "Alpha".
        if (workingMean.hasField("registerNr") && !workingMean.isNull("registerNr") && duplicateNameWMs.contains(name)) {
            if (!workingMean.isNull("registerAdd")) {
                if (workingMean.getInt("registerAdd") != 0) {
                    String[] parts = {name, " (", workingMean.getString("registerNr"), "/", workingMean.getInt("registerAdd") + ")"};
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String part : parts)
                        stringBuilder.append(part);
                    nameWithRegisterNrInBrackets = stringBuilder.toString();
                } else {
                    String[] parts = {name, " (", workingMean.getString("registerNr"), ")"};
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String part : parts)
                        stringBuilder.append(part);
                    nameWithRegisterNrInBrackets = stringBuilder.toString();
                }
            } else {
                String[] parts = {name, " (", workingMean.getString("registerNr"), ")"};
                StringBuilder stringBuilder = new StringBuilder();
                for (String part : parts)
                    stringBuilder.append(part);
                nameWithRegisterNrInBrackets = stringBuilder.toString();
            }
        } else {
            nameWithRegisterNrInBrackets = name;
        }

        ListViewItem createdListViewItem = new ListViewItem(nameWithRegisterNrInBrackets);
        // typeName needs at least two characters, since subSequence(0, 2) throws otherwise. The
        // same typeName seeds the avatar color, so rows of one category type share a color.
        createdListViewItem.avatarText = typeName.subSequence(0, 2).toString();
        createdListViewItem.avatarDrawable = new ColorDrawable(ColorUtils.getColorFromString(typeName));
        createdListViewItem.textSemiTransparent = isGrayedOut;
        createdListViewItem.isSelected = isSelected;
        // Pest entries are attached only to selected rows while rule checks are on. Approved
        // working means get pest checkboxes; the others get one alert entry saying they are not
        // approved.
        if (isRuleCheckEnabled && isSelected) {
            List<ExpandableEntry> expandableEntries = isWorkingMeanAllowed(workingMean)
                    ? getExpandablePestEntries(getAvailablePests(workingMean), workingMean)
                    : getExpandableNotAllowedEntry();

            createdListViewItem.setExpandableEntries(expandableEntries);
        }
        // The tag carries the working mean id; setChecked, itemClicked and the update handlers
        // find rows by it rather than by position.
        createdListViewItem.setTag(workingMean.getString("id"));
        return createdListViewItem;
    }

    /**
     * Runs isWorkingMeanAllowed on each entry. Working means outside the plant protection
     * category, and all of them when there are no field crops, pass and are included.
     */
    private List<String> getAllowedPlantProtectionWorkingMeansIds(List<DynamicRealmObject> workingMeans) {
        List<String> allowedWMIds = new ArrayList<>();

        for (DynamicRealmObject workingMean : workingMeans) {
            if (isWorkingMeanAllowed(workingMean)) {
                allowedWMIds.add(workingMean.getString("id"));
            }
        }
        return allowedWMIds;
    }

    /**
     * Returns the pests approved for every field crop at once. Per crop it collects the pest guids
     * of all indications naming that crop, then keeps the guids present in every crop's set.
     * Example: crops C1, C2; indication I1 has crops [C1] and pests [P1, P2]; I2 has crops [C2]
     * and pests [P2, P3]. That gives C1→{P1, P2} and C2→{P2, P3}, so only P2 is returned. With
     * only I1, C2 is uncovered and the result is empty.
     */
    private List<DynamicRealmObject> getAvailablePests(DynamicRealmObject workingMean) {
        RealmHerbalIndicatorsProvider herbalIndicatorsProvider = providers.getHerbalIndicatorsProvider(context);
        List<DynamicRealmObject> herbicideIndications = herbalIndicatorsProvider.getIndicators(workingMean.getString("id"), regionId);
        RealmPestProvider pestProvider = providers.getPestProvider(context);

        // Duplicate crop ids are dropped so the coverage count below compares distinct crops.
        List<String> fieldCropGuids = new ArrayList<>();
        for (String cropId : fieldCropIds) {
            if (!fieldCropGuids.contains(cropId)) {
                fieldCropGuids.add(cropId);
            }
        }

        List<String> trimmedCropGuids = new ArrayList<>();
        List<List<String>> cropPestGuids = new ArrayList<>();

        // An indication lacking either key, or with unparsable JSON, contributes nothing; the
        // exception is only printed and the loop continues.
        for (DynamicRealmObject herbalIndicator : herbicideIndications) {
            try {
                JSONObject approvalData = new JSONObject(herbalIndicator.getString("approvalDataMobile"));
                if (approvalData.has("cropGuids") && approvalData.has("pestGuids")) {
                    JSONArray cropGuids = approvalData.getJSONArray("cropGuids");
                    for (int i = 0; i < cropGuids.length(); i++) {
                        String currentCropGuid = cropGuids.getString(i);
                        if (fieldCropGuids.contains(currentCropGuid)) {
                            if (!trimmedCropGuids.contains(currentCropGuid)) {
                                trimmedCropGuids.add(currentCropGuid);
                                // trimmedCropGuids and cropPestGuids grow together, so a crop's
                                // index in the first list is the index of its pest set in the
                                // second.
                                cropPestGuids.add(new ArrayList<>());
                            }

                            JSONArray pestGuids = approvalData.getJSONArray("pestGuids");
                            int currentCropGuidIndex = trimmedCropGuids.indexOf(currentCropGuid);
                            for (int j = 0; j < pestGuids.length(); j++) {
                                String currentPestGuid = pestGuids.getString(j);
                                if (!cropPestGuids.get(currentCropGuidIndex).contains(currentPestGuid))
                                    cropPestGuids.get(currentCropGuidIndex).add(currentPestGuid);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        List<DynamicRealmObject> availablePests = new ArrayList<>();
        // Pests are returned only when each distinct field crop was matched by some indication;
        // otherwise the list stays empty. With no field crops both sizes are 0, but there are no
        // sets to intersect, so the result is also empty.
        if (trimmedCropGuids.size() == fieldCropGuids.size()) {
            for (List<String> currentCropPestArray : cropPestGuids) {
                for (String currentCropPestGuid : currentCropPestArray) {
                    // A pest guid counts only if it appears in every crop's set, which is an
                    // intersection across crops. contains on availablePests keeps a pest from
                    // being added once per crop.
                    boolean inAllCropGuids = true;
                    for (List<String> checkedCropPestArray : cropPestGuids) {
                        boolean containsPestGuid = false;
                        for (String checkedCropGuid : checkedCropPestArray) {
                            if (checkedCropGuid.equals(currentCropPestGuid)) {
                                containsPestGuid = true;
                                break;
                            }
                        }
                        if (!containsPestGuid) {
                            inAllCropGuids = false;
                            break;
                        }
                    }
                    if (inAllCropGuids) {
                        DynamicRealmObject currentPest = pestProvider.getPest(currentCropPestGuid);
                        if (!availablePests.contains(currentPest)) {
                            availablePests.add(currentPest);
                        }
                    }
                }
            }
        }
        // Both providers are closed only after the last getPest call, because the loop above still
        // reads through pestProvider.
        herbalIndicatorsProvider.close();
        pestProvider.close();
        return availablePests;
    }

    private List<String> getCategoriesNames(List<DynamicRealmObject> categories) {
        //prepare category names
        List<String> categoryNames = new ArrayList<>();
        for (DynamicRealmObject category : categories) {
            categoryNames.add(category.getString("name"));
        }
        return categoryNames;
    }

    /**
     * Compares each name only with the next one, so equal names are found only when they sit next
     * to each other, as in a list ordered by name. Example: names [A, A, B, C, C] give [A, C]; [A,
     * B, A] gives nothing.
     */
    private List<String> getDuplicateNameWMs(List<DynamicRealmObject> workingMeans) {
        List<String> duplicateNames = new ArrayList<>();

        for (int i = 0; i < workingMeans.size() - 1; i++) {
            DynamicRealmObject currentWM = workingMeans.get(i);
            String currentName = currentWM.getString("name");
            String nextName = workingMeans.get(i + 1).getString("name");
            if (currentName.equals(nextName)) {
                String duplicateName = currentWM.getString("name");
                if (!duplicateNames.contains(duplicateName)) {
                    duplicateNames.add(duplicateName);
                }
            }
        }
        return duplicateNames;
    }

    /**
     * Only reached when isWorkingMeanAllowed returned false, which needs a non-empty fieldCropIds,
     * so get(0) has an element.
     */
    private List<ExpandableEntry> getExpandableNotAllowedEntry() {
        RealmWorkingMeanProvider workingMeanProvider = providers.getWorkingMeanProvider(context);
        List<ExpandableEntry> expandableEntries = new ArrayList<>();

        DynamicRealmObject dummyWorkingMean = workingMeanProvider.getWorkingMean(fieldCropIds.get(0));
        workingMeanProvider.close();

        ExpandableEntry exEntry = new ExpandableEntry();
        // The generic text is used with several field crops or when the lookup by the first crop
        // id finds no record. Otherwise the record's name fills the placeholder of the single-crop
        // text.
        if (fieldCropIds.size() > 1 || dummyWorkingMean == null) {
            exEntry.text = context.getResources().getString(R.string.not_approved_with_selected_crops);
        } else {
            exEntry.text = String.format(context.getResources().getString(R.string.not_approved_with_crop), dummyWorkingMean.getString("name"));
        }

        exEntry.type = ExpandableEntry.Type.AlertText;
        expandableEntries.add(exEntry);
        return expandableEntries;
    }

    /**
     * Builds pest checkbox entries for a selected working mean. Pests already chosen on the track
     * come first, each group is sorted by text, and the list is cut to three entries plus a link
     * entry.
     */
    private List<ExpandableEntry> getExpandablePestEntries(List<DynamicRealmObject> pests, DynamicRealmObject selectedWorkingMean) {
        List<ExpandableEntry> currentEntries = new ArrayList<>();
        RealmUnitProvider unitProvider = providers.getUnitProvider(context);
        RealmGPSTrackPestProvider trackPestProvider = providers.getGPSTrackProvider(context);
        List<DynamicRealmObject> currentlySelectedPests = trackPestProvider.getSelectedPests(currentTrackId);

        List<ExpandableEntry> selectedEntries = new ArrayList<>();
        List<ExpandableEntry> notSelectedEntries = new ArrayList<>();
        for (int i = 0; i < pests.size(); i++) {
            DynamicRealmObject pest = pests.get(i);
            ExpandableEntry exEntry = new ExpandableEntry();
            exEntry.text = pest.getString("name");
            // The maximum shown comes from the indication with the lowest non-zero max amount
            // among those approved for a field crop and naming this pest.
            DynamicRealmObject herbalIndication = getHerbicideIndicationWithLowestMaxAmount(getHerbicideIndications(selectedWorkingMean, pest.getString("id")));
            double maxAmount = getMaxAmount(herbalIndication);
            DynamicRealmObject maxAmountUnit = unitProvider.getUnit(getMaxAmountUnitId(herbalIndication));
            // The extra "max" text is set only when the unit id resolves to a unit, so an entry
            // without a unit shows just the pest name.
            if (maxAmountUnit != null) {
                String maxAmountRaw = maxAmount + " " + maxAmountUnit.getString("name");
                exEntry.additionalText = String.format(context.getResources().getString(R.string.max), maxAmountRaw);
            }
            exEntry.type = ExpandableEntry.Type.Checkbox;
            // The checkbox starts ticked when the pest is already attached to the track, which
            // also decides its group below.
            exEntry.selected = currentlySelectedPests.contains(pest);
            exEntry.setTag(pest.getString("id"));
            if (exEntry.selected) {
                selectedEntries.add(exEntry);
            } else {
                notSelectedEntries.add(exEntry);
            }
        }


        // Case-sensitive ordering by entry text, unlike the case-insensitive comparator used for
        // list rows.
        Comparator listViewTextAlphabeticComparator = new Comparator<ExpandableEntry>() {
            public int compare(ExpandableEntry o1, ExpandableEntry o2) {
                return o1.text.compareTo(o2.text);
            }
        };

        Collections.sort(selectedEntries, listViewTextAlphabeticComparator);
        Collections.sort(notSelectedEntries, listViewTextAlphabeticComparator);


        currentEntries.addAll(selectedEntries);
        currentEntries.addAll(notSelectedEntries);

        // Example: five pests with one selected gives the selected one, then the first two
        // unselected in text order, then a "more..." LinkText entry. Three or fewer pests give no
        // link entry.
        int maxEntries = 3;
        int currentlyAdded = 0;
        List<ExpandableEntry> trimmedEntries = new ArrayList<>();

        for (ExpandableEntry entry : currentEntries) {
            if (currentlyAdded >= maxEntries)
                break;
            trimmedEntries.add(entry);
            currentlyAdded++;
        }

        if (currentEntries.size() > maxEntries) {
            ExpandableEntry moreEntryLinkText = new ExpandableEntry();
            moreEntryLinkText.text = context.getResources().getString(R.string.more) + "...";
            moreEntryLinkText.type = ExpandableEntry.Type.LinkText;
            trimmedEntries.add(moreEntryLinkText);
        }

        unitProvider.close();
        trackPestProvider.close();

        return trimmedEntries;
    }

    /**
     * Each entry is compared with the current pick. Example: max amounts 0, 3.0, 1.5 start at 0;
     * 3.0 replaces it because the pick is 0; 1.5 then replaces 3.0, so the 1.5 indication is
     * returned.
     */
    private DynamicRealmObject getHerbicideIndicationWithLowestMaxAmount(List<DynamicRealmObject> herbicideIndications) {
        DynamicRealmObject resultDanger = herbicideIndications.get(0);

        for (DynamicRealmObject herbicideIndication : herbicideIndications) {
            double maxAmount = getMaxAmount(herbicideIndication);
            double lowestMaxAmount = getMaxAmount(resultDanger);
            // Indications with a max amount of 0 (missing or unparsable maxAmount) are never
            // chosen over another. The first element is the starting value; when it is 0, any
            // non-zero one replaces it. The list must not be empty.
            if (maxAmount != 0 && (lowestMaxAmount == 0 || maxAmount < lowestMaxAmount)) {
                resultDanger = herbicideIndication;
            }
        }

        return resultDanger;
    }

    /**
     * Keeps indications whose approval JSON has pestGuids, names at least one field crop in
     * cropGuids, and lists pestId when one is given. Equal indications are added only once.
     */
    private List<DynamicRealmObject> getHerbicideIndications(DynamicRealmObject plantProtectionWM, String pestId) {
        RealmHerbalIndicatorsProvider herbalIndicatorProvider = providers.getHerbalIndicatorsProvider(context);
        List<DynamicRealmObject> allIndicators = herbalIndicatorProvider.getIndicators(plantProtectionWM.getString("id"), regionId);
        List<DynamicRealmObject> currentIndicators = new ArrayList<>();

        for (DynamicRealmObject indicator : allIndicators) {
            try {
                JSONObject approvalData = new JSONObject(indicator.getString("approvalDataMobile"));
                if (approvalData.has("pestGuids")) {
                    JSONArray containedPestGuids = approvalData.getJSONArray("pestGuids");
                    boolean isAllowed = false;
                    boolean containsPest = true;

                    // getJSONArray throws JSONException when cropGuids is absent, so such an
                    // indication falls into the catch and is left out.
                    JSONArray indicatorCropIds = approvalData.getJSONArray("cropGuids");
                    for (int i = 0; i < indicatorCropIds.length(); i++) {
                        if (fieldCropIds.contains(indicatorCropIds.getString(i))) {
                            isAllowed = true;
                            break;
                        }
                    }

                    // A null pestId turns off the pest filter, so every indication approved for a
                    // field crop is kept; the amount update uses this.
                    if (pestId != null) {
                        containsPest = false;
                        for (int i = 0; i < containedPestGuids.length(); i++) {
                            if (containedPestGuids.get(i).equals(pestId)) {
                                containsPest = true;
                                break;
                            }
                        }
                    }

                    if (isAllowed && containsPest) {
                        if (!currentIndicators.contains(indicator)) {
                            currentIndicators.add(indicator);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        herbalIndicatorProvider.close();
        return currentIndicators;
    }

    /**
     * Returns 0 when the JSON cannot be parsed or maxAmount is missing or not numeric, because
     * getDouble throws and the default stays. Callers treat 0 as "no limit known".
     */
    private double getMaxAmount(DynamicRealmObject approvalData) {
        double maxAmount = 0;
        try {
            maxAmount = new JSONObject(approvalData.getString("approvalDataMobile")).getDouble("maxAmount");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return maxAmount;
    }

    /**
     * Returns null when maxAmountUnit is missing or JSON null, since isNull covers both, or when
     * the JSON cannot be parsed.
     */
    private String getMaxAmountUnitId(DynamicRealmObject approvalData) {
        String unitId = null;
        try {
            JSONObject approvalJson = new JSONObject(approvalData.getString("approvalDataMobile"));
            if (!approvalJson.isNull("maxAmountUnit")) {
                unitId = approvalJson.getString("maxAmountUnit");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return unitId;
    }

    /**
     * Builds the favorites section. First come the working means already selected on the track,
     * then up to five of the most frequent working means from the user's tracks, sorted with
     * allowed rows first.
     */
    private List<ListViewItem> getSortedFavorites(List<String> wmIds) {
        List<ListViewItem> result = new ArrayList<>();
        List<String> addedWMIds = new ArrayList<>();
        RealmWorkingMeanCategoryProvider workingMeanCategoryProvider = providers.getWorkingMeanCategoryProvider(context);
        RealmWorkingMeanProvider workingMeanProvider = providers.getWorkingMeanProvider(context);

        for (String wmID : wmIds) {
            DynamicRealmObject currentWM = workingMeanProvider.getWorkingMean(wmID);
            // In multi-company mode a working mean appears only when its companyClusterSync flag
            // is set; otherwise every found record qualifies.
            boolean isAllowedFromCompanyCluster = (isMultiCompany && currentWM != null)
                    ? currentWM.getBoolean("companyClusterSync")
                    : true;

            // Ids with no record, ids repeated in wmIds, and records blocked by the cluster rule
            // are skipped.
            if (currentWM == null || addedWMIds.contains(wmID) || !isAllowedFromCompanyCluster) continue;

            DynamicRealmObject category = workingMeanCategoryProvider.getWorkingMeanCategory(currentWM.getString("categoryId"));
            boolean shouldGrayOut = currentWM.getString("categoryId").equals(PLANT_PROTECTION_ID) &&
                    !allowedPlantProtectionWMIds.contains(currentWM.getString("id")) &&
                    isRuleCheckEnabled;
            result.add(createListViewItem(currentWM.getString("name"), category.getString("typeName"), shouldGrayOut, true, currentWM));
            addedWMIds.add(wmID);
        }

        // Popularity is counted over the working means queried with the ids of all tracks from
        // getAllTracks(companyId, userId), limited to the category ids usable in the current
        // activity.
        RealmTrackProvider trackProvider = providers.getTrackProvider(context);
        List<DynamicRealmObject> tracks = trackProvider.getAllTracks(companyId, userId);
        String[] validWorkingMeanCategories = trackProvider.getUsableWorkingMeanCategoriesIds(currentActivityId);

        List<DynamicRealmObject> favs = workingMeanProvider.getWorkingMeans(UtilRealm.extractIDs(tracks, "id"), validWorkingMeanCategories, isMultiCompany);
        Map<String, Integer> wmIDMapsWithCount = new HashMap<>();

        for (DynamicRealmObject wm : favs) {
            String wmId = wm.getString("id");
            if (wmIDMapsWithCount.containsKey(wmId)) {
                wmIDMapsWithCount.put(wmId, wmIDMapsWithCount.get(wmId) + 1);
            } else {
                wmIDMapsWithCount.put(wmId, 1);
            }
        }


        // Sorted by count, highest first. Example: occurrences [a, b, a, c, a, b] give a:3, b:2,
        // c:1, so the order is a, b, c; ties keep no defined order because HashMap iteration has
        // none.
        List<Map.Entry<String, Integer>> sortedFavorites = new ArrayList(wmIDMapsWithCount.entrySet());
        Collections.sort(sortedFavorites, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> lhs, Map.Entry<String, Integer> rhs) {
                // -1 - less than, 1 - greater than, 0 - equal, all inversed for descending
                return rhs.getValue().compareTo(lhs.getValue());
            }
        });

        int maxFavoriteEntriesAllowed = 5;

        // The five-entry slice is taken before already-selected ids are skipped, so selected
        // working means use up slots and fewer than five extra rows can appear.
        for (Map.Entry<String, Integer> entry : sortedFavorites.subList(0, Math.min(wmIDMapsWithCount.size(), maxFavoriteEntriesAllowed))) {
            DynamicRealmObject currentWM = workingMeanProvider.getWorkingMean(entry.getKey());

            // Working means already added from wmIds are skipped, so no row appears twice in the
            // favorites section.
            if (wmIds.contains(currentWM.getString("id"))) continue;

            DynamicRealmObject category = workingMeanCategoryProvider.getWorkingMeanCategory(currentWM.getString("categoryId"));
            boolean shouldGrayOut = currentWM.getString("categoryId").equals(PLANT_PROTECTION_ID) &&
                    !allowedPlantProtectionWMIds.contains(currentWM.getString("id")) &&
                    isRuleCheckEnabled;
            boolean isSelected = wmIds.contains(currentWM.getString("id"));
            result.add(createListViewItem(currentWM.getString("name"), category.getString("typeName"), shouldGrayOut, isSelected, currentWM));
        }

        workingMeanCategoryProvider.close();
        workingMeanProvider.close();
        trackProvider.close();
        return sortByAlphabetAndAllowed(result);
    }

    /**
     * Returns one row list per category, in the order of the categories list, with each list
     * sorted by sortByAlphabetAndAllowed.
     */
    private List<List<ListViewItem>> getSortedItems(List<DynamicRealmObject> categories, List<DynamicRealmObject> workingMeans, List<String> selectedIds) {
        List<List<ListViewItem>> sortedItemsByCategories = new ArrayList<>();
        List<String> orderedCategoryIds = new ArrayList<>();

        for (DynamicRealmObject category : categories) {
            sortedItemsByCategories.add(new ArrayList<ListViewItem>());
            orderedCategoryIds.add(category.getString("id"));
        }

        for (DynamicRealmObject workingMean : workingMeans) {
            String categoryId = workingMean.getString("categoryId");
            String workingMeanName = workingMean.getString("name");
            String workingMeanID = workingMean.getString("id");
            // The categories come from getWMCategories over the same working means, so each
            // categoryId has a bucket whose index is found through orderedCategoryIds.
            DynamicRealmObject category = categories.get(orderedCategoryIds.indexOf(categoryId));
            boolean shouldGrayOut = categoryId.equals(PLANT_PROTECTION_ID) &&
                    !allowedPlantProtectionWMIds.contains(workingMeanID) &&
                    isRuleCheckEnabled;
            boolean isSelected = selectedIds.contains(workingMeanID);
            ListViewItem createdWMItem = createListViewItem(workingMeanName, category.getString("typeName"), shouldGrayOut, isSelected, workingMean);
            sortedItemsByCategories.get(orderedCategoryIds.indexOf(categoryId)).add(createdWMItem);
        }

        List<List<ListViewItem>> sortedItemsByCategoriesAlphabetical = new ArrayList<>();
        int currentCategoryIndex = 0;

        // Each bucket is sorted on its own, so allowed rows come before grayed-out ones within a
        // category, not across categories.
        for (List<ListViewItem> category : sortedItemsByCategories) {
            sortedItemsByCategoriesAlphabetical.add(currentCategoryIndex, sortByAlphabetAndAllowed(category));

            currentCategoryIndex++;
        }

        return sortedItemsByCategoriesAlphabetical;
    }

    /**
     * Collects distinct category ids in first-seen order and looks up each category once.
     */
    private List<DynamicRealmObject> getWMCategories(List<DynamicRealmObject> workingMeans) {
        List<String> categoriesIDs = new ArrayList<>();
        for (DynamicRealmObject wm : workingMeans) {
            String currentCategoryId = wm.getString("categoryId");
            if (!categoriesIDs.contains(currentCategoryId)) {
                categoriesIDs.add(currentCategoryId);
            }
        }

        RealmWorkingMeanCategoryProvider categoryProvider = providers.getWorkingMeanCategoryProvider(context);
        List<DynamicRealmObject> categories = new ArrayList<>();

        for (String categoryId : categoriesIDs) {
            categories.add(categoryProvider.getWorkingMeanCategory(categoryId));
        }

        categoryProvider.close();
        return categories;
    }

    /**
     * Allowed when there are no field crops or the working mean is outside the plant protection
     * category. Otherwise every distinct field crop must appear in the cropGuids of at least one
     * indication for the region. Example: crops C1, C2 with indications naming [C1] and [C2, C3]
     * is allowed; with only [C1] it is not.
     */
    private boolean isWorkingMeanAllowed(DynamicRealmObject workingMean) {
        if (fieldCropIds.size() == 0 || !workingMean.getString("categoryId").equals(PLANT_PROTECTION_ID))
            return true;


        RealmHerbalIndicatorsProvider herbalIndicatorsProvider = providers.getHerbalIndicatorsProvider(context);
        List<DynamicRealmObject> herbalIndicators = herbalIndicatorsProvider.getIndicators(workingMean.getString("id"), regionId);

        List<String> fieldCropGuids = new ArrayList<>();
        for (String cropId : fieldCropIds) {
            if (!fieldCropGuids.contains(cropId)) {
                fieldCropGuids.add(cropId);
            }
        }

        List<String> trimmedCropGuids = new ArrayList<>();
        for (DynamicRealmObject herbalIndicator : herbalIndicators) {
            try {
                JSONObject approvalData = new JSONObject(herbalIndicator.getString("approvalDataMobile"));
                if (approvalData.has("cropGuids")) {
                    JSONArray cropGuids = approvalData.getJSONArray("cropGuids");
                    for (int i = 0; i < cropGuids.length(); i++) {
                        String currentCropGuid = cropGuids.getString(i);
                        if (fieldCropGuids.contains(currentCropGuid) && !trimmedCropGuids.contains(currentCropGuid)) {
                            trimmedCropGuids.add(currentCropGuid);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        herbalIndicatorsProvider.close();
        // Both counts hold distinct ids and trimmed ones are taken only from the field crops, so
        // equal sizes mean full coverage.
        return trimmedCropGuids.size() == fieldCropGuids.size();
    }

    /**
     * Sections with five rows or fewer open expanded; larger ones start collapsed. The section
     * index matches the view because it runs over the list just passed to setData.
     */
    private void manageExpand(List<List<ListViewItem>> workingMeans) {
        for (int i = 0; i < workingMeans.size(); i++) {
            view.setExpanded(i, (workingMeans.get(i).size() <= 5));
        }
    }

    /**
     * Sets the flag on every row with the tag in all sections, because the favorites section can
     * repeat a working mean also shown in its category section.
     */
    private void setChecked(String tag, List<List<ListViewItem>> items, boolean state) {
        int currentSection = 0;
        for (List<ListViewItem> section : items) {
            int currentEntry = 0;
            for (ListViewItem entry : section) {
                if (((String) entry.getTag()).equals(tag)) {
                    items.get(currentSection).get(currentEntry).isSelected = state;
                }
                currentEntry++;
            }
            currentSection++;
        }
    }

    /**
     * The lists are stored as current state before they are pushed. Later position-based handlers
     * then read the same lists the view shows, and expansion is applied only after the data is
     * set.
     */
    private void setViewData(List<String> headers, List<List<ListViewItem>> items) {
        currentlySetHeaders = headers;
        currentlySetItems = items;
        this.view.setData(currentlySetHeaders, currentlySetItems);
        manageExpand(currentlySetItems);
    }


    /**
     * Splits rows into allowed and grayed-out, sorts each case-insensitively, and puts the
     * grayed-out ones last. Example: [b grayed, C, a] becomes [a, C, b].
     */
    private List<ListViewItem> sortByAlphabetAndAllowed(List<ListViewItem> entampedItems) {
        List<ListViewItem> sortedGroup = new ArrayList<>();

        List<ListViewItem> allowedItems = new ArrayList<>();
        List<ListViewItem> forbiddenItems = new ArrayList<>();

        for (ListViewItem item : entampedItems) {
            if (item.textSemiTransparent) {
                forbiddenItems.add(item);
            } else {
                allowedItems.add(item);
            }
        }

        Collections.sort(allowedItems, listViewTextAlphabeticComparator);
        Collections.sort(forbiddenItems, listViewTextAlphabeticComparator);

        allowedItems.addAll(forbiddenItems);
        return allowedItems;
    }

    /*
     * Refreshes the pest entries of the selected working means. Called after returning
     * from the SelectPestsActivity
     * */
    private void updateExpandableEntriesIfNeeded() {
        RealmWorkingMeanProvider wmProvider = providers.getWorkingMeanProvider(context);

        int currentSection = 0;

        for (List<ListViewItem> section : currentlySetItems) {
            int currentSectionEntry = 0;
            for (ListViewItem entry : section) {
                // Only rows that are selected and not grayed out get a fresh pest list. The
                // section and row counters give the view position, which matches because
                // currentlySetItems mirrors what the view shows.
                if (entry.isSelected && !entry.textSemiTransparent) {
                    DynamicRealmObject selectedWM = wmProvider.getWorkingMean((String) entry.getTag());
                    List<ExpandableEntry> expEntries = getExpandablePestEntries(getAvailablePests(selectedWM), selectedWM);
                    view.setExpandableEntries(currentSection, currentSectionEntry, expEntries);
                }
                currentSectionEntry++;
            }
            currentSection++;
        }
        wmProvider.close();
    }

    /**
     * After a pest is added, resets each track working mean's amount to the approved maximum for
     * that pest, but only where the amount is still 0 or still equals the lowest maximum over all
     * crop-approved indications.
     */
    private void updateWorkingMeansAmountIfNeeded(String pestId) {
        RealmGPSTrackWorkingMeanProvider trackWorkingMeanProvider = providers.getRealmGPSTrackWorkingMeanProvider(context);
        RealmWorkingMeanProvider workingMeanProvider = providers.getWorkingMeanProvider(context);
        List<DynamicRealmObject> trackWorkingMeans = trackWorkingMeanProvider.getGPSTrackWorkingMeans(currentTrackId);

        for (DynamicRealmObject trackWM : trackWorkingMeans) {
            DynamicRealmObject wm = workingMeanProvider.getWorkingMean(trackWM.getString("workingMeanId"));
            List<DynamicRealmObject> indicators = getHerbicideIndications(wm, null);
            if (!indicators.isEmpty()) {
                DynamicRealmObject currentDangerLevel = getHerbicideIndicationWithLowestMaxAmount(indicators);
                // Example: the lowest maximum over all indications is 2.0 and the track amount is
                // 2.0. If the lowest maximum among indications naming the new pest is 1.5, the
                // amount becomes 1.5 with that unit. A hand-entered 1.8 is left as it is. The
                // double is cast to float so it compares with the stored float.
                if (trackWM.getFloat("amount") == 0 || (currentDangerLevel != null && trackWM.getFloat("amount") == (float) getMaxAmount(currentDangerLevel))) {
                    List<DynamicRealmObject> indicatorsForAmount = getHerbicideIndications(wm, pestId);
                    if (!indicatorsForAmount.isEmpty()) {
                        DynamicRealmObject dangerLevelForAmount = getHerbicideIndicationWithLowestMaxAmount(indicatorsForAmount);

                        if (dangerLevelForAmount != null) {
                            double newAmount = getMaxAmount(dangerLevelForAmount);
                            String newUnitId = getMaxAmountUnitId(dangerLevelForAmount);
                            // Without a unit id nothing is written, so amount and unit always
                            // change together.
                            if (newUnitId != null) {
                                RealmTrackWorkingMeanInserter trackWMInserter = Inserters.getTrackWorkingMeanInserter(context, fdContext.getDefinition());
                                trackWMInserter.updateAmountAndUnit(trackWM, (float) newAmount, newUnitId);
                                trackWMInserter.close();
                            }
                        }
                    }
                }
            }
        }

        trackWorkingMeanProvider.close();
        workingMeanProvider.close();
    }

    /**
     * Loads all state and fills the view. The order matters: extras first, then duplicate names,
     * the rule check flag, field crops and allowed ids, because createListViewItem reads all of
     * them while getSortedItems and getSortedFavorites build rows. A null argument leaves
     * everything unchanged.
     */
    @Override
    public void init(Providers allProviders) {
        if (allProviders != null) {
            view.setLoading(true);
            view.showSearchView(false);
            view.setScreenTitle(this.view.getActivity().getResources().getString(R.string.workingmean));
            providers = allProviders;

            RealmWorkingMeanProvider workingMeanProvider = providers.getWorkingMeanProvider(context);
            RealmWorkingMeanCategoryProvider categoryProvider = providers.getWorkingMeanCategoryProvider(context);
            RealmTrackProvider trackProvider = providers.getTrackProvider(context);
            RealmFieldProvider fieldProvider = providers.getFieldProvider(context);
            RealmPermissionProvider permissionProvider = providers.getPermissionProvider(context);

            //Dependencies
            currentTrackId = passedExtras.getString(EXTRA_TRACK_ID);
            currentActivityId = passedExtras.getString(EXTRA_ACTIVITY_ID);
            regionId = passedExtras.getString(EXTRA_REGION_ID);
            companyId = passedExtras.getString(EXTRA_COMPANY_ID);
            isMultiCompany = passedExtras.getBoolean(EXTRA_IS_MULTI_COMPANY);
            userId = passedExtras.getString(EXTRA_USER_ID);
            trackAmountState = passedExtras.getInt(EXTRA_TRACK_AMOUNT_STATE);


            loadedWorkingMeans = workingMeanProvider.getWorkingMeans(companyId, regionId, currentActivityId, isMultiCompany);
            // Duplicate names must be known before any row is built, since createListViewItem
            // reads this list to decide the register suffix.
            duplicateNameWMs = getDuplicateNameWMs(loadedWorkingMeans);

            isRuleCheckEnabled =
                    permissionProvider.isRuleCheckEnabled(companyId, regionId) &&
                            trackProvider.isPlantProtectionAvailable(currentActivityId);

            List<DynamicRealmObject> wmCategories = getWMCategories(loadedWorkingMeans);
            // The categories are sorted here, and getSortedItems follows this order, so section
            // order equals header order.
            Collections.sort(wmCategories, nameAlphabeticComparator);

            List<String> categoryNames = getCategoriesNames(wmCategories);

            selectedWorkingMeansIds = workingMeanProvider.getWorkingMeanIds(currentTrackId);
            // fieldCropIds must be loaded before the allowed ids and rows are built, because
            // isWorkingMeanAllowed and getAvailablePests read it.
            fieldCropIds = fieldProvider.getFieldCrops(currentTrackId);

            if (isRuleCheckEnabled)
                allowedPlantProtectionWMIds = getAllowedPlantProtectionWorkingMeansIds(loadedWorkingMeans);

            List<List<ListViewItem>> sortedItems = getSortedItems(wmCategories, loadedWorkingMeans, selectedWorkingMeansIds);
            List<ListViewItem> sortedFavorites = getSortedFavorites(selectedWorkingMeansIds);

            if (sortedFavorites.size() > 0) {
                //top favorite section
                sortedItems.add(0, sortedFavorites);
                // The favorites header and rows are inserted at index 0 together, keeping header
                // and section indices aligned.
                categoryNames.add(0, this.view.getApplication().getResources().getString(R.string.favorites));
            }

            //store initial
            initialSetHeaders = cloneStringArray(categoryNames);
            // The stored copies are separate lists, so search filtering of the shown lists never
            // shrinks them; itemClicked updates both sets by tag to keep selection in step.
            initialSetItems = cloneItemArray(sortedItems);

            //set view
            setViewData(categoryNames, sortedItems);

            //fetch if new creation is allowed
            boolean valueNoData = (categoryProvider.getAddAllowedWorkingMeanCategories(currentActivityId, companyId).size() == 0);
            // The no-data view shows when no category allows adding for the activity and company.
            // The add prompt appears only with write permission for bdm_working_mean and at least
            // one such category.
            view.showNoDataView(valueNoData);
            if (permissionProvider.isAllowed("bdm_working_mean", companyId, "write") && !valueNoData) {
                view.setGettingStartedView(true, context.getResources().getString(R.string.workingmean_add_new));
            }

            //close
            workingMeanProvider.close();
            trackProvider.close();
            fieldProvider.close();
            permissionProvider.close();
            categoryProvider.close();

            view.showSearchView(true);
            view.setLoading(false);
        }
    }

    public boolean isRuleCheckEnabled() {
        return isRuleCheckEnabled;
    }

    @Override
    public void itemClicked(int selectedSection, int selectedItem, boolean isSelected) {
        view.setChecked(selectedSection, selectedItem, !isSelected);
        // selectedSection and selectedItem index the shown, possibly filtered, lists; the id is
        // then used to update rows by tag everywhere else.
        String itemId = (String) currentlySetItems.get(selectedSection).get(selectedItem).getTag();
        setChecked(itemId, currentlySetItems, !isSelected);
        setChecked(itemId, initialSetItems, !isSelected);

        // The clicked section is skipped because the view was already updated above; a repeated
        // row in another section gets the same state.
        int currentlySetSection = 0;
        for (List<ListViewItem> section : currentlySetItems) {
            int currentlySetEntry = 0;
            if (currentlySetSection != selectedSection) {
                for (ListViewItem entry : section) {
                    if (((String) entry.getTag()).equals(itemId)) {
                        view.setChecked(currentlySetSection, currentlySetEntry, !isSelected);
                    }
                    currentlySetEntry++;
                }
            }
            currentlySetSection++;
        }

        if (selectedWorkingMeansIds.contains(itemId)) {
            selectedWorkingMeansIds.remove(itemId);
        } else {
            selectedWorkingMeansIds.add(itemId);
        }

        RealmWorkingMeanProvider wmProvider = providers.getWorkingMeanProvider(context);
        RealmTrackProvider trackProvider = providers.getTrackProvider(context);
        DynamicRealmObject track = trackProvider.getTrack(currentTrackId);
        DynamicRealmObject selectedWM = wmProvider.getWorkingMean(itemId);

        DynamicRealmObject currentDangerLevel = null;

        // For plant protection with rule checks on, the lowest-max indication is searched over the
        // pests already on the track, or over all crop-approved indications when no pest is
        // chosen. Otherwise currentDangerLevel stays null.
        if (isRuleCheckEnabled && selectedWM.getString("categoryId").equals(PLANT_PROTECTION_ID)) {
            RealmGPSTrackPestProvider gpsTrackPestProvider = providers.getGPSTrackProvider(context);
            List<DynamicRealmObject> pests = gpsTrackPestProvider.getSelectedPests(currentTrackId);
            List<DynamicRealmObject> herbalIndicators = new ArrayList<>();
            if (pests.isEmpty()) {
                herbalIndicators.addAll(getHerbicideIndications(selectedWM, null));
            } else {
                for (DynamicRealmObject pest : pests) {
                    herbalIndicators.addAll(getHerbicideIndications(selectedWM, pest.getString("id")));
                }
            }
            gpsTrackPestProvider.close();

            // An empty indication list is not passed on, since
            // getHerbicideIndicationWithLowestMaxAmount reads the first element.
            if (!herbalIndicators.isEmpty()) {
                currentDangerLevel = getHerbicideIndicationWithLowestMaxAmount(herbalIndicators);
            }

            // Pest entries are built even when the click deselected the row.
            List<ExpandableEntry> expEntries = isWorkingMeanAllowed(selectedWM)
                    ? getExpandablePestEntries(getAvailablePests(selectedWM), selectedWM)
                    : getExpandableNotAllowedEntry();
            view.setExpandableEntries(selectedSection, selectedItem, expEntries);
        }
        // The view receives the track, the working mean, the chosen indication or null, and the
        // unchanged amount state from the extras.
        view.checkStorageOld(track, selectedWM, currentDangerLevel, trackAmountState);
        wmProvider.close();
        trackProvider.close();
    }

    /**
     * Only two request codes are handled and resultCode is not checked. The pest screen refreshes
     * pest entries, and the add-new screen reloads everything through init with the current
     * providers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LINK_TEXT) {
            updateExpandableEntriesIfNeeded();
        }else if (requestCode == SelectWorkingMeanFavsActivity.REQUEST_ADD_NEW_WORKING_MEAN){
            init(providers);
        }
    }

    /**
     * ID is a pest id as a String. Adding a pest creates the track link and then adjusts amounts;
     * removing only deletes the link and leaves amounts unchanged.
     */
    @Override
    public void onCheckboxSelected(Object ID, boolean isSelected) {
        RealmGPSTrackPestInserter gpsTrackPestInserter = Inserters.getRealmGPSTrackPestInserter(this.context, fdContext.getDefinition());

        String pestId = (String) ID;
        if (isSelected) {
            gpsTrackPestInserter.createGPSTrackPest(pestId, currentTrackId);
            updateWorkingMeansAmountIfNeeded(pestId);
        } else {
            gpsTrackPestInserter.deleteGPSTrackPest(pestId, currentTrackId);
        }

        view.setExpandableEntriesChecked(ID, isSelected);
        gpsTrackPestInserter.close();
    }

    /**
     * Opens the working mean screen for the current activity; its result comes back through
     * onActivityResult with REQUEST_ADD_NEW_WORKING_MEAN and reloads the list.
     */
    @Override
    public void onGettingStartedClicked() {
        Intent intent = new Intent(this.context, WorkingMeanActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_ID, currentActivityId);
        view.getActivity().startActivityForResult(intent, SelectWorkingMeanFavsActivity.REQUEST_ADD_NEW_WORKING_MEAN);
    }

    /**
     * expandableEntity is used as the row index within the section. The pest screen gets the track
     * id and the ids of the pests approved for all field crops.
     */
    @Override
    public void onLinkTextClicked(int section, int expandableEntity) {
        RealmWorkingMeanProvider workingMeanProvider = providers.getWorkingMeanProvider(context);


        DynamicRealmObject selectedWorkingMean = workingMeanProvider.getWorkingMean((String) currentlySetItems.get(section).get(expandableEntity).getTag());
        String[] availablePestIds = UtilRealm.extractIDs(getAvailablePests(selectedWorkingMean), "id");

        Intent intent = new Intent(context, SelectPestsActivity.class);
        intent.putExtra("bdm_gps_track", currentTrackId);
        intent.putExtra("extra_pests", availablePestIds);
        view.getActivity().startActivityForResult(intent, REQUEST_CODE_LINK_TEXT);
        workingMeanProvider.close();
    }

    @Override
    public void onMenuResetClicked() {
        view.setLoading(true);
        // Walks every section. Clicking with isSelected true
        // deselects each selected item, and the same working mean in its category section is
        // deselected through the mirroring in itemClicked.
        for (int section = 0; section < currentlySetItems.size(); section++) {
            List<ListViewItem> itemsForSection = currentlySetItems.get(section);
            for (int entry = 0; entry < itemsForSection.size(); entry++) {
                // Since itemClicked clears the flag on every row with the same tag, a repeated row
                // met later in the walk is no longer selected and is skipped, so the id is removed
                // from selectedWorkingMeansIds only once.
                if (itemsForSection.get(entry).isSelected) {
                    itemClicked(section, entry, true);
                }
            }
        }
        view.setLoading(false);
    }

    /**
     * Filters rows whose lowercased text contains the lowercased, trimmed query, then drops
     * sections left empty and shows the result.
     */
    @Override
    public void search(String newSearchText, String oldSearchText) {
        view.setLoading(true);
        String trimmedText = newSearchText.trim().toLowerCase();
        String oldTrimmedText = oldSearchText.trim().toLowerCase();

        //empty text
        if (trimmedText.isEmpty()) {
            setViewData(initialSetHeaders, initialSetItems);
            view.setLoading(false);
        }

        List<String> section = null;
        List<List<ListViewItem>> viewItems = null;

        // When the new query is the old one with exactly one character added, such as "ab" to
        // "abc", every match must already be on screen, so filtering starts from the shown lists.
        // Any other change starts again from the stored lists.
        if (!oldTrimmedText.isEmpty() && (trimmedText.length() - 1) == oldTrimmedText.length() && oldTrimmedText.equals(trimmedText.substring(0, trimmedText.length() - 1))) {
            section = cloneStringArray(currentlySetHeaders);
            viewItems = cloneItemArray(currentlySetItems);
        } else {
            section = cloneStringArray(initialSetHeaders);
            viewItems = cloneItemArray(initialSetItems);
        }

        // Matches are collected first and removed after the loop, since removing from a list while
        // iterating it with for-each throws.
        for (List<ListViewItem> group : viewItems) {
            List<ListViewItem> subToRemove = new ArrayList<>();
            for (ListViewItem item : group) {
                if (!item.mainText.toLowerCase().contains(trimmedText)) {
                    subToRemove.add(item);
                }
            }
            group.removeAll(subToRemove);
        }

        //remove empty sections
        List<String> removedSections = new ArrayList<>();
        // Walking backwards keeps the indices of sections not yet checked valid while empty ones
        // are removed.
        for (int currentSection = section.size() - 1; currentSection >= 0; currentSection--) {
            if (viewItems.get(currentSection).size() == 0) {
                removedSections.add(section.get(currentSection));
                viewItems.remove(currentSection);
            }
        }
        section.removeAll(removedSections);

        // The filtered copies become the current lists, so later clicks index into exactly what
        // the view shows.
        setViewData(section, viewItems);

        view.setLoading(false);
    }
}
