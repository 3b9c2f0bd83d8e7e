/*
 * Fills Google Maps info windows for markers tagged with Realm objects: field markers get a text
 * card and picture markers get an image card. Picture thumbnails load asynchronously through
 * Glide. The first request returns no view. When the bitmap arrives, the marker's target caches it
 * and reopens the window, which calls getInfoContents again and now finds the image. The two maps,
 * both keyed by marker, carry that state between calls.
 */
package com.elnezo.android.model;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elnezo.android.R;
import com.elnezo.android.database.FDImageSyncEntry;
import com.elnezo.android.database.FDObjectDefinition;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import io.realm.DynamicRealmObject;

import java.util.HashMap;
import java.util.Map;

public class FDInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final static String TAG = "FDInfoWindowAdapter";
    /**
     * Loaded thumbnails per marker. InfoTarget adds them when a load finishes and removes them
     * when Glide clears the load.
     */
    private final Map<Marker, BitmapDrawable> images = new HashMap<>();
    /**
     * One Glide target per marker, created on demand by getTarget so that repeated opens reuse it.
     */
    private final Map<Marker, Target> targets = new HashMap<>();
    private Activity activity;

    public FDInfoWindowAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // Markers with any other tag, or with no tag, get null back, so the map shows its default
        // window.
        if ((marker.getTag() instanceof DynamicRealmObject)) {
            DynamicRealmObject obj = (DynamicRealmObject) marker.getTag();

            switch (obj.getType()) {
                case "bdm_field":
                    return getViewForField(obj);
                case "bdm_picture":
                    return getViewForNote(obj, marker);
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame and makes the map ask getInfoContents for
        // the inner view.
        return null;
    }

    private View getViewForField(DynamicRealmObject obj) {
        FDObjectDefinition def = FDObjectDefinition.getInstance(activity);
        String name = def.getString(obj, "name");
        String fieldGroup = def.getString(obj, "fieldGroupId.mfa");
        String fieldSize = def.getString(obj, "fieldSize");
        String crop = def.getString(obj, "cropId.name");
        String cropCropVariety = def.getString(obj, "varietyId.name");

        // The customer name must be non-null, since isEmpty is called on it directly. Dashes are
        // stripped, so "A-B" shows as "AB".
        String customer = FDField.getCustomerName(new FDContext(activity), obj);

        LinearLayout info = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.map_info_window, null);

        if (customer.isEmpty()) {
            info.findViewById(R.id.customer).setVisibility(View.GONE);
        } else {
            TextView customerView = info.findViewById(R.id.customer);
            customerView.setText(customer.replace("-", ""));
        }

        // With group "G1" and name "North" the title becomes "G1 - North". Without a group, only
        // the name shows.
        if (fieldGroup != null) {
            name = fieldGroup.concat(" - ").concat(name);
        }
        TextView title = info.findViewById(R.id.title);
        title.setText(name);

        if (fieldSize == null) {
            info.findViewById(R.id.subtitle).setVisibility(View.GONE);
        } else {
            TextView subtitle = info.findViewById(R.id.subtitle);
            // A size of "12.5" shows as "12.5 ha".
            subtitle.setText(fieldSize.concat(" ha"));
        }

        TextView line3 = info.findViewById(R.id.line3);

        if (crop == null) {
            line3.setVisibility(View.GONE);
        } else {
            line3.setText(crop);
        }

        // This replaces the plain crop text set above: crop "Wheat" with variety "V1" shows "Wheat
        // (V1)". A variety without a crop stays hidden.
        if (cropCropVariety != null && crop != null) {
            line3.setText(crop + " (" + cropCropVariety + ")");
        }

        return info;
    }

    private View getViewForNote(DynamicRealmObject obj, Marker m) {
        BitmapDrawable bitmap = images.get(m);

        String uri = obj.getString("uriThumb");

        // A remote thumbnail URI is tried first and a locally synced image path second. Either
        // load starts only while no bitmap is cached for this marker.
        if (uri != null && !uri.isEmpty()) {
            if (bitmap == null) {
                com.bumptech.glide.Glide.with(activity).load(uri).apply(
                        new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                ).into(getTarget(m));
                // Null shows the default window until the load finishes and onResourceReady
                // reopens it.
                return null;
            }
        } else {
            if (bitmap == null) {
                uri = FDImageSyncEntry.getPath(activity, obj.getString("id"));
                if (uri != null) {
                    com.bumptech.glide.Glide.with(activity).load(uri).apply(
                            new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                    ).into(getTarget(m));
                    return null;
                }
            }
        }

        // Reached once the bitmap is cached, or when no image source exists at all; in that case
        // the image view gets a null drawable.
        LinearLayout info = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.map_picture_window, null);
        ImageView image = info.findViewById(R.id.infoImageView);
        image.setImageDrawable(bitmap);
        return info;
    }

    private Target getTarget(Marker m) {
        Target t = targets.get(m);
        if (t == null) {
            t = new InfoTarget(m);
            targets.put(m, t);
        }
        return t;
    }

    private class InfoTarget extends com.bumptech.glide.request.target.CustomTarget<BitmapDrawable> {
        Marker marker;

        InfoTarget(Marker m) {
            marker = m;
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Dropping the cached drawable means the next window open starts a new load instead of
            // showing a cleared bitmap.
            images.remove(marker);
        }

        @Override
        public void onResourceReady(BitmapDrawable resource, Transition<? super BitmapDrawable> transition) {
            // The bitmap is cached before showInfoWindow because reopening re-runs
            // getInfoContents, which must find it to render the image instead of loading again.
            images.put(marker, resource);
            marker.showInfoWindow();

        }
    }
}
