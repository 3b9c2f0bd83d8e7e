/*
 * Declares the icon and text fields of a binding for the view_rule_check_alert_line layout and the
 * static factories that bind an existing view or inflate a new one. Each factory reaches
 * ViewDataBinding.bind or inflateInternal with R.layout.view_rule_check_alert_line and casts the
 * result to this type. The non-deprecated overloads add DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones, so both paths end in the same library call.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ViewRuleCheckAlertLineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView text;

  /**
   * A subclass hands in the two views it has already located; they are stored in final fields and
   * cannot be replaced later.
   */
  protected ViewRuleCheckAlertLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static ViewRuleCheckAlertLineBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.getDefaultComponent(); the deprecated overload below takes an explicit
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRuleCheckAlertLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards. root may be null, and attachToRoot decides whether
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static ViewRuleCheckAlertLineBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for a view inflated from view_rule_check_alert_line; the cast expects
    // this layout's binding type back.
    return (ViewRuleCheckAlertLineBinding)bind(bindingComponent, view, R.layout.view_rule_check_alert_line);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewRuleCheckAlertLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and builds the binding in one call; the library result is narrowed to
    // this class.
    return (ViewRuleCheckAlertLineBinding)inflateInternal(inflater, R.layout.view_rule_check_alert_line, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewRuleCheckAlertLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewRuleCheckAlertLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false leaves the inflated view detached from any container.
    return (ViewRuleCheckAlertLineBinding)inflateInternal(inflater, R.layout.view_rule_check_alert_line, null, false, bindingComponent);
  }
}
