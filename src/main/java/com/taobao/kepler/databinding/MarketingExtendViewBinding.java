/*
 * Declares the abstract binding for marketing_extend_view. It holds an included child binding for
 * a card layout, two RecyclerViews and a bindable click-listener slot. The static inflate and bind
 * overloads all delegate to ViewDataBinding.inflateInternal or bind with this layout id. The
 * overloads without a component use DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public abstract class MarketingExtendViewBinding extends ViewDataBinding {
  /**
   * A child binding object rather than a view, so its own variables and pending work are managed
   * through it.
   */
  @NonNull
  public final MarketingOnebpAppletsBinding layoutCardOnebp;

  @NonNull
  public final RecyclerView rvApplets;

  @NonNull
  public final RecyclerView rvToolMenu;

  /**
   * Set by the subclass's setOnClick and exposed through getOnClick.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * All three members arrive already resolved by the subclass; layoutCardOnebp is the included
   * layout's binding.
   */
  public MarketingExtendViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarketingOnebpAppletsBinding layoutCardOnebp, RecyclerView rvApplets, RecyclerView rvToolMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCardOnebp = layoutCardOnebp;
    this.rvApplets = rvApplets;
    this.rvToolMenu = rvToolMenu;
  }

  /**
   * Abstract so the implementation decides whether to forward the listener to the included card.
   */
  public abstract void setOnClick(@Nullable ViewClickListener OnClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static MarketingExtendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarketingExtendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingExtendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters.
    return (MarketingExtendViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_extend_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MarketingExtendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns an unattached root that the caller must add to a container.
    return (MarketingExtendViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_extend_view, null, false, bindingComponent);
  }

  public static MarketingExtendViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingExtendViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already-inflated view of this layout instead of inflating a new one.
    return (MarketingExtendViewBinding)bind(bindingComponent, view, com.taobao.kepler.R.layout.marketing_extend_view);
  }
}
