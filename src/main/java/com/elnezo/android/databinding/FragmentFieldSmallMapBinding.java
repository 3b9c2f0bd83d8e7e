/*
 * Gives typed access to the two views of the fragment_field_small_map layout: its root
 * CoordinatorLayout and a RelativeLayout. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_field_small_map, and each bind overload wraps an existing view under the same
 * id. The forms without a component use the default one. The protected constructor stores the
 * views its subclass supplies.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class FragmentFieldSmallMapBinding extends ViewDataBinding {
  /**
   * The layout's root, filled from slot 0.
   */
  @NonNull
  public final CoordinatorLayout frameLayout;

  /**
   * A RelativeLayout, filled from slot 1.
   */
  @NonNull
  public final RelativeLayout mapFragment;

  /**
   * _localFieldCount counts the observables tracked; the subclass passes 0.
   */
  protected FragmentFieldSmallMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout frameLayout, RelativeLayout mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
  }

  @NonNull
  public static FragmentFieldSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFieldSmallMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFieldSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentFieldSmallMapBinding>inflateInternal(inflater, R.layout.fragment_field_small_map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFieldSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFieldSmallMapBinding>inflateInternal(inflater, R.layout.fragment_field_small_map, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_field_small_map.
   */
  public static FragmentFieldSmallMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFieldSmallMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFieldSmallMapBinding)bind(component, view, R.layout.fragment_field_small_map);
  }
}
