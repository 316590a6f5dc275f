/*
 * Holds typed references to the three text views of me_balance_card_product_item: title, money and
 * status. tvMoney is an AutoSizeTextView rather than a plain TextView. The inflate overloads
 * funnel into ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap an
 * existing view. The constructor only stores the views; the subclass locates them.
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
import com.taobao.kepler.widget.AutoSizeTextView;

/**
 * Abstract; MeBalanceCardProductItemBindingImpl supplies the views.
 */
public abstract class MeBalanceCardProductItemBinding extends ViewDataBinding {
  @NonNull
  public final AutoSizeTextView tvMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical field order: tvMoney, tvStatus, tvTitle. Callers must match that
   * order.
   */
  public MeBalanceCardProductItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoSizeTextView tvMoney, TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MeBalanceCardProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root contributes layout parameters and receives the view only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeBalanceCardProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The common end point of the inflate overloads that take a parent; component may be null.
    return ViewDataBinding.<MeBalanceCardProductItemBinding>inflateInternal(inflater, R.layout.me_balance_card_product_item, root, attachToRoot, component);
  }

  @NonNull
  public static MeBalanceCardProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeBalanceCardProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeBalanceCardProductItemBinding>inflateInternal(inflater, R.layout.me_balance_card_product_item, null, false, component);
  }

  public static MeBalanceCardProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeBalanceCardProductItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base type returned by ViewDataBinding.bind; the view should come from
    // me_balance_card_product_item.
    return (MeBalanceCardProductItemBinding)bind(component, view, R.layout.me_balance_card_product_item);
  }
}
