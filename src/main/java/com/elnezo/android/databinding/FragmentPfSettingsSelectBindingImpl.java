/*
 * Concrete binding for the settings-selection layout. A static table gives each of the ten view
 * ids a slot, mapBindings fills an eleven-slot array from the tree, and the constructor casts
 * slots into the parent's fields, keeping slot 0 as the ScrollView root. The remaining methods
 * only track one pending-rebind flag, because the layout binds no variables or observed fields.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentPfSettingsSelectBindingImpl extends FragmentPfSettingsSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 follow this table. For example, select_product_amount is 3 and select_product
     * is 4. The size of 11 passed to mapBindings adds slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapFragment, 1);
        sViewsWithIds.put(R.id.product_title, 2);
        sViewsWithIds.put(R.id.select_product_amount, 3);
        sViewsWithIds.put(R.id.select_product, 4);
        sViewsWithIds.put(R.id.strat_title, 5);
        sViewsWithIds.put(R.id.select_diff_between_zones, 6);
        sViewsWithIds.put(R.id.select_strat, 7);
        sViewsWithIds.put(R.id.table_view, 8);
        sViewsWithIds.put(R.id.table_view_average, 9);
        sViewsWithIds.put(R.id.total_amount, 10);
    }
    private final android.widget.ScrollView rootLayout;

    public FragmentPfSettingsSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPfSettingsSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters. selectDiffBetweenZones
        // reads 6, selectProduct 4, selectProductAmount 3 and selectStrat 7. Exchanging two
        // same-typed slots, such as 3 and 6, would compile but bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[2]
            , (com.elnezo.android.widgets.FDListView) bindings[6]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[4]
            , (com.elnezo.android.widgets.FDListView) bindings[3]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[7]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[5]
            , (com.evrencoskun.tableview.TableView) bindings[8]
            , (com.evrencoskun.tableview.TableView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // The root of this layout is a ScrollView. A different root type makes this cast throw.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it lowers the all-ones start value to 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no variables exist. The lock pairs with the clear in
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as set and nothing is kept, since there are no variables to receive
        // the value.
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
            // Clearing the flags is the whole rebind, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set initially, so a rebind is reported as pending until invalidateAll sets the
     * flags to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
