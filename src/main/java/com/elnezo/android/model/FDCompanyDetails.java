package com.elnezo.android.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Company details entered at registration (e.g. first and last name), kept in the preferences
 * until the company's bdm_company row has arrived; FDCompanyChangeListener.addCompanyInfos then
 * writes them into it.
 */
public class FDCompanyDetails {

    private static final String SAVED_COMPANY_DETAILS = "saved_company_details_";

    private final String companyId;
    private final JsonObject details = new JsonObject();

    public FDCompanyDetails(String companyId) {
        this.companyId = companyId;
    }

    public void put(String key, String value) {
        details.addProperty(key, value);
    }

    public void save(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SAVED_COMPANY_DETAILS + companyId, details.toString()).apply();
    }

    /**
     * Returns null when nothing is saved for this company.
     */
    public static JsonObject getSaved(Context context, String companyId) {
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString(SAVED_COMPANY_DETAILS + companyId, null);
        return saved == null ? null : new JsonParser().parse(saved).getAsJsonObject();
    }

    public static void removeSaved(Context context, String companyId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(SAVED_COMPANY_DETAILS + companyId).apply();
    }
}
