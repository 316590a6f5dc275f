/*
 * Gives typed access to the home_item_root layout: its root LinearLayout llRoot and a
 * HomeTitleView titleView. The static inflate and bind overloads pass that layout id to
 * ViewDataBinding's inflateInternal or bind and cast the result. The overloads without a component
 * argument forward DataBindingUtil's default component to the ones that take it. Both view fields
 * are final and set only by the constructor.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.home.view.title.HomeTitleView;

public abstract class HomeItemRootBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final HomeTitleView titleView;

  /**
   * Callers pass the root LinearLayout before the title view, matching slots 0 and 1 in the
   * subclass.
   */
  public HomeItemRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, HomeTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.titleView = titleView;
  }

  @NonNull
  public static HomeItemRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, and attachToRoot decides whether the new tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomeItemRootBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_item_root, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root to a container.
    return (HomeItemRootBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_item_root, null, false, component);
  }

  public static HomeItemRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemRootBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing home item view rather than inflating a new one.
    return (HomeItemRootBinding)ViewDataBinding.bind(component, view, R.layout.home_item_root);
  }
}
