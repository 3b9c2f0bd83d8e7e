/*
 * Exposes the two views of the load_list_view layout, a NonScrollableGridView and an FDListView,
 * as public final fields. Static factories inflate that layout or bind a view already inflated
 * from it. Overloads without a component use the default one from DataBindingUtil and forward to
 * the component variants, which call the ViewDataBinding helpers with R.layout.load_list_view.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.NonScrollableGridView;

public abstract class LoadListViewBinding extends ViewDataBinding {
  @NonNull
  public final NonScrollableGridView grid;

  @NonNull
  public final FDListView listView;

  /**
   * A subclass passes the grid first and the list view second; both are stored once and never
   * reassigned.
   */
  protected LoadListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NonScrollableGridView grid, FDListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grid = grid;
    this.listView = listView;
  }

  @NonNull
  public static LoadListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static LoadListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadListViewBinding>inflateInternal(inflater, R.layout.load_list_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoadListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadListViewBinding>inflateInternal(inflater, R.layout.load_list_view, null, false, component);
  }

  public static LoadListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from load_list_view should be passed; the helper's result is cast to
    // this type.
    return (LoadListViewBinding)bind(component, view, R.layout.load_list_view);
  }
}
