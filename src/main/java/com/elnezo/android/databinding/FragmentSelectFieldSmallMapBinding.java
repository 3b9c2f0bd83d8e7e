/*
 * Wraps the fragment_select_field_small_map layout as a typed binding that exposes two of its
 * views, a CoordinatorLayout and a RelativeLayout, as final fields. A caller gets an instance in
 * one of two ways: an inflate overload inflates the layout, or bind wraps a view tree that is
 * already inflated. Each path reaches ViewDataBinding with the same layout id. The concrete
 * subclass finds the views in the tree and hands them to the protected constructor, which only
 * stores them.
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

public abstract class FragmentSelectFieldSmallMapBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout frameLayout;

  @NonNull
  public final RelativeLayout mapFragment;

  /**
   * Receives views already found in the inflated tree and keeps them for the life of the binding.
   * _localFieldCount, the number of observable fields the subclass tracks, goes straight to
   * ViewDataBinding.
   */
  protected FragmentSelectFieldSmallMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout frameLayout, RelativeLayout mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
  }

  @NonNull
  public static FragmentSelectFieldSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the four-argument overload with the default component from DataBindingUtil.getDefaultComponent(), so the
    // layout id appears only in the overloads that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectFieldSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<FragmentSelectFieldSmallMapBinding>inflateInternal(inflater, R.layout.fragment_select_field_small_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectFieldSmallMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectFieldSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentSelectFieldSmallMapBinding>inflateInternal(inflater, R.layout.fragment_select_field_small_map, null, false, component);
  }

  public static FragmentSelectFieldSmallMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectFieldSmallMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds against this layout's id, so view should be the root of
    // fragment_select_field_small_map. The result is cast down to this type.
    return (FragmentSelectFieldSmallMapBinding)bind(component, view, R.layout.fragment_select_field_small_map);
  }
}
