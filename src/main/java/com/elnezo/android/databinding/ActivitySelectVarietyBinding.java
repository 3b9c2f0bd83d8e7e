/*
 * Gives typed access to the empty view, the list and the search field of the select-variety
 * layout, either by inflating that layout or by wrapping a view tree that already holds it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_select_variety,
 * and both bind overloads end in the base bind lookup for that same layout id. Overloads without a
 * component fill one in from DataBindingUtil.getDefaultComponent(). A subclass hands the views to
 * the protected constructor, so the public fields are set once and never reassigned.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDEmptyView;

/**
 * Binding for R.layout.activity_select_variety: a search field over the list of varieties.
 */
public abstract class ActivitySelectVarietyBinding extends ViewDataBinding {
  @NonNull
  public final FDEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  /**
   * Each view is stored as given, in the order emptyView, recyclerView, search; a subclass must
   * pass its views in exactly this order or the fields end up holding the wrong widgets.
   */
  protected ActivitySelectVarietyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDEmptyView emptyView,
      RecyclerView recyclerView,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @NonNull
  public static ActivitySelectVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument form, so callers never need
    // to hold a component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so whichever overload a caller picks, the inflated tree is
    // always activity_select_variety.
    return ViewDataBinding.<ActivitySelectVarietyBinding>inflateInternal(inflater, R.layout.activity_select_variety, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectVarietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree is attached nowhere and gets no parent
    // layout parameters; the caller must add the root view itself.
    return ViewDataBinding.<ActivitySelectVarietyBinding>inflateInternal(inflater, R.layout.activity_select_variety, null, false, component);
  }

  public static ActivitySelectVarietyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySelectVarietyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class from the layout id given here, and the cast narrows
    // its result to this type.
    return (ActivitySelectVarietyBinding)bind(component, view, R.layout.activity_select_variety);
  }
}
