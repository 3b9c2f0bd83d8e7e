package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.lifecycle.LifecycleOwner;

import com.elnezo.android.R;

/**
 * Binding for the main screen; it owns two included bindings and passes invalidation, pending
 * checks, lifecycle and execution down to them.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final j_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Room for 16 slots, the same count given to mapBindings.
        sIncludes = new j_2(16);
        // Slot 1, bottomSheet, holds the bottom_sheet include in slot 3.
        sIncludes.a(1, 
            new String[] {"bottom_sheet"},
            new int[] {3},
            new int[] {R.layout.bottom_sheet});
        // Slot 2, bottomSheetSelect3rdEntry, holds the bottom_sheet_selection include in slot 4.
        sIncludes.a(2, 
            new String[] {"bottom_sheet_selection"},
            new int[] {4},
            new int[] {R.layout.bottom_sheet_selection});
        // Slots 5 to 15 are plain views with ids; slots 0 to 4 are the root, the two cards and the
        // two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.tab_item_map, 8);
        sViewsWithIds.put(R.id.frameLayout, 9);
        sViewsWithIds.put(R.id.banner_buy_plus, 10);
        sViewsWithIds.put(R.id.bottom, 11);
        sViewsWithIds.put(R.id.getting_started_bubble_overlay, 12);
        sViewsWithIds.put(R.id.getting_started_bubble, 13);
        sViewsWithIds.put(R.id.plus, 14);
        sViewsWithIds.put(R.id.loading_bar, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable d_2 bindingComponent, @NonNull View root) {
        // 16 is the highest slot (15) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(d_2 bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, with field 0 for containerSelection and field 1 for
        // container, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.elnezo.android.widgets.FDBuyPlusBanner) bindings[10]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.elnezo.android.databinding.BottomSheetBinding) bindings[3]
            , (com.elnezo.android.databinding.BottomSheetSelectionBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (com.elnezo.android.widgets.GettingStartedBubble) bindings[13]
            , (android.view.View) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ProgressBar) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (com.google.android.material.tabs.TabItem) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The two cards have tags but no ids, so their tags are cleared after lookup.
        this.bottomSheet.setTag(null);
        this.bottomSheetSelect3rdEntry.setTag(null);
        // Registers the includes as children so that their changes reach onFieldChange.
        setContainedBinding(this.container);
        setContainedBinding(this.containerSelection);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the flag for this binding itself; bits 0 and 1 track the two
                // children.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind also refreshes the included layouts.
        container.invalidateAll();
        containerSelection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in either child count as pending here, even when this binding's own
        // flags are clear.
        if (container.hasPendingBindings()) {
            return true;
        }
        if (containerSelection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, so lifecycle-aware data in the includes follows this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        container.setLifecycleOwner(lifecycleOwner);
        containerSelection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is containerSelection and 1 is container; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerSelection((com.elnezo.android.databinding.BottomSheetSelectionBinding) object, fieldId);
            case 1 :
                return onChangeContainer((com.elnezo.android.databinding.BottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerSelection(com.elnezo.android.databinding.BottomSheetSelectionBinding ContainerSelection, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the flag; other field ids report no change.
            case 0: {
                synchronized(this) {
                    // Bit 0 belongs to containerSelection in the flag map below.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContainer(com.elnezo.android.databinding.BottomSheetBinding Container, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 1 belongs to container.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change made during
            // the run marks the binding again.
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings in the same pass.
        executeBindingsOn(container);
        executeBindingsOn(containerSelection);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ContainerSelection
        flag 1 (0x2L): Container
        flag 2 (0x4L): null
    flag mapping end*/
}
