/*
 * Gives typed access to the map container, result title, table and unit text of the
 * send-application-map layout, and supplies static inflate and bind factories for it. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). Every factory resolves to a
 * ViewDataBinding call keyed on R.layout.fragment_pf_send_application_map, and the concrete
 * subclass fills the four fields.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evrencoskun.tableview.TableView;
import com.elnezo.android.R;
import com.elnezo.android.widgets.FDHeaderedLinearLayout;

public abstract class FragmentPfSendApplicationMapBinding extends ViewDataBinding {
  public final FrameLayout mapFragment;

  public final FDHeaderedLinearLayout resultTitle;

  public final TableView tableView;

  public final TextView unit;

  /**
   * Each field is final and assigned once here. The subclass passes in views it has already cast,
   * together with the count of observed fields.
   */
  protected FragmentPfSendApplicationMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout mapFragment, FDHeaderedLinearLayout resultTitle,
      TableView tableView, TextView unit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapFragment = mapFragment;
    this.resultTitle = resultTitle;
    this.tableView = tableView;
    this.unit = unit;
  }

  public static FragmentPfSendApplicationMapBinding bind(View view) {
    // Uses the component returned by DataBindingUtil.getDefaultComponent() for callers that pass none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPfSendApplicationMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument inflate, so the default component applies to every inflation
    // that passes none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPfSendApplicationMapBinding bind(View view,
      Object component) {
    // Only binds. The view must come from this layout, or the returned binding cannot be cast to
    // this type.
    return (FragmentPfSendApplicationMapBinding)bind(component, view, R.layout.fragment_pf_send_application_map);
  }

  @Deprecated
  public static FragmentPfSendApplicationMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether LayoutInflater adds the new root to root or only uses root for
    // layout parameters.
    return (FragmentPfSendApplicationMapBinding)inflateInternal(inflater, R.layout.fragment_pf_send_application_map, root, attachToRoot, component);
  }

  public static FragmentPfSendApplicationMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPfSendApplicationMapBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // the root stays detached until the caller adds it.
    return (FragmentPfSendApplicationMapBinding)inflateInternal(inflater, R.layout.fragment_pf_send_application_map, null, false, component);
  }
}
