/*
 * Stores a GPS record received in a broadcast under the current activity track, runs area
 * processing for that track, and then starts a normal sync. The record arrives as a JSON string in
 * the "json" extra. Any failure, including a missing track, is sent to Crashlytics, and the
 * context is always closed.
 */
package com.elnezo.android.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.AreaUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.DynamicRealmObject;

public class LocationRecUpdatesReceiver extends BroadcastReceiver {

    public final static String ACTION = "LocationRecUpdatesReceiver.ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        FDContext fdContext = new FDContext(context);
        try {
            DynamicRealmObject track = FDCurrentActivity.getTrack(fdContext);
            if (track == null) {
                // Without a track the record cannot be linked, so it is dropped and reported.
                throw new Exception("track is null for gps record");
            } else {
                JsonObject object = new JsonParser().parse(intent.getStringExtra("json")).getAsJsonObject();
                object.addProperty("trackId", track.getString("id"));
                // The record is saved as a "bdm_gps_rec" object, passing true, whereas the sync
                // download passes false.
                fdContext.getDefinition().addOrUpDate(context, fdContext.getRealm(), "bdm_gps_rec", object, true);
                AreaUtils.process(context, fdContext.getRealm(), fdContext.getDefinition(), object.get("trackId").getAsString());
                // A non-forced start obeys the sync service's 30-second gap and error backoff.
                FDSyncService.startSyncService(context, false);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            fdContext.close();
        }
    }
}
