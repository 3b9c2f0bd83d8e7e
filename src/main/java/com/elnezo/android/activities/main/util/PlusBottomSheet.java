/*
 * Drives the main screen's plus button and the bottom sheet it opens. The sheet lists the creation
 * actions the user is allowed, and the button opens or closes it, rotating and changing colour as
 * the sheet slides. The sheet's logo comes from the partnerLogoUri of the first additional-data
 * record, with a built-in drawable used when there is none or loading fails. The constructor
 * copies binding, user and realm from MainActivity, so those must be set before this is created.
 */
package com.elnezo.android.activities.main.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.ActivityMainBinding;
import com.elnezo.android.model.FDNewItem;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.BottomSheetItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;

public class PlusBottomSheet {

    MainActivity mainActivity;
    FDUser fdUser;
    DynamicRealm realm;
    ActivityMainBinding binding;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set in handleLogoImage, which init always calls, so close can use it once construction has
     * finished.
     */
    private RealmResults<DynamicRealmObject> additionalData;
    Context context;

    public PlusBottomSheet(com.elnezo.android.activities.main.MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.binding = mainActivity.binding;
        this.context = mainActivity.getApplicationContext();

        this.fdUser = mainActivity.fdUser;
        this.realm = mainActivity.realm;

        init();
    }

    private void init() {
        // The adapter checks permissions only once, in its constructor, so its entries stay fixed
        // for the life of this object.
        binding.container.listView.setAdapter(new PlusBottomSheetAdapter());

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);

        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setPeekHeight(0);
        // The sheet starts hidden and only opens through the plus button.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // The plus button gets a higher elevation than the bottom bar (5 vs 4), so it is drawn
        // over the bar.
        ViewCompat.setElevation(binding.plus, 5);
        ViewCompat.setElevation(binding.bottom, 4);

        binding.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Raises the sheet above its sibling views before it opens, so nothing is drawn on
                // top of it.
                binding.bottomSheet.bringToFront();

                // Expanded goes to hidden, while collapsed or hidden goes to expanded; dragging or
                // settling states are left alone. The getting-started bubble is hidden on every
                // tap either way.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                mainActivity.hideGettingStartedBubble();
            }
        });

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // rotate the plus button and fade its tint from primary to black while the sheet slides
                binding.plus.setRotation(45F * slideOffset);
                // slideOffset 0 gives the primary colour and no rotation, and 1 gives black at 45
                // degrees; at 0.5 the button turns 22.5 degrees with an even blend of the two
                // colours.
                Integer color = androidx.core.graphics.ColorUtils.blendARGB(ColorUtils.getColor(context, R.color.colorPrimary), ColorUtils.getColor(context, R.color.colorBlack), slideOffset);
                binding.plus.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        });

        handleLogoImage();
    }

    /**
     * Lists field and GPS track creation when the user has write permission, and notes and soil
     * samples when the user has read permission.
     */
    class PlusBottomSheetAdapter extends BaseAdapter implements View.OnClickListener {

        ArrayList<FDNewItem> newItems = new ArrayList<>();

        PlusBottomSheetAdapter() {
            if (fdUser.isAllowed(realm, "bdm_field", "write"))
                newItems.add(new FDNewItem("bdm_field"));
            if (fdUser.isAllowed(realm, "bdm_gps_track", "write"))
                newItems.add(new FDNewItem("bdm_gps_track"));
            if (fdUser.isAllowed(realm, "global_notes_unlimited", "read") || fdUser.isAllowed(realm, "global_notes_enabled", "read") )
                newItems.add(new FDNewItem("bdm_note"));
            if (fdUser.isAllowed(realm, "global_soil_samples", "read"))
                newItems.add(new FDNewItem("bdm_soil_sample"));
        }

        @Override
        public int getCount() {
            return newItems.size();
        }

        @Override
        public FDNewItem getItem(int position) {
            return newItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FDNewItem item = getItem(position);
            BottomSheetItem view = (BottomSheetItem) convertView;

            // A new view is built with the parent's context, while its icon, text and colour are
            // resolved with the application context.
            if (view == null) view = new BottomSheetItem(parent.getContext());

            view.set(item.getIcon(context), item.getText(context).toString(), context.getResources().getColor(R.color.colorBlack));
            view.setTag(item.getType());
            view.setOnClickListener(this);

            return view;
        }

        /**
         * Picks the action by comparing the item's shown text with the localized record, note,
         * field and soil_sample strings, not by its tag. An item whose text matches none of them
         * only hides the sheet.
         */
        @Override
        public void onClick(View v) {
            BottomSheetItem view = (BottomSheetItem) v;

            if (view.getText().equals(context.getString(R.string.record))) {
                mainActivity.goToCreateNewActivity();
            } else if (view.getText().equals(context.getString(R.string.note))) {
                mainActivity.goToCreateNewNote();
            } else if (view.getText().equals(context.getString(R.string.field))) {
                mainActivity.goToCreateField();
            } else if (view.getText().equals(context.getString(R.string.soil_sample))) {
                mainActivity.goToCreateNewSoilSample();
            }
            // The sheet is hidden after every tap, whether or not an action ran.
            hide();
        }
    }

    public void close() {
        // Drops every change listener on the additional-data results, not only those added here.
        additionalData.removeAllChangeListeners();
    }

    public void handleLogoImage() {
        // Takes the logo path from the first record only; with no records the path stays null and
        // the default logo is shown.
        additionalData = mainActivity.fdContext.getAdditionalData();
        String custom_logo_path = null;
        if (additionalData.size() > 0)
            custom_logo_path = additionalData.first().getString("partnerLogoUri");

        setPartnerLogo(custom_logo_path);
    }

    private void setPartnerLogo(String custom_logo_path) {
        // Glide cannot start a load on a destroyed activity; this check also covers the fallback
        // call made from a failed load.
        if (mainActivity.isDestroyed())
            return;
        if (custom_logo_path == null)
            binding.container.logo.setImageDrawable(WidgetUtils.getDrawable(mainActivity.getApplicationContext(), R.drawable.ic_logo_elnezo_colored));
        else {
            RequestBuilder<Drawable> request = Glide.with(mainActivity).load(Uri.parse(custom_logo_path));
            // Returning false from both callbacks leaves Glide's normal handling in place; on
            // failure the fallback then sets the built-in logo.
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // fall back to the default logo
                    setPartnerLogo(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            request.apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(binding.container.logo);

        }
    }

    public void hide() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
