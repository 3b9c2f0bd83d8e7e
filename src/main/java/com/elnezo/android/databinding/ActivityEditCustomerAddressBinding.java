/*
 * Gives typed access to six EditText fields of the activity_edit_customer_address layout, from
 * address through subLocation. The binding is made by inflating that layout or by binding an
 * existing view inflated from it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate, and the component-taking versions hand the
 * layout id to ViewDataBinding.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ActivityEditCustomerAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText address;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText county;

  @NonNull
  public final EditText postcode;

  @NonNull
  public final EditText subCounty;

  @NonNull
  public final EditText subLocation;

  /**
   * All six parameters share the type EditText, so nothing at compile time catches a swapped
   * argument. Each must match its field by position; for example, postcode is the fourth.
   */
  protected ActivityEditCustomerAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText address, EditText city, EditText county, EditText postcode,
      EditText subCounty, EditText subLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.city = city;
    this.county = county;
    this.postcode = postcode;
    this.subCounty = subCounty;
    this.subLocation = subLocation;
  }

  @NonNull
  public static ActivityEditCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component through unchanged instead of DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityEditCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments reach inflateInternal unchanged, along with the caller's
    // component.
    return ViewDataBinding.<ActivityEditCustomerAddressBinding>inflateInternal(inflater, R.layout.activity_edit_customer_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditCustomerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated RelativeLayout root stays detached
    // until the caller adds it somewhere.
    return ViewDataBinding.<ActivityEditCustomerAddressBinding>inflateInternal(inflater, R.layout.activity_edit_customer_address, null, false, component);
  }

  public static ActivityEditCustomerAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCustomerAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind is given the layout id, and its ViewDataBinding result is cast down to
    // this type.
    return (ActivityEditCustomerAddressBinding)bind(component, view, R.layout.activity_edit_customer_address);
  }
}
