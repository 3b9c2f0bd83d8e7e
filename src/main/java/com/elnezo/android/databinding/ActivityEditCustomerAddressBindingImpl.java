/*
 * Concrete binding for activity_edit_customer_address. It finds the root RelativeLayout and the
 * six address fields in one mapBindings pass and hands the fields to the parent constructor. It
 * tracks pending rebinds in a dirty flag. No variables or observed fields exist, so
 * executeBindings only resets that flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

@SuppressWarnings("unchecked")
public class ActivityEditCustomerAddressBindingImpl extends ActivityEditCustomerAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots follow the order listed: address 1, postcode 2, city 3, county 4, sub_county 5
        // and sub_location 6, with slot 0 for the root.
        sViewsWithIds.put(R.id.address, 1);
        sViewsWithIds.put(R.id.postcode, 2);
        sViewsWithIds.put(R.id.city, 3);
        sViewsWithIds.put(R.id.county, 4);
        sViewsWithIds.put(R.id.sub_county, 5);
        sViewsWithIds.put(R.id.sub_location, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityEditCustomerAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the six views with ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditCustomerAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered to match the parent's parameters. For example, bindings[2]
        // from R.id.postcode goes fourth, while bindings[3] from R.id.city goes second.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, since the constructor registers zero local fields and so
        // there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
