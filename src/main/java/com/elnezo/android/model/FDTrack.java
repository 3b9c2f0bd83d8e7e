/*
 * Manages GPS track records stored in a dynamic Realm: creating a track for an activity, switching
 * and finishing the current track, copying pests and working means from an earlier track, and
 * toggling load flags. Writes go through the object definition's addOrUpDate with JSON values
 * keyed by id. The current track id is held by FDCurrentActivity, and a track's earlier state is
 * kept in default shared preferences under "pre_" plus the track id. setActive saves that earlier
 * state and finish reads it back to choose between planned and stashed. Amount states of a track's
 * working means come from their units, and transformUnitState converts units between states.
 */
package com.elnezo.android.model;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.elnezo.android.FDApplication;
import com.elnezo.android.R;
import com.elnezo.android.activities.UnitInputActivity;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.util.FDTextUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.v2.util.UtilRealm;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static; the only shared mutable state is the cache of harvest states below.
 */
public class FDTrack {

    /**
     * Per-track amount states filled by setStoreHarvestStates. getAmountState returns an entry
     * from here before it queries anything. Nothing in this class removes entries, so a stored
     * value stays in force for the life of the process.
     */
    private static HashMap<String, Integer> storeHarvestStates = new HashMap<>();

    /**
     * Amount-state codes returned by getAmountState and compared only by equality in
     * getUnitIdForTrackWorkingMean and transformUnitState, so the codes must stay distinct from
     * each other.
     */
    public static final int AMOUNT_STATE_ABSOLUTE           = 236;
    public static final int AMOUNT_STATE_PER_AREA           = 235;
    public static final int AMOUNT_STATE_PER_LOAD           = 234;
    public static final int AMOUNT_STATE_PER_AREA_HARVEST   = 288;
    public static final int AMOUNT_STATE_PER_LOAD_HARVEST   = 289;
    public static final int AMOUNT_STATE_UNDEFINED          = -1;
    /**
     * Unit group id that the by-unit of a converted per-area unit must belong to in
     * transformUnitState.
     */
    public static final String AREA_GROUP_ID                            = "BE038969-01B8-11E7-BE5A-08606E6810DA";

    /**
     * Creates an active track with a fresh UUID and the current time stamp, taking company and
     * user ids from the user and loadsEnabled from the activity's usesLoadsPerDefault. The
     * activity must exist, because its lookup result is read without a null check.
     */
    public static DynamicRealmObject createNew(FDContext ctx, String activityID) {
        String trackID = Util.getUUID();

        JsonObject values = new JsonObject();
        values.addProperty("id", trackID);
        values.addProperty("timeStart", Util.getUnixTimeStamp());
        values.addProperty("activityId", activityID);
        values.addProperty("companyId", ctx.getUser().getCompanyID());
        values.addProperty("userId", ctx.getUser().getUserID());
        values.addProperty("loadsManualOverride", false);
        values.addProperty("state", "active");
        // multiCompany comes from default shared preferences and is false when the key was never
        // set.
        values.addProperty("multiCompany", PreferenceManager.getDefaultSharedPreferences(ctx.getContext()).getBoolean("multiCompany", false));
        DynamicRealmObject activity = ctx.getRealm().where("bdm_working_activity").equalTo("id", activityID).findFirst();
        values.addProperty("loadsEnabled", activity.getBoolean("usesLoadsPerDefault"));
        // The track is written before it is made current, so the current-track id then points at a
        // stored record.
        DynamicRealmObject track = ctx.getDefinition().addOrUpDate(ctx, "bdm_gps_track", values, true);

        // Remember current track
        FDCurrentActivity.setCurrentTrack(ctx, trackID);

        return track;
    }

    /**
     * Only unfinished tracks that have a relatedTrackId and are not already planned qualify; a
     * null state passes the last test.
     */
    public static boolean isPlannable(FDContext ctx, DynamicRealmObject track) {
        if (isFinished(ctx, track)) { return false; }

        return !track.isNull("relatedTrackId") && !"planned".equals(track.getString("state"));
    }

