/*
 * Concrete binding for the monitoring map layout: eleven ids map to slots 1–11, and mapBindings
 * fills a twelve-slot array with the root ConstraintLayout at slot 0. The private constructor
 * casts every slot to the type the parent expects. There are no variables or observed fields, so
 * the dirty flag alone tracks pending work. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.elnezo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public class FragmentMonitoringMapBindingImpl extends FragmentMonitoringMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is a bindings index the constructor reads; getting_started_bubble is 11, so
        // bindings[11] is cast to GettingStartedBubble, while getting_started_bubble_overlay at 10
        // becomes a plain View.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.mapFragment, 4);
        sViewsWithIds.put(R.id.credit_counter, 5);
        sViewsWithIds.put(R.id.credit_counter_textview, 6);
        sViewsWithIds.put(R.id.my_position, 7);
        sViewsWithIds.put(R.id.floating_action_menu, 8);
        sViewsWithIds.put(R.id.floating_action_menu_plus, 9);
        sViewsWithIds.put(R.id.getting_started_bubble_overlay, 10);
        sViewsWithIds.put(R.id.getting_started_bubble, 11);
    }

    public FragmentMonitoringMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the root slot plus the largest id slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMonitoringMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the indices appear out of sequence;
        // for example, slots 5 and 6 for the credit counter views come second and third.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout) bindings[8]
            , (com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.elnezo.android.widgets.GettingStartedBubble) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        // Uses the inherited root field, which is set only once super returns.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Both arguments are ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
