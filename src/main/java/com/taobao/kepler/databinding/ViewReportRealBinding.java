/*
 * Typed holder for the view_report_real layout: an included holiday-title binding and a
 * NoScrollViewPager. Both factory paths pass this layout's resource id to the base class. The
 * default-component overloads delegate to the deprecated ones, which take an explicit component.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.NoScrollViewPager;

public abstract class ViewReportRealBinding extends ViewDataBinding {
  /**
   * A nested binding for the included holiday title layout, so its views are reached through this
   * object.
   */
  @NonNull
  public final ViewReportHolidayTitleBinding icHolidayTitle;

  /**
   * A project view pager class; the binding only holds the reference.
   */
  @NonNull
  public final NoScrollViewPager vpReport;

  /**
   * Reachable only through a subclass, which supplies the views already mapped from the layout.
   */
  public ViewReportRealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewReportHolidayTitleBinding icHolidayTitle, NoScrollViewPager vpReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icHolidayTitle = icHolidayTitle;
    this.vpReport = vpReport;
  }

  public static ViewReportRealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static ViewReportRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportRealBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewReportRealBinding)bind(component, view, R.layout.view_report_real);
  }

  @Deprecated
  @NonNull
  public static ViewReportRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewReportRealBinding)inflateInternal(inflater, R.layout.view_report_real, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout parameters.
   */
  @NonNull
  public static ViewReportRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewReportRealBinding)inflateInternal(inflater, R.layout.view_report_real, null, false, component);
  }
}