    /**
     * Uses the track's own realm rather than an FDContext. Returns false for a null track, a
     * missing activity id or an unknown activity.
     */
    public static boolean isHarvest(DynamicRealmObject track) {
        // TODO: Improve this or find out if it is possible to use the old HTSDK classes
        if (track == null) { return false; }

        String activityID = track.getString("activityId");
        if (activityID == null) { return false; }

        DynamicRealmObject activity = track.getDynamicRealm().where("bdm_working_activity").equalTo("id", activityID).findFirst();
        if (activity != null && activity.getBoolean("isHarvest")) { return true; }
        return false;
    }

    /**
     * Adds one working mean id per non-deleted link row in query order, so a working mean linked
     * twice appears twice; a null track gives an empty list.
     */
    public static ArrayList<String> getWorkingMeanIds(DynamicRealmObject track) {
        if (track == null) { return new ArrayList<>(); }

        RealmResults<DynamicRealmObject> trackWorkingMeans = track.getDynamicRealm().where("bdm_gps_track_working_mean").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
        ArrayList<String> workingMeanIDs = new ArrayList<>();
        for (int i = 0; i < trackWorkingMeans.size(); i++) {
            workingMeanIDs.add(trackWorkingMeans.get(i).getString("workingMeanId"));
        }

        return workingMeanIDs;
    }

    /**
     * Seeds a new track with the pests of the latest earlier track of the same activity, user and
     * company that offers plant protection. Nothing happens if the track already has non-deleted
     * pests, so repeated calls do not duplicate them.
     */
    public static void addPests(FDContext ctx, DynamicRealmObject track) {
        DynamicRealm realm = ctx.getRealm();
        String trackID = track.getString("id");
        FDObjectDefinition def = ctx.getDefinition();
        FDUser user = ctx.getUser();

        RealmResults<DynamicRealmObject> newPests = realm.where("bdm_gps_track_pest").equalTo("gpsTrackId", trackID).isNull("deleted").findAll();
        if (!newPests.isEmpty()) { return; }

        // Earlier tracks of the same activity, newest first
        RealmResults<DynamicRealmObject> tracks = realm.where("bdm_gps_track").isNull("deleted")
                .equalTo("activityId", track.getString("activityId"))
                .notEqualTo("id", trackID).equalTo("companyId", user.getCompanyID()).equalTo("userId", user.getUserID())
                .lessThan("timeStart", (double) Util.getUnixTimeStamp()).sort("timeStart", Sort.DESCENDING).findAll();

        // Take the latest one that supports plant protection
        DynamicRealmObject previousTrack = null;
        // Because of the descending sort, the first match is the newest qualifying track; older
        // tracks are checked only when newer ones lack the herb category.
        for (DynamicRealmObject candidate : tracks) {
            if (isPlantProtectionAvailable(ctx, candidate)) {
                previousTrack = candidate;
                break;
            }
        }
        if (previousTrack == null) { return; }

        // Each copied pest gets a new id and points at the new track; only pestId is carried over.
        for (DynamicRealmObject pest : realm.where("bdm_gps_track_pest").equalTo("gpsTrackId", previousTrack.getString("id")).isNull("deleted").findAll()) {
            JsonObject values = new JsonObject();
            values.addProperty("id", Util.getUUID());
            values.addProperty("gpsTrackId", trackID);
            values.addProperty("pestId", pest.getString("pestId"));
            def.addOrUpDate(ctx, "bdm_gps_track_pest", values, true);
        }
    }

