/*
 * Wraps the fragment_track_small_map layout as a typed binding that exposes a CoordinatorLayout
 * and a RelativeLayout as final fields. A caller gets an instance either by inflating the layout
 * through an inflate overload or by wrapping an already inflated view with bind. Both paths hand
 * this layout's id to ViewDataBinding, and the subclass found from the tree calls the protected
 * constructor, which only stores the two views.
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

public abstract class FragmentTrackSmallMapBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout frameLayout;

  @NonNull
  public final RelativeLayout mapFragment;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The two views must already be located
   * in the inflated tree.
   */
  protected FragmentTrackSmallMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout frameLayout, RelativeLayout mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
  }

  @NonNull
  public static FragmentTrackSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent(); the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<FragmentTrackSmallMapBinding>inflateInternal(inflater, R.layout.fragment_track_small_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackSmallMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent without attaching, so the returned root view must be placed in a
    // container by the caller.
    return ViewDataBinding.<FragmentTrackSmallMapBinding>inflateInternal(inflater, R.layout.fragment_track_small_map, null, false, component);
  }

  public static FragmentTrackSmallMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackSmallMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view against fragment_track_small_map's id, so it should be that layout's root. The
    // result is cast down to this type.
    return (FragmentTrackSmallMapBinding)bind(component, view, R.layout.fragment_track_small_map);
  }
}
