/*
 * Fills the five view fields of the activity_register_annonymously binding. mapBindings uses the
 * static id table to put each view at its index, and the RelativeLayout root takes index 0. The
 * constructor casts the slots in the parent's parameter order, tags the root and requests a first
 * pass. There are no variables or observed fields, so the dirty flag only marks a pending pass,
 * and executeBindings clears it.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class ActivityRegisterAnnonymouslyBindingImpl extends ActivityRegisterAnnonymouslyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // scrollView takes index 1, so it reaches the parent through bindings[1], which is the
        // last argument in the constructor.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.countries, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.agbs, 4);
        sViewsWithIds.put(R.id.register, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityRegisterAnnonymouslyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterAnnonymouslyBindingImpl(DataBindingComponent represent, View root0, Object[] bindings) {
        // The arguments follow the parent's order (agbs, countries, imageView2, register,
        // scrollView), so the slots are read as 4, 2, 3, 5, 1.
        super(represent, root0, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.ScrollView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on root0.
        this.rootLayout.setTag(null);
        setRootTag(root0);
        // Overwrites the all-ones flag from the field initialiser with bit 1 and schedules a pass.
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
        // Returns true for any id and keeps nothing.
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
            // No view is updated, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
