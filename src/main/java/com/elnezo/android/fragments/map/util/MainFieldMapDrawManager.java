/*
 * Narrows the field query of the base draw manager by process order when the main activity groups
 * fields by crop and a current process order exists. The process order is looked up by the
 * crop-year name saved under saved_selected_crop_year, defaulting to the current order's name, and
 * falls back to the current order when no match is found. Ids of all non-deleted process orders
 * with that name in the user's companies then filter the fields. As in the base class, a non-null
 * blacklist also requires lat and lon and excludes blacklisted ids.
 */
package com.elnezo.android.fragments.map.util;

import android.app.Activity;
import android.content.Context;

import com.elnezo.android.FDApplication;
import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDProcessOrder;
import com.elnezo.android.util.Util;
import com.google.android.gms.maps.GoogleMap;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class MainFieldMapDrawManager extends FieldDrawManager {

    public MainFieldMapDrawManager(GoogleMap googleMap, CameraModeManager cameraModeManager, Activity parentActivity, FDContext fdContext, Context context, boolean markerVisible) {
        super(googleMap, cameraModeManager, parentActivity, fdContext, context, markerVisible);
    }

    @Override
    public RealmResults<DynamicRealmObject> getBdmFields(String[] fieldGroupIds) {
        RealmResults<DynamicRealmObject> current_process_order_field_results;
        DynamicRealmObject current_process_order = FDProcessOrder.getCurrent(this.fdContext);

        if(this.blacklistedFields != null){
            if (MainActivity.getFieldGroupBy(this.parentActivity.getApplication()) == R.id.display_by_crop && current_process_order != null) {
                DynamicRealmObject process_order = FDProcessOrder.getByName(this.fdContext, Util.getSavedString(context, "saved_selected_crop_year", FDProcessOrder.getCurrent(fdContext).getString("name")));
                if (process_order == null) {
                    process_order = current_process_order;
                }
                // Several process orders can share a name across the user's companies, so all
                // their ids are used.
                String[] pr_order_IDs = this.fdContext.getDefinition().extractIDs(realm.where("bdm_process_order").isNull("deleted").in("companyId", this.fdContext.getUser().getCompanyIDs(this.fdContext)).equalTo("name", process_order.getString("name")).findAll(), "id");

                current_process_order_field_results = getAllFields(realm.where("bdm_field").isNull("deleted").equalTo("finished", false).in("fieldGroupId", fieldGroupIds).isNotNull("lat").isNotNull("lon").in("processOrderId", pr_order_IDs).not().in("id", blacklistedFields));
            }else{
                current_process_order_field_results = getAllFields(realm.where("bdm_field").isNull("deleted").equalTo("finished", false).in("fieldGroupId", fieldGroupIds).isNotNull("lat").isNotNull("lon").not().in("id", blacklistedFields));
            }
        }else{
            if (MainActivity.getFieldGroupBy((FDApplication) this.parentActivity.getApplication()) == R.id.display_by_crop && current_process_order != null) {
                DynamicRealmObject process_order = FDProcessOrder.getByName(this.fdContext, Util.getSavedString(context, "saved_selected_crop_year", current_process_order.getString("name")));
                if (process_order == null) {
                    process_order = current_process_order;
                }
                String[] pr_order_IDs = this.fdContext.getDefinition().extractIDs(realm.where("bdm_process_order").isNull("deleted").in("companyId", this.fdContext.getUser().getCompanyIDs(this.fdContext)).equalTo("name", process_order.getString("name")).findAll(), "id");
                current_process_order_field_results = getAllFields(realm.where("bdm_field").isNull("deleted").in("processOrderId", pr_order_IDs).equalTo("finished", false).in("fieldGroupId", fieldGroupIds));
            }else{
                current_process_order_field_results = getAllFields(realm.where("bdm_field").isNull("deleted").equalTo("finished", false).in("fieldGroupId", fieldGroupIds));
            }
        }

        return current_process_order_field_results;
    }
}
