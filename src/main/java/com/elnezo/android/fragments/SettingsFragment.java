/*
 * Reads the app's user settings from the default SharedPreferences through static getters, each of
 * which falls back to a fixed default when its key is absent. It also shows the settings screen
 * built from R.xml.settings. When the dev_mode flag is off, the show_log entry is removed from the
 * category_logs group, so it appears only in developer mode. Dividers between entries are forced
 * invisible whatever the library asks for.
 */
package com.elnezo.android.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceFragmentCompat;

import com.elnezo.android.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Returns "def" when no customer name has been stored.
     */
    public static String getCustomerNamePref(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("customer_name", "def");
    }

    public static boolean isPolyLineVisible(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so paths show until the user turns show_path off.
        return sharedPreferences.getBoolean("show_path", true);
    }

    public static boolean isCropAsColorPrefered(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("field_avatar_crop", false);
    }

    public static boolean isCulturesAsNamePrefered(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("field_names", false);
    }

    public static boolean scaleNoteImages(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("scale_note_images", true);
    }

    /**
     * Comes from the baseurl string resource, not from preferences, so users cannot change it on
     * this screen.
     */
    public static String getRegisterPath(Context context) {
        return context.getString(R.string.baseurl);
    }

    public static String getDeleteGPSRecordsAfterPref(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored and returned as a string, not a number, so callers must parse it; "12" is
        // returned when the key is unset.
        return sharedPreferences.getString("delete_gps_records_after", "12");
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings);
        PreferenceManager preferenceManager = getPreferenceManager();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // dev_mode defaults to false, so a fresh install hides the log entry.
        if (!sharedPreferences.getBoolean("dev_mode", false)) {

            PreferenceCategory category = (PreferenceCategory) findPreference("category_logs");
            Preference preference = getPreferenceManager().findPreference("show_log");
            // Removing the entry from its category drops it from this screen only; the stored
            // show_log value is not touched.
            category.removePreference(preference);
        }
    }

    @Override
    public void setDivider(Drawable drawable) {
        // The incoming drawable is ignored and a transparent one is passed on, so every call,
        // including the library's own, yields no visible divider.
        ColorDrawable d = new ColorDrawable(Color.TRANSPARENT);
        super.setDivider(d);
    }

    @Override
    public void setDividerHeight(int height) {
        // Always 0 regardless of the height requested, which matches the transparent divider.
        super.setDividerHeight(0);
    }
}
