/*
 * Holds typed references to the views of the fragment_fields layout: a card with a search box, a
 * RecyclerView list, an empty-state view and a getting-started attachment, all inside a
 * ConstraintLayout. Callers get an instance from the static inflate overloads, which build a new
 * view tree from R.layout.fragment_fields, or from bind, which wraps a tree that already exists.
 * Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same
 * layout id. The concrete subclass sets the final view fields once, in its constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDEmptyView;
import com.elnezo.android.widgets.GettingStartedListAttachment;

public abstract class FragmentFieldsBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final FDEmptyView emptyView;

  @NonNull
  public final GettingStartedListAttachment gettingStartedCreateField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView search;

  /**
   * The subclass finds the views and passes them in here; _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding unchanged, and each view is stored in its final field.
   */
  protected FragmentFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, FDEmptyView emptyView, GettingStartedListAttachment gettingStartedCreateField,
      RecyclerView recyclerView, ConstraintLayout root, SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.emptyView = emptyView;
    this.gettingStartedCreateField = gettingStartedCreateField;
    this.recyclerView = recyclerView;
    this.root = root;
    this.search = search;
  }

  @NonNull
  public static FragmentFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the shared default component from DataBindingUtil.getDefaultComponent(), so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was inflated from fragment_fields earlier, using the default component; no
   * new views are created.
   */
  @NonNull
  public static FragmentFieldsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false, root only supplies
    // layout parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentFieldsBinding>inflateInternal(inflater, R.layout.fragment_fields, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, so the view passed in must belong to the
    // fragment_fields layout.
    return (FragmentFieldsBinding)bind(component, view, R.layout.fragment_fields);
  }

  /**
   * Inflates with no parent container, so the caller has to place the returned root view in a
   * hierarchy.
   */
  @NonNull
  public static FragmentFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means any layout_ attributes on the root element get
    // no container to apply to.
    return ViewDataBinding.<FragmentFieldsBinding>inflateInternal(inflater, R.layout.fragment_fields, null, false, component);
  }
}
