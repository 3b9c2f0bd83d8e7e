/*
 * Declares the two typed view fields of the activity_mulit_page_getting_started layout, nextButton
 * and viewPager, and the static ways to obtain a binding for it. inflate builds the views from the
 * layout id, and bind wraps a view already built from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.elnezo.android.R;

public abstract class ActivityMulitPageGettingStartedBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores the button and pager after the base class records the root and observed-field count,
     * which ActivityMulitPageGettingStartedBindingImpl passes as 0.
     */
    protected ActivityMulitPageGettingStartedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton nextButton
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMulitPageGettingStartedBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds the returned root.
     */
    @NonNull
    @Deprecated
    public static ActivityMulitPageGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMulitPageGettingStartedBinding>inflateInternal(inflater, R.layout.activity_mulit_page_getting_started, null, false, component);
    }

    @NonNull
    public static ActivityMulitPageGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent true adds the inflated views to root; false uses root only to build layout
     * parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityMulitPageGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityMulitPageGettingStartedBinding>inflateInternal(inflater, R.layout.activity_mulit_page_getting_started, root, attachToParent, component);
    }

    @NonNull
    public static ActivityMulitPageGettingStartedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base-class bind result for this layout id to the concrete type.
     */
    @Deprecated
    public static ActivityMulitPageGettingStartedBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityMulitPageGettingStartedBinding)bind(component, view, R.layout.activity_mulit_page_getting_started);
    }
}
