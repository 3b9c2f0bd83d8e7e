/*
 * Binds the load list layout's views (a root ConstraintLayout, an FDListView and a
 * NonScrollableGridView) into typed fields and tracks whether a rebind is pending. The public
 * constructor maps the view tree into a three-slot array, and the private one casts those slots
 * into the parent's fields, tags the root and marks the binding dirty. The binding has no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.NonScrollableGridView;

public class LoadListViewBindingImpl extends LoadListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indices for mapBindings: listView lands in bindings[1] and grid
        // in bindings[2], and the private constructor reads them back at those indices; index 0 is
        // the root view.
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.grid, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LoadListViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is one slot for the root plus the two ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, grid before listView, so the indices
        // are read crossed: bindings[2] first, then bindings[1].
        super(bindingComponent, root, 0
            , (NonScrollableGridView) bindings[2]
            , (FDListView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and requests a rebind, so hasPendingBindings
        // reports true until executeBindings runs.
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
