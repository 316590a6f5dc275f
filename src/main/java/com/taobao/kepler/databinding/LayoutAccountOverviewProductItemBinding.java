/*
 * Gives typed access to the seven views of the account overview product item layout: an ImageView
 * named iv, two AutoSizeTextViews (tvAccountBalance and tvCouponBalance), three TextViews and a
 * plain View named viewLine. Static factories inflate layout_account_overview_product_item or bind
 * to a view already inflated from it. Every one goes through the base class's inflateInternal or
 * bind with that layout id and casts the result to this type. The component-less overloads forward
 * DataBindingUtil's default component.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.AutoSizeTextView;

public abstract class LayoutAccountOverviewProductItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iv;

  @NonNull
  public final AutoSizeTextView tvAccountBalance;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final AutoSizeTextView tvCouponBalance;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Stores the views handed over by the subclass; the two balance fields carry the narrower
   * AutoSizeTextView type from the project's widget package rather than TextView.
   */
  public LayoutAccountOverviewProductItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv, AutoSizeTextView tvAccountBalance, TextView tvCheckDetail,
      AutoSizeTextView tvCouponBalance, TextView tvSubTitle, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvAccountBalance = tvAccountBalance;
    this.tvCheckDetail = tvCheckDetail;
    this.tvCouponBalance = tvCouponBalance;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  public static LayoutAccountOverviewProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static LayoutAccountOverviewProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountOverviewProductItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here is what the base class binds against, so the view should come from
    // layout_account_overview_product_item.
    return (LayoutAccountOverviewProductItemBinding)bind(component, view, R.layout.layout_account_overview_product_item);
  }

  @Deprecated
  @NonNull
  public static LayoutAccountOverviewProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutAccountOverviewProductItemBinding)inflateInternal(inflater, R.layout.layout_account_overview_product_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountOverviewProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccountOverviewProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutAccountOverviewProductItemBinding)inflateInternal(inflater, R.layout.layout_account_overview_product_item, null, false, component);
  }
}
