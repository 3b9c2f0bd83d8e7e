/*
 * Typed holder for the activity_fdlog layout, exposing its FDEmptyView and RecyclerView as final
 * fields. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view already inflated from it. Each casts the library's result to this
 * type and supplies the default component when the caller gives none.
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

public abstract class ActivityFdlogBinding extends ViewDataBinding {
  @NonNull
  public final FDEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The order is emptyView then recyclerView. The subclass takes them from slots 2 and 1, so it
   * must follow this parameter list rather than its slot order.
   */
  protected ActivityFdlogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDEmptyView emptyView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityFdlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root; otherwise root only shapes the top
    // view's layout parameters.
    return (ActivityFdlogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fdlog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFdlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the root comes back detached for the caller to place.
    return (ActivityFdlogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fdlog, null, false, component);
  }

  public static ActivityFdlogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFdlogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the given view.
    return (ActivityFdlogBinding)bind(component, view, R.layout.activity_fdlog);
  }
}
