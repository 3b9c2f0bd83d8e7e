/*
 * Concrete binding for activity_edit_customer. Its constructor walks the inflated tree once with
 * mapBindings, collects the root and fifteen views found by id, and hands them to the abstract
 * parent's constructor. No variable is bound and no view is written during a rebind. invalidateAll
 * sets one dirty bit and requests a rebind, executeBindings only clears the bits, and
 * hasPendingBindings reports whether any bit is still set.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class ActivityEditCustomerBindingImpl extends ActivityEditCustomerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_name, 1);
        sViewsWithIds.put(R.id.customer_shortname, 2);
        sViewsWithIds.put(R.id.customer_bdm_id, 3);
        sViewsWithIds.put(R.id.customer_number, 4);
        sViewsWithIds.put(R.id.customer_firstname, 5);
        sViewsWithIds.put(R.id.customer_lastname, 6);
        sViewsWithIds.put(R.id.customer_birthdate, 7);
        sViewsWithIds.put(R.id.gender, 8);
        sViewsWithIds.put(R.id.customer_tel, 9);
        sViewsWithIds.put(R.id.customer_email, 10);
        sViewsWithIds.put(R.id.customer_company_size, 11);
        sViewsWithIds.put(R.id.customer_ownership, 12);
        sViewsWithIds.put(R.id.addresses_header, 13);
        sViewsWithIds.put(R.id.listview_addresses, 14);
        sViewsWithIds.put(R.id.add_address, 15);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityEditCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 must stay one more than the highest slot in sViewsWithIds (here 15), or add_address
        // would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityEditCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, addAddress
        // comes first but reads slot 15, while customerName reads slot 1.
        super(bindingComponent, root, 0
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (com.elnezo.android.widgets.ExpandableHeightListView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after lookup. setRootTag then stores this binding on the
        // root under its own key, so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so the single bit replaces whatever was set,
                // including the all-ones starting value.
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

    /**
     * Stores nothing and reports true for any variableId.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the parent was given a count of 0, so a field
        // change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