    /**
     * Seeds a new track with the working means of the newest earlier track of the same activity,
     * user and company, without checking plant protection. Skips everything if the new track
     * already has non-deleted working means.
     */
    public static void addWorkingMeans(FDContext ctx, DynamicRealmObject track) {
        // TODO: Better error handling

        DynamicRealm realm = ctx.getRealm();
        String trackID = track.getString("id");
        FDObjectDefinition def = ctx.getDefinition();
        FDUser user = ctx.getUser();

        RealmResults<DynamicRealmObject> newTWMs = realm.where("bdm_gps_track_working_mean").equalTo("gpsTrackId", trackID).isNull("deleted").findAll();
        if (!newTWMs.isEmpty()) { return; }

        // Earlier tracks of the same activity, newest first
        RealmResults<DynamicRealmObject> tracks = realm.where("bdm_gps_track").isNull("deleted")
                .equalTo("activityId", track.getString("activityId"))
                .notEqualTo("id", trackID).equalTo("companyId", user.getCompanyID()).equalTo("userId", user.getUserID())
                .lessThan("timeStart", (double) Util.getUnixTimeStamp()).sort("timeStart", Sort.DESCENDING).findAll();
        // first(null) gives null instead of throwing when there is no earlier track.
        DynamicRealmObject previousTrack = tracks.first(null);
        if (previousTrack == null) { return; }

        RealmResults<DynamicRealmObject> trackWorkingMeans = realm.where("bdm_gps_track_working_mean").equalTo("gpsTrackId", previousTrack.getString("id")).isNull("deleted").sort("tstamp", Sort.DESCENDING).findAll();

        String[] workingMeanIDs = def.extractIDs(trackWorkingMeans, "workingMeanId");
        // Narrows the ids to working means that still exist and are not deleted, so link rows
        // pointing at removed working means are dropped.
        RealmResults<DynamicRealmObject> workingMeans = realm.where("bdm_working_mean").isNull("deleted").in("id", workingMeanIDs).findAll();
        String[] existingWMs  = def.extractIDs(workingMeans, "id");

        // The tracks variable is reused to hold the filtered link rows of the previous track,
        // still ordered by newest tstamp first.
        tracks = trackWorkingMeans.where().in("workingMeanId", existingWMs).findAll();
        // This is the Unit that was used the last time the track working mean was used
        DynamicRealmObject lastUsedUnit;
        DynamicRealmObject lastUsedWM;
        for (DynamicRealmObject twm : tracks) {
            // Leaves the whole method at the first link row without a unit, so rows after it are
            // not copied; rows copied before it stay written.
            if (twm.getString("unitId") == null) { return; }

            lastUsedWM = realm.where("bdm_working_mean").equalTo("id", twm.getString("workingMeanId")).findFirst();

            // For a multi-company user, a working mean without companyClusterSync, or with it set
            // to false, also ends the method instead of skipping only that row.
            if (ctx.getUser().isMultiCompany(ctx)) {
                // if bDM-user is multicompany
                if (!lastUsedWM.hasField("companyClusterSync") || !lastUsedWM.getBoolean("companyClusterSync")) {
                    return;
                }
            }

            // The last unit counts as valid only if its id is among the units UnitInputActivity
            // offers for this working mean, the unit's group, the new track and the unit's amount
            // state.
            lastUsedUnit = realm.where("bdm_unit").equalTo("id", twm.getString("unitId")).findFirst();
            // Verify that this unit is still valid
            // TODO: The validity of the wm chosen should depend on the curr used TODO:Activity, not the last used
            List<DynamicRealmObject> validUnits = UnitInputActivity.getValidUnits(twm.getString("workingMeanId"), lastUsedUnit.getString("groupId"), trackID, FDUnit.getAmountState(twm.getString("unitId"), realm), ctx);
            boolean valid = false;
            for (DynamicRealmObject validUnit : validUnits) {
                // TODO: lastUsedUnit == null
                if (validUnit.getString("id").equals(twm.getString("unitId"))) {
                    valid = true;
                    break;
                }
            }

            // Copy the track working mean to the new track
            JsonObject values = new JsonObject();
            values.addProperty("id", Util.getUUID());
            values.addProperty("gpsTrackId", trackID);
            values.addProperty("workingMeanId", twm.getString("workingMeanId"));
            // An invalid unit resets the copy to amount 0 in the working mean's own unitId; a
            // valid unit keeps both amount and unit. For example, a row with amount 2.5 whose unit
            // is no longer offered is copied as 0 with the working mean's unit.
            if (!valid) {
                values.addProperty("amount", 0f);
                values.addProperty("unitId", lastUsedWM.getString("unitId"));
            }
            else {
                values.addProperty("amount", twm.getFloat("amount"));
                values.addProperty("unitId", twm.getString("unitId"));
            }
            // storagePlaceId is copied only when set; otherwise the field is left out of the
            // values.
            if (!twm.isNull("storagePlaceId")) {
                values.addProperty("storagePlaceId", twm.getString("storagePlaceId"));
            }

            def.addOrUpDate(ctx, "bdm_gps_track_working_mean", values, true);
        }
    }

