/*
 * Exposes twelve final, typed references into the fragment_monitoring_map layout, plus static bind
 * and inflate factories. The references include a GettingStartedBubble, its overlay view, and a
 * credit counter frame with its text view. Factories without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those call ViewDataBinding.bind
 * or inflateInternal with R.layout.fragment_monitoring_map and cast the result down. A subclass
 * fills the fields once through the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.widgets.GettingStartedBubble;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public abstract class FragmentMonitoringMapBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout creditCounter;

  @NonNull
  public final TextView creditCounterTextview;

  @NonNull
  public final RapidFloatingActionLayout floatingActionMenu;

  @NonNull
  public final RapidFloatingActionButton floatingActionMenuPlus;

  @NonNull
  public final CoordinatorLayout frameLayout;

  /**
   * Typed as the app's GettingStartedBubble class, so the view passed here must be that class or
   * the subclass's cast fails.
   */
  @NonNull
  public final GettingStartedBubble gettingStartedBubble;

  @NonNull
  public final View gettingStartedBubbleOverlay;

  @NonNull
  public final RelativeLayout mapFragment;

  @NonNull
  public final FloatingActionButton myPosition;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView search;

  /**
   * Parameters run in field name order and the subclass passes views from its bindings array in
   * exactly this order, so adding a view means updating both signatures together.
   */
  protected FragmentMonitoringMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, FrameLayout creditCounter, TextView creditCounterTextview,
      RapidFloatingActionLayout floatingActionMenu,
      RapidFloatingActionButton floatingActionMenuPlus, CoordinatorLayout frameLayout,
      GettingStartedBubble gettingStartedBubble, View gettingStartedBubbleOverlay,
      RelativeLayout mapFragment, FloatingActionButton myPosition, ConstraintLayout root,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.creditCounter = creditCounter;
    this.creditCounterTextview = creditCounterTextview;
    this.floatingActionMenu = floatingActionMenu;
    this.floatingActionMenuPlus = floatingActionMenuPlus;
    this.frameLayout = frameLayout;
    this.gettingStartedBubble = gettingStartedBubble;
    this.gettingStartedBubbleOverlay = gettingStartedBubbleOverlay;
    this.mapFragment = mapFragment;
    this.myPosition = myPosition;
    this.root = root;
    this.search = search;
  }

  @NonNull
  public static FragmentMonitoringMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentMonitoringMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentMonitoringMapBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id picks which binding the library builds for view; the cast assumes it is this
    // type.
    return (FragmentMonitoringMapBinding)bind(bindingComponent, view, R.layout.fragment_monitoring_map);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitoringMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentMonitoringMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_monitoring_map, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMonitoringMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that passes a null parent and false, so the root comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitoringMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // null and false give a detached root, so the caller must add it to a view hierarchy.
    return (FragmentMonitoringMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_monitoring_map, null, false, bindingComponent);
  }
}
