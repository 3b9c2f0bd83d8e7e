/*
 * Declares non-null handles to the rule_view layout's date, description and title TextViews and
 * its AppCompatImageView icon, plus static inflate and bind entry points. Overloads without a
 * component add DataBindingUtil.getDefaultComponent() and call deprecated overloads. Those pass
 * R.layout.rule_view to ViewDataBinding and cast the result. Subclasses locate the four views and
 * pass them in through the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;

@SuppressWarnings("unused")
public abstract class RuleViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in alphabetical order by field name, date, description, icon, title, which
   * differs from the slot order a subclass may use.
   */
  protected RuleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView description, AppCompatImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static RuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the delegate passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RuleViewBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from rule_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the layout to root, and false uses root only
    // for layout parameters.
    return (RuleViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rule_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RuleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (RuleViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rule_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RuleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind expects the component first and the view second.
    return (RuleViewBinding)bind(component, view, R.layout.rule_view);
  }
}