    /**
     * For a null track the result is a one-element array holding the fixed id string, not an empty
     * array. Otherwise it holds the working mean ids of the track's non-deleted link rows.
     */
    public static String[] getWorkingMeanIdArray(FDContext ctx, DynamicRealmObject track) {
        if (track == null) { return new String[] { "12345678-9ABC-DEF0-1234-123456789ABC" }; }

        RealmResults<DynamicRealmObject> trackWorkingMeans = ctx.getRealm().where("bdm_gps_track_working_mean").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
        return ctx.getDefinition().extractIDs(trackWorkingMeans, "workingMeanId");
    }

    public static boolean wasPlanned(Context con, String trackID) {
        // Reads the state saved by setPrestate; with no saved entry the default string is compared
        // instead, so the track counts as not planned.
        return "planned".equals(PreferenceManager.getDefaultSharedPreferences(con).getString("pre_" + trackID, "12345678-9ABC-DEF0-1234-123456789ABC"));
    }

    /**
     * Finishing first stops recording and stores the old track as planned or stashed before the
     * new id becomes current.
     */
    public static void switchToTrack(FDContext ctx, String trackID) {
        // Finish the current track
        FDTrack.finish(ctx);
        // Change the current track
        FDCurrentActivity.setCurrentTrack(ctx, trackID);
    }

    /**
     * Recording is stopped whenever the application reports it, even without a current track.
     * ctx.getContext() must be the FDApplication instance, because it is cast directly.
     */
    public static void finish(FDContext ctx) {
        DynamicRealmObject track = FDCurrentActivity.getTrack(ctx);

        // Stop recording if necessary
        if (((FDApplication) ctx.getContext()).isRecording()) {
            FDBackgroundService.start(ctx.getContext(), "stop_act");
        }

        if (track == null) { return; }

        // Clear the current track
        FDCurrentActivity.setCurrentTrack(ctx, null);

        // Check if it might have to be stashed
        if (!isAllowedToEdit(track, ctx)) { return; }
        // The current track was already cleared above, so a track owned by another user, or one
        // already stashed or finished, stops being current but keeps its state; only an active or
        // state-less track of the user is rewritten.
        if ("stashed".equals(track.getString("state"))) { return; }
        if ("finished".equals(track.getString("state"))) { return; }
        if (track.isNull("state") || "active".equals(track.getString("state"))) {
            // If it was planned, put it back to planned
            JsonObject values = new JsonObject();
            values.addProperty("id", track.getString("id"));
            // A saved prestate of planned sends the track back to planned; any other saved value,
            // or none, stashes it. For example, a planned track opened through setActive returns
            // to planned, while a newly created track becomes stashed.
            if (wasPlanned(ctx.getContext(), track.getString("id"))) {
                values.addProperty("state", "planned");
            } else {
                values.addProperty("state", "stashed");
            }
            ctx.getDefinition().addOrUpDate(ctx, track.getType(), values, true);
        }
    }

    public static void setPrestate(Context con, String trackID, String state) {
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // value for an immediate wasPlanned call.
        PreferenceManager.getDefaultSharedPreferences(con).edit().putString("pre_"+trackID, state).apply();
    }

    /**
     * Marks the current track active if it is not finished and belongs to the user. A non-empty
     * state other than active is saved first as the prestate so finish can restore planned; an
     * active or empty state leaves any earlier prestate untouched.
     */
    public static void setActive(FDContext ctx) {
        DynamicRealmObject track = FDCurrentActivity.getTrack(ctx);

        if (track == null) { return; }
        if (isFinished(ctx, track)) { return; }
        if (!isAllowedToEdit(track, ctx)) { return; }

        String id = track.getString("id");
        String state = track.getString("state");
        if (!FDTextUtils.isNullOrEmpty(state) && !"active".equals(state)) {
            FDTrack.setPrestate(ctx.getContext(), id, state);
        }

        JsonObject values = new JsonObject();
        values.addProperty("id", id);
        values.addProperty("state", "active");
        ctx.getDefinition().addOrUpDate(ctx, track.getType(), values, true);
    }

