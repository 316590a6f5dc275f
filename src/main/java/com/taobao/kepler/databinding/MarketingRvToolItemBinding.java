/*
 * Holds typed references to the three views of the marketing_rv_tool_item layout: a logo image, a
 * title and the containing item layout. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view that already
 * exists. The constructor only stores the views; the subclass locates them.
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

/**
 * Abstract; MarketingRvToolItemBindingImpl supplies the concrete views.
 */
public abstract class MarketingRvToolItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive in alphabetical field order: ivLogo, then llItem, then tvTitle. A caller must
   * keep that order even though llItem is the root.
   */
  public MarketingRvToolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, LinearLayout llItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.llItem = llItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MarketingRvToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters only unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarketingRvToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shared end point of the inflate overloads that take a parent; the component may be null.
    return ViewDataBinding.<MarketingRvToolItemBinding>inflateInternal(inflater, R.layout.marketing_rv_tool_item, root, attachToRoot, component);
  }

  @NonNull
  public static MarketingRvToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until something
    // attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarketingRvToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MarketingRvToolItemBinding>inflateInternal(inflater, R.layout.marketing_rv_tool_item, null, false, component);
  }

  public static MarketingRvToolItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingRvToolItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because ViewDataBinding.bind returns the base type. The view is expected to have come
    // from marketing_rv_tool_item.
    return (MarketingRvToolItemBinding)bind(component, view, R.layout.marketing_rv_tool_item);
  }
}
