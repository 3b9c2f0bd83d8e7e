/*
 * Holds typed references to the ten views of the settings-selection layout: map container, two
 * headered sections, two forward entries, two list views, two tables and a total text. Static
 * factories inflate the layout or bind an existing view. Overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent(), and all of them pass
 * R.layout.fragment_pf_settings_select to the library, which returns the concrete subclass that
 * fills these fields.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDForwardEntry;
import com.elnezo.android.widgets.FDHeaderedLinearLayout;
import com.elnezo.android.widgets.FDListView;

public abstract class FragmentPfSettingsSelectBinding extends ViewDataBinding {
  public final FrameLayout mapFragment;

  public final FDHeaderedLinearLayout productTitle;

  public final FDListView selectDiffBetweenZones;

  public final FDForwardEntry selectProduct;

  public final FDListView selectProductAmount;

  public final FDForwardEntry selectStrat;

  public final FDHeaderedLinearLayout stratTitle;

  public final com.evrencoskun.tableview.TableView tableView;

  public final com.evrencoskun.tableview.TableView tableViewAverage;

  public final AppCompatTextView totalAmount;

  /**
   * The ten views arrive in field order, and the subclass decides which mapped slot feeds each
   * parameter. Two parameters share each of the FDListView, FDForwardEntry, FDHeaderedLinearLayout
   * and TableView types, so swapped arguments of the same type still compile.
   */
  protected FragmentPfSettingsSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout mapFragment, FDHeaderedLinearLayout productTitle,
      FDListView selectDiffBetweenZones, FDForwardEntry selectProduct,
      FDListView selectProductAmount, FDForwardEntry selectStrat, FDHeaderedLinearLayout stratTitle,
      com.evrencoskun.tableview.TableView tableView,
      com.evrencoskun.tableview.TableView tableViewAverage, AppCompatTextView totalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapFragment = mapFragment;
    this.productTitle = productTitle;
    this.selectDiffBetweenZones = selectDiffBetweenZones;
    this.selectProduct = selectProduct;
    this.selectProductAmount = selectProductAmount;
    this.selectStrat = selectStrat;
    this.stratTitle = stratTitle;
    this.tableView = tableView;
    this.tableViewAverage = tableViewAverage;
    this.totalAmount = totalAmount;
  }

  public static FragmentPfSettingsSelectBinding bind(View view) {
    // Uses the component returned by DataBindingUtil.getDefaultComponent() for callers that pass none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPfSettingsSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload so the default component is applied in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPfSettingsSelectBinding bind(View view,
      Object component) {
    // The view must be the root of fragment_pf_settings_select for the cast to succeed. No
    // inflation takes place.
    return (FragmentPfSettingsSelectBinding)bind(component, view, R.layout.fragment_pf_settings_select);
  }

  @Deprecated
  public static FragmentPfSettingsSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflation and binding happen together. When attachToRoot is true, the inflated root is added
    // to root.
    return (FragmentPfSettingsSelectBinding)inflateInternal(inflater, R.layout.fragment_pf_settings_select, root, attachToRoot, component);
  }

  public static FragmentPfSettingsSelectBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attachment, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPfSettingsSelectBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned root has no parent, so the caller must place getRoot() into a view tree.
    return (FragmentPfSettingsSelectBinding)inflateInternal(inflater, R.layout.fragment_pf_settings_select, null, false, component);
  }
}
