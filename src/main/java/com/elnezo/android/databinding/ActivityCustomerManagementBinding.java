/*
 * Gives typed access to the ListView of the activity_customer_management layout through
 * listviewCustomers. The binding is made by inflating that layout or by binding a view already
 * inflated from it. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and delegate, and the component-taking versions hand the
 * layout id to ViewDataBinding.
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

public abstract class ActivityCustomerManagementBinding extends ViewDataBinding {
  @NonNull
  public final ListView listviewCustomers;

  /**
   * The list view is stored once here, so a subclass must supply it already located in the
   * inflated tree.
   */
  protected ActivityCustomerManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listviewCustomers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listviewCustomers = listviewCustomers;
  }

  @NonNull
  public static ActivityCustomerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component through unchanged instead of DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments reach inflateInternal unchanged, so the caller decides
    // whether the new view joins root.
    return ViewDataBinding.<ActivityCustomerManagementBinding>inflateInternal(inflater, R.layout.activity_customer_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result stays detached from any hierarchy.
    return ViewDataBinding.<ActivityCustomerManagementBinding>inflateInternal(inflater, R.layout.activity_customer_management, null, false, component);
  }

  public static ActivityCustomerManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind is given the layout id, and its ViewDataBinding result is cast down to
    // this type.
    return (ActivityCustomerManagementBinding)bind(component, view, R.layout.activity_customer_management);
  }
}
