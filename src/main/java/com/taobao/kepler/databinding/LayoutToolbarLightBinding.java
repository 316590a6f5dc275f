/*
 * Gives typed access to the four views of the light toolbar layout: a back ImageView, the
 * RelativeLayout root, and menu and title TextViews. Unlike the common toolbar binding, it has no
 * viewLine field. Static factories inflate R.layout.layout_toolbar_light or bind to a view
 * inflated from it, each through the base class's inflateInternal or bind, and cast the result to
 * this type. Overloads without a component use DataBindingUtil's default one.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class LayoutToolbarLightBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RelativeLayout toolbarRootView;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvTitle;

  /**
   * toolbarRootView receives the root view itself from the subclass, so it and the base class root
   * are one view.
   */
  public LayoutToolbarLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToolbarBack, RelativeLayout toolbarRootView, TextView tvMenu, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolbarBack = ivToolbarBack;
    this.toolbarRootView = toolbarRootView;
    this.tvMenu = tvMenu;
    this.tvTitle = tvTitle;
  }

  public static LayoutToolbarLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component;
    // attachToRoot decides whether the inflated toolbar is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarLightBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToolbarLightBinding)bind(component, view, R.layout.layout_toolbar_light);
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutToolbarLightBinding)inflateInternal(inflater, R.layout.layout_toolbar_light, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutToolbarLightBinding)inflateInternal(inflater, R.layout.layout_toolbar_light, null, false, component);
  }
}
