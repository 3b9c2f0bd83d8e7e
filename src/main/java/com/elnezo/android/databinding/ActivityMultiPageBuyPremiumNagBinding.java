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
 * Binding for R.layout.activity_multi_page_buy_premium_nag; its views have no ids, so it holds only the root.
 */
public abstract class ActivityMultiPageBuyPremiumNagBinding extends ViewDataBinding {
  protected ActivityMultiPageBuyPremiumNagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMultiPageBuyPremiumNagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMultiPageBuyPremiumNagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiPageBuyPremiumNagBinding>inflateInternal(inflater, R.layout.activity_multi_page_buy_premium_nag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMultiPageBuyPremiumNagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMultiPageBuyPremiumNagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiPageBuyPremiumNagBinding>inflateInternal(inflater, R.layout.activity_multi_page_buy_premium_nag, null, false, component);
  }

  public static ActivityMultiPageBuyPremiumNagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMultiPageBuyPremiumNagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMultiPageBuyPremiumNagBinding)bind(component, view, R.layout.activity_multi_page_buy_premium_nag);
  }
}
