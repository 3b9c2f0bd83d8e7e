/*
 * Gives typed access to the two views of the fragment_all_soils layout, a
 * GettingStartedListAttachment and a plain android.widget.ListView. All inflate overloads end in
 * inflateInternal with R.layout.fragment_all_soils. Both bind overloads wrap an already inflated
 * view using the same layout id. The protected constructor keeps the views a subclass found in
 * final fields.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.GettingStartedListAttachment;

public abstract class FragmentAllSoilsBinding extends ViewDataBinding {
  @NonNull
  public final GettingStartedListAttachment gettingStartedCreateSoilSample;

  /**
   * A framework ListView, not a RecyclerView as in FragmentAllBinding, so it takes a ListAdapter.
   */
  @NonNull
  public final ListView listView;

  /**
   * _localFieldCount counts tracked observables; FragmentAllSoilsBindingImpl passes 0.
   */
  protected FragmentAllSoilsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GettingStartedListAttachment gettingStartedCreateSoilSample, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gettingStartedCreateSoilSample = gettingStartedCreateSoilSample;
    this.listView = listView;
  }

  @NonNull
  public static FragmentAllSoilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllSoilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllSoilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gets the inflated tree only when attachToRoot is true.
    return ViewDataBinding.<FragmentAllSoilsBinding>inflateInternal(inflater, R.layout.fragment_all_soils, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAllSoilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAllSoilsBinding>inflateInternal(inflater, R.layout.fragment_all_soils, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_all_soils.
   */
  public static FragmentAllSoilsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllSoilsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAllSoilsBinding)bind(component, view, R.layout.fragment_all_soils);
  }
}
