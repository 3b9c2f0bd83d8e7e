/*
 * Wraps fragment_soil_map as a typed binding whose nine final fields give direct access to its
 * views. These are a SearchView, a RecyclerView, the coordinator, two RelativeLayouts, two
 * floating action buttons, a spacer View and the ConstraintLayout root. An instance comes either
 * from the static inflate overloads, which inflate the layout, or from bind, which wraps a tree
 * that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. The concrete subclass finds the views and the protected
 * constructor stores them.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentSoilMapBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addSoilSample;

  @NonNull
  public final RelativeLayout cross;

  @NonNull
  public final CoordinatorLayout frameLayout;

  @NonNull
  public final RelativeLayout mapFragment;

  @NonNull
  public final FloatingActionButton myPosition;

  @NonNull
  public final RecyclerView overlaySoils;

  /**
   * This field is the top ConstraintLayout of the layout. It is not the ViewGroup parameter named
   * root in the inflate overloads, which is the parent the layout is inflated into.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView search;

  @NonNull
  public final View spacer;

  /**
   * Parameters come in alphabetical order of field name, not in the index order of the subclass's
   * bindings array. A new view must therefore be placed at matching positions here and in the
   * subclass's super call.
   */
  protected FragmentSoilMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addSoilSample, RelativeLayout cross, CoordinatorLayout frameLayout,
      RelativeLayout mapFragment, FloatingActionButton myPosition, RecyclerView overlaySoils,
      ConstraintLayout root, SearchView search, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSoilSample = addSoilSample;
    this.cross = cross;
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
    this.myPosition = myPosition;
    this.overlaySoils = overlaySoils;
    this.root = root;
    this.search = search;
    this.spacer = spacer;
  }

  @NonNull
  public static FragmentSoilMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent(); the overload that takes a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoilMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentSoilMapBinding>inflateInternal(inflater, R.layout.fragment_soil_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSoilMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoilMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so no parent layout parameters apply and
    // the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentSoilMapBinding>inflateInternal(inflater, R.layout.fragment_soil_map, null, false, component);
  }

  public static FragmentSoilMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoilMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the fragment_soil_map layout id for the lookup, so view should be that layout's root.
    // The returned binding is cast down to this type.
    return (FragmentSoilMapBinding)bind(component, view, R.layout.fragment_soil_map);
  }
}
