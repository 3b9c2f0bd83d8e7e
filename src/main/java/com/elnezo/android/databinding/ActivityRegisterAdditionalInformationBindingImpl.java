/*
 * Fills the ten EditText fields of the additional-information binding from the inflated tree.
 * mapBindings uses the static id table to put each field at its index, and the RelativeLayout root
 * takes index 0. The constructor casts each slot in the parent's parameter order, clears the root
 * tag, stores this binding on the root and asks for a first pass. There are no variables or
 * observed fields, so executeBindings only clears the dirty flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class ActivityRegisterAdditionalInformationBindingImpl extends ActivityRegisterAdditionalInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 is firstname, which is why the constructor's fifth argument is bindings[1]. The
        // indices run from 1 to 10 and must stay below the count given to mapBindings.
        sViewsWithIds.put(R.id.firstname, 1);
        sViewsWithIds.put(R.id.lastname, 2);
        sViewsWithIds.put(R.id.companyName, 3);
        sViewsWithIds.put(R.id.company_addr, 4);
        sViewsWithIds.put(R.id.company_addr_postcode, 5);
        sViewsWithIds.put(R.id.company_addr_city, 6);
        sViewsWithIds.put(R.id.phone_number, 7);
        sViewsWithIds.put(R.id.region, 8);
        sViewsWithIds.put(R.id.license, 9);
        sViewsWithIds.put(R.id.valid_till, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityRegisterAdditionalInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterAdditionalInformationBindingImpl(DataBindingComponent represent, View root0, Object[] bindings) {
        // For example, companyAddr is the first parameter and R.id.company_addr maps to 4, so the
        // first argument is bindings[4]; validTill, mapped to 10, comes last.
        super(represent, root0, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on root0.
        this.rootLayout.setTag(null);
        setRootTag(root0);
        // Narrows the all-ones flag left by the field initialiser to bit 1 and schedules a pass.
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
        // Accepts any id and returns true without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered with the parent, and returning false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass writes nothing to the views and only resets the flag checked by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
