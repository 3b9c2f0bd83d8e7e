/*
 * Concrete binding for activity_buy_plus. A static table assigns the 35 views with ids slots 1 to
 * 35, and the constructor has mapBindings fill a 36-slot array from the view tree, then casts each
 * slot and passes it to the parent constructor in field order. The dirty-flag methods track
 * whether a binding pass is pending; since the layout declares no variables or observed fields,
 * executeBindings only clears the flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public class ActivityBuyPlusBindingImpl extends ActivityBuyPlusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 stays free for the root ConstraintLayout; each id below gets the slot number
        // written next to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bubbles, 1);
        sViewsWithIds.put(R.id.crown, 2);
        sViewsWithIds.put(R.id.exit, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.description_text, 6);
        sViewsWithIds.put(R.id.renewal_info, 7);
        sViewsWithIds.put(R.id.default_features, 8);
        sViewsWithIds.put(R.id.crop_monitoring, 9);
        sViewsWithIds.put(R.id.crop_monitoring_icon, 10);
        sViewsWithIds.put(R.id.crop_monitoring_title, 11);
        sViewsWithIds.put(R.id.crop_monitoring_description, 12);
        sViewsWithIds.put(R.id.reports, 13);
        sViewsWithIds.put(R.id.reports_icon, 14);
        sViewsWithIds.put(R.id.reports_title, 15);
        sViewsWithIds.put(R.id.fields_description, 16);
        sViewsWithIds.put(R.id.unlimited_notes, 17);
        sViewsWithIds.put(R.id.notes_icon, 18);
        sViewsWithIds.put(R.id.notes_title, 19);
        sViewsWithIds.put(R.id.activities_description, 20);
        sViewsWithIds.put(R.id.machines, 21);
        sViewsWithIds.put(R.id.machines_icon, 22);
        sViewsWithIds.put(R.id.machines_title, 23);
        sViewsWithIds.put(R.id.machines_description, 24);
        sViewsWithIds.put(R.id.monitoring_free_to_plus_features, 25);
        sViewsWithIds.put(R.id.monitoring_icon, 26);
        sViewsWithIds.put(R.id.monitoring_title, 27);
        sViewsWithIds.put(R.id.monitoring_description, 28);
        sViewsWithIds.put(R.id.monitoring_screenshots, 29);
        sViewsWithIds.put(R.id.monitoring_screenshot_1, 30);
        sViewsWithIds.put(R.id.monitoring_screenshot_2, 31);
        sViewsWithIds.put(R.id.monitoring_screenshot_3, 32);
        sViewsWithIds.put(R.id.rights_text, 33);
        sViewsWithIds.put(R.id.buy_plus, 34);
        sViewsWithIds.put(R.id.loading_bar, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBuyPlusBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 36 is the root plus the 35 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityBuyPlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, not slot order: the
        // first one, activitiesDescription, comes from slot 20, and the second one, bubbles, from
        // slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.ProgressBar) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        // Slot 0 holds the root view, kept here rather than in a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view after the lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the first executeBindings call clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag in the mapping below.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing anything, as the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view gets a value, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
