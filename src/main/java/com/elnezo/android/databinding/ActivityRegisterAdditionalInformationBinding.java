/*
 * Abstract binding for the additional-information registration layout, with ten EditText fields
 * that a subclass sets once in its constructor. The inflate overloads build
 * R.layout.activity_register_additional_information through ViewDataBinding.inflateInternal. bind
 * wraps a root view that already exists. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and hand it to the deprecated overloads that take one
 * explicitly, so each path ends in the same two base-class calls.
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

public abstract class ActivityRegisterAdditionalInformationBinding extends ViewDataBinding {
  @NonNull
  public final EditText companyAddr;

  @NonNull
  public final EditText companyAddrCity;

  @NonNull
  public final EditText companyAddrPostcode;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final EditText firstname;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final EditText license;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText region;

  @NonNull
  public final EditText validTill;

  /**
   * All ten parameters have the same type. If two arguments are swapped, the code still compiles
   * but fills the wrong field, so the argument order in the implementation must match this list
   * exactly. _localFieldCount is the number of observable fields tracked, and the implementation
   * passes 0.
   */
  protected ActivityRegisterAdditionalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText companyAddr, EditText companyAddrCity,
      EditText companyAddrPostcode, EditText companyName, EditText firstname, EditText lastname,
      EditText license, EditText phoneNumber, EditText region, EditText validTill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyAddr = companyAddr;
    this.companyAddrCity = companyAddrCity;
    this.companyAddrPostcode = companyAddrPostcode;
    this.companyName = companyName;
    this.firstname = firstname;
    this.lastname = lastname;
    this.license = license;
    this.phoneNumber = phoneNumber;
    this.region = region;
    this.validTill = validTill;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(); the deprecated overloads take one explicitly.
   */
  @NonNull
  public static ActivityRegisterAdditionalInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument deprecated overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterAdditionalInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, which keeps root and
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterAdditionalInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_additional_information, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterAdditionalInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view is returned detached and without parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_additional_information, null, false, component);
  }

  public static ActivityRegisterAdditionalInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterAdditionalInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout; a view from another layout gives a
    // binding of a different type.
    return (ActivityRegisterAdditionalInformationBinding)bind(component, view, R.layout.activity_register_additional_information);
  }
}
