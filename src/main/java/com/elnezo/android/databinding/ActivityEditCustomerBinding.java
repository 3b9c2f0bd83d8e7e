/*
 * Exposes the views of the activity_edit_customer layout as public final fields and offers static
 * factories that return a binding typed to this class. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated
 * from it. In both cases the library's result is cast to this type, and the default component is
 * supplied when the caller gives none. Subclasses pass the views they locate to the protected
 * constructor, which stores each one once, so callers reach every widget without searching the
 * tree.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.ExpandableHeightListView;
import com.elnezo.android.widgets.FDForwardEntry;

public abstract class ActivityEditCustomerBinding extends ViewDataBinding {
  @NonNull
  public final FDForwardEntry addAddress;

  @NonNull
  public final TextView addressesHeader;

  @NonNull
  public final EditText customerBdmId;

  @NonNull
  public final EditText customerBirthdate;

  @NonNull
  public final EditText customerCompanySize;

  @NonNull
  public final EditText customerEmail;

  @NonNull
  public final EditText customerFirstname;

  @NonNull
  public final EditText customerLastname;

  @NonNull
  public final EditText customerName;

  @NonNull
  public final EditText customerNumber;

  @NonNull
  public final EditText customerOwnership;

  @NonNull
  public final EditText customerShortname;

  @NonNull
  public final EditText customerTel;

  @NonNull
  public final EditText gender;

  @NonNull
  public final ExpandableHeightListView listviewAddresses;

  /**
   * Parameters follow the fields in alphabetical name order, not the order in which a subclass
   * finds the views. Most neighbours are EditText, so swapping two arguments would still compile
   * but wire the wrong field.
   */
  protected ActivityEditCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDForwardEntry addAddress, TextView addressesHeader, EditText customerBdmId,
      EditText customerBirthdate, EditText customerCompanySize, EditText customerEmail,
      EditText customerFirstname, EditText customerLastname, EditText customerName,
      EditText customerNumber, EditText customerOwnership, EditText customerShortname,
      EditText customerTel, EditText gender, ExpandableHeightListView listviewAddresses) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddress = addAddress;
    this.addressesHeader = addressesHeader;
    this.customerBdmId = customerBdmId;
    this.customerBirthdate = customerBirthdate;
    this.customerCompanySize = customerCompanySize;
    this.customerEmail = customerEmail;
    this.customerFirstname = customerFirstname;
    this.customerLastname = customerLastname;
    this.customerName = customerName;
    this.customerNumber = customerNumber;
    this.customerOwnership = customerOwnership;
    this.customerShortname = customerShortname;
    this.customerTel = customerTel;
    this.gender = gender;
    this.listviewAddresses = listviewAddresses;
  }

  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although marked deprecated, the three-argument form routes through this one. With attachToRoot
   * true, the inflated layout is added to root; with false, root only shapes the top view's layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEditCustomerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_customer, root, attachToRoot, component);
  }

  /**
   * Uses the default component and inflates with no parent.
   */
  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and never attaches, so the caller must place the returned root view in a
    // hierarchy itself.
    return (ActivityEditCustomerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_customer, null, false, component);
  }

  public static ActivityEditCustomerBinding bind(@NonNull View view) {
    // Fills in the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the view, and the
    // result is cast to this type.
    return (ActivityEditCustomerBinding)bind(component, view, R.layout.activity_edit_customer);
  }
}
