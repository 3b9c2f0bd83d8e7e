/*
 * Declares the views of the activities getting-started screen as public references, plus the
 * static inflate and bind entry points. Overloads without a component take DataBindingUtil's
 * default component and forward to the deprecated ones. Those name
 * fragment_activities_getting_started to ViewDataBinding, and the subclass supplies the views
 * through the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.yqritc.scalableimageview.ScalableImageView;

@SuppressWarnings("unchecked")
public abstract class FragmentActivitiesGettingStartedBinding extends ViewDataBinding {
  @NonNull
  public final ScalableImageView backgroundImage;

  @NonNull
  public final AppCompatButton createActivity;

  /**
   * A view field named root, separate from the View passed to the constructor as _root; the
   * subclass fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView title;

  /**
   * Each view is stored as passed; _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentActivitiesGettingStartedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScalableImageView backgroundImage, AppCompatButton createActivity,
      ConstraintLayout root, TextView text, LinearLayout textLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.createActivity = createActivity;
    this.root = root;
    this.text = text;
    this.textLayout = textLayout;
    this.title = title;
  }

  public static FragmentActivitiesGettingStartedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component; parent and attachToParent keep their usual
    // LayoutInflater meaning.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivitiesGettingStartedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<FragmentActivitiesGettingStartedBinding>inflateInternal(inflater, R.layout.fragment_activities_getting_started, parent, attachToParent, component);
  }

  public static FragmentActivitiesGettingStartedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivitiesGettingStartedBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<FragmentActivitiesGettingStartedBinding>inflateInternal(inflater, R.layout.fragment_activities_getting_started, null, false, component);
  }

  public static FragmentActivitiesGettingStartedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivitiesGettingStartedBinding bind(View view, Object component) {
    // Binds an existing view against fragment_activities_getting_started and casts the result.
    return (FragmentActivitiesGettingStartedBinding)bind(component, view, R.layout.fragment_activities_getting_started);
  }
}
