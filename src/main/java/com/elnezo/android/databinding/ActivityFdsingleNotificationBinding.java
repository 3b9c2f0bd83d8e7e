/*
 * Exposes the body, date and title TextViews of the activity_fdsingle_notification layout, plus
 * static factories that bind an existing view or inflate the layout. Each overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload.
 * That overload passes the layout id to the ViewDataBinding bind or inflateInternal helper and
 * casts the result to this type. The views themselves arrive through the protected constructor
 * from a concrete subclass.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ActivityFdsingleNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  protected ActivityFdsingleNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView body, TextView date, TextView title) {
    // _localFieldCount sizes the superclass's table of watched observables; the subclass in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.date = date;
    this.title = title;
  }

  /**
   * Binds an existing view using the default component returned by DataBindingUtil.getDefaultComponent(). The view must come
   * from activity_fdsingle_notification, or the cast fails.
   */
  @NonNull
  public static ActivityFdsingleNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFdsingleNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdsingleNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFdsingleNotificationBinding)bind(component, view, R.layout.activity_fdsingle_notification);
  }

  @NonNull
  @Deprecated
  public static ActivityFdsingleNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFdsingleNotificationBinding)inflateInternal(inflater, R.layout.activity_fdsingle_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFdsingleNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the returned root is detached and the caller must add it to
    // a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFdsingleNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFdsingleNotificationBinding)inflateInternal(inflater, R.layout.activity_fdsingle_notification, null, false, component);
  }
}
