/*
 * Base for classes that write rows into the dynamic realm through an FDObjectDefinition. The field
 * initializers call the abstract getters once per instance, so each inserter holds its realms,
 * definition and context from construction until close() releases both realms.
 */
package com.elnezo.android.v2.inserter;

import android.content.Context;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDRealm;

import io.realm.DynamicRealm;
import io.realm.Realm;

public abstract class AbstractRealmInserter {
    public abstract FDObjectDefinition getFdObjectDefinition();

    public abstract Realm getRealm();
    public abstract DynamicRealm getDynamicRealm();

    public abstract Context getContext();

    Realm realm = getRealm();
    DynamicRealm dynamicRealm = getDynamicRealm();
    FDObjectDefinition fdObjectDefinition = getFdObjectDefinition();
    Context context = getContext();

    AbstractRealmInserter() {}

    public void close()
    {
        FDRealm.close(realm);
        FDRealm.close(dynamicRealm);
    }
}
