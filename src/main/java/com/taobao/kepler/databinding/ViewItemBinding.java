/*
 * Provides a binding for view_item that exposes no view fields, only the root held by the base
 * class. The inflate overloads build a new tree, and bind wraps an existing one. Each overload
 * without a component argument supplies DataBindingUtil's default component and forwards to the
 * overload that takes one.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the view_item layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewItemBinding extends ViewDataBinding {
  /**
   * Only passes its arguments to the base class, since no child view gets a field. Callers reach
   * the views through getRoot().
   */
  public ViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the view is also
    // added to it.
    return ViewDataBinding.<ViewItemBinding>inflateInternal(inflater, R.layout.view_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's XML layout params unresolved until the view is placed in a
    // container.
    return ViewDataBinding.<ViewItemBinding>inflateInternal(inflater, R.layout.view_item, null, false, component);
  }

  public static ViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from view_item.
    return (ViewItemBinding)bind(component, view, R.layout.view_item);
  }
}
