/*
 * Concrete binding for activity_fdmachine that ties the allowed variable to whether the form can
 * be edited. setAllowed stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits. If either bit was set, it
 * enables or disables the text inputs, makes both spinners clickable or not, and shows notAllowed
 * only when allowed is false.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class ActivityFdmachineBindingImpl extends ActivityFdmachineBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only categoryText is found by id, at slot 9. Slots 1 to 8 are views found by their
        // binding tags, which is why the constructor clears those tags. The root is slot 0, giving
        // the array size of 10 below.
        sViewsWithIds.put(R.id.categoryText, 9);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public ActivityFdmachineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFdmachineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Spinner) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            );
        // Clears the tag on each view located by tag. categoryText was found by id and is not
        // written during rebinds.
        this.auslastung.setTag(null);
        this.categories.setTag(null);
        this.description.setTag(null);
        this.enginepower.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.notAllowed.setTag(null);
        this.ownership.setTag(null);
        this.workingWidth.setTag(null);
        // Stores this binding on the root under its own key so it can be found from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. It falls inside the 0x3 mask that executeBindings
                // tests, so the views are rewritten even when allowed has not changed.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of "allowed"
        if (1 == variableId) {
            // The cast unboxes a Boolean, so a null value throws NullPointerException and a value
            // of another type throws ClassCastException.
            setAllowed((boolean) variable);
        }
        else {
            // Any id other than 1 is left alone and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAllowed(boolean Allowed) {
        this.mAllowed = Allowed;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take the flags, so
            // the change is either in the current snapshot or left for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same one setVariable accepts. Property listeners hear of the change now,
        // while the views change only in the rebind that follows.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets setAllowed mark new work while this pass
            // applies its snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so the value applied can be newer than the bit that
        // triggered the pass.
        boolean allowed = mAllowed;
        int allowedViewGONE = 0;

        // Mask 0x3 covers bit 0x1 (allowed changed) and bit 0x2 (invalidateAll).
        if ((dirtyFlags & 0x3L) != 0) {



                // allowedViewGONE becomes 8 (View.GONE) when allowed is true and 0 (View.VISIBLE)
                // otherwise.
                if (allowed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
// read allowed ? View.GONE : View.VISIBLE

        allowedViewGONE = ((allowed) ? (8) : (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setAllowed(false) the flags are 0x1, so all five text inputs are
            // disabled and both spinners stop taking clicks through setClickable. notAllowed
            // becomes visible. setAllowed(true) reverses each of these.
            this.auslastung.setEnabled(allowed);
            this.categories.setClickable(allowed);
            this.description.setEnabled(allowed);
            this.enginepower.setEnabled(allowed);
            this.name.setEnabled(allowed);
            this.notAllowed.setVisibility(allowedViewGONE);
            this.ownership.setClickable(allowed);
            this.workingWidth.setEnabled(allowed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allowed
        flag 1 (0x2L): null
        flag 2 (0x4L): allowed ? View.GONE : View.VISIBLE
        flag 3 (0x8L): allowed ? View.GONE : View.VISIBLE
    flag mapping end*/
}
