/*
 * Exposes the views of the activity_imprint layout, five TextViews and a logo ImageView, as typed
 * public fields, plus static factories that bind an existing view or inflate the layout. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to deprecated
 * overloads. Those overloads pass R.layout.activity_imprint to the ViewDataBinding bind or
 * inflateInternal helper and cast the result to this type.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ActivityImprintBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyRegister;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView registerNumber;

  @NonNull
  public final TextView uidNumber;

  @NonNull
  public final TextView version;

  protected ActivityImprintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyRegister, TextView date, ImageView logo, TextView registerNumber,
      TextView uidNumber, TextView version) {
    // _localFieldCount tells the superclass how many observables to track. The views follow in
    // alphabetical order of field name, and a subclass must pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.companyRegister = companyRegister;
    this.date = date;
    this.logo = logo;
    this.registerNumber = registerNumber;
    this.uidNumber = uidNumber;
    this.version = version;
  }

  @NonNull
  public static ActivityImprintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil.getDefaultComponent() to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImprintBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null; it is handed to the helper as is, together with the layout id.
    return (ActivityImprintBinding)bind(component, view, R.layout.activity_imprint);
  }

  @NonNull
  @Deprecated
  public static ActivityImprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityImprintBinding)inflateInternal(inflater, R.layout.activity_imprint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means no parent layout params are applied to the inflated root.
    return (ActivityImprintBinding)inflateInternal(inflater, R.layout.activity_imprint, null, false, component);
  }
}
