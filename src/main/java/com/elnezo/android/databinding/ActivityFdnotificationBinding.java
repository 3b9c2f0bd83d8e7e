/*
 * Typed holder for the activity_fdnotification layout, exposing its FDEmptyView and RecyclerView
 * as final fields. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Each casts the library's result to this type and supplies the default component when none is
 * given.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDEmptyView;

public abstract class ActivityFdnotificationBinding extends ViewDataBinding {
  @NonNull
  public final FDEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes emptyView before recyclerView, and a subclass must pass its views in this order. Both
   * are different types, so a swap would fail to compile.
   */
  protected ActivityFdnotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FDEmptyView emptyView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityFdnotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdnotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root; otherwise root only shapes the top
    // view's layout parameters.
    return (ActivityFdnotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fdnotification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFdnotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdnotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the root comes back detached for the caller to place.
    return (ActivityFdnotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fdnotification, null, false, component);
  }

  public static ActivityFdnotificationBinding bind(@NonNull View view) {
    // Fills in the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFdnotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the view, and the
    // result is cast to this type.
    return (ActivityFdnotificationBinding)bind(component, view, R.layout.activity_fdnotification);
  }
}
