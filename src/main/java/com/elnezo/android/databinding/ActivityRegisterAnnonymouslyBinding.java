/*
 * Abstract binding for the activity_register_annonymously layout. Its fields are a check box, a
 * spinner, an image, a button and a scroll view, and a subclass fills each one once in its
 * constructor. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * bind wraps a root view that is already inflated. The overloads without a component argument
 * fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it
 * explicitly.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ActivityRegisterAnnonymouslyBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agbs;

  @NonNull
  public final Spinner countries;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button register;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The parameter order is the order in which the implementation must pass its cast views.
   * _localFieldCount is the number of observable fields tracked, and the implementation passes 0.
   */
  protected ActivityRegisterAnnonymouslyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agbs, Spinner countries, ImageView imageView2, Button register,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agbs = agbs;
    this.countries = countries;
    this.imageView2 = imageView2;
    this.register = register;
    this.scrollView = scrollView;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(); the deprecated overloads take one explicitly.
   */
  @NonNull
  public static ActivityRegisterAnnonymouslyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterAnnonymouslyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, which keeps root and
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterAnnonymouslyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_annonymously, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterAnnonymouslyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view comes back detached and without parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_annonymously, null, false, component);
  }

  public static ActivityRegisterAnnonymouslyBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterAnnonymouslyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of an activity_register_annonymously layout.
    return (ActivityRegisterAnnonymouslyBinding)bind(component, view, R.layout.activity_register_annonymously);
  }
}
