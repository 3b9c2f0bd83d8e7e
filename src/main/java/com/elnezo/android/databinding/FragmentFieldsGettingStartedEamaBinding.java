/*
 * Holds typed references to the views of the fragment_fields_getting_started_eama layout: a
 * scalable background image, a title and text block, and an eamaImport button, all inside a
 * ConstraintLayout. Callers use inflate to build a new tree from
 * R.layout.fragment_fields_getting_started_eama, or bind to wrap an existing one. Overloads
 * without a component add DataBindingUtil.getDefaultComponent() and pass on to those that take
 * one, which in turn call ViewDataBinding.inflateInternal or ViewDataBinding.bind. The final view
 * fields are assigned only once, through the protected constructor that the concrete subclass
 * calls.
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

public abstract class FragmentFieldsGettingStartedEamaBinding extends ViewDataBinding {
  @NonNull
  public final ScalableImageView backgroundImage;

  @NonNull
  public final AppCompatButton eamaImport;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  /**
   * The subclass supplies the views in this order; each is stored without change, and the first
   * three arguments go to ViewDataBinding.
   */
  protected FragmentFieldsGettingStartedEamaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScalableImageView backgroundImage, AppCompatButton eamaImport,
      ConstraintLayout root, TextView text, LinearLayout textLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.eamaImport = eamaImport;
    this.root = root;
    this.text = text;
    this.textLayout = textLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentFieldsGettingStartedEamaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFieldsGettingStartedEamaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGettingStartedEamaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the caller adds the
    // returned view.
    return ViewDataBinding.<FragmentFieldsGettingStartedEamaBinding>inflateInternal(inflater, R.layout.fragment_fields_getting_started_eama, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGettingStartedEamaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, and it is cast here, so the layout id and the view
    // must match.
    return (FragmentFieldsGettingStartedEamaBinding)bind(component, view, R.layout.fragment_fields_getting_started_eama);
  }

  @NonNull
  public static FragmentFieldsGettingStartedEamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGettingStartedEamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null for the parent and false for attaching: the tree stays on its own.
    return ViewDataBinding.<FragmentFieldsGettingStartedEamaBinding>inflateInternal(inflater, R.layout.fragment_fields_getting_started_eama, null, false, component);
  }
}
