/*
 * Concrete binding for fragment_all_soils: mapBindings fills a three-slot array in one pass over
 * the view tree, and the private constructor casts the slots to the superclass's view types. The
 * root ConstraintLayout stays private in mboundView0. A dirty-flag word marks a pending rebind,
 * and executeBindings only clears it because it writes no view property.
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

public class FragmentAllSoilsBindingImpl extends FragmentAllSoilsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // listView takes slot 1 and getting_started_create_soil_sample slot 2, leaving 0 for the
        // root.
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.getting_started_create_soil_sample, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAllSoilsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3: root plus two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAllSoilsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The attachment (slot 2) is passed before the list (slot 1) to match the superclass
        // parameters.
        super(bindingComponent, root, 0
            , (com.elnezo.android.widgets.GettingStartedListAttachment) bindings[2]
            , (android.widget.ListView) bindings[1]
            );
        // Held privately because the superclass exposes no root field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as needed, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction, since the flags start at all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and ignores the value.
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
            // Clears the flags under the lock that invalidateAll also takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
