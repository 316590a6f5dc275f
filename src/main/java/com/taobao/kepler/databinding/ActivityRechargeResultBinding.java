/*
 * Abstract binding for the recharge result layout. It holds the seven views found at inflation and
 * a bindable click listener, and offers static factories that either inflate the layout or bind an
 * existing view through ViewDataBinding. These use DataBindingUtil's default component unless one
 * is passed, and the subclass supplies setOnClick and the binding logic.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler2.common.view.toolbar.CommonToolbar;

import app.listener.ViewClickListener;

public abstract class ActivityRechargeResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnContinueRecharge;

  @NonNull
  public final TextView btnGoHome;

  @NonNull
  public final CommonToolbar ctbTitle;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSuccMoney;

  /**
   * Read through getOnClick; writing it directly does not refresh the views, while setOnClick in
   * the subclass also requests a rebind.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * Stores the views that the subclass passes from its mapped bindings array; the local field
   * count goes unchanged to ViewDataBinding.
   */
  public ActivityRechargeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnContinueRecharge, TextView btnGoHome, CommonToolbar ctbTitle, ImageView ivImg,
      TextView tvMsg, TextView tvRemind, TextView tvSuccMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinueRecharge = btnContinueRecharge;
    this.btnGoHome = btnGoHome;
    this.ctbTitle = ctbTitle;
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
    this.tvRemind = tvRemind;
    this.tvSuccMoney = tvSuccMoney;
  }

  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static ActivityRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeResultBinding>inflateInternal(inflater, com.taobao.kepler.R.layout.activity_recharge_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * view.
   */
  @NonNull
  @Deprecated
  public static ActivityRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeResultBinding>inflateInternal(inflater, com.taobao.kepler.R.layout.activity_recharge_result, null, false, component);
  }

  /**
   * Binds an already inflated activity_recharge_result view instead of inflating a new one.
   */
  public static ActivityRechargeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargeResultBinding) bind(component, view, com.taobao.kepler.R.layout.activity_recharge_result);
  }
}
