/*
 * Wraps a type key and maps it to a themed vector icon and a localized label. The key is either a
 * Realm class name such as bdm_field or an upper-case section key such as MEASURE. Both switches
 * must list the same keys, because a key missing from either throws an Error when its icon or text
 * is requested.
 */
package com.elnezo.android.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.elnezo.android.R;

public class FDNewItem {
    /**
     * The key is not checked on construction. An unknown key fails only later, in getIcon or
     * getText, and a null key makes those switches throw NullPointerException.
     */
    String type;

    public FDNewItem(String t) {
        type = t;
    }

    public String getType() {
        return type;
    }

    public Drawable getIcon(Context context) {
        switch (type) {
            case "bdm_field":
                // Each icon is inflated with the context's theme, so the result depends on the
                // context passed in.
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_icon_fields, context.getTheme());
            case "PRECISION_FARMING":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_th_duotone, context.getTheme());
            case "CROP_MONITORING":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_seedling_duotone, context.getTheme());
            case "bdm_soil_sample":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_soil_sample, context.getTheme());
            // NOTES and bdm_note share the sticky-note icon, and SOIL_SAMPLES and bdm_soil_sample
            // share the soil sample icon; only their labels differ.
            case "NOTES":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_sticky_note_solid, context.getTheme());
            case "bdm_note":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_sticky_note_solid, context.getTheme());
            case "SOIL_SAMPLES":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_soil_sample, context.getTheme());
            case "MEASURE":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_ruler_solid, context.getTheme());
            case "bdm_gps_track":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_pencil_alt_solid, context.getTheme());
            case "APP_REPORTS":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_file_export_solid, context.getTheme());
            default:
                // This is an Error, not an Exception, so handlers that catch Exception do not stop
                // it.
                throw new Error("icon not defined for type " + type);
        }
    }

    public CharSequence getText(Context applicationContext) {
        switch (type) {
            case "bdm_field":
                return applicationContext.getString(R.string.field);
            case "PRECISION_FARMING":
                return applicationContext.getString(R.string.precision_farming);
            case "CROP_MONITORING":
                return applicationContext.getString(R.string.crop_monitoring);
            case "bdm_soil_sample":
                return applicationContext.getString(R.string.soil_sample);
            // Section keys use plural labels: NOTES gives the notes string, while bdm_note gives
            // the single note string.
            case "NOTES":
                return applicationContext.getString(R.string.notes);
            case "bdm_note":
                return applicationContext.getString(R.string.note);
            case "SOIL_SAMPLES":
                return applicationContext.getString(R.string.soil_samples);
            case "MEASURE":
                return applicationContext.getString(R.string.measure_up);
            case "bdm_gps_track":
                // bdm_gps_track is labelled with the record string and drawn with the pencil icon.
                return applicationContext.getString(R.string.record);
            case "APP_REPORTS":
                return applicationContext.getString(R.string.reports);
            default:
                throw new Error("text not defined for type " + type);
        }

    }
}
