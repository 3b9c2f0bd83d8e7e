/*
 * Declares typed, non-null handles to the views of the map_overlay layout and the static entry
 * points that inflate or bind that layout. Subclasses supply all eleven final fields through the
 * protected constructor, and this class only stores them. The three-argument inflate, the
 * one-argument inflate and bind(View) each pass DataBindingUtil.getDefaultComponent() to a
 * deprecated overload. That overload hands R.layout.map_overlay to ViewDataBinding and casts the
 * result to this type.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

@SuppressWarnings("unused")
public abstract class MapOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout other;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView overlayField;

  @NonNull
  public final TextView overlayFlaeche;

  @NonNull
  public final TextView overlayLoads;

  @NonNull
  public final TextView overlayLoadsHeader;

  @NonNull
  public final TextView overlayTime;

  @NonNull
  public final TextView overlayWorkingTime;

  @NonNull
  public final ImageView toggle;

  @NonNull
  public final RelativeLayout toucharea;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; both subclasses in this package pass 0.
   * Every view is passed in already cast, so this constructor does no lookup of its own.
   */
  protected MapOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView container, LinearLayout other, View overlay, TextView overlayField,
      TextView overlayFlaeche, TextView overlayLoads, TextView overlayLoadsHeader,
      TextView overlayTime, TextView overlayWorkingTime, ImageView toggle,
      RelativeLayout toucharea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.other = other;
    this.overlay = overlay;
    this.overlayField = overlayField;
    this.overlayFlaeche = overlayFlaeche;
    this.overlayLoads = overlayLoads;
    this.overlayLoadsHeader = overlayLoadsHeader;
    this.overlayTime = overlayTime;
    this.overlayWorkingTime = overlayWorkingTime;
    this.toggle = toggle;
    this.toucharea = toucharea;
  }

  @NonNull
  public static MapOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent(), so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: it delegates to the overload that passes a null root and
    // attachToRoot false, so the returned view is not added to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapOverlayBinding bind(@NonNull View view) {
    // Wraps a view already inflated from map_overlay instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an untyped component; the overloads without a component pass DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static MapOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater, attachToRoot true adds the inflated layout to root, while false
    // uses root only for layout parameters; a null root with false yields a detached view.
    return (MapOverlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MapOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return (MapOverlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_overlay, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MapOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the view second, the reverse of this
    // method's parameters; the layout id tells the library which binding to build for the view.
    return (MapOverlayBinding)bind(component, view, R.layout.map_overlay);
  }
}
