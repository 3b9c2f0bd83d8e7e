/*
 * Builds a PredictionListItemBinding from an inflated prediction_list_item tree: the header list
 * and the workingMeanList layout are found by id, and the root LinearLayout becomes the root
 * field. The public constructor maps them into a three-slot array. The private one casts them into
 * the parent's argument order, tags the root and marks the binding dirty. With no variables, a
 * rebind only clears the dirty flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDListView;

@SuppressWarnings("unchecked")
public class PredictionListItemBindingImpl extends PredictionListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // header takes slot 1 and workingMeanList slot 2; slot 0 is the root, passed as the middle
        // constructor argument.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.workingMeanList, 2);
    }

    public PredictionListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PredictionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is header, root, workingMeanList, so the indices read are 1, 0, 2.
        super(bindingComponent, root, 0
            , (FDListView) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            );
        // this.root is the LinearLayout field from bindings[0]; the bare root on the next line is
        // the constructor's View parameter, which shadows the field. Both refer to the same view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 1 so the binding reports a pending
                // rebind until executeBindings runs.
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
            // Clearing to 0 is the whole rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
