/*
 * Declares the description and icon fields of a binding for the view_working_mean_alert layout and
 * the static factories that produce it. Binding an existing view goes through
 * ViewDataBinding.bind, and inflating goes through inflateInternal, both with
 * R.layout.view_working_mean_alert and followed by a cast to this type. The overloads without a
 * component add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that
 * accept it.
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

public abstract class ViewWorkingMeanAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Receives views that were already found and fixes them in final fields; no lookup happens here.
   */
  protected ViewWorkingMeanAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.icon = icon;
  }

  @NonNull
  public static ViewWorkingMeanAlertBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.getDefaultComponent() instead of a caller-supplied one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWorkingMeanAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot set to true adds the view to root, and
    // false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static ViewWorkingMeanAlertBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Fetches or creates the binding for a view inflated from view_working_mean_alert and casts it
    // to this type.
    return (ViewWorkingMeanAlertBinding)bind(bindingComponent, view, R.layout.view_working_mean_alert);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewWorkingMeanAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation and binding happen in one library call for this layout id.
    return (ViewWorkingMeanAlertBinding)inflateInternal(inflater, R.layout.view_working_mean_alert, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewWorkingMeanAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewWorkingMeanAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a view that has not been added to any
    // container.
    return (ViewWorkingMeanAlertBinding)inflateInternal(inflater, R.layout.view_working_mean_alert, null, false, bindingComponent);
  }
}
