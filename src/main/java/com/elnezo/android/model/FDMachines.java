/*
 * Builds the query for non-deleted equipment of the user's company, optionally narrowed to the
 * categories that a GPS track's activity may use. It also keeps in default shared preferences
 * whether equipment tracking is shown. getAll returns live Realm results.
 */
package com.elnezo.android.model;

import android.preference.PreferenceManager;

import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class FDMachines {
    public static RealmResults<DynamicRealmObject> getAll(FDContext ctx, DynamicRealmObject gpsTrack) {
        boolean isMultiCompany = ctx.getUser().isMultiCompany(ctx);

        RealmQuery<DynamicRealmObject> q;

        if (gpsTrack == null) {
            q = ctx.getRealm().where("bdm_equipment")
                    .equalTo("companyId", ctx.getUser().getCompanyID())
                    .isNull("deleted");
        } else {
            // The track's activityId must match an existing bdm_working_activity row; otherwise
            // getAllowedCategories fails on a null activity.
            String usableCategories[] = getAllowedCategories(ctx, gpsTrack);

            q = ctx.getRealm().where("bdm_equipment")
                    .in("equipmentCategoryId", usableCategories)
                    .equalTo("companyId", ctx.getUser().getCompanyID())
                    .isNull("deleted")
            ;
        }

        // For multi-company users, only equipment that is synced across the company cluster and
        // linked to related equipment is kept.
        if(isMultiCompany) {
            q = q.equalTo("companyClusterSync", true)
                    .isNotNull("relatedEquipmentId");
        }

        return q.findAll();
    }

    public static boolean areEnabled(FDContext ctx) {
        // Both the write permission and the preference must hold. The preference defaults to true
        // when it was never set.
        return ctx.getUser().isAllowed(ctx.getRealm(), "bdm_gps_track_equipment", "write") &&
                PreferenceManager.getDefaultSharedPreferences(ctx.getContext()).getBoolean("trackEquipmentVisible", true);
    }

    public static void setEnabled(FDContext ctx, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(ctx.getContext()).edit().putBoolean("trackEquipmentVisible", enabled).apply();
    }

    private static String[] getAllowedCategories(FDContext ctx, DynamicRealmObject gpsTrack) {
        String activityID = gpsTrack.getString("activityId");

        DynamicRealmObject activity = ctx.getRealm().where("bdm_working_activity").equalTo("id", activityID).findFirst();

        return ctx.getDefinition().splitArray(activity.getString("usableEquipmentCategories"));
    }
}
