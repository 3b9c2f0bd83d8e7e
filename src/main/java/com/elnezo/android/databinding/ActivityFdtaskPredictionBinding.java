/*
 * Exposes the RecyclerView of the activity_fdtask_prediction layout, plus static factories that
 * bind an existing view or inflate the layout into this type. The overloads without a component
 * look up DataBindingUtil.getDefaultComponent() and hand it to deprecated overloads. Those
 * overloads pass the layout id to the ViewDataBinding bind or inflateInternal helper and cast the
 * result.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;

public abstract class ActivityFdtaskPredictionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityFdtaskPredictionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // recyclerView is the only view exposed; the subclass takes it from slot 1.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityFdtaskPredictionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFdtaskPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, passing the default from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdtaskPredictionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base helper's result; the component may be null.
    return (ActivityFdtaskPredictionBinding)bind(component, view, R.layout.activity_fdtask_prediction);
  }

  @NonNull
  @Deprecated
  public static ActivityFdtaskPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFdtaskPredictionBinding)inflateInternal(inflater, R.layout.activity_fdtask_prediction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFdtaskPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form: no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdtaskPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached, and with no parent
    // its layout params are not generated.
    return (ActivityFdtaskPredictionBinding)inflateInternal(inflater, R.layout.activity_fdtask_prediction, null, false, component);
  }
}
