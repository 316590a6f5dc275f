/*
 * Declares the data-binding holder for activity_message_setting: ten view references fixed at
 * construction, plus one bindable variable, mOnClick, a ViewClickListener. A concrete subclass
 * supplies setOnClick and pushes the listener into the views. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id. The ones without a component argument use
 * DataBindingUtil's default component. The bind overloads hand an existing view to
 * ViewDataBinding.bind with the same layout id and cast the result.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.toolbar.CommonToolbar;

import app.listener.ViewClickListener;

public abstract class ActivityMessageSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar ctbTitle;

  @NonNull
  public final LinearLayout llEndTimeRight;

  @NonNull
  public final LinearLayout llStartTimeRight;

  @NonNull
  public final LinearLayout llTimeSetting;

  @NonNull
  public final RelativeLayout rlEndTime;

  @NonNull
  public final RelativeLayout rlStartTime;

  @NonNull
  public final Switch sw;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Holds the listener most recently given to setOnClick; it is null until set, and getOnClick
   * returns it unchanged.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * _localFieldCount is how many observable fields the concrete binding tracks; the subclass shown
   * passes 0.
   */
  public ActivityMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonToolbar ctbTitle, LinearLayout llEndTimeRight, LinearLayout llStartTimeRight,
      LinearLayout llTimeSetting, RelativeLayout rlEndTime, RelativeLayout rlStartTime, Switch sw,
      TextView tvClick, TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
    this.llEndTimeRight = llEndTimeRight;
    this.llStartTimeRight = llStartTimeRight;
    this.llTimeSetting = llTimeSetting;
    this.rlEndTime = rlEndTime;
    this.rlStartTime = rlStartTime;
    this.sw = sw;
    this.tvClick = tvClick;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * In the subclass shown, this stores the listener, marks it dirty and requests a rebind, so the
   * views pick it up on the next executeBindings.
   */
  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was set through
    // DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result's type is fixed by the generic argument, so the view tree inflated from this
    // layout must map to this binding class.
    return ViewDataBinding.<ActivityMessageSettingBinding>inflateInternal(inflater, R.layout.activity_message_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageSettingBinding>inflateInternal(inflater, R.layout.activity_message_setting, null, false, component);
  }

  public static ActivityMessageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_message_setting; another layout's
    // binding type would fail here with ClassCastException.
    return (ActivityMessageSettingBinding)bind(component, view, R.layout.activity_message_setting);
  }
}