    /**
     * returns unit used when selecting from a working mean of the specific track
     * if the state of the unit doesn't match the given one, it will convert to it
     * if it cannot convert, it set the Id to something invalid
     * @param ctx FDContext
     * @param state forced state
     * @return Id of the unit used
     */
    public static String getUnitIdForTrackWorkingMean(DynamicRealmObject trackWorkingMean, FDContext ctx, int state, boolean isHarvest) {
        DynamicRealm realm = ctx.getRealm();

        if (trackWorkingMean == null) {return null; }
        if (realm == null) { return null; }

        String groupUnitId = trackWorkingMean.getString("unitId");

        // Harvest remap: per-area and per-load become their harvest codes before the comparison.
        // For example, a per-area row asked for AMOUNT_STATE_PER_AREA_HARVEST with isHarvest true
        // returns its unit unchanged.
        int trackState = getAmountStateForTrackWorkingMean(trackWorkingMean, realm);
        if (isHarvest && trackState == AMOUNT_STATE_PER_AREA){ trackState = AMOUNT_STATE_PER_AREA_HARVEST; }
        else if (isHarvest && trackState == AMOUNT_STATE_PER_LOAD){ trackState = AMOUNT_STATE_PER_LOAD_HARVEST; }

        // An undefined state returns the stored unit without conversion, just as a matching state
        // does.
        if (trackState == state || trackState == AMOUNT_STATE_UNDEFINED ) { return groupUnitId; }

        return transformUnitState(trackState, state, groupUnitId, trackWorkingMean.getString("workingMeanId"), trackWorkingMean.getString("unitId"), trackWorkingMean.getString("gpsTrackId"), ctx);

    }

    /**
     * Delegates to FDUnit for the unit of one link row and maps a null row or realm to undefined.
     */
    private static int getAmountStateForTrackWorkingMean(DynamicRealmObject trackWorkingMean, DynamicRealm realm) {
        if (trackWorkingMean == null){return AMOUNT_STATE_UNDEFINED;}
        if (realm == null){return AMOUNT_STATE_UNDEFINED;}
        return FDUnit.getAmountState(trackWorkingMean.getString("unitId"), realm);
    }

    /**
     * Derives one state from all non-deleted link rows of the track, newest tstamp first, unless a
     * cached value exists. A per-load row returns per-load at once. Otherwise the first defined
     * state is kept, except that per-area replaces absolute. For example, rows absolute then
     * per-area give per-area, and per-area then absolute stay per-area.
     */
    public static int getAmountState(DynamicRealmObject track, DynamicRealm realm) {
        // Stale track objects and closed realms give undefined instead of throwing.
        if (track == null || !track.isValid() || realm == null || realm.isClosed()) {
            return AMOUNT_STATE_UNDEFINED;
        }
        // The cache is read only after the validity check, so a cached state is returned only for
        // a valid track.
        if (storeHarvestStates.containsKey(track.getString("id"))){
            return storeHarvestStates.get(track.getString("id"));
        }
        int state = AMOUNT_STATE_UNDEFINED;

        RealmResults<DynamicRealmObject> trackWorkingMeans = realm.where("bdm_gps_track_working_mean").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll().sort("tstamp", Sort.DESCENDING);

        if (trackWorkingMeans.isEmpty()){
            return  AMOUNT_STATE_UNDEFINED;
        }

        for (DynamicRealmObject twm : trackWorkingMeans) {
            int newState = getAmountStateForTrackWorkingMean(twm, realm);
            if (newState == AMOUNT_STATE_PER_LOAD){
                //There is a maximum of 1 per load input, which overwrites all others
                return AMOUNT_STATE_PER_LOAD;
            }
            // While state is still undefined, each row's state replaces it, so undefined rows
            // ahead of a defined one have no effect.
            if (state == AMOUNT_STATE_UNDEFINED){
                state = newState;
            }
            if (newState == AMOUNT_STATE_PER_AREA && state == AMOUNT_STATE_ABSOLUTE){
                state = newState;
            }
        }
        return state;
    }

