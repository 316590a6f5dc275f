/*
 * Exposes the offline report layout as typed fields: a filter container, a paging view and the
 * included holiday title. The title is held as its own binding, not as a view. Static factories
 * inflate view_report_offline or wrap a root that is already inflated. Overloads without a
 * component forward to their twins that take one, passing DataBindingUtil's default component.
 * Those twins delegate to ViewDataBinding with this layout's id.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.NoScrollViewPager;

public abstract class ViewReportOfflineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFilterContainer;

  /**
   * Binding of the included holiday title; its views are reached through that binding's own
   * fields, such as tvMsg.
   */
  @NonNull
  public final ViewReportHolidayTitleBinding icHolidayTitle;

  @NonNull
  public final NoScrollViewPager vpReport;

  /**
   * The subclass passes each argument from its mapped slot array; icHolidayTitle arrives already
   * built by its own binding.
   */
  public ViewReportOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFilterContainer, ViewReportHolidayTitleBinding icHolidayTitle,
      NoScrollViewPager vpReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFilterContainer = flFilterContainer;
    this.icHolidayTitle = icHolidayTitle;
    this.vpReport = vpReport;
  }

  @NonNull
  public static ViewReportOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read per call and passed to the component-taking twin.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewReportOfflineBinding>inflateInternal(inflater, R.layout.view_report_offline, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewReportOfflineBinding>inflateInternal(inflater, R.layout.view_report_offline, null, false, component);
  }

  public static ViewReportOfflineBinding bind(@NonNull View view) {
    // The view must be the root of view_report_offline; otherwise the binding produced for it does
    // not match this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewReportOfflineBinding)bind(component, view, R.layout.view_report_offline);
  }
}
