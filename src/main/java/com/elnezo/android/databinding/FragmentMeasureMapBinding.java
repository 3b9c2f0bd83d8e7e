/*
 * Holds typed references to the five views of the fragment_measure_map layout, plus static
 * factories that inflate that layout or bind an existing view through the data binding library.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated overloads. Those overloads do the work and cast the result to this type.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentMeasureMapBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addFieldMarker;

  @NonNull
  public final CoordinatorLayout frameLayout;

  @NonNull
  public final RelativeLayout mapFragment;

  @NonNull
  public final FloatingActionButton myPosition;

  @NonNull
  public final View spacer;

  /**
   * A subclass must pass the views in this parameter order; spacer is typed only as View, so any
   * view type in the layout fits there.
   */
  protected FragmentMeasureMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addFieldMarker, CoordinatorLayout frameLayout, RelativeLayout mapFragment,
      FloatingActionButton myPosition, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFieldMarker = addFieldMarker;
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
    this.myPosition = myPosition;
    this.spacer = spacer;
  }

  @NonNull
  public static FragmentMeasureMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMeasureMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentMeasureMapBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from the measure map layout; the layout id selects the binding
    // before the cast.
    return (FragmentMeasureMapBinding)bind(bindingComponent, view, R.layout.fragment_measure_map);
  }

  @Deprecated
  @NonNull
  public static FragmentMeasureMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentMeasureMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_measure_map, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMeasureMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeasureMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the returned root view is detached and gets no parent layout
    // parameters.
    return (FragmentMeasureMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_measure_map, null, false, bindingComponent);
  }
}
