/*
 * Exposes the single EditText of the input_text layout as a public final field and offers static
 * inflate and bind factories for that layout. The factories without a component argument obtain
 * the default one from DataBindingUtil and forward to the component overloads, which call the
 * ViewDataBinding helpers with R.layout.input_text.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public abstract class InputTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittext;

  /**
   * Invoked by the concrete subclass with the EditText it mapped from the inflated tree.
   */
  protected InputTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittext = edittext;
  }

  @NonNull
  public static InputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static InputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InputTextBinding>inflateInternal(inflater, R.layout.input_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InputTextBinding>inflateInternal(inflater, R.layout.input_text, null, false, component);
  }

  public static InputTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from input_text; the result is cast to this type.
    return (InputTextBinding)bind(component, view, R.layout.input_text);
  }
}
