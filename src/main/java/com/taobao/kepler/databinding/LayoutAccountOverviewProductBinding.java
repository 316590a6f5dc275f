/*
 * Gives typed access to the five views of the account overview product layout, one RecyclerView
 * and four TextViews. It offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Each factory ends in the base class's inflateInternal or bind
 * with R.layout.layout_account_overview_product and casts the result to this type. Overloads
 * without a component argument pass DataBindingUtil's default component on to the overload that
 * takes one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

public abstract class LayoutAccountOverviewProductBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Only stores the views the subclass has already located; the local field count goes to the base
   * class, which watches that many observable fields.
   */
  public LayoutAccountOverviewProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler, TextView tv1, TextView tv2, TextView tv3,
      TextView tv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  public static LayoutAccountOverviewProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view stays
   * detached.
   */
  @NonNull
  public static LayoutAccountOverviewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountOverviewProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAccountOverviewProductBinding)bind(component, view, R.layout.layout_account_overview_product);
  }

  @Deprecated
  @NonNull
  public static LayoutAccountOverviewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutAccountOverviewProductBinding)inflateInternal(inflater, R.layout.layout_account_overview_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountOverviewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccountOverviewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the caller must add the returned root view to a
    // hierarchy itself.
    return (LayoutAccountOverviewProductBinding)inflateInternal(inflater, R.layout.layout_account_overview_product, null, false, component);
  }
}
