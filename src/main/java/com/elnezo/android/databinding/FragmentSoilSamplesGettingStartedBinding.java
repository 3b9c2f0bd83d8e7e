/*
 * Wraps the fragment_soil_samples_getting_started layout as a typed binding. Its final fields give
 * direct access to five views: a background AppCompatImageView, a title and a text TextView, an
 * AppCompatButton named createSoilSample and the ConstraintLayout root. An instance comes from an
 * inflate overload, which inflates the layout, or from bind, which wraps an existing tree. Each
 * path reaches ViewDataBinding with this layout's id. The concrete subclass finds the views and
 * the protected constructor stores them.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class FragmentSoilSamplesGettingStartedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatButton createSoilSample;

  /**
   * This is the layout's top ConstraintLayout. It is not the ViewGroup parameter root of the
   * inflate overloads, which is the parent to inflate into.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in alphabetical order of field name. The subclass picks each one out of its
   * bindings array by index, so the two orders differ.
   */
  protected FragmentSoilSamplesGettingStartedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImage, AppCompatButton createSoilSample,
      ConstraintLayout root, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.createSoilSample = createSoilSample;
    this.root = root;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static FragmentSoilSamplesGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent(); the overload that takes an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoilSamplesGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // provides layout parameters, and null gives none.
    return ViewDataBinding.<FragmentSoilSamplesGettingStartedBinding>inflateInternal(inflater, R.layout.fragment_soil_samples_getting_started, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSoilSamplesGettingStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoilSamplesGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller must place the returned root view in a
    // container itself.
    return ViewDataBinding.<FragmentSoilSamplesGettingStartedBinding>inflateInternal(inflater, R.layout.fragment_soil_samples_getting_started, null, false, component);
  }

  public static FragmentSoilSamplesGettingStartedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoilSamplesGettingStartedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id fixes which layout view is bound as, so view should be this layout's root. The
    // result is cast down to this type.
    return (FragmentSoilSamplesGettingStartedBinding)bind(component, view, R.layout.fragment_soil_samples_getting_started);
  }
}
