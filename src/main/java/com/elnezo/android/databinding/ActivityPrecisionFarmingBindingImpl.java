/*
 * Connects the precision-farming layout's inflated view tree to the view fields of its abstract
 * binding parent. The static id table tells mapBindings where to put four child views in an array,
 * and slot 0 of that array holds the root. The private constructor casts each slot into its field.
 * The class has no variables and no observed fields, so the dirty flag only records that a rebind
 * was requested, and executeBindings simply clears it.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;
import com.elnezo.android.activities.precision_farming.util.PreviousNextBar;

public class ActivityPrecisionFarmingBindingImpl extends ActivityPrecisionFarmingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 means bindings[1], which the constructor passes on as the progress-bar argument.
        // Each index must be unique and below the count of 5 given to mapBindings.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.page_fragment, 2);
        sViewsWithIds.put(R.id.dots, 3);
        sViewsWithIds.put(R.id.previous_next_bar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityPrecisionFarmingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root at index 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPrecisionFarmingBindingImpl(DataBindingComponent represent, View root0, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the index order, so the slots are
        // taken as 3, 2, 4, 1.
        super(represent, root0, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (PreviousNextBar) bindings[4]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag then attaches this binding to root0 so
        // it can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root0);
        // The field initialiser set every flag bit once super() returned. This call narrows the
        // flag to bit 1 and schedules a pass with requestRebind.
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
        // Nothing is written to the views, so a pass only resets the flag that makes
        // hasPendingBindings report true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
