/*
 * Creates bdm_note rows for the current user and company, and opens a note picture in
 * SingleImageActivity. The remote uri is preferred, with a locally synced image path as the
 * fallback.
 */
package com.elnezo.android.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elnezo.android.activities.SingleImageActivity;
import com.elnezo.android.database.FDImageSyncEntry;
import com.elnezo.android.util.Util;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;

public class FDNote {
    public static DynamicRealmObject createNew(FDContext ctx) {
        String noteId = Util.getUUID();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", ctx.getUser().getUserID());
        jsonObject.addProperty("companyId", ctx.getUser().getCompanyID());
        jsonObject.addProperty("creationDate", Util.getUnixTimeStamp());
        jsonObject.addProperty("id", noteId);
        // Links the note to the process order current at creation time. The timestamp is read
        // again here, so it may differ slightly from creationDate.
        jsonObject.addProperty("processOrderId", FDProcessOrder.getCurrent(ctx, Util.getUnixTimeStamp()));

        return ctx.addOrUpdate("bdm_note", jsonObject, true);
    }

    public static void openFullScreen(Context ctx, DynamicRealmObject bdm_picture) {
        String uri = bdm_picture.getString("uri");

        Intent startAct = new Intent(ctx, SingleImageActivity.class);
        startAct.putExtra("bdm_picture", bdm_picture.getString("id"));
        // Needed because ctx may not be an Activity, and starting an activity from a non-Activity
        // context requires a new task.
        startAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(uri != null && !uri.isEmpty()) {
            startAct.putExtra("local", false);
            startAct.setData(Uri.parse(bdm_picture.getString("uri")));
        } else {
            startAct.putExtra("local", true);
            uri = FDImageSyncEntry.getPath(ctx, bdm_picture.getString("id"));

            // With neither a remote uri nor a local file, nothing opens.
            if(uri == null || uri.isEmpty()) return;

            startAct.setData(Uri.parse(uri));
        }


        ctx.startActivity(startAct);
    }
}
