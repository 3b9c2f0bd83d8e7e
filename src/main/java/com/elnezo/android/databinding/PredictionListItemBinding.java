/*
 * Declares non-null handles to the prediction_list_item layout's FDListView header, its root
 * LinearLayout and a second LinearLayout, along with static ways to inflate or bind that layout.
 * The plain overloads supply DataBindingUtil.getDefaultComponent() to deprecated overloads. Those
 * pass R.layout.prediction_list_item to ViewDataBinding and cast the result. A subclass finds the
 * views and passes them to the protected constructor.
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

@SuppressWarnings("unused")
public abstract class PredictionListItemBinding extends ViewDataBinding {
  @NonNull
  public final FDListView header;

  /**
   * This field is a view inside the layout; in the static inflate methods below, root instead
   * names the parent ViewGroup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout workingMeanList;

  /**
   * The parameter root is the LinearLayout for the field, while _root is the view handed to
   * ViewDataBinding; both are the same view in the subclass in this package.
   */
  protected PredictionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDListView header, LinearLayout root, LinearLayout workingMeanList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.root = root;
    this.workingMeanList = workingMeanList;
  }

  @NonNull
  public static PredictionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PredictionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the result is not attached to
    // anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PredictionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PredictionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false root only supplies layout
    // parameters, as LayoutInflater does.
    return (PredictionListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prediction_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PredictionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PredictionListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prediction_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PredictionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component before the view, the reverse of this method's
    // parameters.
    return (PredictionListItemBinding)bind(component, view, R.layout.prediction_list_item);
  }
}
