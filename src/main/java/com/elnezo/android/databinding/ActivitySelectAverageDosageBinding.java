/*
 * Gives typed access to six named views of the activity_select_average_dosage layout, including
 * two TableView instances. It builds instances by inflating that layout or by binding a view tree
 * already inflated from it. The inflate and bind overloads all end in ViewDataBinding calls
 * carrying R.layout.activity_select_average_dosage, so callers get back an instance of a concrete
 * subclass.
 */
package com.elnezo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evrencoskun.tableview.TableView;
import com.elnezo.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivitySelectAverageDosageBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton check;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout inputs;

  @NonNull
  public final TableView tableView;

  @NonNull
  public final TableView tableViewBottom;

  @NonNull
  public final TextView text;

  /**
   * Each argument is stored in the field of the same name. tableView and tableViewBottom share a
   * type, so swapping their positions would compile yet wire each field to the other table.
   */
  protected ActivitySelectAverageDosageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton check, EditText input, LinearLayout inputs,
      TableView tableView, TableView tableViewBottom, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.input = input;
    this.inputs = inputs;
    this.tableView = tableView;
    this.tableViewBottom = tableViewBottom;
    this.text = text;
  }

  @NonNull
  public static ActivitySelectAverageDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached and with no parent, so LayoutInflater has no parent from which to build
   * layout parameters for the root element.
   */
  @NonNull
  public static ActivitySelectAverageDosageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectAverageDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_average_dosage, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectAverageDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is not in any view
    // hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_average_dosage, null, false, component);
  }

  /**
   * Expects the root view of a tree inflated from activity_select_average_dosage and uses the
   * default component.
   */
  public static ActivitySelectAverageDosageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySelectAverageDosageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectAverageDosageBinding)bind(component, view, R.layout.activity_select_average_dosage);
  }
}
