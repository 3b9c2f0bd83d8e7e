/*
 * Gives typed access to six views of the fragment_all_notizen layout: a card, the root
 * ConstraintLayout, an FDEmptyView, a GettingStartedListAttachment, a RecyclerView and a
 * SearchView. Unlike the other list bindings, the root is exposed as a field (constraint). Every
 * inflate overload ends in inflateInternal with R.layout.fragment_all_notizen. Both bind overloads
 * wrap an existing view under the same layout id. The protected constructor stores the views its
 * subclass found.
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

public abstract class FragmentAllNotizenBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  /**
   * Receives slot 0 from FragmentAllNotizenBindingImpl, which is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout constraint;

  /**
   * Typed as the project's FDEmptyView; receives slot 5.
   */
  @NonNull
  public final FDEmptyView emptyView;

  @NonNull
  public final GettingStartedListAttachment gettingStartedCreateNote;

  @NonNull
  public final RecyclerView listView;

  /**
   * Uses the AppCompat SearchView, not android.widget.SearchView, so callers must import that
   * class.
   */
  @NonNull
  public final SearchView search;

  /**
   * Parameters run in alphabetical order of the field names, not in the order of the slots that
   * fill them.
   */
  protected FragmentAllNotizenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout constraint, FDEmptyView emptyView,
      GettingStartedListAttachment gettingStartedCreateNote, RecyclerView listView,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.constraint = constraint;
    this.emptyView = emptyView;
    this.gettingStartedCreateNote = gettingStartedCreateNote;
    this.listView = listView;
    this.search = search;
  }

  @NonNull
  public static FragmentAllNotizenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the default binding component; the deprecated overloads let a caller pass
    // its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllNotizenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllNotizenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only attaches the inflated tree to root when attachToRoot is true.
    return ViewDataBinding.<FragmentAllNotizenBinding>inflateInternal(inflater, R.layout.fragment_all_notizen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAllNotizenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAllNotizenBinding>inflateInternal(inflater, R.layout.fragment_all_notizen, null, false, component);
  }

  /**
   * Use this on a view that was inflated from fragment_all_notizen.
   */
  public static FragmentAllNotizenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllNotizenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAllNotizenBinding)bind(component, view, R.layout.fragment_all_notizen);
  }
}
