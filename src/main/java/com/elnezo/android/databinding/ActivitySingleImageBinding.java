/*
 * Gives typed access to the photo view and the delete button of the single-image layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_single_image,
 * and the bind overloads end in the base bind for that layout. Overloads without a component take
 * DataBindingUtil.getDefaultComponent(). The two public fields are final and are filled only
 * through the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

/**
 * Binding for R.layout.activity_single_image: one photo and its delete button.
 */
public abstract class ActivitySingleImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageView photo;

  /**
   * The views arrive as delete, then photo; a subclass passing them the other way round would fail
   * at its casts, since an ImageView is not an ImageButton.
   */
  protected ActivitySingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton delete,
      ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.photo = photo;
  }

  @NonNull
  public static ActivitySingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then forwards to the deprecated four-argument form that does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySingleImageBinding>inflateInternal(inflater, R.layout.activity_single_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root stands alone until the caller attaches it
    // somewhere.
    return ViewDataBinding.<ActivitySingleImageBinding>inflateInternal(inflater, R.layout.activity_single_image, null, false, component);
  }

  public static ActivitySingleImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySingleImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind building the binding class that belongs to
    // activity_single_image.
    return (ActivitySingleImageBinding)bind(component, view, R.layout.activity_single_image);
  }
}
