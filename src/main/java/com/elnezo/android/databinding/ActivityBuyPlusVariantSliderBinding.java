/*
 * Holds direct references to the views of the activity_buy_plus_variant_slider layout, and creates
 * them either by inflating that layout or by attaching to a view already inflated from it. Each
 * inflate and bind overload without a component argument calls its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). Those twins hand the layout id to ViewDataBinding, which
 * produces the concrete binding. The view fields are set once, in the constructor, by a subclass
 * that has already located every view, and they are final afterwards.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;

public abstract class ActivityBuyPlusVariantSliderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bubbles;

  @NonNull
  public final AppCompatButton buyPlus;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final RecyclerView featureSlider;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayoutCompat titleHolder;

  /**
   * The arguments follow the order in which the fields are declared, not the order of the views in
   * the layout. Every one of the nine is assigned straight across, so a subclass must pass each
   * view in the position of its matching parameter or the wrong view ends up in that field.
   */
  protected ActivityBuyPlusVariantSliderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bubbles, AppCompatButton buyPlus, ImageView crown,
      TextView description, ImageButton exit, RecyclerView featureSlider,
      ProgressBar loadingBar, AppCompatTextView title, LinearLayoutCompat titleHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbles = bubbles;
    this.buyPlus = buyPlus;
    this.crown = crown;
    this.description = description;
    this.exit = exit;
    this.featureSlider = featureSlider;
    this.loadingBar = loadingBar;
    this.title = title;
    this.titleHolder = titleHolder;
  }

  @NonNull
  public static ActivityBuyPlusVariantSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed unchanged to inflateInternal; the overloads without it supply
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @NonNull
  @Deprecated
  public static ActivityBuyPlusVariantSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyPlusVariantSliderBinding>inflateInternal(inflater, R.layout.activity_buy_plus_variant_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuyPlusVariantSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuyPlusVariantSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root comes back detached and
    // the caller must add it to a view hierarchy itself.
    return ViewDataBinding.<ActivityBuyPlusVariantSliderBinding>inflateInternal(inflater, R.layout.activity_buy_plus_variant_slider, null, false, component);
  }

  public static ActivityBuyPlusVariantSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuyPlusVariantSliderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind takes the component first and the view second, the reverse of this
    // method's parameters, together with the layout id. Its ViewDataBinding result is cast down to
    // this type.
    return (ActivityBuyPlusVariantSliderBinding)bind(component, view, R.layout.activity_buy_plus_variant_slider);
  }
}
