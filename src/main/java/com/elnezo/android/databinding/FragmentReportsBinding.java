/*
 * Gives typed access to the list and the loading bar of the reports layout, and offers static
 * factories that inflate R.layout.fragment_reports or bind an existing view through
 * ViewDataBinding. Overloads without a component use DataBindingUtil.getDefaultComponent(), and
 * the concrete subclass fills both fields.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;

public abstract class FragmentReportsBinding extends ViewDataBinding {
  public final RecyclerView listView;

  public final ProgressBar loadingBar;

  /**
   * Only subclasses call this constructor. They pass both views already cast, along with the
   * observed-field count.
   */
  protected FragmentReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, ProgressBar loadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.loadingBar = loadingBar;
  }

  public static FragmentReportsBinding bind(View view) {
    // Uses the component returned by DataBindingUtil.getDefaultComponent() for callers that pass none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReportsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportsBinding bind(View view, Object component) {
    // Only binds. The view must be the root of fragment_reports or the cast fails.
    return (FragmentReportsBinding)bind(component, view, R.layout.fragment_reports);
  }

  @Deprecated
  public static FragmentReportsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates and binds together. attachToRoot decides whether the new root joins root.
    return (FragmentReportsBinding)inflateInternal(inflater, R.layout.fragment_reports, root, attachToRoot, component);
  }

  public static FragmentReportsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportsBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the returned root is detached and the caller must add it to a view tree.
    return (FragmentReportsBinding)inflateInternal(inflater, R.layout.fragment_reports, null, false, component);
  }
}
