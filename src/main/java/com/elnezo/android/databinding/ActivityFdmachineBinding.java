/*
 * Typed holder for the activity_fdmachine layout, exposing nine views and one bound variable,
 * allowed. Callers change allowed through the abstract setAllowed, which the concrete subclass
 * implements so the new value reaches the views on the next rebind. getAllowed reads back the
 * stored mAllowed. The static inflate and bind overloads create or wrap the layout through
 * ViewDataBinding, cast the result to this type, and fill in the default component when none is
 * given.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityFdmachineBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText auslastung;

  @NonNull
  public final Spinner categories;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputEditText enginepower;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextView notAllowed;

  @NonNull
  public final Spinner ownership;

  @NonNull
  public final TextInputEditText workingWidth;

  /**
   * Backing value for allowed. It starts false, the shown code writes it only in setAllowed, and
   * the subclass reads it during executeBindings.
   */
  protected boolean mAllowed;

  /**
   * Parameters run in alphabetical field order. The subclass's casts must follow this order,
   * because five of them are TextInputEditText and a swap would still compile.
   */
  protected ActivityFdmachineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText auslastung, Spinner categories, TextView categoryText,
      TextInputEditText description, TextInputEditText enginepower, TextInputEditText name,
      TextView notAllowed, Spinner ownership, TextInputEditText workingWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auslastung = auslastung;
    this.categories = categories;
    this.categoryText = categoryText;
    this.description = description;
    this.enginepower = enginepower;
    this.name = name;
    this.notAllowed = notAllowed;
    this.ownership = ownership;
    this.workingWidth = workingWidth;
  }

  /**
   * Setting the value schedules a rebind; no view changes until executeBindings runs.
   */
  public abstract void setAllowed(boolean allowed);

  /**
   * Returns the last stored value, which can be ahead of what the views show until the pending
   * rebind has run.
   */
  public boolean getAllowed() {
    return mAllowed;
  }

  @NonNull
  public static ActivityFdmachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdmachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root; otherwise root only shapes the top
    // view's layout parameters.
    return (ActivityFdmachineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fdmachine, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFdmachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdmachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller places the returned root.
    return (ActivityFdmachineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fdmachine, null, false, component);
  }

  public static ActivityFdmachineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFdmachineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the view.
    return (ActivityFdmachineBinding)bind(component, view, R.layout.activity_fdmachine);
  }
}
