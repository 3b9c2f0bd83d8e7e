/*
 * Holds the EditText of the fragment_note_comment layout and offers static ways to obtain a
 * binding for that layout. The inflate overloads create the views from
 * R.layout.fragment_note_comment, and the bind overloads attach to a view tree that already
 * exists. The overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class FragmentNoteCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText comment;

  /**
   * Stores the view exactly as given; the subclass passes the view found under R.id.comment.
   */
  protected FragmentNoteCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText comment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
  }

  @NonNull
  public static FragmentNoteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent(). The overloads that take an explicit
    // component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoteCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoteCommentBinding>inflateInternal(inflater, R.layout.fragment_note_comment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root is null and attachToRoot is false, so the returned binding's root view
    // is not attached anywhere and the caller must add it to a container.
    return ViewDataBinding.<FragmentNoteCommentBinding>inflateInternal(inflater, R.layout.fragment_note_comment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoteCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the bind step choose the binding for this layout; the cast then
    // narrows the result to this type.
    return (FragmentNoteCommentBinding)bind(component, view, R.layout.fragment_note_comment);
  }
}
