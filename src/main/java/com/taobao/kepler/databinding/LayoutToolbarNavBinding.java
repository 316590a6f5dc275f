/*
 * Gives typed access to the four views of the navigation toolbar layout: the RelativeLayout root
 * and three TextViews, tvLeft, tvRight and tvTitle. Unlike the common and light toolbar bindings,
 * it holds no back ImageView. Static factories inflate R.layout.layout_toolbar_nav or bind to a
 * view inflated from it through the base class's inflateInternal or bind, then cast the result to
 * this type.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class LayoutToolbarNavBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout toolbarRootView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes toolbarRootView first, ahead of the TextViews, so a subclass must pass the root in that
   * leading position.
   */
  public LayoutToolbarNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout toolbarRootView, TextView tvLeft, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarRootView = toolbarRootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  public static LayoutToolbarNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarNavBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here is the one the base class binds against, so the view should come
    // from layout_toolbar_nav.
    return (LayoutToolbarNavBinding)bind(component, view, R.layout.layout_toolbar_nav);
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutToolbarNavBinding)inflateInternal(inflater, R.layout.layout_toolbar_nav, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned toolbar detached, for the caller to add.
    return (LayoutToolbarNavBinding)inflateInternal(inflater, R.layout.layout_toolbar_nav, null, false, component);
  }
}
