/*
 * Builds ActivityFieldBinding from an inflated root ConstraintLayout by looking up twenty views by
 * id, and has no variables or observables to bind. The public constructor fills a 21-slot array
 * through mapBindings. The private constructor casts each slot to its view type, passes the views
 * up in the superclass's parameter order, tags the root with this binding and marks it dirty.
 * After that, hasPendingBindings only reads the dirty flag and executeBindings only clears it.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class ActivityFieldBindingImpl extends ActivityFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow this list in layout order, 1 to 20, after the root in slot 0. A view
        // added to the layout needs its own entry here, a larger count in mapBindings and a
        // matching cast in the super call.
        sViewsWithIds.put(R.id.mapFragment, 1);
        sViewsWithIds.put(R.id.erntejahr, 2);
        sViewsWithIds.put(R.id.customerContainer, 3);
        sViewsWithIds.put(R.id.customer, 4);
        sViewsWithIds.put(R.id.mfa_label, 5);
        sViewsWithIds.put(R.id.mfa, 6);
        sViewsWithIds.put(R.id.field_number_label, 7);
        sViewsWithIds.put(R.id.field_number, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.field_size, 10);
        sViewsWithIds.put(R.id.crop, 11);
        sViewsWithIds.put(R.id.varitey_label, 12);
        sViewsWithIds.put(R.id.varitey, 13);
        sViewsWithIds.put(R.id.precropLabel, 14);
        sViewsWithIds.put(R.id.precrop, 15);
        sViewsWithIds.put(R.id.kindofuseLabel, 16);
        sViewsWithIds.put(R.id.kindofuse, 17);
        sViewsWithIds.put(R.id.footer, 18);
        sViewsWithIds.put(R.id.button_edit_field_contour, 19);
        sViewsWithIds.put(R.id.button_save, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are the root plus the 20 mapped ids; a smaller count would leave bindings[20]
        // out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameters, not slot order. For example,
        // buttonEditFieldContour comes first from slot 19, buttonSave from 20 and crop from 11,
        // while mapFragment from slot 1 lands in the thirteenth position.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (com.elnezo.android.widgets.FDListView) bindings[11]
            , (com.elnezo.android.widgets.FDListView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Spinner) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.elnezo.android.widgets.FDListView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.elnezo.android.widgets.FDListView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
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
            // Accepts any id and reports it as set without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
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
