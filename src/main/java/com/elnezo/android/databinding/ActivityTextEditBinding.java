/*
 * Gives typed access to the text edit layout's check button and edit text, plus static factories
 * that inflate activity_text_edit or bind an existing view of it. Each short overload supplies the
 * default binding component and forwards to a deprecated overload. That overload calls
 * ViewDataBinding with the layout resource and casts the result to this type.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityTextEditBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton check;
    @NonNull
    public final EditText edittext;

    /**
     * _localFieldCount is the number of observed fields the parent tracks, and the subclass passes
     * zero.
     */
    protected ActivityTextEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton check, EditText edittext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.edittext = edittext;
    }

    public static ActivityTextEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload delegates with the default component from DataBindingUtil.getDefaultComponent(), so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTextEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root's layout parameters are not
        // applied until the caller adds the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTextEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTextEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast matches because the binder picks the binding class by the layout resource given
        // here.
        return (ActivityTextEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_edit, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityTextEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityTextEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_edit, null, false, component);
    }

    @Deprecated
    public static ActivityTextEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Follows the same binding path as inflation, but for a view that is already in the
        // hierarchy.
        return (ActivityTextEditBinding)bind(component, view, R.layout.activity_text_edit);
    }
}
