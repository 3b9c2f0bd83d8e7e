/*
 * Declares non-null handles to the multicompany_header layout's RecyclerView and Switch, plus
 * static methods that inflate or bind that layout. The short overloads add
 * DataBindingUtil.getDefaultComponent() and call the deprecated versions. Those versions pass
 * R.layout.multicompany_header to ViewDataBinding and cast the result. Subclasses locate the two
 * views and pass them to the protected constructor.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.R;

@SuppressWarnings("unused")
public abstract class MulticompanyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Switch switchMultiCompany;

  /**
   * Only stores what it is given; the subclass in this package supplies both views already cast
   * and passes 0 as _localFieldCount.
   */
  protected MulticompanyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Switch switchMultiCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.switchMultiCompany = switchMultiCompany;
  }

  @NonNull
  public static MulticompanyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MulticompanyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent: the two-argument deprecated overload uses a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MulticompanyHeaderBinding bind(@NonNull View view) {
    // For a view already inflated from multicompany_header.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MulticompanyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, as with LayoutInflater; false uses root
    // only for layout parameters.
    return (MulticompanyHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.multicompany_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MulticompanyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MulticompanyHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.multicompany_header, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MulticompanyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the view second, the reverse of this
    // method's parameter order.
    return (MulticompanyHeaderBinding)bind(component, view, R.layout.multicompany_header);
  }
}
