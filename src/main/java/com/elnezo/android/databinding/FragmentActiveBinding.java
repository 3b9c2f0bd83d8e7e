/*
 * Gives typed access to the views of R.layout.fragment_active: each public final field is one view
 * of that layout, assigned once by the protected constructor. The static inflate overloads inflate
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a view that
 * has already been inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated Object-typed ones. The class is
 * abstract, so callers obtain instances only through these factories.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;
import com.elnezo.android.widgets.FDForwardEntry;
import com.elnezo.android.widgets.FDHeaderedAlertLinearLayout;
import com.elnezo.android.widgets.FDHeaderedLinearLayout;
import com.elnezo.android.widgets.RuleCheckAlertLineView;
import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binding for R.layout.fragment_active, the form of the record being made.
 */
public abstract class FragmentActiveBinding extends ViewDataBinding {
  @NonNull
  public final FDForwardEntry addFields;

  @NonNull
  public final FDForwardEntry addMachine;

  @NonNull
  public final FDForwardEntry addPests;

  @NonNull
  public final FDForwardEntry addWorkingMean;

  @NonNull
  public final FDForwardEntry addWorkingMeanLoads;

  @NonNull
  public final FDHeaderedLinearLayout afAreas;

  @NonNull
  public final FDForwardEntry afComment;

  @NonNull
  public final FDHeaderedLinearLayout afDate;

  @NonNull
  public final Button afFinish;

  @NonNull
  public final RadioButton afFlaeche;

  @NonNull
  public final RadioButton afFuhre;

  @NonNull
  public final RadioButton afGesamt;

  @NonNull
  public final Button afRecord;

  @NonNull
  public final RecyclerView afRfWorkingMeans;

  @NonNull
  public final RecyclerView afRvAreas;

  @NonNull
  public final RecyclerView afRvLoads;

  @NonNull
  public final RecyclerView afRvMachines;

  @NonNull
  public final RecyclerView afRvPests;

  @NonNull
  public final RelativeLayout afSegmentedContainer;

  @NonNull
  public final SegmentedGroup afSegmentedGroup;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final FDForwardEntry currentDate;

  @NonNull
  public final FDForwardEntry editNote;

  @NonNull
  public final TextView error;

  @NonNull
  public final FDHeaderedLinearLayout expandableViews;

  @NonNull
  public final FDHeaderedLinearLayout loads;

  @NonNull
  public final FDHeaderedLinearLayout machines;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final FDHeaderedLinearLayout noteLayout;

  @NonNull
  public final FDHeaderedAlertLinearLayout productsHeader;

  @NonNull
  public final RuleCheckAlertLineView ruleCheckAlertLine;

  @NonNull
  public final NestedScrollView scollView;

  /**
   * The parameters follow the field order exactly; a subclass passing views in another order would
   * silently swap same-typed fields, such as the many FDForwardEntry ones.
   */
  protected FragmentActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FDForwardEntry addFields,
      FDForwardEntry addMachine,
      FDForwardEntry addPests,
      FDForwardEntry addWorkingMean,
      FDForwardEntry addWorkingMeanLoads,
      FDHeaderedLinearLayout afAreas,
      FDForwardEntry afComment,
      FDHeaderedLinearLayout afDate,
      Button afFinish,
      RadioButton afFlaeche,
      RadioButton afFuhre,
      RadioButton afGesamt,
      Button afRecord,
      RecyclerView afRfWorkingMeans,
      RecyclerView afRvAreas,
      RecyclerView afRvLoads,
      RecyclerView afRvMachines,
      RecyclerView afRvPests,
      RelativeLayout afSegmentedContainer,
      SegmentedGroup afSegmentedGroup,
      CardView bottom,
      FDForwardEntry currentDate,
      FDForwardEntry editNote,
      TextView error,
      FDHeaderedLinearLayout expandableViews,
      FDHeaderedLinearLayout loads,
      FDHeaderedLinearLayout machines,
      FrameLayout mapFragment,
      FDHeaderedLinearLayout noteLayout,
      FDHeaderedAlertLinearLayout productsHeader,
      RuleCheckAlertLineView ruleCheckAlertLine,
      NestedScrollView scollView) {
    // _localFieldCount is the number of observable fields the subclass tracks; the base class
    // sizes its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addFields = addFields;
    this.addMachine = addMachine;
    this.addPests = addPests;
    this.addWorkingMean = addWorkingMean;
    this.addWorkingMeanLoads = addWorkingMeanLoads;
    this.afAreas = afAreas;
    this.afComment = afComment;
    this.afDate = afDate;
    this.afFinish = afFinish;
    this.afFlaeche = afFlaeche;
    this.afFuhre = afFuhre;
    this.afGesamt = afGesamt;
    this.afRecord = afRecord;
    this.afRfWorkingMeans = afRfWorkingMeans;
    this.afRvAreas = afRvAreas;
    this.afRvLoads = afRvLoads;
    this.afRvMachines = afRvMachines;
    this.afRvPests = afRvPests;
    this.afSegmentedContainer = afSegmentedContainer;
    this.afSegmentedGroup = afSegmentedGroup;
    this.bottom = bottom;
    this.currentDate = currentDate;
    this.editNote = editNote;
    this.error = error;
    this.expandableViews = expandableViews;
    this.loads = loads;
    this.machines = machines;
    this.mapFragment = mapFragment;
    this.noteLayout = noteLayout;
    this.productsHeader = productsHeader;
    this.ruleCheckAlertLine = ruleCheckAlertLine;
    this.scollView = scollView;
  }

  @NonNull
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using whatever default component DataBindingUtil currently
    // holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view; with true,
    // the view is also added to root.
    return ViewDataBinding.<FragmentActiveBinding>inflateInternal(inflater, R.layout.fragment_active, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the Object-typed overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentActiveBinding>inflateInternal(inflater, R.layout.fragment_active, null, false, component);
  }

  /**
   * For a view already inflated from fragment_active, for example a fragment's root in
   * onViewCreated; uses the default component.
   */
  public static FragmentActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on the view; the cast holds
    // because the layout id is fixed to fragment_active.
    return (FragmentActiveBinding)bind(component, view, R.layout.fragment_active);
  }
}
