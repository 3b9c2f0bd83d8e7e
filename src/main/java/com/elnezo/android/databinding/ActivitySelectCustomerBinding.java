/*
 * Gives typed access to the card, search box, RecyclerView and FDEmptyView of the
 * activity_select_customer layout. It builds instances by inflating that layout or by binding a
 * tree already inflated from it. All overloads end in ViewDataBinding calls carrying
 * R.layout.activity_select_customer, so the returned object is an instance of a concrete subclass
 * of this abstract type.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDEmptyView;

public abstract class ActivitySelectCustomerBinding extends ViewDataBinding {

  @NonNull
  public final CardView card;

  @NonNull
  public final FDEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SearchView from the AppCompat library, not the platform android.widget.SearchView.
   */
  @NonNull
  public final SearchView search;

  /**
   * Each argument is stored once in the field of the same name and never reassigned.
   */
  protected ActivitySelectCustomerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, FDEmptyView emptyView, RecyclerView recyclerView,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @NonNull
  public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller places getRoot() in its own
   * hierarchy.
   */
  @NonNull
  public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as a child.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_customer, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_customer, null, false, component);
  }

  /**
   * Binds a tree whose root was inflated from activity_select_customer, using the default
   * component.
   */
  public static ActivitySelectCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySelectCustomerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectCustomerBinding)bind(component, view, R.layout.activity_select_customer);
  }
}
