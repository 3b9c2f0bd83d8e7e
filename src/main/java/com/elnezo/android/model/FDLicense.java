/*
 * Classifies the current company's license by reading the licenseId of a bdm_permissions row and
 * testing it against fixed lists of ids, one list per tier. Each isX call fetches the row again
 * through getLicense and then runs proof. Any missing piece yields false: no realm, no row, no
 * licenseId field, or a null id. Access to fertilization data is decided separately, by user
 * permissions rather than by license id.
 */
package com.elnezo.android.model;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

import java.util.Arrays;

public class FDLicense {


    private static String[] freeLicenses = {
            "FF89699C-0B35-11E7-BE5A-08606E6810DA",
            "33353335-3336-3432-2D33-3533312D3330"
    };


    private static String[] proLicenses = {
            "33353335-3336-3432-2d33-3434342d3334",
    };

    private static String[] contractorLicenses = {
            "CECB2328-5680-11E7-9743-4A7671D4D29F",
            "670902F1-DB69-11E7-AC35-08606E6810DA",
            "670911AA-DB69-11E7-AC35-08606E6810DA",
    };

    private static String[] plusLicenses = {
            "13657944-770D-11E9-90E7-C9A3D33BABAA",
            "C656D0DE-770D-11E9-90E7-C9A3D33BABAA"
    };

    private static String[] premiumLicenses = {
            "3B7A4641-9D35-11E7-8271-0242AC110002"
    };

    private static String[] performanceLicenses = {
            "8C2B206A-EE57-11E9-B65B-EC1293AEAE5C"
    };

    private static final String LICENSE_FREE = "FF89699C-0B35-11E7-BE5A-08606E6810DA";
    private static final String LICENSE_PLUS_92 = "13657944-770D-11E9-90E7-C9A3D33BABAA";
    private static final String LICENSE_PLUS_365 = "C656D0DE-770D-11E9-90E7-C9A3D33BABAA";
    private static final String LICENSE_PRO = "33353335-3336-3432-2d33-3434342d3334";
    private static final String LICENSE_CONTRACTOR_M = "CECB2328-5680-11E7-9743-4A7671D4D29F";
    private static final String LICENSE_CONTRACTOR_L = "670902F1-DB69-11E7-AC35-08606E6810DA";
    private static final String LICENSE_CONTRACTOR_XL = "670911AA-DB69-11E7-AC35-08606E6810DA";
    private static final String LICENSE_PHYTOSANITARY = "33353335-3336-3432-2D33-3533312D3330";
    private static final String LICENSE_PREMIUM = "3B7A4641-9D35-11E7-8271-0242AC110002";
    private static final String LICENSE_PERFORMANCE = "8C2B206A-EE57-11E9-B65B-EC1293AEAE5C";

    /**
     * Returns true only when the row exists, has a licenseId field with a non-null value, and that
     * value is in the given list.
     */
    private static boolean proof(DynamicRealmObject license, String[] licenses) {
        if (license == null) {
            return false;
        }

        if (!license.hasField("licenseId")) {
            return false;
        }

        String licenseId = license.getString("licenseId");

        if (licenseId == null) {
            return false;
        }

        // List.contains compares with equals, so matching is exact and case-sensitive. The pro
        // entry is written in lower case and matches only a lower-case id.
        return Arrays.asList(licenses).contains(licenseId);
    }

    /**
     * Finds the permissions row whose objectName is currentLicenseValidUntil for the user's
     * company. It returns null when there is no realm or no such row. The context must have a
     * user, because getCompanyID is read on it before the realm check.
     */
    public static DynamicRealmObject getLicense(FDContext context) {
        FDUser user = context.getUser();
        DynamicRealm realm = context.getRealm();
        if (realm == null) return null;

        DynamicRealmObject obj = realm.where("bdm_permissions").equalTo("companyId", user.getCompanyID()).equalTo("objectName", "currentLicenseValidUntil")
                .findFirst();

        return obj;
    }


    /**
     * Each tier check repeats the Realm query, so a caller testing several tiers runs several
     * lookups.
     */
    public static boolean isPremium(FDContext context) {
        return proof(FDLicense.getLicense(context), premiumLicenses);
    }

    public static boolean isPerformance(FDContext context) {
        return proof(FDLicense.getLicense(context), performanceLicenses);
    }

    public static boolean isFree(FDContext context) {
        return proof(FDLicense.getLicense(context), freeLicenses);
    }

    public static boolean isContractor(FDContext context) {
        return proof(FDLicense.getLicense(context), contractorLicenses);
    }

    public static boolean isPro(FDContext context) {
        return proof(FDLicense.getLicense(context), proLicenses);
    }

    public static boolean isPlus(FDContext context) {
        return proof(FDLicense.getLicense(context), plusLicenses);
    }

    /**
     * Returns false for a null context, user or realm. Otherwise access is granted when the user
     * may read either the pro feature permission or the plain fertilization data permission.
     */
    public static boolean isAllowedFertilizationData(FDContext context) {
        if (context == null) return false;

        FDUser user = context.getUser();

        if (user == null) return false;

        DynamicRealm realm = context.getRealm();

        if (realm == null) return false;

        return user.isAllowed(context.getRealm(), "app_pro_feature_fieldreport_fertilizationdata", "read")
                || user.isAllowed(context.getRealm(), "app_fieldreport_fertilizationdata", "read");
    }
}
