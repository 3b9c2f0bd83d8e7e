/*
 * Declares typed view fields for the precision farming screen and the static ways to obtain them.
 * A caller can inflate from a LayoutInflater, with or without a parent, or bind a view that
 * already holds this layout. Each entry point without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated twin, which hands the layout
 * id to the data binding library. The library returns a subclass instance whose constructor fills
 * the four final fields.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.activities.precision_farming.util.PreviousNextBar;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binding for R.layout.activity_precision_farming: the page container, its dots and the previous/next bar.
 */
public abstract class ActivityPrecisionFarmingBinding extends ViewDataBinding {
  /**
   * Marked non-null, so callers may use it without a check. Like the other three view fields, it
   * is set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView dots;

  @NonNull
  public final FrameLayout pageFragment;

  @NonNull
  public final PreviousNextBar previousNextBar;

  @NonNull
  public final MaterialProgressBar progressBar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The four views are
   * passed in already located in the inflated tree.
   */
  protected ActivityPrecisionFarmingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dots,
      FrameLayout pageFragment,
      PreviousNextBar previousNextBar,
      MaterialProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dots = dots;
    this.pageFragment = pageFragment;
    this.previousNextBar = previousNextBar;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityPrecisionFarmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPrecisionFarmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrecisionFarmingBinding>inflateInternal(inflater, R.layout.activity_precision_farming, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrecisionFarmingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPrecisionFarmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached tree. The caller must
    // attach the root view, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityPrecisionFarmingBinding>inflateInternal(inflater, R.layout.activity_precision_farming, null, false, component);
  }

  public static ActivityPrecisionFarmingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPrecisionFarmingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_precision_farming. The library picks the
    // binding class from the layout id passed here.
    return (ActivityPrecisionFarmingBinding)bind(component, view, R.layout.activity_precision_farming);
  }
}
