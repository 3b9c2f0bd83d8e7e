/*
 * Runs a one-off pre-sync that pulls five object types from the server and stores every returned
 * record through FDObjectDefinition in the realm of a fresh FDContext. The regular sync is stopped
 * before the first fetch and started again on both the success and the IOException path. Only a
 * run where all five fetches return without throwing sends the finished broadcast and writes the
 * version preference. The context is closed in finally on every exit. Work is queued through run,
 * which enqueues this service under a fixed job id with an empty intent.
 */
package com.elnezo.android.background;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.network.FDDataClient;
import com.elnezo.android.network.FDNetworkProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

public class PreSyncSyncService extends JobIntentService {

    private static final String TAG = "PreSyncSyncService";

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 900;

    /**
     * Walks each top-level member of the response body and, for members that are JSON objects,
     * writes every element of their "data" array under key with the last flag false. Members
     * holding arrays or primitives are skipped, and a null body, as Retrofit gives for a non-2xx
     * response, adds nothing without throwing.
     */
    private void add(FDObjectDefinition objectDefinitions, FDContext fdContext, String key, retrofit2.Response<JsonObject> response) {

        if (response.body() == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : response.body().entrySet()) {
            if (entry.getValue().isJsonObject()) {
                for (JsonElement jo : entry.getValue().getAsJsonObject().getAsJsonArray("data")) {
                    objectDefinitions.addOrUpDate(getApplicationContext(), fdContext.getRealm(), key, jo.getAsJsonObject(), false);
                }
            }
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        FDDataClient fdDataClient = FDNetworkProvider.getFdDataClient(getApplicationContext());
        FDObjectDefinition objectDefinitions = FDObjectDefinition.getInstance(getApplicationContext());
        FDContext fdContext = new FDContext(getApplicationContext());



        // Called before any fetch, so the regular sync is stopped for the whole pre-sync,
        // including the restart on either exit below.
        FDSyncService.stopSyncService();

        try {
            // Each fetch runs synchronously on the worker thread; an IOException at any step skips
            // every later fetch, the broadcast and the preference write.
            add(objectDefinitions, fdContext, "bdm_permissions", fdDataClient.getObjects("bdm_permissions").execute());
            add(objectDefinitions, fdContext, "bdm_user", fdDataClient.getObjects("bdm_user").execute());
            add(objectDefinitions, fdContext, "bdm_process_order", fdDataClient.getObjects("bdm_process_order").execute());
            add(objectDefinitions, fdContext, "bdm_company", fdDataClient.getObjects("bdm_company").execute());
            add(objectDefinitions, fdContext, "bdm_reports", fdDataClient.getObjects("bdm_reports").execute());

            // Only reached when none of the five fetches threw.
            fdContext.getContext().sendBroadcast(new Intent("FD_ACTION_PRE_SYNC_FINISHED"));
            // mark presync done
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("last_launched_version", 704).apply();
            // The regular sync is restarted here on success and in the catch block after a failure.
            FDSyncService.startSyncService(getApplicationContext(), true);

        } catch (IOException e) {
            e.printStackTrace();
            // The broadcast and the preference write are skipped on this path, so the pre-sync is
            // not marked done.
            FDSyncService.startSyncService(getApplicationContext(), true);
        } finally {
            // Runs after success, after an IOException and after any unchecked exception, so the
            // realm context is always released.
            fdContext.close();
        }
    }

    /**
     * JobIntentService needs the same job id for every enqueue of one class, hence the constant;
     * the intent carries no extras because onHandleWork reads none.
     */
    public void run(Context context) {
        JobIntentService.enqueueWork(context, PreSyncSyncService.class, JOB_ID, new Intent());
    }
}
