/*
 * Holds typed references to the field selection screen's search field, list, empty view and
 * getting-started attachment, and offers static inflate and bind entry points. Overloads without a
 * component argument fetch DataBindingUtil's default component and pass it to their deprecated
 * twins. Those name R.layout.activity_select_fields to the data binding library, which returns a
 * subclass instance that sets the four final fields through the protected constructor.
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
import com.elnezo.android.widgets.GettingStartedListAttachment;

/**
 * Binding for R.layout.activity_select_fields: a search field over the list of fields.
 */
public abstract class ActivitySelectFieldsBinding extends ViewDataBinding {
  /**
   * All four view fields are final and assigned once in the constructor. They point at the views
   * of the tree this binding was built from for its whole life.
   */
  @NonNull
  public final FDEmptyView emptyView;

  @NonNull
  public final GettingStartedListAttachment gettingStartedCreateField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  /**
   * A subclass must pass the views in this order: empty view, attachment, list, search.
   */
  protected ActivitySelectFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDEmptyView emptyView,
      GettingStartedListAttachment gettingStartedCreateField,
      RecyclerView recyclerView,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.gettingStartedCreateField = gettingStartedCreateField;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @NonNull
  public static ActivitySelectFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root is used only to
    // build the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectFieldsBinding>inflateInternal(inflater, R.layout.activity_select_fields, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes from XML are ignored by the inflater.
    return ViewDataBinding.<ActivitySelectFieldsBinding>inflateInternal(inflater, R.layout.activity_select_fields, null, false, component);
  }

  public static ActivitySelectFieldsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySelectFieldsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast relies on the
    // library choosing the class by the layout id.
    return (ActivitySelectFieldsBinding)bind(component, view, R.layout.activity_select_fields);
  }
}
