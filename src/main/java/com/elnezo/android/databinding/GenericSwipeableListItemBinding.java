/*
 * Exposes the views of the generic_swipeable_list_item layout as public final fields, including
 * the viewBackground and viewForeground containers and deleteIcon. Static factories inflate that
 * layout or bind an already inflated view. The factories without a component look up the default
 * component and delegate to the overloads that take one, which pass
 * R.layout.generic_swipeable_list_item to the ViewDataBinding helpers. The subclass created there
 * fills the fields through the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public abstract class GenericSwipeableListItemBinding extends ViewDataBinding {
  /**
   * Every field is final and set once by the constructor from the views the subclass has mapped.
   */
  @NonNull
  public final RelativeLayout avatar;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final AppCompatImageView forward;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacerBottom;

  @NonNull
  public final View spacerTop;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatTextView textAvatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Parameters must arrive in this order; swapping two of the same type, such as spacer and
   * spacerTop, would compile but attach each field to the wrong view.
   */
  protected GenericSwipeableListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout avatar, ImageView deleteIcon,
      AppCompatImageView forward, ImageView imageView, View spacer, View spacerBottom,
      View spacerTop, TextView subtitle, AppCompatTextView textAvatar, TextView title, TextView unit,
      TextView value, RelativeLayout viewBackground, RelativeLayout viewForeground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.deleteIcon = deleteIcon;
    this.forward = forward;
    this.imageView = imageView;
    this.spacer = spacer;
    this.spacerBottom = spacerBottom;
    this.spacerTop = spacerTop;
    this.subtitle = subtitle;
    this.textAvatar = textAvatar;
    this.title = title;
    this.unit = unit;
    this.value = value;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @NonNull
  public static GenericSwipeableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericSwipeableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static GenericSwipeableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GenericSwipeableListItemBinding>inflateInternal(inflater, R.layout.generic_swipeable_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GenericSwipeableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GenericSwipeableListItemBinding>inflateInternal(inflater, R.layout.generic_swipeable_list_item, null, false, component);
  }

  public static GenericSwipeableListItemBinding bind(@NonNull View view) {
    // Binds an existing view with the default component; the view must come from
    // generic_swipeable_list_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericSwipeableListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The untyped helper result is cast to this type.
    return (GenericSwipeableListItemBinding)bind(component, view, R.layout.generic_swipeable_list_item);
  }
}
