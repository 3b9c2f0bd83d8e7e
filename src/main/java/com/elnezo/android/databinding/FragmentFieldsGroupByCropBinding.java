/*
 * Holds typed references to the views of the fragment_fields_group_by_crop layout: a card with a
 * search box, an ExpandableListView, an empty-state view and a getting-started attachment, all
 * inside a ConstraintLayout. It has the same form as the plain fields binding but uses an
 * expandable list in place of the RecyclerView. The inflate overloads build a new tree from
 * R.layout.fragment_fields_group_by_crop, and the bind overloads wrap a tree that already exists.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to those that take one,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDEmptyView;
import com.elnezo.android.widgets.GettingStartedListAttachment;

public abstract class FragmentFieldsGroupByCropBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final FDEmptyView emptyView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final GettingStartedListAttachment gettingStartedCreateField;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView search;

  /**
   * Stores the views the concrete subclass found, one per final field; the component, root and
   * local field count go to ViewDataBinding.
   */
  protected FragmentFieldsGroupByCropBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, FDEmptyView emptyView,
      ExpandableListView expandableListView,
      GettingStartedListAttachment gettingStartedCreateField, ConstraintLayout root,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.emptyView = emptyView;
    this.expandableListView = expandableListView;
    this.gettingStartedCreateField = gettingStartedCreateField;
    this.root = root;
    this.search = search;
  }

  @NonNull
  public static FragmentFieldsGroupByCropBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFieldsGroupByCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGroupByCropBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree joins root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentFieldsGroupByCropBinding>inflateInternal(inflater, R.layout.fragment_fields_group_by_crop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGroupByCropBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind produced a binding for fragment_fields_group_by_crop.
    return (FragmentFieldsGroupByCropBinding)bind(component, view, R.layout.fragment_fields_group_by_crop);
  }

  @NonNull
  public static FragmentFieldsGroupByCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsGroupByCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated tree is not attached and receives no parent layout
    // parameters.
    return ViewDataBinding.<FragmentFieldsGroupByCropBinding>inflateInternal(inflater, R.layout.fragment_fields_group_by_crop, null, false, component);
  }
}
