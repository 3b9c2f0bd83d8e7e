/*
 * Gives typed access to the seven named views of the activity_select_expandable layout, among them
 * an ExpandableListView, a SearchView, a ProgressBar and a GettingStartedListAttachment. It builds
 * instances by inflating that layout or by binding a view tree already inflated from it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal and each bind overload in
 * ViewDataBinding.bind, both with R.layout.activity_select_expandable, so callers receive an
 * instance of a concrete subclass of this abstract type. The view fields are final and set once by
 * the constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.GettingStartedListAttachment;

public abstract class ActivitySelectExpandableBinding extends ViewDataBinding {

  @NonNull
  public final CardView card;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final GettingStartedListAttachment gettingStartedView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView noDataView;

  @NonNull
  public final SearchView search;

  /**
   * Subclasses supply all seven views found in the inflated tree, in this parameter order; each is
   * stored once in the field of the same name.
   */
  protected ActivitySelectExpandableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, View dividerBottom,
      ExpandableListView expandableListView, GettingStartedListAttachment gettingStartedView,
      ProgressBar loadingBar, AppCompatTextView noDataView, SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.dividerBottom = dividerBottom;
    this.expandableListView = expandableListView;
    this.gettingStartedView = gettingStartedView;
    this.loadingBar = loadingBar;
    this.noDataView = noDataView;
    this.search = search;
  }

  @NonNull
  public static ActivitySelectExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and leaves the view detached; LayoutInflater then has no parent from
   * which to build layout parameters for the root element.
   */
  @NonNull
  public static ActivitySelectExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_expandable, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is outside any hierarchy
    // until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_expandable, null, false, component);
  }

  public static ActivitySelectExpandableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySelectExpandableBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectExpandableBinding)bind(component, view, R.layout.activity_select_expandable);
  }
}
