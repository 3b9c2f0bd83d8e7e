/*
 * Exposes each view of the generic_list_item layout as a public final field and provides static
 * factories that either inflate that layout or bind a view already inflated from it. The inflate
 * and bind calls that take no component fetch the default component from DataBindingUtil. They
 * pass it to the overloads that take a component, which hand the layout id to the ViewDataBinding
 * helpers. The concrete subclass built there fills the fields through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public abstract class GenericListItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned, so its reference
   * stays the same for the life of the binding.
   */
  @NonNull
  public final AppCompatImageView alert;

  @NonNull
  public final RelativeLayout avatar;

  @NonNull
  public final ImageView expandCollapseView;

  @NonNull
  public final ConstraintLayout firstValueLine;

  @NonNull
  public final AppCompatImageView forward;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView info;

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
  public final TextView topTitle;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView valueSubtext;

  /**
   * Runs only through a subclass, since the class is abstract, and that subclass must pass the
   * views in this parameter order. _localFieldCount is forwarded to ViewDataBinding as the number
   * of observed fields.
   */
  protected GenericListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView alert, RelativeLayout avatar, ImageView expandCollapseView,
      ConstraintLayout firstValueLine, AppCompatImageView forward, ImageView imageView,
      AppCompatImageView info, View spacer, View spacerBottom, View spacerTop, TextView subtitle,
      AppCompatTextView textAvatar, TextView title, TextView topTitle, TextView unit, TextView value,
      TextView valueSubtext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alert = alert;
    this.avatar = avatar;
    this.expandCollapseView = expandCollapseView;
    this.firstValueLine = firstValueLine;
    this.forward = forward;
    this.imageView = imageView;
    this.info = info;
    this.spacer = spacer;
    this.spacerBottom = spacerBottom;
    this.spacerTop = spacerTop;
    this.subtitle = subtitle;
    this.textAvatar = textAvatar;
    this.title = title;
    this.topTitle = topTitle;
    this.unit = unit;
    this.value = value;
    this.valueSubtext = valueSubtext;
  }

  @NonNull
  public static GenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reuses the default component so callers need not supply one; with attachToRoot true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static GenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GenericListItemBinding>inflateInternal(inflater, R.layout.generic_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the parent-less overload above.
    return ViewDataBinding.<GenericListItemBinding>inflateInternal(inflater, R.layout.generic_list_item, null, false, component);
  }

  public static GenericListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that was inflated from generic_list_item; the helper's result is cast
    // to this type.
    return (GenericListItemBinding)bind(component, view, R.layout.generic_list_item);
  }
}
