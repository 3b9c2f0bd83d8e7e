package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

/**
 * Binding for R.layout.activity_nearly_done, the screen after sign-up, with its next button.
 */
public abstract class ActivityNearlyDoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton next;

  protected ActivityNearlyDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
  }

  @NonNull
  public static ActivityNearlyDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNearlyDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNearlyDoneBinding>inflateInternal(inflater, R.layout.activity_nearly_done, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNearlyDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNearlyDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNearlyDoneBinding>inflateInternal(inflater, R.layout.activity_nearly_done, null, false, component);
  }

  public static ActivityNearlyDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNearlyDoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNearlyDoneBinding)bind(component, view, R.layout.activity_nearly_done);
  }
}
