/*
 * Base for background work that needs the app's database. For each work item it opens an
 * FDContext, copies its realms, object definition and user into fields, runs the subclass's
 * handle, then closes the context. The fields are only meaningful while handle runs.
 */
package com.elnezo.android.background;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.JobIntentService;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;

import io.realm.DynamicRealm;
import io.realm.Realm;

abstract class FDIntentService extends JobIntentService {

    static void enqueueWork(Context context, Intent intent) {
        // Every item enqueued here goes to FDSyncService under job id 1000, whichever subclass
        // calls it.
        JobIntentService.enqueueWork(context, FDSyncService.class, 1000, intent);
    }

    final String TAG = getClass().getSimpleName();


    FDContext fdContext;
    DynamicRealm realm;
    FDObjectDefinition fdObjectDefinition;
    FDUser fdUser;
    Realm realmHelper;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        fdContext = new FDContext(getApplication());
        realm = fdContext.getRealm();
        fdObjectDefinition = fdContext.getDefinition();
        fdUser = fdContext.getUser();
        realmHelper = fdContext.getRealmHelper();
        // handle runs on the JobIntentService worker thread, after all the fields above are set.
        handle(intent);
        fdContext.close();
    }

    protected abstract void handle(Intent intent);


    @Override
    public boolean onStopCurrentWork() {


        return super.onStopCurrentWork();
    }
}
