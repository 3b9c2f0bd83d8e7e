/*
 * Maintains the bdm_gps_track_equipment link rows that tie equipment to a GPS track, writing each
 * change as a JSON object through the context's object definition. Links are never physically
 * removed. remove and removeAll stamp deleted with the current Unix time, and add clears deleted
 * again while reusing an existing link's id, so one track and equipment pair keeps a single row.
 * When machines are enabled, addDefaultEquipment fills a track that has no equipment with the
 * equipment of the user's most recent other track for the same activity, calling add for each
 * item.
 */
package com.elnezo.android.model;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.util.Util;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class FDTrackEquipment {

    /**
     * Add the equipment to the track
     *
     * @param fdContext the database context
     * @param frTrack   the GPS track
     * @param equipment the equipment to add
     */
    public static void add(FDContext fdContext, DynamicRealmObject frTrack, DynamicRealmObject equipment) {
        // The lookup ignores deleted, so a link that was removed earlier is found and reused
        // rather than duplicated.
        DynamicRealmObject exists = fdContext.getRealm().where("bdm_gps_track_equipment")
                .equalTo("gpsTrackId", frTrack.getString("id"))
                .equalTo("equipmentId", equipment.getString("id"))
                .findFirst();
        JsonObject json = new JsonObject();

        // Only a new link carries the track and equipment ids; for an existing link just the id
        // and the cleared deleted are sent.
        if (exists == null) {
            json.addProperty("id", Util.getUUID());
            json.addProperty("gpsTrackId", frTrack.getString("id"));
            json.addProperty("equipmentId", equipment.getString("id"));
        } else {
            json.addProperty("id", exists.getString("id"));
        }
        // A JSON null marks the link active again, which is what the isNull("deleted") queries
        // treat as present.
        json.add("deleted", JsonNull.INSTANCE);

        fdContext.getDefinition().addOrUpDate(fdContext, "bdm_gps_track_equipment", json, true);
    }

    public static void addDefaultEquipment(FDContext fdContext, DynamicRealmObject track) {
        // if not enabled, then return
        if (!FDMachines.areEnabled(fdContext)){
            return;
        }

        DynamicRealm realmClient = fdContext.getRealm();

        final String gpsTrackId = track.getString("id");

        FDObjectDefinition fdObjectDefinition = fdContext.getDefinition();
        FDUser fdUser = fdContext.getUser();

        // Any active link means equipment was already chosen for this track, so nothing is copied.
        RealmResults<DynamicRealmObject> tracksWithEquipments = realmClient.where("bdm_gps_track_equipment")
                .equalTo("gpsTrackId", gpsTrackId)
                .isNull("deleted")
                .findAll();

        // check if there are not any equipments
        if (tracksWithEquipments.isEmpty()) {

            // take the last track
            DynamicRealmObject lastTrack = realmClient.where("bdm_gps_track").isNull("deleted")
                    .equalTo("activityId", track.getString("activityId"))
                    .notEqualTo("id", gpsTrackId) // do not take the current track
                    .equalTo("companyId", fdUser.getCompanyID())
                    .equalTo("userId", fdUser.getUserID())
                    .lessThan("timeStart", (double) Util.getUnixTimeStamp())
                    .sort("timeStart", Sort.DESCENDING)
                    .findAll()
                    .first(null);

            // first(null) gives null when no other track of this activity, company and user
            // started before now, and the track then stays without equipment.
            if (lastTrack != null){
                final String lastTrackId = lastTrack.getString("id");

                // Two passes are made: collect the equipment ids linked to the last track, then
                // keep only those whose equipment row is not deleted. For example, links to A, B
                // and C where B is deleted yield A and C.
                String[] results = fdObjectDefinition.extractIDs(realmClient.where("bdm_gps_track_equipment")
                        .equalTo("gpsTrackId", lastTrackId)
                        .isNull("deleted")
                        .findAll(), "equipmentId");

                // now get the equipments
                String[] equipmentIds = fdObjectDefinition.extractIDs(realmClient.where("bdm_equipment")
                        .isNull("deleted")
                        .in("id", results).findAll(),
                        "id");

                RealmResults<DynamicRealmObject> equipments = realmClient.where("bdm_equipment")
                        .in("id", equipmentIds).findAll();

                for (DynamicRealmObject frEquipment : equipments){
                    // add the equipment
                    FDTrackEquipment.add(fdContext, track, frEquipment);
                }
            }
        }
    }

    public static void remove(FDContext fdContext, DynamicRealmObject frTrack, DynamicRealmObject equipmentItem) {
        // determine if we got a track equipment or a equipment
        DynamicRealmObject trackEquipment = null;
        // Accepts either a link row or an equipment row; for any other type trackEquipment stays
        // null and the method returns without writing.
        if (equipmentItem.getType().equals("bdm_gps_track_equipment")) {
            trackEquipment = equipmentItem;
        }
        if (equipmentItem.getType().equals("bdm_equipment")) {
            trackEquipment = fdContext.getRealm().where("bdm_gps_track_equipment")
                    .equalTo("gpsTrackId", frTrack.getString("id"))
                    .equalTo("equipmentId", equipmentItem.getString("id"))
                    .findFirst();
        }
        if (trackEquipment == null) {
            return;
        }

        JsonObject json = new JsonObject();
        json.addProperty("id", trackEquipment.getString("id"));
        // Soft delete: the row stays and only deleted gets the current Unix timestamp.
        json.addProperty("deleted", Util.getUnixTimeStamp());
        fdContext.getDefinition().addOrUpDate(fdContext, "bdm_gps_track_equipment", json, true);
    }

    public static void removeAll(FDContext fdContext, DynamicRealmObject frTrack) {
        // Iterates over a copy of the live results, because each remove makes a row stop matching
        // isNull("deleted") while the loop runs.
        for (DynamicRealmObject trackEquipment : new ArrayList<>(fdContext.getRealm().where("bdm_gps_track_equipment")
                .isNull("deleted")
                .equalTo("gpsTrackId", frTrack.getString("id")).findAll())) {
            remove(fdContext, frTrack, trackEquipment);
        }
    }
}