    /**
     * Finds a unit of the target state related to unitId. Depending on the pair of states it looks
     * for a unit whose numerator is unitId or the source unit's numerator, or for that numerator
     * unit itself. The search runs among non-deleted units whose isPerLoad matches whether the
     * target is AMOUNT_STATE_PER_LOAD.
     */
    public static String transformUnitState(int oldState, int targetState,
                                              String unitId, String workingMeanId, String twmUnitId, String trackId, FDContext ctx) {
        DynamicRealm realm = ctx.getRealm();
        DynamicRealmObject tempUnit;
        // Only AMOUNT_STATE_PER_LOAD sets isPerLoad true; the harvest per-load target searches
        // units with isPerLoad false.
        RealmQuery query = realm.where("bdm_unit").isNull("deleted").equalTo("isPerLoad", targetState == AMOUNT_STATE_PER_LOAD);

        // The source unit is read only by the branches that use its numeratorUnitId, and those
        // branches expect it to exist.
        DynamicRealmObject unit = realm.where("bdm_unit").equalTo("id", unitId).findFirst();


        // Pairs not listed below keep only the isPerLoad filter, so findFirst returns whichever
        // non-deleted unit with that flag comes first.
        if (oldState == AMOUNT_STATE_ABSOLUTE && targetState == AMOUNT_STATE_PER_LOAD) {
            // Ha>S>Lo
            query = query.equalTo("numeratorUnitId", unitId);
        }
        else if (oldState == AMOUNT_STATE_ABSOLUTE && targetState == AMOUNT_STATE_PER_AREA) {
            // Ha>M>Lo
            query = query.equalTo("numeratorUnitId", unitId);
        }
        else if (oldState == AMOUNT_STATE_PER_LOAD && targetState == AMOUNT_STATE_PER_AREA) {
            // S>Ha>M
            query = query.equalTo("numeratorUnitId", unit.getString("numeratorUnitId"));

        }
        else if (oldState == AMOUNT_STATE_ABSOLUTE && targetState == AMOUNT_STATE_PER_AREA_HARVEST) {
            // Ha>P/Ha
            query = query.equalTo("numeratorUnitId", unitId);

        }
        else if (oldState == AMOUNT_STATE_PER_LOAD_HARVEST && targetState == AMOUNT_STATE_PER_AREA_HARVEST){
            // OldUnit PER_LOAD_HARVEST -> TargetUnit PER_AREA_HARVEST --> wrong state
            query = query.equalTo("numeratorUnitId", unit.getString("numeratorUnitId"));

        }

        else if (oldState == AMOUNT_STATE_PER_LOAD && targetState == AMOUNT_STATE_ABSOLUTE) {
            // S>Lo>Ha
            query = query.equalTo("id", unit.getString("numeratorUnitId"));

        }
        else if (oldState == AMOUNT_STATE_PER_AREA && targetState == AMOUNT_STATE_ABSOLUTE) {
            // M>Ha>Lo
            query = query.equalTo("id", unit.getString("numeratorUnitId"));

        }
        else if (oldState == AMOUNT_STATE_PER_AREA && targetState == AMOUNT_STATE_PER_LOAD) {
            // M>S>Ha
            query = query.equalTo("numeratorUnitId", unit.getString("numeratorUnitId"));

        }

        else if (oldState == AMOUNT_STATE_PER_AREA_HARVEST && targetState == AMOUNT_STATE_ABSOLUTE) {
            // OldUnit PER_Ha -> TargetUnit Ha --> wrong state
            query = query.equalTo("id", unit.getString("numeratorUnitId"));
        }

        else if (oldState == AMOUNT_STATE_PER_AREA_HARVEST && targetState == AMOUNT_STATE_PER_LOAD_HARVEST){
            // OldUnit PER_Ha -> TargetUnit PER_LOAD_HARVEST --> wrong state
            query = query.equalTo("id", unit.getString("numeratorUnitId"));
        }


        else if (oldState == AMOUNT_STATE_ABSOLUTE && targetState == AMOUNT_STATE_PER_LOAD_HARVEST) {
            // OldUnit Ha -> TargetUnit PER_LOAD_HARVEST --> unit is not used as denominator
            return unitId;
        }


        // When no related unit is found, the caller receives the fixed id string in place of a
        // unit id.
        tempUnit = (DynamicRealmObject) query.findFirst();
        if (tempUnit == null) {
            return "12345678-9ABC-DEF0-1234-123456789ABC";
        }

        // The candidate must also be among the units UnitInputActivity offers for the working
        // mean, the candidate's group, the track and the target state.
        List<DynamicRealmObject> validUnits = UnitInputActivity.getValidUnits(workingMeanId, tempUnit.getString("groupId"), trackId, targetState, ctx);

        boolean isValid = false;
        for (DynamicRealmObject validTempUnit : validUnits) {
            if (validTempUnit.getString("id").equals(tempUnit.getString("id"))) {
                isValid = true;
                break;
            }
        }

        if(!isValid) {
            return "12345678-9ABC-DEF0-1234-123456789ABC";
        }

        // Per-area targets also require the candidate's byUnitId to name a unit in AREA_GROUP_ID;
        // a missing by-unit likewise gives the fixed id string.
        if (targetState == AMOUNT_STATE_PER_AREA || targetState == AMOUNT_STATE_PER_AREA_HARVEST) {
            // Check if per Ha unit
            DynamicRealmObject byUnit = realm.where("bdm_unit").equalTo("id", tempUnit.getString("byUnitId")).findFirst();
            if (byUnit == null || !byUnit.getString("groupId").equals(AREA_GROUP_ID))
                return "12345678-9ABC-DEF0-1234-123456789ABC";
            else
                return tempUnit.getString("id");
        }
        else {
            return tempUnit.getString("id");
        }
    }

