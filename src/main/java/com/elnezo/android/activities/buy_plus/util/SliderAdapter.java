/*
 * Shows a list of Feature cards in a RecyclerView, turning each Feature into a title, a
 * description and a preview image. onCreateViewHolder inflates the card layout and narrows it to
 * about two thirds of the parent's width. onBindViewHolder fills the card by passing the item's
 * Feature to the three private switch helpers and giving the image URI to Glide. The useRealImages
 * flag is fixed at construction and picks which of two image sets every card uses.
 */
package com.elnezo.android.activities.buy_plus.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnezo.android.R;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter {
    /**
     * Items in display order, read by position; the item count is this list's size.
     */
    private List<Feature> features;
    private Context context;
    /**
     * True selects the *_preview_real drawables for every card, false the screenshot drawables.
     */
    private boolean useRealImages;

    public SliderAdapter(Context context, List<Feature> features, boolean useRealImages) {
        this.context = context;
        this.features=features;
        this.useRealImages=useRealImages;
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feature feature = features.get(position);
        // The cast holds because onCreateViewHolder always returns a SliderAdapterViewHolder.
        SliderAdapterViewHolder SliderViewHolder = (SliderAdapterViewHolder) holder;
        SliderViewHolder.textTitle.setText(getFeatureTitle(feature));
        SliderViewHolder.textViewDescription.setText(getFeatureDescription(feature));
        Glide.with(SliderViewHolder.itemView).load(getFeatureImagePath(features.get(position))).into(SliderViewHolder.imageViewBackground);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_slider, parent, false);
        // The cast assumes the RecyclerView's layout manager produces
        // GridLayoutManager.LayoutParams; inflating against the parent with attachToRoot false is
        // what gives the view those params.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) inflate.getLayoutParams();
        // Integer division is used, so a 1000 px parent gives 1000 - 333 = 667 px; the parent must
        // already be measured, otherwise its measured width is 0.
        layoutParams.width = parent.getMeasuredWidth() - parent.getMeasuredWidth()/3;
        inflate.setLayoutParams(layoutParams);
        return new SliderAdapterViewHolder(inflate);
    }

    /**
     * Every Feature constant has a case, so the trailing empty-string return is reached only if a
     * constant is added without one. A null feature throws NullPointerException at the switch.
     */
    private String getFeatureTitle(Feature feature) {
        switch (feature) {
            case CROP_MONITORING: return context.getResources().getString(R.string.get_elnezo_plus_crop_monitoring_title);
            case REPORTS: return context.getResources().getString(R.string.get_elnezo_plus_reports_title);
            case MACHINES: return context.getResources().getString(R.string.get_elnezo_plus_machines_title);
            case UNLIMITED_NOTES: return context.getResources().getString(R.string.get_elnezo_plus_notes_title);
        }
        return "";
    }

    /**
     * Must be kept in step with getFeatureTitle whenever a Feature is added.
     */
    private String getFeatureDescription(Feature feature) {
        switch (feature) {
            case CROP_MONITORING: return context.getResources().getString(R.string.get_elnezo_plus_crop_monitoring_description);
            case REPORTS: return context.getResources().getString(R.string.get_elnezo_plus_reports_description);
            case MACHINES: return context.getResources().getString(R.string.get_elnezo_plus_machines_description);
            case UNLIMITED_NOTES: return context.getResources().getString(R.string.get_elnezo_plus_notes_description);
        }
        return "";
    }

    /**
     * Returns an android.resource URI for a drawable in the com.elnezo.android package. The flag
     * picks the image set and the switch picks the drawable, so REPORTS with useRealImages false
     * gives reports_screenshot_small.
     */
    private String getFeatureImagePath(Feature feature) {
        if(useRealImages) {
            switch (feature) {
                case CROP_MONITORING:
                    return "android.resource://com.elnezo.android/drawable/monitoring_preview_real";
                case REPORTS:
                    return "android.resource://com.elnezo.android/drawable/reports_preview_real";
                case MACHINES:
                    return "android.resource://com.elnezo.android/drawable/machines_preview_real";
                case UNLIMITED_NOTES:
                    return "android.resource://com.elnezo.android/drawable/notes_preview_real";
            }
        }else{
            switch (feature){
                case CROP_MONITORING:
                    return "android.resource://com.elnezo.android/drawable/monitoring_screenshot_1_small";
                case REPORTS:
                    return "android.resource://com.elnezo.android/drawable/reports_screenshot_small";
                case MACHINES:
                    return "android.resource://com.elnezo.android/drawable/machines_screenshot_small";
                case UNLIMITED_NOTES:
                    return "android.resource://com.elnezo.android/drawable/unlimited_notes_images_screenshot";
            }
        }
        return "";
    }

    class SliderAdapterViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewBackground;
        TextView textTitle;
        TextView textViewDescription;
        /**
         * Refers to the same view as the inherited itemView; onBindViewHolder passes it to
         * Glide.with.
         */
        View itemView;

        public SliderAdapterViewHolder(View itemView) {

            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.image);
            textTitle = itemView.findViewById(R.id.title_text);
            textViewDescription = itemView.findViewById(R.id.description_text);
            this.itemView = itemView;
        }
    }

    /**
     * Card order comes from the adapter's list, not from the order declared here.
     */
    public enum Feature{
        CROP_MONITORING,
        REPORTS,
        UNLIMITED_NOTES,
        MACHINES
    }
}
