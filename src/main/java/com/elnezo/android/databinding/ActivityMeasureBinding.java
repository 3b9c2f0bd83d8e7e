/*
 * Declares typed fields for the activity_measure layout's views: two TabItems and a TabLayout, a
 * FrameLayout mapFragment and a RelativeLayout cross. It also provides static inflate and bind
 * entry points. Overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated forms, which call ViewDataBinding with the layout id. ActivityMeasureBindingImpl
 * supplies the constructor arguments.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMeasureBinding extends ViewDataBinding {
    @NonNull
    public final TabItem areaTab;
    @NonNull
    public final RelativeLayout cross;
    @NonNull
    public final TabItem distanceTab;
    @NonNull
    public final FrameLayout mapFragment;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Assigns each view to its final field in parameter order. This order is alphabetical by field
     * name, not the slot order used by the subclass, which passes 0 for _localFieldCount.
     */
    protected ActivityMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabItem areaTab
        , RelativeLayout cross
        , TabItem distanceTab
        , FrameLayout mapFragment
        , TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaTab = areaTab;
        this.cross = cross;
        this.distanceTab = distanceTab;
        this.mapFragment = mapFragment;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment; the caller adds the returned root to a window or
     * parent.
     */
    @NonNull
    @Deprecated
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMeasureBinding>inflateInternal(inflater, R.layout.activity_measure, null, false, component);
    }

    @NonNull
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent true adds the views to root; false uses root only for layout parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityMeasureBinding>inflateInternal(inflater, R.layout.activity_measure, root, attachToParent, component);
    }

    @NonNull
    public static ActivityMeasureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view from the activity_measure layout and casts the base-class result.
     */
    @Deprecated
    public static ActivityMeasureBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMeasureBinding)bind(component, view, R.layout.activity_measure);
    }
}
