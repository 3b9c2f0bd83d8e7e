/*
 * Declares the public references for the active soil layout. One of them, notizComment, is a
 * nested binding rather than a single view. The static inflate and bind overloads route through
 * the deprecated component-taking forms to ViewDataBinding with the fragment_active_soil layout
 * id. The subclass passes the resolved views to the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unchecked")
public abstract class FragmentActiveSoilBinding extends ViewDataBinding {
  @NonNull
  public final FDListView addAnalysis;

  @NonNull
  public final TextView date;

  @NonNull
  public final FDListView feld;

  @NonNull
  public final FloatingActionButton finish;

  /**
   * Binding of an included layout: its own views are reached through it, and its pending work is
   * run by the owning binding.
   */
  @NonNull
  public final FragmentNoteCommentBinding notizComment;

  @NonNull
  public final FloatingActionButton record;

  @NonNull
  public final RecyclerView samples;

  /**
   * The arguments are stored as given. _localFieldCount goes to ViewDataBinding, and
   * FragmentActiveSoilBindingImpl passes 1 for the nested binding.
   */
  protected FragmentActiveSoilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDListView addAnalysis, TextView date, FDListView feld, FloatingActionButton finish,
      FragmentNoteCommentBinding notizComment, FloatingActionButton record, RecyclerView samples) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnalysis = addAnalysis;
    this.date = date;
    this.feld = feld;
    this.finish = finish;
    this.notizComment = notizComment;
    this.record = record;
    this.samples = samples;
  }

  public static FragmentActiveSoilBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveSoilBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<FragmentActiveSoilBinding>inflateInternal(inflater, R.layout.fragment_active_soil, parent, attachToParent, component);
  }

  public static FragmentActiveSoilBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveSoilBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and false, so the inflated root is not attached to any view group.
    return ViewDataBinding.<FragmentActiveSoilBinding>inflateInternal(inflater, R.layout.fragment_active_soil, null, false, component);
  }

  public static FragmentActiveSoilBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveSoilBinding bind(View view, Object component) {
    // Looks up the binding for an already inflated view under fragment_active_soil and casts it.
    return (FragmentActiveSoilBinding)bind(component, view, R.layout.fragment_active_soil);
  }
}
