/*
 * Binds the views of the active fragment layout to the typed references in FragmentActiveBinding
 * and tracks whether a rebind is pending. A static table gives each view id a slot. The public
 * constructor has mapBindings walk the root view and fill a 33-slot array, and the private
 * constructor casts each slot and hands it to the superclass. There are no variables or observed
 * fields, so the dirty flag is only set by invalidateAll and cleared by executeBindings.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public class FragmentActiveBindingImpl extends FragmentActiveBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings looks only at view ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root ConstraintLayout, so the ids take slots 1 to 32. Each slot
        // number must be unique and below the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scollView, 1);
        sViewsWithIds.put(R.id.mapFragment, 2);
        sViewsWithIds.put(R.id.af_date, 3);
        sViewsWithIds.put(R.id.current_Date, 4);
        sViewsWithIds.put(R.id.af_areas, 5);
        sViewsWithIds.put(R.id.af_rv_areas, 6);
        sViewsWithIds.put(R.id.add_fields, 7);
        sViewsWithIds.put(R.id.products_header, 8);
        sViewsWithIds.put(R.id.af_segmented_container, 9);
        sViewsWithIds.put(R.id.af_segmentedGroup, 10);
        sViewsWithIds.put(R.id.af_gesamt, 11);
        sViewsWithIds.put(R.id.af_flaeche, 12);
        sViewsWithIds.put(R.id.af_fuhre, 13);
        sViewsWithIds.put(R.id.error, 14);
        sViewsWithIds.put(R.id.af_rf_workingMeans, 15);
        sViewsWithIds.put(R.id.add_workingMean, 16);
        sViewsWithIds.put(R.id.rule_check_alert_line, 17);
        sViewsWithIds.put(R.id.expandable_views, 18);
        sViewsWithIds.put(R.id.af_rv_pests, 19);
        sViewsWithIds.put(R.id.add_pests, 20);
        sViewsWithIds.put(R.id.loads, 21);
        sViewsWithIds.put(R.id.af_rv_loads, 22);
        sViewsWithIds.put(R.id.add_workingMean_loads, 23);
        sViewsWithIds.put(R.id.machines, 24);
        sViewsWithIds.put(R.id.af_rv_machines, 25);
        sViewsWithIds.put(R.id.add_machine, 26);
        sViewsWithIds.put(R.id.note_layout, 27);
        sViewsWithIds.put(R.id.af_comment, 28);
        sViewsWithIds.put(R.id.edit_note, 29);
        sViewsWithIds.put(R.id.bottom, 30);
        sViewsWithIds.put(R.id.af_record, 31);
        sViewsWithIds.put(R.id.af_finish, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentActiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one slot for the root plus the 32 listed ids. An id added to the table without
        // raising this count would get a slot past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts follow the superclass
        // constructor's parameter order, not slot order: the first view passed is slot 7
        // (add_fields) and the last is slot 1 (scollView).
        super(bindingComponent, root, 0
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[7]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[26]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[20]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[16]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[23]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[5]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[28]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[3]
            , (android.widget.Button) bindings[32]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.Button) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[4]
            , (com.elnezo.android.widgets.FDForwardEntry) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[18]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[21]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[2]
            , (com.elnezo.android.widgets.FDHeaderedLinearLayout) bindings[27]
            , (com.elnezo.android.widgets.FDHeaderedAlertLinearLayout) bindings[8]
            , (com.elnezo.android.widgets.RuleCheckAlertLineView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below then records this binding against the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's initial value, which has all 64 bits set, with bit 0 alone,
                // the only flag this class defines.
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
        // Accepts every variable id and stores nothing, because this class holds no variables; the
        // result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // marks the binding dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the flag and
            // leaves the view fields unchanged.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
