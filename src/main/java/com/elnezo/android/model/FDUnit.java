package com.elnezo.android.model;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

/**
 * Maps a unit to an amount state code.
 */
public class FDUnit {
    /**
     * Get the state of unit if it represents amount, ha or load type
     * @param unitId the UUID to check
     * @return one of the 3 options: 236 (amount), 235 (ha) or 234 (load),
     *      or -1 otherwise
     */
    public static int getAmountState(final String unitId, final DynamicRealm realm){
        DynamicRealmObject unit = realm.where("bdm_unit").equalTo("id", unitId).findFirst();
        if (unit == null){
            return FDTrack.AMOUNT_STATE_UNDEFINED;
        }

        if (unit.getBoolean("isPerLoad")){
            return FDTrack.AMOUNT_STATE_PER_LOAD;
        }

        // Per-load units have already returned, so only a missing by-unit matters here.
        if (unit.isNull("byUnitId") && !unit.getBoolean("isPerLoad")){
            return FDTrack.AMOUNT_STATE_ABSOLUTE;
        }

        // it has a by unit id
        if (!unit.isNull("byUnitId")){
            // load this by
            DynamicRealmObject byUnit = realm.where("bdm_unit").equalTo("id", unit.getString("byUnitId")).findFirst();

            // Assumes the by-unit exists; a dangling id fails here. Other groups fall through to
            // -1.
            if (byUnit.getString("groupId").equals("BE038969-01B8-11E7-BE5A-08606E6810DA")){
                return FDTrack.AMOUNT_STATE_PER_AREA;
            }
        }

        return FDTrack.AMOUNT_STATE_UNDEFINED;
    }
}
