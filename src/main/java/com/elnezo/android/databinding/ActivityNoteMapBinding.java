package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

/**
 * Binding for R.layout.activity_note_map, with the container the note map fragment goes into.
 */
public abstract class ActivityNoteMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapFragment;

  protected ActivityNoteMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapFragment = mapFragment;
  }

  @NonNull
  public static ActivityNoteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNoteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoteMapBinding>inflateInternal(inflater, R.layout.activity_note_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNoteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoteMapBinding>inflateInternal(inflater, R.layout.activity_note_map, null, false, component);
  }

  public static ActivityNoteMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNoteMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoteMapBinding)bind(component, view, R.layout.activity_note_map);
  }
}
