/*
 * Declares the abstract binding for marketing_example_view, holding its RecyclerView and a
 * bindable click-listener slot. All static inflate and bind overloads delegate to
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result. The overloads
 * without a component use DataBindingUtil's default.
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

public abstract class MarketingExampleViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExample;

  /**
   * Filled by the subclass's setOnClick and returned as-is by getOnClick.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * The RecyclerView arrives already cast from the subclass's binding array.
   */
  public MarketingExampleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvExample) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExample = rvExample;
  }

  /**
   * Abstract so the implementation decides whether a new listener schedules work.
   */
  public abstract void setOnClick(@Nullable ViewClickListener OnClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static MarketingExampleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarketingExampleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the form that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarketingExampleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only provides layout parameters for the inflated view.
    return (MarketingExampleViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_example_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MarketingExampleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns an unattached root that the caller must add to a container.
    return (MarketingExampleViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_example_view, null, false, bindingComponent);
  }

  public static MarketingExampleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingExampleViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout.
    return (MarketingExampleViewBinding)bind(bindingComponent, view, com.taobao.kepler.R.layout.marketing_example_view);
  }
}
