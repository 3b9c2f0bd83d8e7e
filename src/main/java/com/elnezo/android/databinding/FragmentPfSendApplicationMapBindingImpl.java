/*
 * Concrete binding for the send-application-map layout. mapBindings walks the view tree into a
 * five-slot array guided by the id-to-slot table, and the constructor hands slots 1 to 4 to the
 * parent's fields and keeps slot 0 as the ScrollView root. Without variables, the rest of the
 * class just tracks whether one rebind is pending.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentPfSendApplicationMapBindingImpl extends FragmentPfSendApplicationMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four ids take slots 1 to 4. The size 5 passed to mapBindings leaves slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapFragment, 1);
        sViewsWithIds.put(R.id.result_title, 2);
        sViewsWithIds.put(R.id.table_view, 3);
        sViewsWithIds.put(R.id.unit, 4);
    }
    private final android.widget.ScrollView rootLayout;

    public FragmentPfSendApplicationMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPfSendApplicationMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches the parameter order: mapFragment 1, resultTitle 2, tableView 3,
        // unit 4. A mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[2]
            , (com.evrencoskun.tableview.TableView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root of this layout is a ScrollView, so this cast fails if the layout's root type
        // changes.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, setting the flags to 1 so the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later rather than calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value, since this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed to the parent is 0 and nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a rebind consists only of clearing the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so a pending rebind is reported before the constructor runs
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
