/*
 * Stores one working mean of a combination as a Realm object. It holds a random UUID id, the
 * working mean id, an amount with its unit id, and an optional storage place id. Fields are read
 * and written through the realmGet$ and realmSet$ accessors of the Realm proxy interface.
 */
package com.elnezo.android.model;

import com.elnezo.android.util.Util;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_elnezo_android_model_FDWorkingMeanCombinationEntryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FDWorkingMeanCombinationEntry extends RealmObject
        implements com_elnezo_android_model_FDWorkingMeanCombinationEntryRealmProxyInterface {
    /**
     * Primary key; the four-argument constructor sets it to a new UUID, so each saved entry gets
     * its own row.
     */
    @PrimaryKey
    public String id;

    @Required
    public String workingMeanId;

    public float amount;

    @Required
    public String unitId;

    String storageId;

    /**
     * Realm needs this no-argument constructor to build instances; when the object is a proxy, its
     * object context is injected first.
     */
    public FDWorkingMeanCombinationEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Used when a combination is saved from a track's working means; values are set through the
     * realmSet$ methods rather than assigned to the fields directly.
     */
    FDWorkingMeanCombinationEntry(String workingMeanId, float amount, String unitId, String storageId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(Util.getUUID());
        realmSet$workingMeanId(workingMeanId);
        realmSet$amount(amount);
        realmSet$unitId(unitId);
        realmSet$storageId(storageId);
    }

    @Override
    public float realmGet$amount() {
        return this.amount;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$storageId() {
        return this.storageId;
    }

    @Override
    public String realmGet$unitId() {
        return this.unitId;
    }

    @Override
    public String realmGet$workingMeanId() {
        return this.workingMeanId;
    }

    @Override
    public void realmSet$amount(float amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$storageId(String storageId) {
        this.storageId = storageId;
    }

    @Override
    public void realmSet$unitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public void realmSet$workingMeanId(String workingMeanId) {
        this.workingMeanId = workingMeanId;
    }
}
