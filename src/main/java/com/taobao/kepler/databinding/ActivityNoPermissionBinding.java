/*
 * Declares the data-binding holder for activity_no_permission. It fixes ten references at
 * construction: four Buttons, two LinearLayouts, two TextViews, a CommonToolbar, and a nested
 * FragmentHomeBottomViewBinding for an included layout. It also keeps one bindable
 * ViewClickListener, mOnClick, whose setter a concrete subclass supplies. Inflation overloads go
 * through ViewDataBinding.inflateInternal with this layout id, and the bind overloads go through
 * ViewDataBinding.bind. Overloads without a component argument fall back to DataBindingUtil's
 * default component.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.toolbar.CommonToolbar;

import app.listener.ViewClickListener;

public abstract class ActivityNoPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoActivate;

  @NonNull
  public final Button btnGoHome;

  @NonNull
  public final Button btnLogoutUserSwitch;

  @NonNull
  public final Button btnSwitch;

  /**
   * Unlike the other fields, this one is itself a binding object for an included layout. Its views
   * are reached through its own fields rather than directly here.
   */
  @NonNull
  public final FragmentHomeBottomViewBinding icBottom;

  @NonNull
  public final LinearLayout llLogoutUser;

  @NonNull
  public final LinearLayout llNoPremission;

  @NonNull
  public final CommonToolbar tbTop;

  @NonNull
  public final TextView tvBlueMessage;

  @NonNull
  public final TextView tvMessage;

  /**
   * Starts null; getOnClick returns whatever the subclass's setOnClick last stored.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * The field values arrive already cast and are only stored here. The super call registers the
   * root and the number of observable fields the subclass tracks.
   */
  public ActivityNoPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoActivate, Button btnGoHome, Button btnLogoutUserSwitch, Button btnSwitch,
      FragmentHomeBottomViewBinding icBottom, LinearLayout llLogoutUser,
      LinearLayout llNoPremission, CommonToolbar tbTop, TextView tvBlueMessage, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoActivate = btnGoActivate;
    this.btnGoHome = btnGoHome;
    this.btnLogoutUserSwitch = btnLogoutUserSwitch;
    this.btnSwitch = btnSwitch;
    this.icBottom = icBottom;
    this.llLogoutUser = llLogoutUser;
    this.llNoPremission = llNoPremission;
    this.tbTop = tbTop;
    this.tvBlueMessage = tvBlueMessage;
    this.tvMessage = tvMessage;
  }

  /**
   * Left abstract so the concrete binding can record the change and schedule the views to be
   * updated.
   */
  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root only matters when attachToRoot is true or layout
    // params are needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoPermissionBinding>inflateInternal(inflater, R.layout.activity_no_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned binding's root is unattached and has no
    // container layout params.
    return ViewDataBinding.<ActivityNoPermissionBinding>inflateInternal(inflater, R.layout.activity_no_permission, null, false, component);
  }

  public static ActivityNoPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from activity_no_permission; a view
    // from any other layout fails the cast.
    return (ActivityNoPermissionBinding)bind(component, view, R.layout.activity_no_permission);
  }
}
