/*
 * Gives typed access to the twelve views of the fragment_create_field_map layout: two
 * FloatingActionButtons, two RelativeLayouts, four ConstraintLayouts, two text views and two
 * buttons. The inflate overloads all end in inflateInternal with
 * R.layout.fragment_create_field_map, and the bind overloads wrap an existing view under that id.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(). The protected
 * constructor stores each view that FragmentCreateFieldMapBindingImpl finds.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentCreateFieldMapBinding extends ViewDataBinding {
  /**
   * Receives slot 10 from the subclass.
   */
  @NonNull
  public final FloatingActionButton addFieldMarker;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final RelativeLayout cross;

  /**
   * Receives slot 0, the layout's root view.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  /**
   * Slot 5, paired by name with nextButton (slot 6) and stepFieldMiddle (slot 4).
   */
  @NonNull
  public final AppCompatTextView infoText;

  /**
   * Slot 8, paired by name with nextButtonFieldContour (slot 9) and stepFieldContour (slot 7).
   */
  @NonNull
  public final AppCompatTextView infoTextFieldContour;

  /**
   * Typed as a RelativeLayout, slot 1.
   */
  @NonNull
  public final RelativeLayout mapFragment;

  /**
   * A second FloatingActionButton, slot 11.
   */
  @NonNull
  public final FloatingActionButton myPosition;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton nextButtonFieldContour;

  @NonNull
  public final ConstraintLayout stepFieldContour;

  @NonNull
  public final ConstraintLayout stepFieldMiddle;

  /**
   * Parameters are in alphabetical order of field name, so their order differs from the slot
   * order; the subclass must cast its slots in this exact sequence.
   */
  protected FragmentCreateFieldMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addFieldMarker, ConstraintLayout bottom,
      RelativeLayout cross, ConstraintLayout frameLayout, AppCompatTextView infoText,
      AppCompatTextView infoTextFieldContour, RelativeLayout mapFragment,
      FloatingActionButton myPosition, AppCompatButton nextButton,
      AppCompatButton nextButtonFieldContour, ConstraintLayout stepFieldContour,
      ConstraintLayout stepFieldMiddle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFieldMarker = addFieldMarker;
    this.bottom = bottom;
    this.cross = cross;
    this.frameLayout = frameLayout;
    this.infoText = infoText;
    this.infoTextFieldContour = infoTextFieldContour;
    this.mapFragment = mapFragment;
    this.myPosition = myPosition;
    this.nextButton = nextButton;
    this.nextButtonFieldContour = nextButtonFieldContour;
    this.stepFieldContour = stepFieldContour;
    this.stepFieldMiddle = stepFieldMiddle;
  }

  @NonNull
  public static FragmentCreateFieldMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() as the component for the non-deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateFieldMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateFieldMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCreateFieldMapBinding>inflateInternal(inflater, R.layout.fragment_create_field_map, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreateFieldMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateFieldMapBinding>inflateInternal(inflater, R.layout.fragment_create_field_map, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_create_field_map.
   */
  public static FragmentCreateFieldMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateFieldMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateFieldMapBinding)bind(component, view, R.layout.fragment_create_field_map);
  }
}
