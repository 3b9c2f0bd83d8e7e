/*
 * Gives typed access to the seven widgets of the working-mean form: three spinners, two text
 * labels and two edit fields. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.activity_working_mean, and the bind overloads reach the base bind for that layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). A subclass passes all
 * seven views once to the protected constructor, and the final public fields keep them for the
 * binding's lifetime.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

/**
 * Binding for R.layout.activity_working_mean, the form of one working mean.
 */
public abstract class ActivityWorkingMeanBinding extends ViewDataBinding {
  @NonNull
  public final Spinner category;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final EditText description;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView text;

  @NonNull
  public final Spinner type;

  @NonNull
  public final Spinner unit;

  /**
   * The parameter order is category, categoryLabel, description, name, text, type, unit. Three
   * pairs share a type (two Spinners first, then two EditTexts, then a TextView and a Spinner), so
   * swapping two arguments of the same type would compile and silently mix up the widgets.
   */
  protected ActivityWorkingMeanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner category,
      TextView categoryLabel,
      EditText description,
      EditText name,
      TextView text,
      Spinner type,
      Spinner unit) {
    // The base class is built first, and the fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.categoryLabel = categoryLabel;
    this.description = description;
    this.name = name;
    this.text = text;
    this.type = type;
    this.unit = unit;
  }

  @NonNull
  public static ActivityWorkingMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWorkingMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id, so every inflation path yields activity_working_mean. root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityWorkingMeanBinding>inflateInternal(inflater, R.layout.activity_working_mean, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkingMeanBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the unattached form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWorkingMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root has no parent until the caller attaches it.
    return ViewDataBinding.<ActivityWorkingMeanBinding>inflateInternal(inflater, R.layout.activity_working_mean, null, false, component);
  }

  public static ActivityWorkingMeanBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWorkingMeanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base bind built the binding class registered for
    // activity_working_mean.
    return (ActivityWorkingMeanBinding)bind(component, view, R.layout.activity_working_mean);
  }
}
