/*
 * Exposes six views of the layout_account_overview_authority layout, two LinearLayouts and four
 * TextViews, as final fields set only in the constructor. The static inflate overloads create a
 * new view tree through ViewDataBinding.inflateInternal, while the bind overloads wrap a tree that
 * already exists. In both cases the result is cast to this abstract type. The overloads without a
 * component argument fetch DataBindingUtil's default component and delegate to the overload that
 * takes one.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class LayoutAccountOverviewAuthorityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAccountMoney;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvAccountCoupon;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvAccountTotalBalance;

  /**
   * Arguments are in alphabetical order by field name and differ from the subclass's array slots.
   * For example, llContainer comes second here but is the root at slot 0.
   */
  public LayoutAccountOverviewAuthorityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAccountMoney, LinearLayout llContainer,
      TextView tvAccountBalance, TextView tvAccountCoupon, TextView tvAccountTitle,
      TextView tvAccountTotalBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAccountMoney = llAccountMoney;
    this.llContainer = llContainer;
    this.tvAccountBalance = tvAccountBalance;
    this.tvAccountCoupon = tvAccountCoupon;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAccountTotalBalance = tvAccountTotalBalance;
  }

  @NonNull
  public static LayoutAccountOverviewAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccountOverviewAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what gets inflated, and the cast relies on the library returning a
    // binding built for that same layout.
    return (LayoutAccountOverviewAuthorityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_account_overview_authority, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountOverviewAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccountOverviewAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return (LayoutAccountOverviewAuthorityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_account_overview_authority, null, false, component);
  }

  public static LayoutAccountOverviewAuthorityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountOverviewAuthorityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated account overview view instead of creating one.
    return (LayoutAccountOverviewAuthorityBinding)ViewDataBinding.bind(component, view, R.layout.layout_account_overview_authority);
  }
}
