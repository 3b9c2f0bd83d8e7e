/*
 * Concrete binding for the field-selection layout. A static table maps each view id to a slot,
 * ViewDataBinding.mapBindings fills a five-slot array from the view tree, and the constructor
 * casts the slots into the parent's fields. The layout has no variables or observed fields, so the
 * dirty-flag methods only mark, report and clear one pending rebind.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentPfFieldSelectBindingImpl extends FragmentPfFieldSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the ConstraintLayout root, so the ids start at 1. The array size of 5
     * given to mapBindings is one more than the highest slot, 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapFragment, 1);
        sViewsWithIds.put(R.id.af_areas, 2);
        sViewsWithIds.put(R.id.fields_list, 3);
        sViewsWithIds.put(R.id.add_field, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentPfFieldSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPfFieldSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, not slot order. addField comes first but
        // reads slot 4, while mapFragment comes last and reads slot 1. A view of another type in a
        // slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[4]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so this call replaces the all-ones
        // start value of mDirtyFlags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses. The lock keeps this write from
                // interleaving with the clear in executeBindings.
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
        // Reports any variableId as set but stores nothing, because this binding holds no
        // variables.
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
            // No expressions are bound, so a rebind only clears the flags, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until invalidateAll narrows the
     * value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
