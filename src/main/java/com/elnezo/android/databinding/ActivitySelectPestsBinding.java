/*
 * Exposes the pest selection screen's list view and search field as final fields, and supplies
 * static inflate and bind methods to obtain them. Methods without a component argument look up
 * DataBindingUtil's default component and forward to their deprecated counterparts. Those pass
 * R.layout.activity_select_pests to the data binding library, which returns a subclass that hands
 * both views to the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

/**
 * Binding for R.layout.activity_select_pests: a search field over the list of pests.
 */
public abstract class ActivitySelectPestsBinding extends ViewDataBinding {
  @NonNull
  public final ListView listview;

  @NonNull
  public final SearchView search;

  /**
   * A subclass passes the list first and the search field second, and both references are stored
   * as given.
   */
  protected ActivitySelectPestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listview,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.search = search;
  }

  @NonNull
  public static ActivitySelectPestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectPestsBinding>inflateInternal(inflater, R.layout.activity_select_pests, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and the caller must
    // attach it.
    return ViewDataBinding.<ActivitySelectPestsBinding>inflateInternal(inflater, R.layout.activity_select_pests, null, false, component);
  }

  public static ActivitySelectPestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySelectPestsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root view of this layout, because the result is cast based on the layout id
    // passed.
    return (ActivitySelectPestsBinding)bind(component, view, R.layout.activity_select_pests);
  }
}
