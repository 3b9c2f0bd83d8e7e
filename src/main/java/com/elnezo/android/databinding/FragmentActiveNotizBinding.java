/*
 * Declares public typed references to the views of the active note layout, plus the static entry
 * points that produce them. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload hands
 * the fragment_active_notiz layout id to ViewDataBinding, and the concrete subclass supplies the
 * views through the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDForwardEntry;
import com.elnezo.android.widgets.FDHeaderedLinearLayout;
import com.elnezo.android.widgets.FDListView;
import com.elnezo.android.widgets.NonScrollableGridView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The class is abstract because FragmentActiveNotizBindingImpl resolves the views; the fields are
 * final and set once in the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentActiveNotizBinding extends ViewDataBinding {
  @NonNull
  public final FDForwardEntry addFields;

  @NonNull
  public final FDHeaderedLinearLayout afField;

  @NonNull
  public final FDHeaderedLinearLayout afNoteText;

  @NonNull
  public final FDHeaderedLinearLayout afPictures;

  @NonNull
  public final FDForwardEntry currentDate;

  @NonNull
  public final FDHeaderedLinearLayout dateHeader;

  @NonNull
  public final FloatingActionButton finish;

  @NonNull
  public final NonScrollableGridView grid;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final NestedScrollView nextedScrollView;

  @NonNull
  public final FDListView noteField;

  @NonNull
  public final FDForwardEntry noteText;

  @NonNull
  public final FloatingActionButton record;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields. The views
   * arrive in parameter order and are stored as given.
   */
  protected FragmentActiveNotizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDForwardEntry addFields, FDHeaderedLinearLayout afField, FDHeaderedLinearLayout afNoteText,
      FDHeaderedLinearLayout afPictures, FDForwardEntry currentDate,
      FDHeaderedLinearLayout dateHeader, FloatingActionButton finish, NonScrollableGridView grid,
      FrameLayout mapFragment, NestedScrollView nextedScrollView, FDListView noteField,
      FDForwardEntry noteText, FloatingActionButton record) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFields = addFields;
    this.afField = afField;
    this.afNoteText = afNoteText;
    this.afPictures = afPictures;
    this.currentDate = currentDate;
    this.dateHeader = dateHeader;
    this.finish = finish;
    this.grid = grid;
    this.mapFragment = mapFragment;
    this.nextedScrollView = nextedScrollView;
    this.noteField = noteField;
    this.noteText = noteText;
    this.record = record;
  }

  public static FragmentActiveNotizBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplies the default component so callers need not pass one; attachToParent keeps its usual
    // LayoutInflater meaning.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveNotizBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Every inflate path ends here, naming fragment_active_notiz as the layout to inflate.
    return ViewDataBinding.<FragmentActiveNotizBinding>inflateInternal(inflater, R.layout.fragment_active_notiz, parent, attachToParent, component);
  }

  public static FragmentActiveNotizBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveNotizBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false, so the root is inflated without being attached anywhere.
    return ViewDataBinding.<FragmentActiveNotizBinding>inflateInternal(inflater, R.layout.fragment_active_notiz, null, false, component);
  }

  public static FragmentActiveNotizBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveNotizBinding bind(View view, Object component) {
    // Binds an already inflated view against fragment_active_notiz and casts the result to this
    // type.
    return (FragmentActiveNotizBinding)bind(component, view, R.layout.fragment_active_notiz);
  }
}
