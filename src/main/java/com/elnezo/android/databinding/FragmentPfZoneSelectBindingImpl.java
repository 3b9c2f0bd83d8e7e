/*
 * Concrete binding for the zone-selection layout. mapBindings fills a four-slot array using the
 * id-to-slot table, and the constructor casts slots 1 to 3 into the parent's fields and keeps slot
 * 0 as the ConstraintLayout root. With no variables, the rest of the class only marks, reports and
 * clears a single pending rebind.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentPfZoneSelectBindingImpl extends FragmentPfZoneSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three ids take slots 1 to 3. The size of 4 passed to mapBindings leaves slot 0 for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapFragment, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.date_slider, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentPfZoneSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPfZoneSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: dateSlider comes first but reads slot 3, and
        // mapFragment reads slot 1. A view of another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.elnezo.android.widgets.DateSlider) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, setting the flags to 1 so the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag. The lock keeps this write and the clear in
                // executeBindings from overlapping.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing, since the binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no field changes are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, so hasPendingBindings is true before the constructor's invalidateAll
     * narrows the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
