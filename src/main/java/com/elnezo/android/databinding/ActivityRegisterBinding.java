/*
 * Abstract binding for the main registration layout, with fourteen public final view fields. These
 * include the name and email inputs, two check boxes, a spinner, the login-link views, a button
 * and the scroll container. The inflate overloads build R.layout.activity_register through
 * ViewDataBinding.inflateInternal, and bind wraps a root view that is already inflated. The
 * overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones that take it explicitly, so every path ends in one of two base-class
 * calls.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

import org.apmem.tools.layouts.FlowLayout;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxAgbs;

  @NonNull
  public final CheckBox checkboxNewsletter;

  @NonNull
  public final AppCompatSpinner countries;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView elnezoLogo;

  @NonNull
  public final EditText firstname;

  @NonNull
  public final FlowLayout goToLogin;

  @NonNull
  public final AppCompatTextView goToLoginLink;

  @NonNull
  public final AppCompatTextView goToLoginText;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final Button register;

  @NonNull
  public final TextView remindLater;

  @NonNull
  public final LinearLayout required;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The fourteen parameters are listed alphabetically by field name. Several share a type, such as
   * EditText for email, firstname and lastname, and AppCompatTextView for the two login views. A
   * swap between same-typed arguments still compiles but wires the wrong field. _localFieldCount
   * is the number of observable fields tracked, and the implementation passes 0.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxAgbs, CheckBox checkboxNewsletter, AppCompatSpinner countries,
      EditText email, ImageView elnezoLogo, EditText firstname, FlowLayout goToLogin,
      AppCompatTextView goToLoginLink, AppCompatTextView goToLoginText, EditText lastname,
      Button register, TextView remindLater, LinearLayout required, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAgbs = checkboxAgbs;
    this.checkboxNewsletter = checkboxNewsletter;
    this.countries = countries;
    this.email = email;
    this.elnezoLogo = elnezoLogo;
    this.firstname = firstname;
    this.goToLogin = goToLogin;
    this.goToLoginLink = goToLoginLink;
    this.goToLoginText = goToLoginText;
    this.lastname = lastname;
    this.register = register;
    this.remindLater = remindLater;
    this.required = required;
    this.scrollView = scrollView;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(); the deprecated overloads take one explicitly.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument deprecated overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, which keeps root and
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view comes back detached and without parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_register layout; a view from another
    // layout gives a binding of a different type.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
