/*
 * Exposes the views of the activity_getting_started_machines layout as typed public fields. These
 * are a background ScalableImageView, title and text TextViews, the text LinearLayout, a
 * createNewMachine AppCompatButton and the root ConstraintLayout. Static factories bind an
 * existing view or inflate the layout. The ones without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which hand the layout id to the
 * ViewDataBinding helpers and cast the result.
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

public abstract class ActivityGettingStartedMachinesBinding extends ViewDataBinding {
  @NonNull
  public final ScalableImageView backgroundImage;

  @NonNull
  public final AppCompatButton createNewMachine;

  /**
   * Named root but typed as ConstraintLayout; the subclass fills it from slot 0 of the bindings
   * array, where the root view sits.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  protected ActivityGettingStartedMachinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScalableImageView backgroundImage, AppCompatButton createNewMachine,
      ConstraintLayout root, TextView text, LinearLayout textLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.createNewMachine = createNewMachine;
    // The parameter root shadows the field, so the this. prefix is what makes this an assignment
    // to the field.
    this.root = root;
    this.text = text;
    this.textLayout = textLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityGettingStartedMachinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGettingStartedMachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater ignores attachToRoot when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGettingStartedMachinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes R.layout.activity_getting_started_machines so the helper builds the binding for this
    // layout.
    return (ActivityGettingStartedMachinesBinding)bind(component, view, R.layout.activity_getting_started_machines);
  }

  @NonNull
  @Deprecated
  public static ActivityGettingStartedMachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGettingStartedMachinesBinding)inflateInternal(inflater, R.layout.activity_getting_started_machines, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGettingStartedMachinesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGettingStartedMachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGettingStartedMachinesBinding)inflateInternal(inflater, R.layout.activity_getting_started_machines, null, false, component);
  }
}
