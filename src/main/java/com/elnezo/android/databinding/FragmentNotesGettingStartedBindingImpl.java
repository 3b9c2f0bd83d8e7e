/*
 * Builds a FragmentNotesGettingStartedBinding from an inflated fragment_notes_getting_started
 * tree. Five view ids map to slots 1 through 5, and mapBindings returns a 6-slot array with the
 * root ConstraintLayout in slot 0. The private constructor passes the slots to the superclass in
 * its alphabetical parameter order, then clears the root's tag, records the binding with
 * setRootTag and calls invalidateAll. executeBindings later only clears mDirtyFlags, since there
 * are no variables or observed fields.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.R;

public class FragmentNotesGettingStartedBindingImpl extends FragmentNotesGettingStartedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id background_image fills slot 1, which is passed on as the backgroundImage field.
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.textLayout, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.createNote, 5);
    }
    /**
     * All bits are set, so a rebind counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotesGettingStartedBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNotesGettingStartedBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The order follows the superclass parameters: backgroundImage is slot 1, createNote slot
        // 5, root slot 0, text slot 4, textLayout slot 3 and title slot 2.
        super(bindingComponent, root, 0
            , (com.yqritc.scalableimageview.ScalableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // this.root is the superclass field holding slot 0, the same view as the constructor
        // parameter root passed to setRootTag.
        this.root.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever is passed; nothing is stored.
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
