/*
 * Gives typed access to the recharge product item layout. Eight final fields hold its two images,
 * two LinearLayouts and four text views. The inflate overloads chain down to inflateInternal with
 * R.layout.recharge_product_item_view, and the bind overloads attach a binding to a view that is
 * already inflated. Callers then reach these views directly instead of looking them up by id. The
 * concrete subclass supplies the views in constructor order and handles rebinding.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class RechargeProductItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final LinearLayout llMoney;

  /**
   * Not the layout's root view. The concrete binding takes it from slot 1 and keeps the root
   * RelativeLayout separately.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are matched by position. Neighbouring parameters share a type, so swapping two of
   * them would still compile but would fill a field with the wrong view.
   */
  public RechargeProductItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLogo, ImageView ivMark, LinearLayout llMoney,
      LinearLayout llRoot, TextView tvMoney, TextView tvName, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.ivMark = ivMark;
    this.llMoney = llMoney;
    this.llRoot = llRoot;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RechargeProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant. Both call inflateInternal
    // with the same layout id.
    return ViewDataBinding.<RechargeProductItemViewBinding>inflateInternal(inflater, R.layout.recharge_product_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RechargeProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RechargeProductItemViewBinding>inflateInternal(inflater, R.layout.recharge_product_item_view, null, false, component);
  }

  public static RechargeProductItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeProductItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding class from the layout id. The cast therefore holds only for a view
    // inflated from recharge_product_item_view.
    return (RechargeProductItemViewBinding)bind(component, view, R.layout.recharge_product_item_view);
  }
}
