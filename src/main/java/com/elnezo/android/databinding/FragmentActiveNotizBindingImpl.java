/*
 * Fills the FragmentActiveNotizBinding view fields from the inflated note layout. A static table
 * gives each of 13 view ids a slot. mapBindings collects the views into a 14-slot array with the
 * root at slot 0, and the private constructor casts the slots into the superclass fields. With no
 * variables or observed fields, the only state is a one-bit dirty flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public class FragmentActiveNotizBindingImpl extends FragmentActiveNotizBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 13 here; slot 0 is the root ConstraintLayout, kept in mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nexted_scroll_view, 1);
        sViewsWithIds.put(R.id.mapFragment, 2);
        sViewsWithIds.put(R.id.date_header, 3);
        sViewsWithIds.put(R.id.current_Date, 4);
        sViewsWithIds.put(R.id.af_field, 5);
        sViewsWithIds.put(R.id.note_field, 6);
        sViewsWithIds.put(R.id.add_fields, 7);
        sViewsWithIds.put(R.id.af_note_text, 8);
        sViewsWithIds.put(R.id.note_text, 9);
        sViewsWithIds.put(R.id.af_pictures, 10);
        sViewsWithIds.put(R.id.grid, 11);
        sViewsWithIds.put(R.id.record, 12);
        sViewsWithIds.put(R.id.finish, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentActiveNotizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 ids above, so any new id needs this count raised as
        // well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentActiveNotizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 7 (add_fields) comes first and
        // slot 12 (record) last. If that parameter list is reordered, the casts must move with it.
        super(bindingComponent, root, 0
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[7]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[5]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[8]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[10]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[4]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (com.elnezo.android.widgets.NonScrollableGridView) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.elnezo.android.widgets.FDListView) bindings[6]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0 set and requests a rebind, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's initial all-ones value with 0x1, the single flag this
                // class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; there is no nested binding to consult.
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
            // Only resets the flag, because no view value here depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
