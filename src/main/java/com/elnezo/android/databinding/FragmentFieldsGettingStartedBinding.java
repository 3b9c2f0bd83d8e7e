/*
 * Holds typed references to the views of the fragment_fields_getting_started layout: a scalable
 * background image, a title and body text in a LinearLayout, and a create-field button, all inside
 * a ConstraintLayout. The static inflate overloads build a new tree from
 * R.layout.fragment_fields_getting_started, and the bind overloads wrap a tree that already
 * exists. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. Those then call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the layout id. The concrete subclass fills every view field once, when it is constructed.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.yqritc.scalableimageview.ScalableImageView;

public abstract class FragmentFieldsGettingStartedBinding extends ViewDataBinding {
  @NonNull
  public final ScalableImageView backgroundImage;

  @NonNull
  public final AppCompatButton createField;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  /**
   * Stores the views the subclass found; the three leading arguments are passed to ViewDataBinding
   * as they are.
   */
  protected FragmentFieldsGettingStartedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScalableImageView backgroundImage, AppCompatButton createField,
      ConstraintLayout root, TextView text, LinearLayout textLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.createField = createField;
    this.root = root;
    this.text = text;
    this.textLayout = textLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentFieldsGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Falls back to the shared component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFieldsGettingStartedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree becomes a child of root or only takes layout
    // parameters from it.
    return ViewDataBinding.<FragmentFieldsGettingStartedBinding>inflateInternal(inflater, R.layout.fragment_fields_getting_started, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGettingStartedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind having produced a binding for this layout id.
    return (FragmentFieldsGettingStartedBinding)bind(component, view, R.layout.fragment_fields_getting_started);
  }

  @NonNull
  public static FragmentFieldsGettingStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false means nothing is attached and no parent layout parameters are
    // applied.
    return ViewDataBinding.<FragmentFieldsGettingStartedBinding>inflateInternal(inflater, R.layout.fragment_fields_getting_started, null, false, component);
  }
}
