/*
 * Holds final, typed references to the views of the fragment_more layout, plus static factories
 * that inflate it or bind an existing view through the data binding library. Of the 26 view
 * fields, 23 are FDForwardEntry views; the rest are the avatar CardView, the companyName TextView
 * and the email AppCompatTextView. The protected constructor assigns each field once from the
 * arguments a subclass passes. Factories without a component argument forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads that cast the library's result to
 * this type.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDForwardEntry;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final FDForwardEntry activityTypes;

  @NonNull
  public final CardView avatar;

  @NonNull
  public final FDForwardEntry companyDetails;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final FDForwardEntry cropMonitoring;

  @NonNull
  public final FDForwardEntry customerManagement;

  @NonNull
  public final FDForwardEntry database;

  @NonNull
  public final FDForwardEntry eamaImport;

  /**
   * Typed as AppCompatTextView, while companyName uses a plain TextView; the subclass's cast for
   * each slot must match the declared type.
   */
  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final FDForwardEntry imprint;

  @NonNull
  public final FDForwardEntry logout;

  @NonNull
  public final FDForwardEntry machines;

  @NonNull
  public final FDForwardEntry measure;

  @NonNull
  public final FDForwardEntry notes;

  @NonNull
  public final FDForwardEntry notification;

  @NonNull
  public final FDForwardEntry privacy;

  @NonNull
  public final FDForwardEntry refresh;

  @NonNull
  public final FDForwardEntry register;

  @NonNull
  public final FDForwardEntry reports;

  @NonNull
  public final FDForwardEntry setSelectableMenu;

  @NonNull
  public final FDForwardEntry settings;

  @NonNull
  public final FDForwardEntry shareElnezo;

  @NonNull
  public final FDForwardEntry showLicenses;

  @NonNull
  public final FDForwardEntry soilSamples;

  @NonNull
  public final FDForwardEntry switchFarm;

  @NonNull
  public final FDForwardEntry workingmeans;

  /**
   * Parameters run in field name order, so the subclass must pass views in this sequence; swapping
   * two FDForwardEntry arguments still compiles but wires the wrong views to the fields.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDForwardEntry activityTypes, CardView avatar, FDForwardEntry companyDetails,
      TextView companyName, FDForwardEntry cropMonitoring, FDForwardEntry customerManagement,
      FDForwardEntry database, FDForwardEntry eamaImport, AppCompatTextView email,
      FDForwardEntry imprint, FDForwardEntry logout, FDForwardEntry machines,
      FDForwardEntry measure, FDForwardEntry notes, FDForwardEntry notification,
      FDForwardEntry privacy, FDForwardEntry refresh, FDForwardEntry register,
      FDForwardEntry reports, FDForwardEntry setSelectableMenu, FDForwardEntry settings,
      FDForwardEntry shareElnezo, FDForwardEntry showLicenses, FDForwardEntry soilSamples,
      FDForwardEntry switchFarm, FDForwardEntry workingmeans) {
    // Java requires the super call first; after it, each field is written exactly once and, being
    // final, cannot be reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTypes = activityTypes;
    this.avatar = avatar;
    this.companyDetails = companyDetails;
    this.companyName = companyName;
    this.cropMonitoring = cropMonitoring;
    this.customerManagement = customerManagement;
    this.database = database;
    this.eamaImport = eamaImport;
    this.email = email;
    this.imprint = imprint;
    this.logout = logout;
    this.machines = machines;
    this.measure = measure;
    this.notes = notes;
    this.notification = notification;
    this.privacy = privacy;
    this.refresh = refresh;
    this.register = register;
    this.reports = reports;
    this.setSelectableMenu = setSelectableMenu;
    this.settings = settings;
    this.shareElnezo = shareElnezo;
    this.showLicenses = showLicenses;
    this.soilSamples = soilSamples;
    this.switchFarm = switchFarm;
    this.workingmeans = workingmeans;
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot chooses between adding the inflated view to root and using root only for layout
   * parameters.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build for view; the cast assumes it matches
    // this type.
    return (FragmentMoreBinding)bind(bindingComponent, view, R.layout.fragment_more);
  }

  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument inflate with a null parent, so the caller adds the view to a
    // hierarchy itself.
    return (FragmentMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, null, false, bindingComponent);
  }
}
