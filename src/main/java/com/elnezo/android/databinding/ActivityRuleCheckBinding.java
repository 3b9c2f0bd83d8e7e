/*
 * Exposes the single ListView of the activity_rule_check layout and builds instances by inflating
 * that layout or by binding a view tree already inflated from it. Each overload ends in a
 * ViewDataBinding call carrying R.layout.activity_rule_check, so the result is an instance of a
 * concrete subclass of this abstract type.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ActivityRuleCheckBinding extends ViewDataBinding {

  /**
   * The subclass supplies the ListView it found in the inflated tree; it is stored once and never
   * reassigned.
   */
  protected ActivityRuleCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
  }

  @NonNull
  public final ListView listview;

  @NonNull
  public static ActivityRuleCheckBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent view and leaves the result detached, so the caller places getRoot()
   * into a hierarchy itself, for example with setContentView.
   */
  @NonNull
  public static ActivityRuleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRuleCheckBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root as a child; when root is null,
    // there is nothing to attach it to.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_rule_check, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRuleCheckBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_rule_check, null, false, component);
  }

  public static ActivityRuleCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRuleCheckBinding bind(@NonNull View view,
                                              @Nullable Object component) {
    return (ActivityRuleCheckBinding)bind(component, view, R.layout.activity_rule_check);
  }
}
