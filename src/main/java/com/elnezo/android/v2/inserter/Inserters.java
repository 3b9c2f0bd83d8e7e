/*
 * Builds the two concrete inserters as anonymous subclasses that hand back the passed context and
 * object definition from their getters. The typed Realm comes from FDRealm.getHelpRealm and the
 * DynamicRealm, which the insert methods write to, from FDRealm.getRealm. The base class calls
 * each getter once while the instance is built, and the caller releases both realms through
 * close().
 */
package com.elnezo.android.v2.inserter;

import android.content.Context;

import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.database.FDRealm;

import io.realm.DynamicRealm;
import io.realm.Realm;

public class Inserters {
    public static RealmGPSTrackPestInserter getRealmGPSTrackPestInserter(Context passedContext, FDObjectDefinition passedFdObjectDefinition)
    {
        return new RealmGPSTrackPestInserter() {
            @Override
            public FDObjectDefinition getFdObjectDefinition() {
                return passedFdObjectDefinition;
            }

            @Override
            public Context getContext() {
                return passedContext;
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(passedContext);
            }

            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(passedContext);
            }
        };
    }

    public static RealmTrackWorkingMeanInserter getTrackWorkingMeanInserter(Context passedContext, FDObjectDefinition passedFdObjectDefinition)
    {
        // Wired exactly like the pest inserter; only the insert methods of the returned class
        // differ.
        return new RealmTrackWorkingMeanInserter() {
            @Override
            public FDObjectDefinition getFdObjectDefinition() {
                return passedFdObjectDefinition;
            }

            @Override
            public Context getContext() {
                return passedContext;
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(passedContext);
            }

            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(passedContext);
            }
        };
    }
}
