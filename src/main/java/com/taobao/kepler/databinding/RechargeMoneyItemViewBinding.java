/*
 * Gives callers typed access to the tvMoney TextView through static inflate and bind helpers. Both
 * helpers route through the library with this layout's id, filling in the default component when
 * none is passed. The concrete subclass the library builds then assigns tvMoney.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Holds the one id-carrying view of recharge_money_item_view, the amount text. It declares no
 * bindable variables.
 */
public abstract class RechargeMoneyItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMoney;

  /**
   * The concrete class calls this with the view already cast from slot 1 of the mapped array.
   */
  public RechargeMoneyItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
  }

  @NonNull
  public static RechargeMoneyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless the app set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeMoneyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the binding, attaching the result to root only
    // when attachToRoot is true.
    return ViewDataBinding.<RechargeMoneyItemViewBinding>inflateInternal(inflater, R.layout.recharge_money_item_view, root, attachToRoot, component);
  }

  public static RechargeMoneyItemViewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeMoneyItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of recharge_money_item_view.
    return (RechargeMoneyItemViewBinding)bind(component, view, R.layout.recharge_money_item_view);
  }
}
