package com.taobao.kepler.common.databinding;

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

import app.resources2.LayoutIds;

/**
 * Abstract data-binding base for toolbar_h5_layout, exposing six child views. A concrete subclass
 * is created via inflateInternal or bind.
 */
public abstract class ToolbarH5LayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRightActionContainer;

  @NonNull
  public final TextView toolbarAction;

  @NonNull
  public final ImageView toolbarClose;

  @NonNull
  public final LinearLayout toolbarCloseContainer;

  @NonNull
  public final ImageView toolbarGoBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor takes the child views in alphabetical field order, not in the layout's slot
   * order. Callers must map each slot to the right parameter.
   */
  public ToolbarH5LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRightActionContainer, TextView toolbarAction, ImageView toolbarClose,
      LinearLayout toolbarCloseContainer, ImageView toolbarGoBack, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRightActionContainer = llRightActionContainer;
    this.toolbarAction = toolbarAction;
    this.toolbarClose = toolbarClose;
    this.toolbarCloseContainer = toolbarCloseContainer;
    this.toolbarGoBack = toolbarGoBack;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarH5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarH5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching; the caller adds the root.
    return (ToolbarH5LayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbar_h5_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ToolbarH5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarH5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, root must be non-null, as for LayoutInflater.inflate.
    return (ToolbarH5LayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbar_h5_layout, root, attachToRoot, bindingComponent);
  }

  public static ToolbarH5LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarH5LayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binding registered for toolbar_h5_layout being a
    // ToolbarH5LayoutBinding.
    return (ToolbarH5LayoutBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.toolbar_h5_layout);
  }
}
