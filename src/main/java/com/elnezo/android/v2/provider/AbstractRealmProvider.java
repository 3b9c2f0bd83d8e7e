/*
 * Base for the query providers: its constructor opens one typed and one dynamic Realm through the
 * subclass's abstract getters, subclass queries read them, and close releases both through
 * FDRealm.
 */
package com.elnezo.android.v2.provider;

import com.elnezo.android.database.FDRealm;

import io.realm.DynamicRealm;
import io.realm.Realm;

/**
 * Abstract class which should implement any realm query
 */
public abstract class AbstractRealmProvider {

    Realm realm;
    DynamicRealm dynamicRealm;

    AbstractRealmProvider () {
        realm = getRealm();
        dynamicRealm = getDynamicRealm();

    }
    public abstract Realm getRealm();
    public abstract DynamicRealm getDynamicRealm();

   public void close () {
        FDRealm.close(realm);
        FDRealm.close(dynamicRealm);
    }

}
