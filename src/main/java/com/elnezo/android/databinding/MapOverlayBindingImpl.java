/*
 * Builds a MapOverlayBinding from an inflated map_overlay view tree by locating ten views by id
 * and using the root itself as the overlay field. The public constructor collects the views into
 * an eleven-slot array. The private constructor casts each slot in the parent constructor's
 * argument order, then tags the root and marks the binding dirty. The binding keeps no variables
 * or observed fields, so executeBindings does nothing beyond clearing the dirty flag.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

@SuppressWarnings("unchecked")
public class MapOverlayBindingImpl extends MapOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 10 are slots in the array from mapBindings; here overlay_time takes 5 and
        // overlay_loads 6. The casts below read the views back at the same slots, so changing one
        // side without the other hands a field the wrong view.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.other, 2);
        sViewsWithIds.put(R.id.overlay_flaeche, 3);
        sViewsWithIds.put(R.id.overlay_working_time, 4);
        sViewsWithIds.put(R.id.overlay_time, 5);
        sViewsWithIds.put(R.id.overlay_loads, 6);
        sViewsWithIds.put(R.id.overlay_loads_header, 7);
        sViewsWithIds.put(R.id.overlay_field, 8);
        sViewsWithIds.put(R.id.toucharea, 9);
        sViewsWithIds.put(R.id.toggle, 10);
    }

    public MapOverlayBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is slot 0 for the root plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MapOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: for example overlayField, the
        // fourth view argument, reads bindings[8], and overlayTime, the eighth, reads bindings[5].
        super(bindingComponent, root, 0
                , (ScrollView) bindings[1]
                , (LinearLayout) bindings[2]
                , (View) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[9]
        );
        // overlay is the root from bindings[0]; its tag is cleared once mapping is done, and
        // setRootTag then attaches this binding to the root.
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 replaces the all-ones start value, so a freshly built binding
            // reports pending work until executeBindings sets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId and variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
