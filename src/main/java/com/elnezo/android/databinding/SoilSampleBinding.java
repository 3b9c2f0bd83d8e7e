/*
 * Declares non-null handles to the soil_sample layout's three TextViews (counter, depth and title)
 * and static methods to inflate or bind that layout. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those pass R.layout.soil_sample
 * to ViewDataBinding and cast the result. The protected constructor only stores views that a
 * subclass has already found and cast.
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

import com.elnezo.android.R;

@SuppressWarnings("unused")
public abstract class SoilSampleBinding extends ViewDataBinding {
  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView depth;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the three views are stored as
   * given.
   */
  protected SoilSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counter, TextView depth, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counter = counter;
    this.depth = depth;
    this.title = title;
  }

  @NonNull
  public static SoilSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SoilSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the inflated view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SoilSampleBinding bind(@NonNull View view) {
    // For a view already inflated from soil_sample, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SoilSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters, per LayoutInflater.
    return (SoilSampleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.soil_sample, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SoilSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SoilSampleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.soil_sample, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SoilSampleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the view second, the reverse of this
    // method's parameters.
    return (SoilSampleBinding)bind(component, view, R.layout.soil_sample);
  }
}
