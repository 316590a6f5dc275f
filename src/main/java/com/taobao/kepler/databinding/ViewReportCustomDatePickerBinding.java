/*
 * Declares the typed handle to the view_report_custom_date_picker layout: an included date-picker
 * binding, a clear icon, start and end labels, a confirm label and a hint. The subclass fills
 * these once through the constructor. Callers enter through the static inflate and bind methods.
 * The short overloads pass DataBindingUtil's default component to the deprecated overloads, and
 * those name R.layout.view_report_custom_date_picker as the layout.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the view_report_custom_date_picker layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewReportCustomDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final ViewDatePickerBinding datePicker;

  @NonNull
  public final ImageView ivDateClean;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStart;

  /**
   * The views arrive already looked up; this constructor only stores them after handing
   * _localFieldCount to ViewDataBinding.
   */
  public ViewReportCustomDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewDatePickerBinding datePicker,
      ImageView ivDateClean,
      TextView tvEnd,
      TextView tvEnsure,
      TextView tvHint,
      TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.ivDateClean = ivDateClean;
    this.tvEnd = tvEnd;
    this.tvEnsure = tvEnsure;
    this.tvHint = tvHint;
    this.tvStart = tvStart;
  }

  @NonNull
  public static ViewReportCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends its layout params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as an Object and reaches inflateInternal unchanged.
    return ViewDataBinding.<ViewReportCustomDatePickerBinding>inflateInternal(inflater, R.layout.view_report_custom_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewReportCustomDatePickerBinding>inflateInternal(inflater, R.layout.view_report_custom_date_picker, null, false, component);
  }

  public static ViewReportCustomDatePickerBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportCustomDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view of view_report_custom_date_picker.
    return (ViewReportCustomDatePickerBinding)bind(component, view, R.layout.view_report_custom_date_picker);
  }
}
