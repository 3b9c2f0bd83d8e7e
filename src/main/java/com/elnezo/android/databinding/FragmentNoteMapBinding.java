/*
 * Exposes nine views of the fragment_note_map layout as final fields: a SearchView, a CardView, a
 * Button, a FloatingActionButton and several layouts. It also provides static factories that
 * inflate R.layout.fragment_note_map or bind an existing tree. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The constructor only
 * stores what it receives, so the caller decides which view lands in which field.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class FragmentNoteMapBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final RelativeLayout cross;

  @NonNull
  public final Button finish;

  @NonNull
  public final CoordinatorLayout frameLayout;

  @NonNull
  public final RelativeLayout mapFragment;

  @NonNull
  public final FloatingActionButton myPosition;

  /**
   * This field shares its name with the inflate parameter root. That parameter is the optional
   * parent ViewGroup, whereas this field is the layout's own ConstraintLayout, filled from slot 0
   * by the subclass.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView search;

  /**
   * Parameters follow field-name order, and the caller must keep that order because neighbouring
   * parameters share a type. For example, bottom, cross and mapFragment are all RelativeLayout, so
   * swapping them would still compile but fill the wrong fields.
   */
  protected FragmentNoteMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottom, CardView cardSearch, RelativeLayout cross, Button finish,
      CoordinatorLayout frameLayout, RelativeLayout mapFragment, FloatingActionButton myPosition,
      ConstraintLayout root, SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.cardSearch = cardSearch;
    this.cross = cross;
    this.finish = finish;
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
    this.myPosition = myPosition;
    this.root = root;
    this.search = search;
  }

  @NonNull
  public static FragmentNoteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, passing the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoteMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoteMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoteMapBinding>inflateInternal(inflater, R.layout.fragment_note_map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view is not attached to
    // any container.
    return ViewDataBinding.<FragmentNoteMapBinding>inflateInternal(inflater, R.layout.fragment_note_map, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoteMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the bind step which layout the view came from; the cast narrows the
    // result to this type.
    return (FragmentNoteMapBinding)bind(component, view, R.layout.fragment_note_map);
  }
}
