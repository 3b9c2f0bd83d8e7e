/*
 * Exposes the strategy selection layout's check button, explanation texts and list as typed
 * fields, and offers static factories that inflate that layout or bind an already inflated view.
 * The short overloads fill in the default binding component and forward to the deprecated ones.
 * Those pass the layout resource to ViewDataBinding and cast the result, so each factory yields a
 * binding for activity_strategy_selection.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityStrategySelectionBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton check;
    @NonNull
    public final TextView explanation;
    @NonNull
    public final TextView explanationTitle;
    @NonNull
    public final ListView listView;

    /**
     * Stores the views found by the subclass; _localFieldCount sizes the parent's table of
     * observed fields, and the subclass passes zero.
     */
    protected ActivityStrategySelectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FloatingActionButton check, TextView explanation,
            TextView explanationTitle, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.explanation = explanation;
        this.explanationTitle = explanationTitle;
        this.listView = listView;
    }

    public static ActivityStrategySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With no component given, this falls back to the default component that DataBindingUtil.getDefaultComponent() returns.
        // That keeps the inflated binding consistent with the other layouts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStrategySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStrategySelectionBinding bind(@NonNull View view) {
        // The layout resource passed along tells the binder which binding class to build for this
        // view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStrategySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot go to the inflater: with a non-null root and false, the root only
        // supplies layout parameters, while true adds the inflated layout to it.
        return (ActivityStrategySelectionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_strategy_selection, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityStrategySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityStrategySelectionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_strategy_selection, null, false, component);
    }

    @Deprecated
    public static ActivityStrategySelectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStrategySelectionBinding)bind(component, view, R.layout.activity_strategy_selection);
    }
}
