/*
 * Gives typed access to the one view with an id in the activity_create_field layout, a FrameLayout
 * stored in mapFragment. The binding is made by inflating that layout or by attaching to a view
 * already inflated from it. Overloads without a component argument forward to their
 * component-taking versions with DataBindingUtil.getDefaultComponent(), and those versions pass
 * the layout id to ViewDataBinding.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ActivityCreateFieldBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapFragment;

  protected ActivityCreateFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapFragment = mapFragment;
  }

  @NonNull
  public static ActivityCreateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The given component is passed through unchanged instead of the DataBindingUtil.getDefaultComponent() default.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments reach inflateInternal unchanged, so the caller decides
    // whether the new view joins root.
    return ViewDataBinding.<ActivityCreateFieldBinding>inflateInternal(inflater, R.layout.activity_create_field, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached, and the caller
    // must place it in a hierarchy.
    return ViewDataBinding.<ActivityCreateFieldBinding>inflateInternal(inflater, R.layout.activity_create_field, null, false, component);
  }

  public static ActivityCreateFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind receives the component first and the view second. Its ViewDataBinding
    // result is cast down to this type.
    return (ActivityCreateFieldBinding)bind(component, view, R.layout.activity_create_field);
  }
}
