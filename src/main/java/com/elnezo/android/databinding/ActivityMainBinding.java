/*
 * Declares typed fields for the views of the activity_main layout, including two nested bindings,
 * container and containerSelection, for layouts included inside it. Static inflate overloads build
 * the layout and return the binding, and bind overloads wrap a view that already holds it. Each
 * overload without a component forwards DataBindingUtil.getDefaultComponent() to the deprecated
 * form that calls ViewDataBinding. ActivityMainBindingImpl fills the constructor from its mapped
 * views.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDBuyPlusBanner;
import com.elnezo.android.widgets.GettingStartedBubble;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FDBuyPlusBanner bannerBuyPlus;
    @NonNull
    public final BottomNavigationView bottom;
    @NonNull
    public final CardView bottomSheet;
    @NonNull
    public final CardView bottomSheetSelect3rdEntry;
    /**
     * This field is a binding, not a view: it is the child binding of the bottom_sheet layout
     * included in bottomSheet, and its own fields hold that layout's views.
     */
    @NonNull
    public final BottomSheetBinding container;
    /**
     * Child binding of the bottom_sheet_selection layout included inside
     * bottomSheetSelect3rdEntry.
     */
    @NonNull
    public final BottomSheetSelectionBinding containerSelection;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final GettingStartedBubble gettingStartedBubble;
    @NonNull
    public final View gettingStartedBubbleOverlay;
    @NonNull
    public final CardView header;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final FloatingActionButton plus;
    @NonNull
    public final TabItem tabItemMap;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout tabs;

    /**
     * Stores the views and child bindings in parameter order. _localFieldCount is 2 when called
     * from ActivityMainBindingImpl, one tracked field for each child binding.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FDBuyPlusBanner bannerBuyPlus
        , BottomNavigationView bottom
        , CardView bottomSheet
        , CardView bottomSheetSelect3rdEntry
        , BottomSheetBinding container
        , BottomSheetSelectionBinding containerSelection
        , FrameLayout frameLayout
        , GettingStartedBubble gettingStartedBubble
        , View gettingStartedBubbleOverlay
        , CardView header
        , ProgressBar loadingBar
        , FloatingActionButton plus
        , TabItem tabItemMap
        , TabLayout tabLayout
        , LinearLayout tabs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerBuyPlus = bannerBuyPlus;
        this.bottom = bottom;
        this.bottomSheet = bottomSheet;
        this.bottomSheetSelect3rdEntry = bottomSheetSelect3rdEntry;
        this.container = container;
        this.containerSelection = containerSelection;
        this.frameLayout = frameLayout;
        this.gettingStartedBubble = gettingStartedBubble;
        this.gettingStartedBubbleOverlay = gettingStartedBubbleOverlay;
        this.header = header;
        this.loadingBar = loadingBar;
        this.plus = plus;
        this.tabItemMap = tabItemMap;
        this.tabLayout = tabLayout;
        this.tabs = tabs;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add getRoot() to a
     * window or parent itself.
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root and attachToParent to the inflater: true adds the views to root, and false uses
     * root only for layout parameters.
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToParent, component);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base-class result to ActivityMainBinding; the layout id tells the base class which
     * layout the view holds.
     */
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
