/*
 * Binds the activity_select_average_dosage layout by locating its six named views once and passing
 * them to the abstract parent. mapBindings fills a seven-slot array with the root ConstraintLayout
 * at 0 and the ids from sViewsWithIds at 1 to 6. The private constructor casts each slot to the
 * parent's parameter type. No variables or observed fields exist, so mDirtyFlags only marks a
 * pending rebind.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evrencoskun.tableview.TableView;
import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActivitySelectAverageDosageBindingImpl extends ActivitySelectAverageDosageBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must agree with the casts in the private constructor: table_view at 4 and
     * table_view_bottom at 5 become the parent's tableView and tableViewBottom.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.inputs, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.input, 3);
        sViewsWithIds.put(R.id.table_view, 4);
        sViewsWithIds.put(R.id.table_view_bottom, 5);
        sViewsWithIds.put(R.id.check, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivitySelectAverageDosageBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 is the six mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySelectAverageDosageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[6]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[1]
                , (TableView) bindings[4]
                , (TableView) bindings[5]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind through the base class, which ends in executeBindings.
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
