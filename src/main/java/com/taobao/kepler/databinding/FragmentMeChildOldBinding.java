/*
 * Holds typed references to the views of the fragment_me_child_old layout: nine SettingCellView
 * rows and a nested MeBalanceCardBinding, plus one bindable Boolean that decides whether the
 * balance card is shown. Static inflate and bind overloads create an instance or attach one to an
 * existing view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the deprecated overload, which alone calls
 * ViewDataBinding with the layout id. setBalanceCardShow is abstract, so getBalanceCardShow only
 * returns what a subclass's setter stored in mBalanceCardShow.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.mine.SettingCellView;

public abstract class FragmentMeChildOldBinding extends ViewDataBinding {
  @NonNull
  public final SettingCellView cellAbout;

  @NonNull
  public final SettingCellView cellAccount;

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
   * A binding for an included layout rather than a view, so code that needs its view must go
   * through getRoot().
   */
  @NonNull
  public final MeBalanceCardBinding icBalanceCard;

  /**
   * Boxed so it can be null before any value is set; the getter hands back null in that case.
   */
  @Bindable
  public Boolean mBalanceCardShow;

  /**
   * The views are stored exactly as passed, so a caller must pass them in this parameter order.
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  public FragmentMeChildOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingCellView cellAbout, SettingCellView cellAccount, SettingCellView cellChannel,
      SettingCellView cellCustomerService, SettingCellView cellDebug, SettingCellView cellFeedback,
      SettingCellView cellMessage, SettingCellView cellSetting, SettingCellView cellWangtang,
      MeBalanceCardBinding icBalanceCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellAbout = cellAbout;
    this.cellAccount = cellAccount;
    this.cellChannel = cellChannel;
    this.cellCustomerService = cellCustomerService;
    this.cellDebug = cellDebug;
    this.cellFeedback = cellFeedback;
    this.cellMessage = cellMessage;
    this.cellSetting = cellSetting;
    this.cellWangtang = cellWangtang;
    this.icBalanceCard = icBalanceCard;
  }

  public abstract void setBalanceCardShow(@Nullable Boolean balanceCardShow);

  @Nullable
  public Boolean getBalanceCardShow() {
    return mBalanceCardShow;
  }

  @NonNull
  public static FragmentMeChildOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeChildOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeChildOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_me_child_old and returns its binding. With attachToRoot false, root only
    // supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentMeChildOldBinding>inflateInternal(inflater, R.layout.fragment_me_child_old, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMeChildOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the inflated view has no parent and gets no parent layout
    // params.
    return ViewDataBinding.<FragmentMeChildOldBinding>inflateInternal(inflater, R.layout.fragment_me_child_old, null, false, component);
  }

  public static FragmentMeChildOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeChildOldBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, so the view must be the root of a
    // fragment_me_child_old layout.
    return (FragmentMeChildOldBinding)bind(component, view, R.layout.fragment_me_child_old);
  }
}
