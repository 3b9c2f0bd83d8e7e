/*
 * Builds query providers that open their own Realm instances when created. Every factory method
 * returns a new anonymous subclass whose getDynamicRealm delegates to FDRealm.getRealm and whose
 * getRealm delegates to FDRealm.getHelpRealm, both with the context passed in.
 * AbstractRealmProvider's constructor calls both getters, so both instances are open before the
 * factory returns, and the caller must call close on the provider when done. Providers itself
 * holds no state, so one instance can serve any number of calls, each returning a separate
 * provider object.
 */
package com.elnezo.android.v2.provider;

import android.content.Context;

import com.elnezo.android.database.FDRealm;

import io.realm.DynamicRealm;
import io.realm.Realm;

/**
 * This class exposes all currently existing Realm query classes (TableProvider), so that all realm queries are collected here.
 * Example usage:
 *
 * RealmTrackProvider trackProvider = new Providers().getTrackProvider (context);
 * DynamicRealmObject track = trackProvider.getTrack (id);
 * trackProvider.close();
 *
 *
 * Do not forget to close <i>trackProvider</i> Realm instances. The constructor of the realm query classes (e.g. <i>RealmTrackProvider</i>)
 * opens a new Realm instance.
 *
 */
public class Providers {

    /**
     * The returned provider maps a track's bdm_gps_track_field links to bdm_field rows or their
     * crop ids. context is final so the anonymous subclass's getters can capture it.
     */
    public RealmFieldProvider getFieldProvider(final Context context) {
        return new RealmFieldProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                // Supplies the dynamicRealm field; every query in the provider classes reads
                // tables through it by name.
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                // Supplies the typed realm field, taken from the help Realm rather than the one
                // behind getDynamicRealm.
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * The returned provider resolves a track's bdm_gps_track_pest links to the matching bdm_pest
     * rows.
     */
    public RealmGPSTrackPestProvider getGPSTrackProvider(final Context context) {
        return new RealmGPSTrackPestProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * The returned provider filters herbicide indications by region and, optionally, herbicide and
     * current approval window.
     */
    public RealmHerbalIndicatorsProvider getHerbalIndicatorsProvider(final Context context) {
        return new RealmHerbalIndicatorsProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * The returned provider needs company ids and a material id per query and must be closed like
     * the others.
     */
    public RealmMaterialStorageProvider getMaterialStorageProvider(final Context context) {
        return new RealmMaterialStorageProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * Permission and feature checks read the current time on each call, so one provider can serve
     * several checks before close.
     */
    public RealmPermissionProvider getPermissionProvider(final Context context) {
        return new RealmPermissionProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * The returned provider looks up single pests by id, including deleted ones.
     */
    public RealmPestProvider getPestProvider(final Context context) {
        return new RealmPestProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * This factory keeps the Realm prefix in its name but wires the same two FDRealm calls as its
     * siblings.
     */
    public RealmGPSTrackWorkingMeanProvider getRealmGPSTrackWorkingMeanProvider(final Context context) {
        return new RealmGPSTrackWorkingMeanProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * Matches the usage shown in the class comment: open, query a track, then close.
     */
    public RealmTrackProvider getTrackProvider(final Context context) {
        return new RealmTrackProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * The returned provider skips deleted units when looking one up by id.
     */
    public RealmUnitProvider getUnitProvider(final Context context) {
        return new RealmUnitProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * The returned provider intersects company visibility with the activity's usable category
     * types.
     */
    public RealmWorkingMeanCategoryProvider getWorkingMeanCategoryProvider(final Context context) {
        return new RealmWorkingMeanCategoryProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

    /**
     * The returned provider builds company-filtered and track-linked working mean lists.
     */
    public RealmWorkingMeanProvider getWorkingMeanProvider(final Context context) {
        return new RealmWorkingMeanProvider() {
            @Override
            public DynamicRealm getDynamicRealm() {
                return FDRealm.getRealm(context);
            }

            @Override
            public Realm getRealm() {
                return FDRealm.getHelpRealm(context);
            }
        };
    }

}
