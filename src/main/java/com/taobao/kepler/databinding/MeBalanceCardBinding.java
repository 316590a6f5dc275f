/*
 * Holds typed references to the me_balance_card views: the recharge button, two containers, a
 * RecyclerView and the total balance text. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a view that
 * already exists. The root view is not a field here; only the subclass keeps it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

/**
 * Abstract; MeBalanceCardBindingImpl resolves the views and passes them to the constructor.
 */
public abstract class MeBalanceCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final LinearLayout llAllBalance;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvAllBalance;

  /**
   * Parameters follow alphabetical field order: btnRecharge, llAllBalance, llProduct, rvProduct,
   * tvAllBalance. The fields are final and assigned only here.
   */
  public MeBalanceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRecharge, LinearLayout llAllBalance, LinearLayout llProduct,
      RecyclerView rvProduct, TextView tvAllBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.llAllBalance = llAllBalance;
    this.llProduct = llProduct;
    this.rvProduct = rvProduct;
    this.tvAllBalance = tvAllBalance;
  }

  @NonNull
  public static MeBalanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component. When attachToRoot is false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeBalanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that takes a parent ends here; component may be null.
    return ViewDataBinding.<MeBalanceCardBinding>inflateInternal(inflater, R.layout.me_balance_card, root, attachToRoot, component);
  }

  @NonNull
  public static MeBalanceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeBalanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeBalanceCardBinding>inflateInternal(inflater, R.layout.me_balance_card, null, false, component);
  }

  public static MeBalanceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeBalanceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that ViewDataBinding.bind returns to this type.
    return (MeBalanceCardBinding)bind(component, view, R.layout.me_balance_card);
  }
}
