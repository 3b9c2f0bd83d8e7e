/*
 * Builds the soil layout binding, which owns the nested notizComment binding as well as plain
 * views. mapBindings fills a 9-slot array: slot 0 holds the root FrameLayout, slot 1 the
 * LinearLayout holding the include, slot 2 the included binding, and slots 3 to 8 the listed ids.
 * Child changes set bit 0 and invalidateAll sets bit 1. executeBindings clears both flags, then
 * runs the child's pending bindings.
 */
package com.elnezo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public class FragmentActiveSoilBindingImpl extends FragmentActiveSoilBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the view in slot 1 includes fragment_note_comment, whose binding goes into
        // slot 2; that is why the id table starts at 3.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_note_comment"},
            new int[] {2},
            new int[] {R.layout.fragment_note_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.feld, 4);
        sViewsWithIds.put(R.id.samples, 5);
        sViewsWithIds.put(R.id.add_analysis, 6);
        sViewsWithIds.put(R.id.record, 7);
        sViewsWithIds.put(R.id.finish, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentActiveSoilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentActiveSoilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, the one observed slot that onFieldChange handles as local
        // field 0 for notizComment.
        super(bindingComponent, root, 1
            , (com.elnezo.android.widgets.FDListView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.elnezo.android.widgets.FDListView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.elnezo.android.databinding.FragmentNoteCommentBinding) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links notizComment to this binding so that the child's rebind requests are passed up
        // here.
        setContainedBinding(this.notizComment);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the whole-binding flag; bit 0 is kept for changes reported by
                // notizComment.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also covers the included layout.
        notizComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs it.
        if (notizComment.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle owner.
        notizComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotizComment((com.elnezo.android.databinding.FragmentNoteCommentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotizComment(com.elnezo.android.databinding.FragmentNoteCommentBinding NotizComment, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs rather than assigns, so a pending full invalidation (0x2) survives:
                    // invalidateAll followed by a child change leaves the flags at 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property of the child leaves the flags untouched and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the nested binding executes whatever it has pending.
        executeBindingsOn(notizComment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notizComment
        flag 1 (0x2L): null
    flag mapping end*/
}
