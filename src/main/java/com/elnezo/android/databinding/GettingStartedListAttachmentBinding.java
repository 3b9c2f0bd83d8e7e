/*
 * Exposes three views of the getting_started_list_attachment layout as public final fields: a
 * ScalableImageView, an AppCompatButton and the root ConstraintLayout. Static factories inflate
 * the layout or bind an existing view. Calls without a component fall back to the default
 * component from DataBindingUtil and forward to the component overloads, which pass the layout id
 * to the ViewDataBinding helpers.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.yqritc.scalableimageview.ScalableImageView;

public abstract class GettingStartedListAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final ScalableImageView backgroundImage;

  @NonNull
  public final AppCompatButton createNewButton;

  /**
   * Refers to the layout's root; the subclass fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout gettingStartedCreateActivity;

  /**
   * The subclass must pass views in this order; they are stored once and never replaced.
   */
  protected GettingStartedListAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScalableImageView backgroundImage, AppCompatButton createNewButton,
      ConstraintLayout gettingStartedCreateActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.createNewButton = createNewButton;
    this.gettingStartedCreateActivity = gettingStartedCreateActivity;
  }

  @NonNull
  public static GettingStartedListAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GettingStartedListAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static GettingStartedListAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GettingStartedListAttachmentBinding>inflateInternal(inflater, R.layout.getting_started_list_attachment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GettingStartedListAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching.
    return ViewDataBinding.<GettingStartedListAttachmentBinding>inflateInternal(inflater, R.layout.getting_started_list_attachment, null, false, component);
  }

  public static GettingStartedListAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GettingStartedListAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from getting_started_list_attachment and casts the helper's result
    // to this type.
    return (GettingStartedListAttachmentBinding)bind(component, view, R.layout.getting_started_list_attachment);
  }
}
