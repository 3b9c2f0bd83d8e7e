/*
 * Packs the selection parameters into a Bundle under fixed keys and starts
 * SelectExpandableActivity with them. That activity passes its intent extras to the presenter it
 * creates, so these keys are how the screen learns what to load.
 */
package com.elnezo.android.v2.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnezo.android.v2.screens.select.SelectExpandableActivity;

public class Screens {
    public static void openSelectExpandable(Context context, String trackId,
                                           String activityId,
                                           String regionId,
                                           String companyId,
                                           boolean isMultiCompany,
                                           String userId,
                                            int trackAmountState) {
        // Key strings must match the ones the receiving side reads, because a mismatched key
        // yields a missing extra, not an error.
        Bundle bundle = new Bundle();
        bundle.putString("extra_track_id", trackId);
        bundle.putString("extra_activity_id", activityId);
        bundle.putString("extra_region_id", regionId);
        bundle.putString("extra_company_id", companyId);
        bundle.putBoolean("extra_is_multi_company", isMultiCompany);
        bundle.putString("extra_user_id", userId);
        // Async loading is always requested; callers of this method cannot switch it off.
        bundle.putBoolean("extra_load_async", true);
        bundle.putInt("extra_track_amount_state", trackAmountState);
        Intent intent = new Intent(context, SelectExpandableActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
