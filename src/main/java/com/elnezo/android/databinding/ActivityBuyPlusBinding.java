/*
 * Abstract data-binding class for the activity_buy_plus layout, exposing each of its views that
 * has an id as a final, non-null field. The static inflate and bind factories either inflate
 * R.layout.activity_buy_plus or bind a view that already exists, and the overloads without a
 * component pass DataBindingUtil's default component to their deprecated twins.
 * ActivityBuyPlusBindingImpl finds the views and passes them to the constructor, which is the only
 * place the fields are set.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;

public abstract class ActivityBuyPlusBinding extends ViewDataBinding {
  /**
   * Each field's declared type must match the view class used in the layout, because the subclass
   * casts the looked-up view to this type.
   */
  @NonNull
  public final AppCompatTextView activitiesDescription;

  @NonNull
  public final ImageView bubbles;

  @NonNull
  public final AppCompatButton buyPlus;

  @NonNull
  public final ConstraintLayout cropMonitoring;

  @NonNull
  public final AppCompatTextView cropMonitoringDescription;

  @NonNull
  public final ImageView cropMonitoringIcon;

  @NonNull
  public final AppCompatTextView cropMonitoringTitle;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final LinearLayout defaultFeatures;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Typed as ImageButton, unlike the other images, which are ImageView or AppCompatImageView.
   */
  @NonNull
  public final ImageButton exit;

  @NonNull
  public final AppCompatTextView fieldsDescription;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout machines;

  @NonNull
  public final AppCompatTextView machinesDescription;

  @NonNull
  public final ImageView machinesIcon;

  @NonNull
  public final AppCompatTextView machinesTitle;

  @NonNull
  public final AppCompatTextView monitoringDescription;

  @NonNull
  public final LinearLayout monitoringFreeToPlusFeatures;

  @NonNull
  public final ImageView monitoringIcon;

  /**
   * The three screenshot views are separate fields with numbered names, each taken from its own
   * slot.
   */
  @NonNull
  public final AppCompatImageView monitoringScreenshot1;

  @NonNull
  public final AppCompatImageView monitoringScreenshot2;

  @NonNull
  public final AppCompatImageView monitoringScreenshot3;

  @NonNull
  public final LinearLayout monitoringScreenshots;

  @NonNull
  public final AppCompatTextView monitoringTitle;

  @NonNull
  public final ImageView notesIcon;

  @NonNull
  public final AppCompatTextView notesTitle;

  @NonNull
  public final AppCompatTextView renewalInfo;

  @NonNull
  public final ConstraintLayout reports;

  @NonNull
  public final ImageView reportsIcon;

  @NonNull
  public final AppCompatTextView reportsTitle;

  /**
   * The only field typed as a plain TextView; the other text fields are AppCompatTextView.
   */
  @NonNull
  public final TextView rightsText;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout unlimitedNotes;

  /**
   * The parameters follow the alphabetical order of the field names, which is the order the
   * subclass must pass its views in.
   */
  protected ActivityBuyPlusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView activitiesDescription, ImageView bubbles, AppCompatButton buyPlus,
      ConstraintLayout cropMonitoring, AppCompatTextView cropMonitoringDescription,
      ImageView cropMonitoringIcon, AppCompatTextView cropMonitoringTitle, ImageView crown,
      LinearLayout defaultFeatures, LinearLayout description, AppCompatTextView descriptionText,
      ImageButton exit, AppCompatTextView fieldsDescription, ProgressBar loadingBar,
      ConstraintLayout machines, AppCompatTextView machinesDescription, ImageView machinesIcon,
      AppCompatTextView machinesTitle, AppCompatTextView monitoringDescription,
      LinearLayout monitoringFreeToPlusFeatures, ImageView monitoringIcon,
      AppCompatImageView monitoringScreenshot1, AppCompatImageView monitoringScreenshot2,
      AppCompatImageView monitoringScreenshot3, LinearLayout monitoringScreenshots,
      AppCompatTextView monitoringTitle, ImageView notesIcon, AppCompatTextView notesTitle,
      AppCompatTextView renewalInfo, ConstraintLayout reports, ImageView reportsIcon,
      AppCompatTextView reportsTitle, TextView rightsText, AppCompatTextView title,
      ConstraintLayout unlimitedNotes) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesDescription = activitiesDescription;
    this.bubbles = bubbles;
    this.buyPlus = buyPlus;
    this.cropMonitoring = cropMonitoring;
    this.cropMonitoringDescription = cropMonitoringDescription;
    this.cropMonitoringIcon = cropMonitoringIcon;
    this.cropMonitoringTitle = cropMonitoringTitle;
    this.crown = crown;
    this.defaultFeatures = defaultFeatures;
    this.description = description;
    this.descriptionText = descriptionText;
    this.exit = exit;
    this.fieldsDescription = fieldsDescription;
    this.loadingBar = loadingBar;
    this.machines = machines;
    this.machinesDescription = machinesDescription;
    this.machinesIcon = machinesIcon;
    this.machinesTitle = machinesTitle;
    this.monitoringDescription = monitoringDescription;
    this.monitoringFreeToPlusFeatures = monitoringFreeToPlusFeatures;
    this.monitoringIcon = monitoringIcon;
    this.monitoringScreenshot1 = monitoringScreenshot1;
    this.monitoringScreenshot2 = monitoringScreenshot2;
    this.monitoringScreenshot3 = monitoringScreenshot3;
    this.monitoringScreenshots = monitoringScreenshots;
    this.monitoringTitle = monitoringTitle;
    this.notesIcon = notesIcon;
    this.notesTitle = notesTitle;
    this.renewalInfo = renewalInfo;
    this.reports = reports;
    this.reportsIcon = reportsIcon;
    this.reportsTitle = reportsTitle;
    this.rightsText = rightsText;
    this.title = title;
    this.unlimitedNotes = unlimitedNotes;
  }

  /**
   * Overload without a component: passes DataBindingUtil's default component to the deprecated
   * overload below.
   */
  @NonNull
  public static ActivityBuyPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBuyPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is also added to root.
    return ViewDataBinding.<ActivityBuyPlusBinding>inflateInternal(inflater, R.layout.activity_buy_plus, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuyPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on; the overload it reaches inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBuyPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is attached to no parent.
    return ViewDataBinding.<ActivityBuyPlusBinding>inflateInternal(inflater, R.layout.activity_buy_plus, null, false, component);
  }

  public static ActivityBuyPlusBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBuyPlusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated activity_buy_plus layout.
    return (ActivityBuyPlusBinding)bind(component, view, R.layout.activity_buy_plus);
  }
}
