/*
 * Exposes the user journey layout's view pager and the dotdotdot text as typed fields, and
 * provides static factories that inflate activity_userjourney or bind an existing view. The
 * non-deprecated overloads add the default binding component and delegate. The deprecated ones
 * hand the layout resource to ViewDataBinding and cast what it returns.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.elnezo.android.R;

public abstract class ActivityUserjourneyBinding extends ViewDataBinding {
    @NonNull
    public final TextView dotdotdot;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Only stores the two views and passes the observed-field count to the parent; the subclass
     * supplies zero.
     */
    protected ActivityUserjourneyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView dotdotdot, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotdotdot = dotdotdot;
        this.viewPager = viewPager;
    }

    public static ActivityUserjourneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the default component from DataBindingUtil.getDefaultComponent() when none is passed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserjourneyBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null root and attachToRoot false, so the returned root is
        // not yet in any hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserjourneyBinding bind(@NonNull View view) {
        // Handles a view that is already inflated; the layout resource used below selects the
        // binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserjourneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters.
        // With true, the inflated layout is added to it.
        return (ActivityUserjourneyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_userjourney, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserjourneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityUserjourneyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_userjourney, null, false, component);
    }

    @Deprecated
    public static ActivityUserjourneyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserjourneyBinding)bind(component, view, R.layout.activity_userjourney);
    }
}