    /**
     * Sums the amount field over the track's non-deleted loads; returns 0 for a null or invalid
     * track, a null realm or no loads.
     */
    public static float getLoadAmountSum(DynamicRealmObject track, DynamicRealm realm) {
        if (track == null || realm == null || !track.isValid()) { return 0f; }

        RealmResults<DynamicRealmObject> loads = realm.where("bdm_gps_track_loads").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
        if (loads.isEmpty()) { return 0f; }

        return loads.sum("amount").floatValue();
    }

    /**
     * Counts or sums only loads that belong to both the track and fieldTrack, using the same
     * harvest rule as the overload below; this overload does not check track validity.
     */
    public static float getLoadSum(DynamicRealmObject fieldTrack, DynamicRealmObject track, DynamicRealm realm) {
        if (track == null || fieldTrack == null | realm == null) { return 0f; }

        RealmResults<DynamicRealmObject> loads = realm.where("bdm_gps_track_loads").equalTo("gpsTrackFieldId", fieldTrack.getString("id")).equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
        if (loads.isEmpty()) { return 0f; }


        if (FDTrack.isHarvest(track)) {
            return loads.size();
        }
        else {
            return loads.sum("fillFactor").floatValue();
        }
    }

    /**
     * For harvest tracks each load counts as one; otherwise loads add up their fillFactor. For
     * example, three loads with fill factors 0.5, 1 and 1 give 3 for a harvest track and 2.5
     * otherwise.
     */
    public static float getLoadSum(DynamicRealmObject track, DynamicRealm realm) {
        if (track == null || realm == null || !track.isValid()) { return 0f; }

        RealmResults<DynamicRealmObject> loads = realm.where("bdm_gps_track_loads").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").findAll();
        if (loads.isEmpty()) { return 0f; }


        if (FDTrack.isHarvest(track)) {
            return loads.size();
        }
        else {
            return loads.sum("fillFactor").floatValue();
        }
    }

    /**
     * True only when the activity's usableWorkingMeanCategories, split by UtilRealm.splitArray,
     * contains exactly the entry herb; an unknown activity gives false.
     */
    public static boolean isPlantProtectionAvailable(FDContext ctx, DynamicRealmObject track) {
        DynamicRealmObject activity = ctx.getRealm().where("bdm_working_activity").equalTo("id", track.getString("activityId")).findFirst();
        if (activity == null) { return false; }

        String[] categories = UtilRealm.splitArray(activity.getString("usableWorkingMeanCategories"));
        for (int i = 0; i < categories.length; i++) {
            if (categories[i].equals("herb")) { return true; }
        }
        return false;
    }

    public static boolean isFinished(FDContext ctx, DynamicRealmObject track) {
        // Also true when the user lacks write permission on bdm_gps_track, so callers that guard
        // edits with this check treat read-only access as finished. A null track, or one without a
        // state field, counts as finished too.
        return (track == null || !track.hasField("state") || "finished".equals(track.getString("state"))) || !ctx.getUser().isAllowed(ctx.getRealm(), "bdm_gps_track", "write");
    }

