/*
 * Holds typed references to the views of the fragment_me_child_onebp layout: eleven
 * SettingCellView rows, the balance card as a plain RelativeLayout, and its all-balance and coupon
 * rows and texts. It also keeps one bindable Boolean that decides whether the card is shown.
 * Inflate and bind overloads work as in the old-layout binding: those without a component argument
 * use DataBindingUtil.getDefaultComponent(), and the deprecated ones pass the layout id to
 * ViewDataBinding. getBalanceCardShow only returns what a subclass's setBalanceCardShow stored.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.mine.SettingCellView;

public abstract class FragmentMeChildOnebpBinding extends ViewDataBinding {
  @NonNull
  public final SettingCellView cellAbout;

  @NonNull
  public final SettingCellView cellAccountCharge;

  @NonNull
  public final SettingCellView cellAccountDetail;

  @NonNull
  public final SettingCellView cellAccountManage;

  @NonNull
  public final SettingCellView cellChannel;

  @NonNull
  public final SettingCellView cellCustomerService;

  @NonNull
  public final SettingCellView cellDebug;

  @NonNull
  public final SettingCellView cellFeedback;

  @NonNull
  public final SettingCellView cellMessage;

  @NonNull
  public final SettingCellView cellSetting;

  @NonNull
  public final SettingCellView cellWangtang;

  /**
   * Here the card is a view rather than an included binding, so its visibility can be set on it
   * directly.
   */
  @NonNull
  public final RelativeLayout icBalanceCard;

  /**
   * No binding expression in this layout writes to llAllBalance, llCoupon, tvAllBalance or
   * tvCoupon. They are only exposed as fields.
   */
  @NonNull
  public final LinearLayout llAllBalance;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvAllBalance;

  @NonNull
  public final TextView tvCoupon;

  /**
   * Null until a value is set. The getter returns it as stored, without unboxing.
   */
  @Bindable
  public Boolean mBalanceCardShow;

  /**
   * The views are stored exactly as passed, so a caller must pass them in this parameter order.
   */
  public FragmentMeChildOnebpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingCellView cellAbout, SettingCellView cellAccountCharge,
      SettingCellView cellAccountDetail, SettingCellView cellAccountManage,
      SettingCellView cellChannel, SettingCellView cellCustomerService,
      SettingCellView cellDebug, SettingCellView cellFeedback, SettingCellView cellMessage,
      SettingCellView cellSetting, SettingCellView cellWangtang, RelativeLayout icBalanceCard,
      LinearLayout llAllBalance, LinearLayout llCoupon, TextView tvAllBalance, TextView tvCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellAbout = cellAbout;
    this.cellAccountCharge = cellAccountCharge;
    this.cellAccountDetail = cellAccountDetail;
    this.cellAccountManage = cellAccountManage;
    this.cellChannel = cellChannel;
    this.cellCustomerService = cellCustomerService;
    this.cellDebug = cellDebug;
    this.cellFeedback = cellFeedback;
    this.cellMessage = cellMessage;
    this.cellSetting = cellSetting;
    this.cellWangtang = cellWangtang;
    this.icBalanceCard = icBalanceCard;
    this.llAllBalance = llAllBalance;
    this.llCoupon = llCoupon;
    this.tvAllBalance = tvAllBalance;
    this.tvCoupon = tvCoupon;
  }

  /**
   * Implementations must store the value in mBalanceCardShow, because the getter reads that field.
   */
  public abstract void setBalanceCardShow(@Nullable Boolean balanceCardShow);

  @Nullable
  public Boolean getBalanceCardShow() {
    return mBalanceCardShow;
  }

  @NonNull
  public static FragmentMeChildOnebpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeChildOnebpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeChildOnebpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_me_child_onebp. With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentMeChildOnebpBinding>inflateInternal(inflater, R.layout.fragment_me_child_onebp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMeChildOnebpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the inflated view is left unattached.
    return ViewDataBinding.<FragmentMeChildOnebpBinding>inflateInternal(inflater, R.layout.fragment_me_child_onebp, null, false, component);
  }

  public static FragmentMeChildOnebpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeChildOnebpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_me_child_onebp layout.
    return (FragmentMeChildOnebpBinding)bind(component, view, R.layout.fragment_me_child_onebp);
  }
}
