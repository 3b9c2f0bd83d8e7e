/*
 * Exposes the date slider, map container and title of the zone-selection layout as typed final
 * fields, with static factories that inflate the layout or bind an existing view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), and every factory reaches the
 * library with R.layout.fragment_pf_zone_select. The concrete subclass fills the three fields.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.DateSlider;
import com.elnezo.android.widgets.FDHeaderedLinearLayout;

public abstract class FragmentPfZoneSelectBinding extends ViewDataBinding {
  public final DateSlider dateSlider;

  public final FrameLayout mapFragment;

  public final FDHeaderedLinearLayout title;

  /**
   * Only subclasses construct this type. The three views are assigned once and stay fixed for the
   * binding's lifetime.
   */
  protected FragmentPfZoneSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DateSlider dateSlider, FrameLayout mapFragment, FDHeaderedLinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateSlider = dateSlider;
    this.mapFragment = mapFragment;
    this.title = title;
  }

  public static FragmentPfZoneSelectBinding bind(View view) {
    // Uses the component returned by DataBindingUtil.getDefaultComponent() for callers that pass none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPfZoneSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPfZoneSelectBinding bind(View view, Object component) {
    // Binds without inflating. The view has to be the root of fragment_pf_zone_select for the cast
    // to hold.
    return (FragmentPfZoneSelectBinding)bind(component, view, R.layout.fragment_pf_zone_select);
  }

  @Deprecated
  public static FragmentPfZoneSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated root is added to root. Otherwise root only supplies
    // layout parameters.
    return (FragmentPfZoneSelectBinding)inflateInternal(inflater, R.layout.fragment_pf_zone_select, root, attachToRoot, component);
  }

  public static FragmentPfZoneSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPfZoneSelectBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent leaves the root detached, with its layout parameters not resolved against a
    // container.
    return (FragmentPfZoneSelectBinding)inflateInternal(inflater, R.layout.fragment_pf_zone_select, null, false, component);
  }
}
