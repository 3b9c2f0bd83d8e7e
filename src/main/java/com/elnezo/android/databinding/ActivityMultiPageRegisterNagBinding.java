package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

/**
 * Binding for R.layout.activity_multi_page_register_nag; its views have no ids, so it holds only the root.
 */
public abstract class ActivityMultiPageRegisterNagBinding extends ViewDataBinding {
  protected ActivityMultiPageRegisterNagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMultiPageRegisterNagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMultiPageRegisterNagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiPageRegisterNagBinding>inflateInternal(inflater, R.layout.activity_multi_page_register_nag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMultiPageRegisterNagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMultiPageRegisterNagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiPageRegisterNagBinding>inflateInternal(inflater, R.layout.activity_multi_page_register_nag, null, false, component);
  }

  public static ActivityMultiPageRegisterNagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMultiPageRegisterNagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMultiPageRegisterNagBinding)bind(component, view, R.layout.activity_multi_page_register_nag);
  }
}
