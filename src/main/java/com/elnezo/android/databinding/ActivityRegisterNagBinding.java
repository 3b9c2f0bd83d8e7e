/*
 * Gives typed, non-null access to the twelve named views of the activity_register_nag layout. It
 * builds instances either by inflating that layout or by binding a view tree already inflated from
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, each passing R.layout.activity_register_nag, so the object returned is an
 * instance of a concrete subclass rather than of this abstract type. The view fields are final and
 * are filled once by the constructor, so they keep pointing at the same views for the life of the
 * binding.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

public abstract class ActivityRegisterNagBinding extends ViewDataBinding {

  /**
   * Subclasses call this with views they have already found in the inflated tree. Each argument is
   * stored in the field of the same name, so passing two of the six text views in swapped
   * positions would still compile but leave those fields pointing at the wrong views.
   */
  protected ActivityRegisterNagBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatTextView activitiesDescription,
      AppCompatTextView activitiesTitle,
      ImageView bubbles,
      AppCompatTextView description,
      ImageButton exit,
      AppCompatTextView fieldsDescription,
      AppCompatTextView fieldsTitle,
      ImageView newAccountIcon,
      AppCompatButton register,
      AppCompatTextView title,
      ConstraintLayout unlimitedActivities,
      ConstraintLayout unlimitedFields
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesDescription = activitiesDescription;
    this.activitiesTitle = activitiesTitle;
    this.bubbles = bubbles;
    this.description = description;
    this.exit = exit;
    this.fieldsDescription = fieldsDescription;
    this.fieldsTitle = fieldsTitle;
    this.newAccountIcon = newAccountIcon;
    this.register = register;
    this.title = title;
    this.unlimitedActivities = unlimitedActivities;
    this.unlimitedFields = unlimitedFields;
  }

  /**
   * Each view field is marked non-null, so callers can use it without a null check once a binding
   * exists.
   */
  @NonNull
  public final AppCompatTextView activitiesDescription;
  @NonNull
  public final AppCompatTextView activitiesTitle;
  @NonNull
  public final ImageView bubbles;
  @NonNull
  public final AppCompatTextView description;
  @NonNull
  public final ImageButton exit;
  @NonNull
  public final AppCompatTextView fieldsDescription;
  @NonNull
  public final AppCompatTextView fieldsTitle;
  @NonNull
  public final ImageView newAccountIcon;
  @NonNull
  public final AppCompatButton register;
  @NonNull
  public final AppCompatTextView title;
  @NonNull
  public final ConstraintLayout unlimitedActivities;
  @NonNull
  public final ConstraintLayout unlimitedFields;

  /**
   * Uses the component from DataBindingUtil.getDefaultComponent() so that callers need not pass one.
   */
  @NonNull
  public static ActivityRegisterNagBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Because LayoutInflater gets no parent, it has
   * nothing from which to build layout parameters for the layout's root element.
   */
  @NonNull
  public static ActivityRegisterNagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterNagBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_nag, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterNagBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_nag, null, false, component);
  }

  /**
   * Takes the root of a view tree already inflated from activity_register_nag and returns a
   * binding for it, using the default component.
   */
  public static ActivityRegisterNagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRegisterNagBinding bind(@NonNull View view,
                                                @Nullable Object component) {
    return (ActivityRegisterNagBinding)bind(component, view, R.layout.activity_register_nag);
  }
}
