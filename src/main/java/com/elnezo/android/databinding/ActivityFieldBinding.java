/*
 * Exposes the views of the activity_field layout as typed public fields: text inputs, spinners,
 * FDListView pickers with their labels, the mapFragment container, a footer and two buttons.
 * Static factories either bind an existing view or inflate the layout. Those without a component
 * fill in DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which pass
 * R.layout.activity_field to the ViewDataBinding helpers and cast the result to this type. A
 * concrete subclass supplies every view through the protected constructor, whose parameters run in
 * alphabetical order of field name rather than layout order.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDListView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityFieldBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonEditFieldContour;

  @NonNull
  public final Button buttonSave;

  /**
   * crop, customer, precrop and varitey are FDListView instances, while erntejahr and kindofuse
   * are Spinners. Field names are camel-cased view ids; for example, the subclass maps the
   * mfa_label id to mfaLabel.
   */
  @NonNull
  public final FDListView crop;

  @NonNull
  public final FDListView customer;

  @NonNull
  public final LinearLayout customerContainer;

  @NonNull
  public final Spinner erntejahr;

  @NonNull
  public final TextInputEditText fieldNumber;

  @NonNull
  public final TextView fieldNumberLabel;

  @NonNull
  public final TextInputEditText fieldSize;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final Spinner kindofuse;

  @NonNull
  public final TextView kindofuseLabel;

  /**
   * Despite its name, mapFragment is held as a plain FrameLayout.
   */
  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final TextInputEditText mfa;

  @NonNull
  public final TextView mfaLabel;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final FDListView precrop;

  @NonNull
  public final TextView precropLabel;

  @NonNull
  public final FDListView varitey;

  @NonNull
  public final TextView variteyLabel;

  protected ActivityFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonEditFieldContour, Button buttonSave, FDListView crop, FDListView customer,
      LinearLayout customerContainer, Spinner erntejahr, TextInputEditText fieldNumber,
      TextView fieldNumberLabel, TextInputEditText fieldSize, LinearLayout footer,
      Spinner kindofuse, TextView kindofuseLabel, FrameLayout mapFragment,
      TextInputEditText mfa, TextView mfaLabel, TextInputEditText name, FDListView precrop,
      TextView precropLabel, FDListView varitey, TextView variteyLabel) {
    // The constructor takes twenty views, and the subclass's super call must match it argument by
    // argument, so adding or removing a view means changing both.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEditFieldContour = buttonEditFieldContour;
    this.buttonSave = buttonSave;
    this.crop = crop;
    this.customer = customer;
    this.customerContainer = customerContainer;
    this.erntejahr = erntejahr;
    this.fieldNumber = fieldNumber;
    this.fieldNumberLabel = fieldNumberLabel;
    this.fieldSize = fieldSize;
    this.footer = footer;
    this.kindofuse = kindofuse;
    this.kindofuseLabel = kindofuseLabel;
    this.mapFragment = mapFragment;
    this.mfa = mfa;
    this.mfaLabel = mfaLabel;
    this.name = name;
    this.precrop = precrop;
    this.precropLabel = precropLabel;
    this.varitey = varitey;
    this.variteyLabel = variteyLabel;
  }

  @NonNull
  public static ActivityFieldBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated activity_field layout, since the helper
    // is given that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil.getDefaultComponent() to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFieldBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFieldBinding)bind(component, view, R.layout.activity_field);
  }

  @NonNull
  @Deprecated
  public static ActivityFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFieldBinding)inflateInternal(inflater, R.layout.activity_field, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root view itself, for example
    // with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed here, so no parent layout params are applied
    // to the inflated root.
    return (ActivityFieldBinding)inflateInternal(inflater, R.layout.activity_field, null, false, component);
  }
}
