/*
 * Gives typed access to the bottom bar, the finish button and the map container of the soil-map
 * layout. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_soil_map, either directly or through an overload that fills in
 * DataBindingUtil.getDefaultComponent(). The bind overloads end in the base bind for the same
 * layout id. A subclass supplies the three views once through the protected constructor, and the
 * public fields stay final after that.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

/**
 * Binding for R.layout.activity_soil_map: the map container and the bottom bar with its finish button.
 */
public abstract class ActivitySoilMapBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button finish;

  @NonNull
  public final FrameLayout mapFragment;

  /**
   * Views are stored in the order bottom, finish, mapFragment, and a subclass must pass them in
   * that order. mapFragment is typed as a FrameLayout, so any content placed in it is added at
   * runtime rather than held by this binding.
   */
  protected ActivitySoilMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottom,
      Button finish,
      FrameLayout mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.finish = finish;
    this.mapFragment = mapFragment;
  }

  @NonNull
  public static ActivitySoilMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the deprecated form below does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySoilMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree is only measured against root's layout parameters;
    // with true it is also added to root.
    return ViewDataBinding.<ActivitySoilMapBinding>inflateInternal(inflater, R.layout.activity_soil_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySoilMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument deprecated form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySoilMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new tree unattached, for callers that set it as content
    // themselves.
    return ViewDataBinding.<ActivitySoilMapBinding>inflateInternal(inflater, R.layout.activity_soil_map, null, false, component);
  }

  public static ActivitySoilMapBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySoilMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to create, and the cast narrows its
    // result to this type.
    return (ActivitySoilMapBinding)bind(component, view, R.layout.activity_soil_map);
  }
}
