/*
 * Declares the typed view fields of the activity_load layout and the static ways to obtain them.
 * inflate builds the layout's views and returns the binding, and bind wraps a view that already
 * holds that layout. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() before reaching ViewDataBinding. ActivityLoadBindingImpl
 * supplies the constructor arguments from its mapped views.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ActivityLoadBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final EditText gesamt;
    @NonNull
    public final TextView headline;
    @NonNull
    public final EditText ladung;
    @NonNull
    public final EditText leer;
    @NonNull
    public final Button ok;
    @NonNull
    public final Button remove;

    /**
     * Takes views that were already found, in field order, and stores each one once.
     * _localFieldCount is the number of observed fields the base class tracks;
     * ActivityLoadBindingImpl passes 0.
     */
    protected ActivityLoadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkbox
        , EditText gesamt
        , TextView headline
        , EditText ladung
        , EditText leer
        , Button ok
        , Button remove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.gesamt = gesamt;
        this.headline = headline;
        this.ladung = ladung;
        this.leer = leer;
        this.ok = ok;
        this.remove = remove;
    }

    @NonNull
    public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil.getDefaultComponent(); the deprecated overload takes an explicit one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and with attachToParent false, so the returned root gets no layout
     * parameters from a parent until the caller adds it somewhere.
     */
    @NonNull
    @Deprecated
    public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityLoadBinding>inflateInternal(inflater, R.layout.activity_load, null, false, component);
    }

    @NonNull
    public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToParent true, the inflated views are added to root. With
     * false, root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoadBinding>inflateInternal(inflater, R.layout.activity_load, root, attachToParent, component);
    }

    @NonNull
    public static ActivityLoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoadBinding)bind(component, view, R.layout.activity_load);
    }
}
