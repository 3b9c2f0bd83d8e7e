/*
 * Uploads queued image files in a background job and updates the queue according to each outcome.
 * It takes queue entries with fewer than ten attempts, fewest attempts first and then oldest
 * attempt first. An entry is uploaded only if its file exists and its picture record has an upload
 * URI but empty uri and uriThumb. Such a file is read into memory and sent to that URI. A success
 * removes the entry and the local file, and a rejected upload records an error on the entry. After
 * any success the sync service is started again.
 */
package com.elnezo.android.background;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.elnezo.android.database.FDImageSyncEntry;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.network.FDImageClient;
import com.elnezo.android.network.FDNetworkProvider;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

public class FDImageUploadService extends JobIntentService {
    public FDImageUploadService() {

    }

    /**
     * Start uploading images
     * @param context caller
     */
    public static void startUpload(Context context) {
        // 875 is the job id; JobIntentService expects the same id for every enqueue of one service
        // class.
        enqueueWork(context, FDImageUploadService.class, 875, new Intent());
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Realm realmHelper = FDRealm.getHelpRealm(getApplicationContext());
        DynamicRealm realm = FDRealm.getRealm(getApplicationContext());
        RealmResults<FDImageSyncEntry> all = realmHelper.where(FDImageSyncEntry.class).lessThan("numberOfTrys", 10).sort("numberOfTrys", Sort.ASCENDING, "lastTry", Sort.ASCENDING).findAll();
        ArrayList<FDImageSyncEntry> entries = new ArrayList<>(all);


        FDImageClient client = FDNetworkProvider.getFdImageClient(getApplicationContext());
        boolean runAgain = false; // decide if sync service should be run again
        try {
        for (FDImageSyncEntry entry : entries) {
            File file = new File(entry.getPath());
            if (file.exists()) {
                String imageId = entry.getUuid();
                // The empty uri and uriThumb checks pick pictures not yet uploaded; an entry whose
                // file or matching picture is missing is skipped and left unchanged.
                DynamicRealmObject pictureObject = realm.where("bdm_picture").equalTo("id", entry.getUuid()).isNotNull("uploadUri").equalTo("uri", "").equalTo("uriThumb", "").findFirst();
                if (pictureObject != null) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        byte[] bytes;
                        try {


                        bytes = new byte[fileInputStream.available()];
                        while (bytes.length > 0 && fileInputStream.read(bytes) != -1) {

                        }
                        } finally {
                            fileInputStream.close();
                        }


                        RequestBody data = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);

                        // The body's byte count and the picture's uploadUri go into the request.
                        // execute() blocks, which is allowed on the job's worker thread.
                        Response<JsonObject> response = client.uploadImage(data.contentLength(), pictureObject.getString("uploadUri"), data).execute();
                        boolean success = FDNetworkProvider.handleResponse(getApplicationContext(), response);
                        if (success) {
                            // remove uploaded image from the queue
                            FDImageSyncEntry.removeFromList(realmHelper, imageId);
                            file.delete();
                            runAgain = true;
                        } else {
                            FDImageSyncEntry.error(realmHelper, imageId);
                            // Logs the server's message from the body when a body is present, and
                            // the HTTP status code otherwise.
                            JsonObject body = response.body();
                            Log.e("FD_G2", body != null ? body.get("message").getAsString() : String.valueOf(response.code()));
                        }

                    } catch (IOException e) {
                        // A read or network IOException is only printed, and error() is not
                        // called, so the entry is left as it was.
                        e.printStackTrace();
                    }
                }
            }
        }
        } finally {
            // Both realms are closed even if an upload throws.
            FDRealm.close(realm);
            FDRealm.close(realmHelper);
        }

        // This path passes true to FDSyncService, while the scheduled job passes false.
        if (runAgain) { // run sync again -> persist entry will pick up new data
            FDSyncService.startSyncService(getApplicationContext(), true);

        }
    }


}
