/*
 * Declares the expandableViews and fdListView fields of a binding for the working_mean_list_item
 * layout and the static factories that create it. Each factory reaches ViewDataBinding.bind or
 * inflateInternal with R.layout.working_mean_list_item and casts the result to this type. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take one explicitly.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDListView;

public abstract class WorkingMeanListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout expandableViews;

  @NonNull
  public final FDListView fdListView;

  /**
   * Takes the two views after a subclass has found them and stores them in final fields that never
   * change afterward.
   */
  protected WorkingMeanListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout expandableViews, FDListView fdListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableViews = expandableViews;
    this.fdListView = fdListView;
  }

  @NonNull
  public static WorkingMeanListItemBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WorkingMeanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated item is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static WorkingMeanListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for a view inflated from working_mean_list_item; the cast expects this
    // layout's binding type back.
    return (WorkingMeanListItemBinding)bind(bindingComponent, view, R.layout.working_mean_list_item);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static WorkingMeanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the item layout and builds its binding in one call, then narrows the result.
    return (WorkingMeanListItemBinding)inflateInternal(inflater, R.layout.working_mean_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WorkingMeanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static WorkingMeanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false means the inflated item is not attached to any container.
    return (WorkingMeanListItemBinding)inflateInternal(inflater, R.layout.working_mean_list_item, null, false, bindingComponent);
  }
}
