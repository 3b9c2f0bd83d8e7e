/*
 * Exposes the value selection layout's check button, input field, inputs container and text label
 * as typed fields, with static factories that inflate activity_value_selection or bind a view
 * already inflated from it. Overloads without a component pass the default one along. The
 * deprecated overloads give ViewDataBinding the layout resource and cast the result to this type.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityValueSelectionBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton check;
    @NonNull
    public final EditText input;
    @NonNull
    public final LinearLayout inputs;
    @NonNull
    public final TextView text;

    /**
     * Keeps the four views the subclass found; _localFieldCount is the number of observed fields,
     * which is zero in the subclass.
     */
    protected ActivityValueSelectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FloatingActionButton check, EditText input, LinearLayout inputs,
            TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.input = input;
        this.inputs = inputs;
        this.text = text;
    }

    public static ActivityValueSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValueSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the two-argument overload, which inflates with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityValueSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityValueSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast matches because the returned binding is created for this same layout resource.
        return (ActivityValueSelectionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_value_selection, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityValueSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated root's own layout parameters are not applied, and the
        // caller has to attach the root.
        return (ActivityValueSelectionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_value_selection, null, false, component);
    }

    @Deprecated
    public static ActivityValueSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout resource argument tells the binder which binding class to build for this
        // view.
        return (ActivityValueSelectionBinding)bind(component, view, R.layout.activity_value_selection);
    }
}
