/*
 * Turns an inflated multicompany_header tree into a MulticompanyHeaderBinding with a root
 * LinearLayout, a Switch and a RecyclerView. The public constructor maps the tree into a
 * three-slot array. The private one hands slots 2 and 1 to the parent, keeps the root in
 * mboundView0 and marks the binding dirty. No variables or observed fields exist, so each rebind
 * only clears the flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;

@SuppressWarnings("unchecked")
public class MulticompanyHeaderBindingImpl extends MulticompanyHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // switchMultiCompany goes to slot 1 and recyclerView to slot 2; the parent takes
        // recyclerView first, so the private constructor reads bindings[2] before bindings[1].
        sViewsWithIds.put(R.id.switchMultiCompany, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MulticompanyHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 counts the root at index 0 and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MulticompanyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (Switch) bindings[1]
        );
        // Index 0 holds the root; the cast fails if the layout's root is not a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, then setRootTag links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 replaces the all-ones start value; any non-zero value makes hasPendingBindings
            // return true until executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId and variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
