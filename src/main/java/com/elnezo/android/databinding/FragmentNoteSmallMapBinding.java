/*
 * Holds the two views of the fragment_note_small_map layout, a CoordinatorLayout and a
 * RelativeLayout, and gives static ways to obtain the binding. inflate creates the views from
 * R.layout.fragment_note_small_map, and bind wraps a tree that already exists. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class FragmentNoteSmallMapBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout frameLayout;

  @NonNull
  public final RelativeLayout mapFragment;

  /**
   * Stores the views as given; the subclass passes the layout root as frameLayout and the view
   * with R.id.mapFragment as mapFragment.
   */
  protected FragmentNoteSmallMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout frameLayout, RelativeLayout mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.mapFragment = mapFragment;
  }

  @NonNull
  public static FragmentNoteSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent(), not the deprecated explicit-component path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoteSmallMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoteSmallMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoteSmallMapBinding>inflateInternal(inflater, R.layout.fragment_note_small_map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoteSmallMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned views stay unattached until
    // the caller adds them to a container.
    return ViewDataBinding.<FragmentNoteSmallMapBinding>inflateInternal(inflater, R.layout.fragment_note_small_map, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoteSmallMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the bind step choose the binding for this layout; the cast then
    // narrows the result to this type.
    return (FragmentNoteSmallMapBinding)bind(component, view, R.layout.fragment_note_small_map);
  }
}
