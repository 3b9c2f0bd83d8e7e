/*
 * Exposes six views of the fragment_notes_getting_started layout: a ScalableImageView, two
 * TextViews, a LinearLayout, an AppCompatButton and the ConstraintLayout. It also supplies static
 * inflate and bind factories for R.layout.fragment_notes_getting_started. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The constructor
 * only stores views handed in by a subclass.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.yqritc.scalableimageview.ScalableImageView;

public abstract class FragmentNotesGettingStartedBinding extends ViewDataBinding {
  @NonNull
  public final ScalableImageView backgroundImage;

  @NonNull
  public final AppCompatButton createNote;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  /**
   * text and title are both TextView, so passing them in swapped positions would compile but fill
   * the wrong fields. The subclass passes slot 4 as text and slot 2 as title.
   */
  protected FragmentNotesGettingStartedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScalableImageView backgroundImage, AppCompatButton createNote,
      ConstraintLayout root, TextView text, LinearLayout textLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.createNote = createNote;
    this.root = root;
    this.text = text;
    this.textLayout = textLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentNotesGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotesGettingStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotesGettingStartedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotesGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotesGettingStartedBinding>inflateInternal(inflater, R.layout.fragment_notes_getting_started, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotesGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the views come back unattached.
    return ViewDataBinding.<FragmentNotesGettingStartedBinding>inflateInternal(inflater, R.layout.fragment_notes_getting_started, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotesGettingStartedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the bind step which layout the view came from; the cast narrows the
    // result to this type.
    return (FragmentNotesGettingStartedBinding)bind(component, view, R.layout.fragment_notes_getting_started);
  }
}
