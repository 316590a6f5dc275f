/*
 * Exposes the back icon, the icon and the message text of the view_report_holiday_title layout as
 * typed fields. Static factories either inflate that layout or wrap a root that is already
 * inflated. Overloads without a component forward to their twins that take one, passing
 * DataBindingUtil's default component. Those twins hand this layout's id to ViewDataBinding, which
 * creates the concrete subclass.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ViewReportHolidayTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMsg;

  /**
   * Each view is given once by the subclass constructor, in the order ivBack, ivIcon, tvMsg.
   */
  public ViewReportHolidayTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivIcon, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static ViewReportHolidayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root; with attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportHolidayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewReportHolidayTitleBinding>inflateInternal(inflater, R.layout.view_report_holiday_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportHolidayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflate: null root and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportHolidayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewReportHolidayTitleBinding>inflateInternal(inflater, R.layout.view_report_holiday_title, null, false, component);
  }

  public static ViewReportHolidayTitleBinding bind(@NonNull View view) {
    // Wraps an existing root and reuses the binding already stored on it, if there is one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportHolidayTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding is built; the cast assumes the view is this layout's
    // root.
    return (ViewReportHolidayTitleBinding)bind(component, view, R.layout.view_report_holiday_title);
  }
}
