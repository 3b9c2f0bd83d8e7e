/*
 * Typed holder for the activity_fdmachines layout. It exposes a CardView, a SearchView, an
 * ExpandableListView and a GettingStartedListAttachment as final fields. The inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * already inflated from it. Each casts the library's result to this type and supplies the default
 * component when none is given.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.GettingStartedListAttachment;

public abstract class ActivityFdmachinesBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final GettingStartedListAttachment gettingStartedCreateMachine;

  @NonNull
  public final SearchView search;

  /**
   * Parameters follow alphabetical field order. The subclass reads them from slots 1, 3, 4 and 2,
   * so slot order and parameter order differ.
   */
  protected ActivityFdmachinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ExpandableListView expandableListView,
      GettingStartedListAttachment gettingStartedCreateMachine, SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.expandableListView = expandableListView;
    this.gettingStartedCreateMachine = gettingStartedCreateMachine;
    this.search = search;
  }

  @NonNull
  public static ActivityFdmachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdmachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root; otherwise root only shapes the top
    // view's layout parameters.
    return (ActivityFdmachinesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fdmachines, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFdmachinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdmachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and never attaches, leaving placement of the root to the caller.
    return (ActivityFdmachinesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fdmachines, null, false, component);
  }

  public static ActivityFdmachinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFdmachinesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the view.
    return (ActivityFdmachinesBinding)bind(component, view, R.layout.activity_fdmachines);
  }
}
