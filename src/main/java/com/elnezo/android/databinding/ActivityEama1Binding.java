/*
 * Gives typed access to eight views of the activity_eama1 layout: two text views, two text inputs,
 * two spinners, a checkbox and a button. The binding is made by inflating that layout or by
 * attaching to a view inflated from it. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate, and the component-taking ones pass
 * R.layout.activity_eama1 to ViewDataBinding.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityEama1Binding extends ViewDataBinding {
  @NonNull
  public final TextView anleitung;

  @NonNull
  public final TextInputEditText betriebsNummer;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatButton enter;

  @NonNull
  public final Spinner erntejahr;

  @NonNull
  public final TextView hints;

  @NonNull
  public final Spinner mfaYear;

  @NonNull
  public final TextInputEditText pin;

  /**
   * The parameters follow the field order, from anleitung through pin. A subclass must line up
   * each view with its parameter: swapping the two Spinner or the two TextInputEditText arguments
   * would still compile but would store the wrong view in each field.
   */
  protected ActivityEama1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anleitung, TextInputEditText betriebsNummer, CheckBox checkbox,
      AppCompatButton enter, Spinner erntejahr, TextView hints, Spinner mfaYear,
      TextInputEditText pin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anleitung = anleitung;
    this.betriebsNummer = betriebsNummer;
    this.checkbox = checkbox;
    this.enter = enter;
    this.erntejahr = erntejahr;
    this.hints = hints;
    this.mfaYear = mfaYear;
    this.pin = pin;
  }

  @NonNull
  public static ActivityEama1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The caller's component is passed on unchanged instead of DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityEama1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments pass through untouched, together with the caller's
    // component.
    return ViewDataBinding.<ActivityEama1Binding>inflateInternal(inflater, R.layout.activity_eama1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEama1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEama1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated ScrollView root comes back detached,
    // and the caller must attach it.
    return ViewDataBinding.<ActivityEama1Binding>inflateInternal(inflater, R.layout.activity_eama1, null, false, component);
  }

  public static ActivityEama1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEama1Binding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind takes the component before the view. Its ViewDataBinding result is cast
    // down to this type.
    return (ActivityEama1Binding)bind(component, view, R.layout.activity_eama1);
  }
}
