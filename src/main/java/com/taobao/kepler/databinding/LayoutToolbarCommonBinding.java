/*
 * Gives typed access to the common toolbar layout's views: a back ImageView, the RelativeLayout
 * root, menu and title TextViews, and a plain View named viewLine. Static factories inflate
 * R.layout.layout_toolbar_common or bind to a view inflated from it. Each ends in the base class's
 * inflateInternal or bind and casts the result to this type. Factories without a component pass
 * DataBindingUtil's default component.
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

public abstract class LayoutToolbarCommonBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RelativeLayout toolbarRootView;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * toolbarRootView receives the layout's root view itself, so the base class root and this field
   * refer to the same RelativeLayout once the subclass has mapped them.
   */
  public LayoutToolbarCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToolbarBack, RelativeLayout toolbarRootView, TextView tvMenu, TextView tvTitle,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolbarBack = ivToolbarBack;
    this.toolbarRootView = toolbarRootView;
    this.tvMenu = tvMenu;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  public static LayoutToolbarCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the returned root view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToolbarCommonBinding)bind(component, view, R.layout.layout_toolbar_common);
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutToolbarCommonBinding)inflateInternal(inflater, R.layout.layout_toolbar_common, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout attributes on the toolbar root are not turned into layout
    // parameters until the caller adds it to a container.
    return (LayoutToolbarCommonBinding)inflateInternal(inflater, R.layout.layout_toolbar_common, null, false, component);
  }
}
