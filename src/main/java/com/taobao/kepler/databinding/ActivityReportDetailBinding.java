package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the activity_report_detail layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ActivityReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewSlidingTabBinding viewInclude;

  @NonNull
  public final ViewPager vp;

  public ActivityReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewSlidingTabBinding viewInclude,
      ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewInclude = viewInclude;
    this.vp = vp;
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportDetailBinding>inflateInternal(inflater, R.layout.activity_report_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportDetailBinding>inflateInternal(inflater, R.layout.activity_report_detail, null, false, component);
  }

  public static ActivityReportDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportDetailBinding)bind(component, view, R.layout.activity_report_detail);
  }
}
