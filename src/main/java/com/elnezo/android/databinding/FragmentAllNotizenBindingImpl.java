/*
 * Concrete binding for fragment_all_notizen that finds its six views with one mapBindings pass and
 * passes them to FragmentAllNotizenBinding. sViewsWithIds numbers the ids card 1, search 2,
 * listView 3, getting_started_create_note 4 and emptyView 5, with the root at 0. A dirty-flag word
 * set by invalidateAll and cleared by executeBindings tracks whether a rebind is pending. No view
 * property is written during a rebind.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentAllNotizenBindingImpl extends FragmentAllNotizenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // A view's slot number becomes its index in the bindings array.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.getting_started_create_note, 4);
        sViewsWithIds.put(R.id.emptyView, 5);
    }

    public FragmentAllNotizenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAllNotizenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order; for example card is first and takes
        // bindings[1], while constraint takes the root at bindings[0].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.elnezo.android.widgets.FDEmptyView) bindings[5]
            , (com.elnezo.android.widgets.GettingStartedListAttachment) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        // The root has no separate field here, so its tag is cleared through the inherited
        // constraint field.
        this.constraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true because the flags start at all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags, the only work a rebind does in this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
