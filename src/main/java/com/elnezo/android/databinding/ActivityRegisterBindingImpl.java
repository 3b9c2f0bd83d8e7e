/*
 * Fills the fourteen view fields of the registration binding from the inflated tree. mapBindings
 * uses the static id table to put each view at its index, and the RelativeLayout root takes index
 * 0. The constructor casts the slots in the parent's alphabetical parameter order, clears the root
 * tag, stores this binding on the root and asks for a first pass. There are no variables or
 * observed fields, so executeBindings only resets the dirty flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The indices run from 1 to 14 and must stay unique and below the count given to
        // mapBindings. For example, checkbox_agbs maps to 9, so the first constructor argument is
        // bindings[9].
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.elnezo_logo, 2);
        sViewsWithIds.put(R.id.required, 3);
        sViewsWithIds.put(R.id.firstname, 4);
        sViewsWithIds.put(R.id.lastname, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.countries, 7);
        sViewsWithIds.put(R.id.checkbox_newsletter, 8);
        sViewsWithIds.put(R.id.checkbox_agbs, 9);
        sViewsWithIds.put(R.id.register, 10);
        sViewsWithIds.put(R.id.go_to_login, 11);
        sViewsWithIds.put(R.id.go_to_login_text, 12);
        sViewsWithIds.put(R.id.go_to_login_link, 13);
        sViewsWithIds.put(R.id.remind_later, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the root at index 0 plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent represent, View root0, Object[] bindings) {
        // The login views are read as 11 for the flow container, 13 for the link and 12 for the
        // text, because the parent lists goToLogin, goToLoginLink and goToLoginText in that order.
        super(represent, root0, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (org.apmem.tools.layouts.FlowLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on root0.
        this.rootLayout.setTag(null);
        setRootTag(root0);
        // Replaces the all-ones flag from the field initialiser with bit 1 and schedules a pass
        // through requestRebind.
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
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing the value.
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
            // Nothing is written to the views, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
