package com.elnezo.android.model;

import android.content.Context;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.util.Util;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Bundles what a screen or service works with: the application context, the data realm of the
 * current object definition, the helper realm, the logged-in user and the object definition.
 * Both realms are opened on first use and given back by close().
 */
public class FDContext {

    private final Context context;
    private DynamicRealm realm;
    private Realm realmHelper;

    public FDContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null while no object definition has been loaded.
     */
    public DynamicRealm getRealm() {
        if (realm == null || realm.isClosed()) {
            realm = FDRealm.getRealm(context);
        }
        return realm;
    }

    public Realm getRealmHelper() {
        if (realmHelper == null || realmHelper.isClosed()) {
            realmHelper = FDRealm.getHelpRealm(context);
        }
        return realmHelper;
    }

    public FDUser getUser() {
        return FDUser.getInstance(context);
    }

    public FDObjectDefinition getDefinition() {
        return FDObjectDefinition.getInstance(context);
    }

    /**
     * Asks the permissions of the user's current company.
     */
    public boolean isAllowed(String object, String type) {
        FDUser user = getUser();
        return user != null && user.isAllowed(getRealm(), object, type);
    }

    public DynamicRealmObject addOrUpdate(String classname, JsonObject data, boolean sync) {
        return getDefinition().addOrUpDate(this, classname, data, sync);
    }

    /**
     * Stamps "deleted" on the object and queues it for upload; readers skip it through
     * isNull("deleted").
     */
    public void setDeleted(DynamicRealmObject object) {
        String classname = object.getType();
        JsonObject json = getDefinition().getAsJson(getRealm(), classname, object.getString("id"));
        json.addProperty("deleted", Util.getUnixTimeStamp());
        addOrUpdate(classname, json, true);
    }

    public String getCompanyName() {
        return getUser().getCompanyName(getRealm());
    }

    public String[] getAllValidCompanies() {
        return getUser().getAllValidCompanies(this);
    }

    public RealmResults<DynamicRealmObject> getAdditionalData() {
        return getRealm().where(Model.ADDITIONAL_DATA).equalTo("companyId", getUser().getCompanyID()).findAll();
    }

    public void close() {
        FDRealm.close(realm);
        FDRealm.close(realmHelper);
        realm = null;
        realmHelper = null;
    }
}
