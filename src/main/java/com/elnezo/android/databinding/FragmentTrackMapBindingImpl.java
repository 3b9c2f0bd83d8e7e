/*
 * Builds the concrete binding for the track map layout. One mapBindings pass fills an eleven-slot
 * array with the root and ten views listed in sViewsWithIds, and the private constructor casts
 * each slot into the parent's fields. No variables or observable fields are held. The dirty-flag
 * methods therefore only report whether the bind pass, which sets nothing, is still due after
 * invalidateAll.
 */
package com.elnezo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentTrackMapBindingImpl extends FragmentTrackMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots. Slot 0 is left for the tagged root, so the ten ids use slots 1
     * to 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.mapFragment, 4);
        sViewsWithIds.put(R.id.record, 5);
        sViewsWithIds.put(R.id.spacer, 6);
        sViewsWithIds.put(R.id.my_position, 7);
        sViewsWithIds.put(R.id.floating_action_menu, 8);
        sViewsWithIds.put(R.id.floating_action_menu_field_middle, 9);
        sViewsWithIds.put(R.id.floating_action_menu_plus, 10);
    }

    public FragmentTrackMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is one root slot plus ten ids. It must stay above the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTrackMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts track sViewsWithIds. For example, floatingActionMenuPlus takes bindings[10]
        // because R.id.floating_action_menu_plus maps to 10, record takes bindings[5], and root
        // takes bindings[0].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout) bindings[8]
            , (com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton) bindings[9]
            , (com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tag on the ConstraintLayout field root. The unqualified root passed
        // to setRootTag next is the View parameter, which is then linked to this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // No variables exist, so the value is ignored and true is returned for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was told there are 0 local fields, so nothing is observed and this never requests
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the bind pass. hasPendingBindings stays false until
            // invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
