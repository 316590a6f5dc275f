package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

/**
 * Abstract data-binding base for toolbar_breadcrumbs_layout. A concrete subclass is produced
 * through ViewDataBinding.inflateInternal or bind.
 */
public abstract class ToolbarBreadcrumbsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout breadcrumbsContainer;

  /**
   * _localFieldCount is passed through to ViewDataBinding; the implementation passes 0.
   */
  public ToolbarBreadcrumbsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout breadcrumbsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breadcrumbsContainer = breadcrumbsContainer;
  }

  @NonNull
  public static ToolbarBreadcrumbsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component; the overloads that take a component are
    // deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarBreadcrumbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so the result must be added to a hierarchy by the
    // caller.
    return (ToolbarBreadcrumbsLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbar_breadcrumbs_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ToolbarBreadcrumbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarBreadcrumbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ToolbarBreadcrumbsLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbar_breadcrumbs_layout, root, attachToRoot, bindingComponent);
  }

  public static ToolbarBreadcrumbsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBreadcrumbsLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding registered for this layout id is a
    // ToolbarBreadcrumbsLayoutBinding. Any other type throws ClassCastException.
    return (ToolbarBreadcrumbsLayoutBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.toolbar_breadcrumbs_layout);
  }
}
