/*
 * Exposes the four views of the field-selection layout as typed final fields. Static factories
 * either inflate that layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding.bind or inflateInternal, keyed on R.layout.fragment_pf_field_select, and the
 * concrete subclass fills the fields from the mapped view tree.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDForwardEntry;
import com.elnezo.android.widgets.FDHeaderedLinearLayout;

public abstract class FragmentPfFieldSelectBinding extends ViewDataBinding {
  public final FDForwardEntry addField;

  public final FDHeaderedLinearLayout afAreas;

  public final RecyclerView fieldsList;

  public final FrameLayout mapFragment;

  /**
   * Only subclasses call this constructor. _localFieldCount is the number of observable fields the
   * binding tracks, and it is 0 for this layout because nothing is observed.
   */
  protected FragmentPfFieldSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDForwardEntry addField, FDHeaderedLinearLayout afAreas, RecyclerView fieldsList,
      FrameLayout mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addField = addField;
    this.afAreas = afAreas;
    this.fieldsList = fieldsList;
    this.mapFragment = mapFragment;
  }

  public static FragmentPfFieldSelectBinding bind(View view) {
    // Uses the component returned by DataBindingUtil.getDefaultComponent() for bind calls that pass none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPfFieldSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload, so every root-and-attach inflation reaches
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPfFieldSelectBinding bind(View view,
      Object component) {
    // Nothing is inflated here. The view must be the root of a fragment_pf_field_select layout for
    // the cast to hold.
    return (FragmentPfFieldSelectBinding)bind(component, view, R.layout.fragment_pf_field_select);
  }

  @Deprecated
  public static FragmentPfFieldSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates and binds in one step. When attachToRoot is true, LayoutInflater adds the new root
    // to root.
    return (FragmentPfFieldSelectBinding)inflateInternal(inflater, R.layout.fragment_pf_field_select, root, attachToRoot, component);
  }

  public static FragmentPfFieldSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPfFieldSelectBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the returned root is detached. The caller must add
    // getRoot() to a view tree itself.
    return (FragmentPfFieldSelectBinding)inflateInternal(inflater, R.layout.fragment_pf_field_select, null, false, component);
  }
}
