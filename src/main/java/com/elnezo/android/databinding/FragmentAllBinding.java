/*
 * Gives typed access to the two views of the fragment_all layout, a GettingStartedListAttachment
 * and a RecyclerView, and creates the binding that holds them. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_all, and both bind overloads pass that same layout id to
 * ViewDataBinding.bind. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and hands them to the
 * protected constructor, which keeps them in final fields.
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
import com.elnezo.android.widgets.GettingStartedListAttachment;

public abstract class FragmentAllBinding extends ViewDataBinding {
  @NonNull
  public final GettingStartedListAttachment gettingStartedCreateActivity;

  @NonNull
  public final RecyclerView listView;

  /**
   * _localFieldCount is how many observable objects the binding tracks; FragmentAllBindingImpl
   * passes 0.
   */
  protected FragmentAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GettingStartedListAttachment gettingStartedCreateActivity, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gettingStartedCreateActivity = gettingStartedCreateActivity;
    this.listView = listView;
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_all, adding it to root only when attachToRoot is true, and returns the
    // binding for the inflated view.
    return ViewDataBinding.<FragmentAllBinding>inflateInternal(inflater, R.layout.fragment_all, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAllBinding>inflateInternal(inflater, R.layout.fragment_all, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_all instead of inflating a new one.
   */
  public static FragmentAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAllBinding)bind(component, view, R.layout.fragment_all);
  }
}
