/*
 * Exposes the three child views of the view_report_form_container layout as typed fields, and
 * offers static ways to get a binding for it. A binding comes either from inflating the layout or
 * from wrapping a root that is already inflated. Each overload without a component argument
 * forwards to its twin that takes one, passing DataBindingUtil's default component. Those twins
 * hand this layout's id to ViewDataBinding, which builds the concrete subclass and fills these
 * fields.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ViewReportFormContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReportTabEdit;

  @NonNull
  public final RelativeLayout rlMultiMode;

  @NonNull
  public final RelativeLayout rlTabEdit;

  /**
   * Each field is set once here, from views the subclass has already found. _localFieldCount tells
   * the base class how many observable fields it tracks.
   */
  public ViewReportFormContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReportTabEdit, RelativeLayout rlMultiMode, RelativeLayout rlTabEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReportTabEdit = ivReportTabEdit;
    this.rlMultiMode = rlMultiMode;
    this.rlTabEdit = rlTabEdit;
  }

  @NonNull
  public static ViewReportFormContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, so a component set later through
    // DataBindingUtil still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportFormContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewReportFormContainerBinding>inflateInternal(inflater, R.layout.view_report_form_container, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportFormContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportFormContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewReportFormContainerBinding>inflateInternal(inflater, R.layout.view_report_form_container, null, false, component);
  }

  /**
   * The view must be the root of view_report_form_container, because the layout id passed below
   * decides which binding is built before the cast.
   */
  public static ViewReportFormContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportFormContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewReportFormContainerBinding)bind(component, view, R.layout.view_report_form_container);
  }
}
