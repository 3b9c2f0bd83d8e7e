/*
 * Fills FragmentNoteSmallMapBinding from an inflated fragment_note_small_map tree. mapBindings
 * returns two slots, the root CoordinatorLayout in slot 0 and the view with R.id.mapFragment in
 * slot 1, and the constructor passes them on as frameLayout and mapFragment. It then clears the
 * root's tag, records the binding with setRootTag and requests the first rebind, in which
 * executeBindings only clears mDirtyFlags.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentNoteSmallMapBindingImpl extends FragmentNoteSmallMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only mapFragment needs an entry here; frameLayout is the root, so it fills slot 0
        // without one.
        sViewsWithIds.put(R.id.mapFragment, 1);
    }
    private long mDirtyFlags = -1L;

    public FragmentNoteSmallMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentNoteSmallMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // frameLayout is the root view here, so this clears the root's tag before setRootTag
        // records the binding on it.
        this.frameLayout.setTag(null);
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
            // No views take values, so the rebind consists of clearing the flag.
            mDirtyFlags = 0;
        }
    }
}
