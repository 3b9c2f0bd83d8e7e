/*
 * Connects the views of the fragment_more layout to the fields of FragmentMoreBinding. A static
 * table assigns 26 view ids to slots 1 through 26, and mapBindings fills a 27-slot array from the
 * inflated tree, with the root in slot 0. The private constructor passes those slots to the
 * superclass and tags the root. There are no variables or observed fields, so the dirty flag only
 * records whether a requested rebind has run: the constructor calls invalidateAll, which sets the
 * flag and requests a rebind, and executeBindings clears it.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentMoreBindingImpl extends FragmentMoreBinding {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is reserved for the
        // root, so the table starts at 1, and its highest slot, 26, is why the array size passed
        // below is 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.companyName, 3);
        sViewsWithIds.put(R.id.register, 4);
        sViewsWithIds.put(R.id.show_licenses, 5);
        sViewsWithIds.put(R.id.share_elnezo, 6);
        sViewsWithIds.put(R.id.notification, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.switch_farm, 9);
        sViewsWithIds.put(R.id.settings, 10);
        sViewsWithIds.put(R.id.database, 11);
        sViewsWithIds.put(R.id.setSelectableMenu, 12);
        sViewsWithIds.put(R.id.logout, 13);
        sViewsWithIds.put(R.id.company_details, 14);
        sViewsWithIds.put(R.id.customer_management, 15);
        sViewsWithIds.put(R.id.activity_types, 16);
        sViewsWithIds.put(R.id.workingmeans, 17);
        sViewsWithIds.put(R.id.machines, 18);
        sViewsWithIds.put(R.id.eamaImport, 19);
        sViewsWithIds.put(R.id.notes, 20);
        sViewsWithIds.put(R.id.soil_samples, 21);
        sViewsWithIds.put(R.id.measure, 22);
        sViewsWithIds.put(R.id.reports, 23);
        sViewsWithIds.put(R.id.crop_monitoring, 24);
        sViewsWithIds.put(R.id.privacy, 25);
        sViewsWithIds.put(R.id.imprint, 26);
    }
    /**
     * A value of -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll lowers the flag to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout boundView0;

    /**
     * mapBindings walks root and returns its views in an array of 27 slots, indexed as in
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public FragmentMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the superclass constructor's parameters, not in
        // slot order. For example, the first argument is slot 16, which sViewsWithIds assigned to
        // R.id.activity_types, and the second is slot 2, the CardView for R.id.avatar.
        super(bindingComponent, root, 0
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[24]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[15]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[11]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[26]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[13]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[18]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[22]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[20]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[7]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[25]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[8]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[4]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[23]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[12]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[10]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[6]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[5]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[21]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[9]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[17]
            );
        // Slot 0 is the root FrameLayout, which is kept here because no superclass parameter
        // receives it. Its tag is cleared, and setRootTag then records this binding on the root
        // view.
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads and writes mDirtyFlags under this lock, so each access to the
        // 64-bit flag is whole and visible across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are set on views, so clearing the flag is the whole rebind;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
