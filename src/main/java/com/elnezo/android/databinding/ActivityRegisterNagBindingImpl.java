/*
 * Binds the activity_register_nag layout by finding each of its views once and handing them to the
 * abstract parent. mapBindings walks the root view tree and fills a thirteen-slot array: slot 0
 * holds the root ConstraintLayout and slots 1 to 12 hold the ids in sViewsWithIds. The private
 * constructor then casts those slots in the parent's parameter order. The layout declares no
 * variables and no observed fields, so mDirtyFlags only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class ActivityRegisterNagBindingImpl extends ActivityRegisterNagBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The indexes must match the casts in the
     * private constructor: R.id.register is put at 12, so it is read back as bindings[12] and cast
     * to AppCompatButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bubbles, 1);
        sViewsWithIds.put(R.id.new_account_icon, 2);
        sViewsWithIds.put(R.id.exit, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.unlimited_fields, 6);
        sViewsWithIds.put(R.id.fields_title, 7);
        sViewsWithIds.put(R.id.fields_description, 8);
        sViewsWithIds.put(R.id.unlimited_activities, 9);
        sViewsWithIds.put(R.id.activities_title, 10);
        sViewsWithIds.put(R.id.activities_description, 11);
        sViewsWithIds.put(R.id.register, 12);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterNagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterNagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (ImageButton) bindings[3]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (ImageView) bindings[2]
                , (AppCompatButton) bindings[12]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[6]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