    public static boolean isAllowedToEdit(DynamicRealmObject track, FDContext ctx) {
        // Compares the track's userId with the current user's id; the track and its userId must be
        // non-null.
        return track.getString("userId").equals(ctx.getUser().getUserID());
    }

    /**
     * Writes only when the track is editable, has the field and the value actually changes, which
     * avoids a redundant addOrUpDate.
     */
    public static void setLoadsEnabled(FDContext ctx, DynamicRealmObject track, boolean enabled) {
        if (isFinished(ctx, track)) { return; }
        if (!track.hasField("loadsEnabled")) {
            return;
        }
        if (track.getBoolean("loadsEnabled") == enabled) { return; }

        JsonObject values = new JsonObject();
        values.addProperty("id", track.getString("id"));
        values.addProperty("loadsEnabled", enabled);
        ctx.getDefinition().addOrUpDate(ctx, track.getType(), values, true);
    }
    /**
     * Uses the same guards as setLoadsEnabled. Turning the override on also shows a long toast
     * saying the automatic loads counter is off; turning it off shows nothing.
     */
    public static void setManualOverrideEnabled(FDContext ctx, DynamicRealmObject track, boolean enabled) {
        if (isFinished(ctx, track)) { return; }
        if (!track.hasField("loadsManualOverride")) {
            return;
        }
        if (track.getBoolean("loadsManualOverride") == enabled) { return; }

        JsonObject values = new JsonObject();
        values.addProperty("id", track.getString("id"));
        values.addProperty("loadsManualOverride", enabled);
        ctx.getDefinition().addOrUpDate(ctx, track.getType(), values, true);

        if (enabled) {
            Toast.makeText(ctx.getContext(), R.string.automatic_loads_counter_deactivated, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes the first non-deleted link row of the track in unsorted query order and asks for its
     * unit as an absolute harvest unit; with no row the result is null.
     */
    public static String getWorkingMeanUnitIdForHarvest(FDContext ctx, DynamicRealmObject gpsTrack){
        DynamicRealm realm = ctx.getRealm();
        DynamicRealmObject trackWorkingMean = realm.where("bdm_gps_track_working_mean").equalTo("gpsTrackId", gpsTrack.getString("id")).isNull("deleted").findFirst();
        return getUnitIdForTrackWorkingMean(trackWorkingMean, ctx, AMOUNT_STATE_ABSOLUTE, true);
    }
    public static void setStoreHarvestStates(String trackID, int amountState){
        // Null or empty ids are ignored, and a later call for the same id replaces the stored
        // state.
        if (trackID!=null && !trackID.isEmpty()){
            storeHarvestStates.put(trackID,amountState);
        }
    }

    /**
     * Soft-deletes every non-deleted working mean link of the track except
     * latestTrackWorkingMeanId by writing the current time stamp into deleted. All updates run in
     * one transaction, so they commit together.
     */
    public static void removeAllWorkingMeansWithoutLatest(final Context context, final DynamicRealmObject track, final DynamicRealm realm, final String latestTrackWorkingMeanId){
        realm.executeTransaction(new DynamicRealm.Transaction() {
            @Override
            public void execute(DynamicRealm realm) {
                RealmResults<DynamicRealmObject> trackWorkingMeans = realm.where("bdm_gps_track_working_mean").equalTo("gpsTrackId", track.getString("id")).isNull("deleted").not().equalTo("id", latestTrackWorkingMeanId).sort("tstamp", Sort.DESCENDING).findAll();
                // Walking from the end keeps the indices of unvisited rows stable if marked rows
                // drop out of the live result.
                for (int i = trackWorkingMeans.size() - 1; i >= 0; i--) {
                    JsonObject trackUpdateParams = new JsonObject();
                    trackUpdateParams.addProperty("deleted", Util.getUnixTimeStamp());
                    trackUpdateParams.addProperty("id", trackWorkingMeans.get(i).getString("id"));
                    // Passes the transaction's realm, so each update becomes part of this
                    // transaction.
                    FDObjectDefinition.getInstance(context).addOrUpDate(context, realm, "bdm_gps_track_working_mean", trackUpdateParams, true);
                }
            }
        });
    }
}
