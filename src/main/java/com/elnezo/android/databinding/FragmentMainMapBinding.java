/*
 * Declares final, typed references to the views of the fragment_main_map layout, plus static
 * factories that build the binding through the data binding library. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin. That
 * twin either inflates R.layout.fragment_main_map via inflateInternal or binds an existing view
 * via ViewDataBinding.bind, then casts the result to this type. The view fields are set once, by
 * the constructor that a subclass calls with the views it has looked up.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public abstract class FragmentMainMapBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final RapidFloatingActionLayout floatingActionMenu;

  @NonNull
  public final RapidFloatingActionButton floatingActionMenuPlus;

  @NonNull
  public final CoordinatorLayout frameLayout;

  @NonNull
  public final RelativeLayout mapFragment;

  @NonNull
  public final FloatingActionButton myPosition;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView search;

  /**
   * Parameters follow field name order, not layout order, so a subclass must pass each view in
   * exactly this position; _localFieldCount is the number of observed fields the base class
   * tracks.
   */
  protected FragmentMainMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, RapidFloatingActionLayout floatingActionMenu,
      RapidFloatingActionButton floatingActionMenuPlus, CoordinatorLayout frameLayout,
      RelativeLayout mapFragment, FloatingActionButton myPosition, ConstraintLayout root,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.floatingActionMenu = floatingActionMenu;
    this.floatingActionMenuPlus = floatingActionMenuPlus;
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
    this.myPosition = myPosition;
    this.root = root;
    this.search = search;
  }

  @NonNull
  public static FragmentMainMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it; with true it is added.
   */
  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentMainMapBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to create for view, and the result is cast
    // down to this type.
    return (FragmentMainMapBinding)bind(bindingComponent, view, R.layout.fragment_main_map);
  }

  @Deprecated
  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentMainMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_map, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root view itself.
   */
  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentMainMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_map, null, false, bindingComponent);
  }
}
