package com.elnezo.android.v2.provider;

import com.elnezo.android.util.Util;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

/**
 * Queries related to bdm_permissions with further abstraction for enabled features locate in the table "bdm_company_features"
 */

public abstract class RealmPermissionProvider extends AbstractRealmProvider {

    public static final String PERMISSION_TYPE_APPEND = "append";
    public static final String PERMISSION_TYPE_DELETE = "delete";
    public static final String PERMISSION_TYPE_READ = "read";
    public static final String PERMISSION_TYPE_WRITE = "write";

    /**
     * Checks if any permission entry exist in the table bdm_permissions which allows the given permission name
     *
     * @param tableName the objectName to filter permissions with
     * @param companyId    company
     * @param permission   the permission which must be allowed to return true.
     * @return true if a currently valid entry grants the permission
     */
    public boolean isAllowed(String tableName, String companyId, String permission) {
        // Both validity bounds are strict comparisons with the current time, and only the first
        // matching row is checked even if several exist.
        DynamicRealmObject permissionObject = dynamicRealm.where("bdm_permissions")
                .equalTo("companyId", companyId)
                .greaterThan("validUntil", 1.0 * Util.getUnixTimeStamp())
                .lessThan("validFrom", 1.0 * Util.getUnixTimeStamp())
                .equalTo("objectName", tableName)
                .findFirst();

        // to check a permission which doesn't exist as column in the database
        if (permissionObject != null && permissionObject.hasField(permission))
            return permissionObject.getBoolean(permission);

        // No matching row, or no column for the permission name, means denied.
        return false;
    }

    /**
     * Requires read on global_rulecheck and at least one non-deleted pest in the region; then a
     * missing Pests feature row counts as enabled and an existing one only when value is 1.
     */
    public boolean isPestsEnabled(String currentCompanyId, String regionId) {
        boolean readPermission = isAllowed("global_rulecheck", currentCompanyId, RealmPermissionProvider.PERMISSION_TYPE_READ);

        if (!readPermission)
            return false;

        RealmResults<DynamicRealmObject> pests = dynamicRealm.where("bdm_pest")
                .equalTo("regionId", regionId)
                .isNull("deleted")
                .findAll();
        if (pests.isEmpty()) {
            return false;
        }

        // The feature row is looked up for the current company only.
        DynamicRealmObject companyFeature = dynamicRealm.where("bdm_company_features")
                .equalTo("companyId", currentCompanyId)
                .equalTo("featureName", "Pests")
                .findFirst();

        if (companyFeature == null)
            return true;

        return companyFeature.getInt("value") == 1;
    }

    /**
     * Same pattern as isPestsEnabled but keyed on currently approved herbicide indications in the
     * region and the RuleCheck feature.
     */
    public boolean isRuleCheckEnabled(String currentCompanyId, String regionId) {
        boolean readPermission = isAllowed("global_rulecheck", currentCompanyId, RealmPermissionProvider.PERMISSION_TYPE_READ);

        if (!readPermission)
            return false;

        double now = Util.getUnixTimeStamp();
        // Approval window matches getIndicators: start strictly before now, end strictly after now
        // or unset.
        RealmResults<DynamicRealmObject> indications = dynamicRealm.where("bdm_herbicide_indication")
                .equalTo("regionId", regionId)
                .isNull("deleted")
                .lessThan("approvalStart", now)
                .beginGroup().greaterThan("approvalEnd", now).or().isNull("approvalEnd").endGroup()
                .findAll();

        if (indications.isEmpty())
            return false;

        DynamicRealmObject companyFeature = dynamicRealm.where("bdm_company_features")
                .equalTo("companyId", currentCompanyId)
                .equalTo("featureName", "RuleCheck")
                .findFirst();

        if (companyFeature == null)
            return true;

        return companyFeature.getInt("value") == 1;

    }

}
