/*
 * Supplies the concrete binding for the buy-plus slider layout. It finds the nine views that have
 * ids, plus the root, in one mapBindings pass and hands them to the parent constructor. It then
 * tracks whether a rebind is pending in a single dirty flag. The layout declares no variables and
 * observes no fields, so setVariable, onFieldChange and executeBindings do nothing beyond clearing
 * that flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

@SuppressWarnings("unchecked")
public class ActivityBuyPlusVariantSliderBindingImpl extends ActivityBuyPlusVariantSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so the ids fill slots 1 through 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bubbles, 1);
        sViewsWithIds.put(R.id.title_holder, 2);
        sViewsWithIds.put(R.id.crown, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.exit, 5);
        sViewsWithIds.put(R.id.feature_slider, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.buy_plus, 8);
        sViewsWithIds.put(R.id.loading_bar, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings reports true from construction
     * until the first executeBindings clears the flag.
     */
    private long mDirtyFlags = -1L;

    public ActivityBuyPlusVariantSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 is the nine views with ids plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBuyPlusVariantSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and passed in the parent's parameter order, not in slot order. For
        // example, bindings[8] came from R.id.buy_plus and goes to the second parameter, buyPlus.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here and then set by setRootTag, which links this binding to
        // the root view.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
