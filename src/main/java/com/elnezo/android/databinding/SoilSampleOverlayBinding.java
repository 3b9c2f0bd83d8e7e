/*
 * Declares the view fields of a binding for the soil_sample_overlay layout, four text views and
 * two scroll image views, and the static factories that create such a binding. Each factory ends
 * in ViewDataBinding.bind or inflateInternal with R.layout.soil_sample_overlay. The non-deprecated
 * overloads only supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 * A subclass passes views it has already found into the protected constructor, which stores them
 * in final fields for the life of the binding.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class SoilSampleOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView depth;

  @NonNull
  public final TextView probeNumber;

  @NonNull
  public final AppCompatImageView scrollLeft;

  @NonNull
  public final AppCompatImageView scrollRight;

  @NonNull
  public final TextView title;

  /**
   * The views arrive already found, so this constructor does no lookup of its own;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected SoilSampleOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counter, TextView depth, TextView probeNumber, AppCompatImageView scrollLeft,
      AppCompatImageView scrollRight, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counter = counter;
    this.depth = depth;
    this.probeNumber = probeNumber;
    this.scrollLeft = scrollLeft;
    this.scrollRight = scrollRight;
    this.title = title;
  }

  @NonNull
  public static SoilSampleOverlayBinding bind(@NonNull View view) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent() so callers don't pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SoilSampleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate. Under LayoutInflater's rule, attachToRoot set to true
    // adds the new view to root, and false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static SoilSampleOverlayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for a view already inflated from soil_sample_overlay; the cast expects
    // the library to return this layout's binding type.
    return (SoilSampleOverlayBinding)bind(bindingComponent, view, R.layout.soil_sample_overlay);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SoilSampleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and builds its binding in one call, then narrows the ViewDataBinding
    // result to this type.
    return (SoilSampleOverlayBinding)inflateInternal(inflater, R.layout.soil_sample_overlay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SoilSampleOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent, so the view comes
    // back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SoilSampleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the new view is not added to any container.
    return (SoilSampleOverlayBinding)inflateInternal(inflater, R.layout.soil_sample_overlay, null, false, bindingComponent);
  }
}
