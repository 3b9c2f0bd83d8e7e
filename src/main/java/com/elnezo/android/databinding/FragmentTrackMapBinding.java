/*
 * Wraps fragment_track_map as a typed binding with eleven final fields for its views. These are a
 * CardView, a SearchView, the coordinator, a RelativeLayout, two material floating action buttons,
 * a spacer View, a RapidFloatingActionLayout with two RapidFloatingActionButtons, and the
 * ConstraintLayout root. An instance comes from the static inflate overloads, which inflate the
 * layout, or from bind, which wraps a tree that is already inflated. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding with this layout's id. The concrete subclass finds the views and the protected
 * constructor assigns them.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public abstract class FragmentTrackMapBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  /**
   * A layout from the RapidFloatingActionButton library. floatingActionMenuFieldMiddle and
   * floatingActionMenuPlus are that library's button type, not the material FloatingActionButton
   * used by myPosition and record.
   */
  @NonNull
  public final RapidFloatingActionLayout floatingActionMenu;

  @NonNull
  public final RapidFloatingActionButton floatingActionMenuFieldMiddle;

  @NonNull
  public final RapidFloatingActionButton floatingActionMenuPlus;

  @NonNull
  public final CoordinatorLayout frameLayout;

  @NonNull
  public final RelativeLayout mapFragment;

  @NonNull
  public final FloatingActionButton myPosition;

  @NonNull
  public final FloatingActionButton record;

  /**
   * The layout's top ConstraintLayout. It is not the ViewGroup parameter named root in the inflate
   * overloads, which is a parent container.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView search;

  @NonNull
  public final View spacer;

  /**
   * Parameters follow the alphabetical order of field names. The subclass draws each one from a
   * different index of its bindings array, so a new view must be added at matching positions in
   * both places.
   */
  protected FragmentTrackMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, RapidFloatingActionLayout floatingActionMenu,
      RapidFloatingActionButton floatingActionMenuFieldMiddle,
      RapidFloatingActionButton floatingActionMenuPlus, CoordinatorLayout frameLayout,
      RelativeLayout mapFragment, FloatingActionButton myPosition, FloatingActionButton record,
      ConstraintLayout root, SearchView search, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.floatingActionMenu = floatingActionMenu;
    this.floatingActionMenuFieldMiddle = floatingActionMenuFieldMiddle;
    this.floatingActionMenuPlus = floatingActionMenuPlus;
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
    this.myPosition = myPosition;
    this.record = record;
    this.root = root;
    this.search = search;
    this.spacer = spacer;
  }

  @NonNull
  public static FragmentTrackMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent(); the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only provides
    // layout parameters for the inflated root.
    return ViewDataBinding.<FragmentTrackMapBinding>inflateInternal(inflater, R.layout.fragment_track_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<FragmentTrackMapBinding>inflateInternal(inflater, R.layout.fragment_track_map, null, false, component);
  }

  public static FragmentTrackMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the fragment_track_map id, so view should be that layout's root. The
    // returned binding is cast down to this type.
    return (FragmentTrackMapBinding)bind(component, view, R.layout.fragment_track_map);
  }
}
