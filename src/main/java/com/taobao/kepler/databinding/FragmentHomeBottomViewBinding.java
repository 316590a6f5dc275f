/*
 * Abstract binding for the home bottom view layout, holding an image, three LinearLayouts and a
 * bindable click listener. The no-permission screen's binding includes it as its bottom view, and
 * it invalidates it, checks its pending work and executes it along with its own bindings. Static
 * inflate and bind methods go through ViewDataBinding with the fragment_home_bottom_view layout.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.listener.ViewClickListener;

public abstract class FragmentHomeBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFromUrl;

  @NonNull
  public final LinearLayout llDefaultRoot;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llUrlRoot;

  /**
   * Writing this field directly requests no rebind, so the views are not refreshed.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * The views come in the order the subclass reads them from its mapped array.
   */
  public FragmentHomeBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFromUrl, LinearLayout llDefaultRoot, LinearLayout llRoot,
      LinearLayout llUrlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFromUrl = ivFromUrl;
    this.llDefaultRoot = llDefaultRoot;
    this.llRoot = llRoot;
    this.llUrlRoot = llUrlRoot;
  }

  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default component; attachToRoot chooses whether the view is added to root.
   */
  @NonNull
  public static FragmentHomeBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBottomViewBinding>inflateInternal(inflater, com.taobao.kepler.R.layout.fragment_home_bottom_view, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must add the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBottomViewBinding>inflateInternal(inflater, com.taobao.kepler.R.layout.fragment_home_bottom_view, null, false, component);
  }

  public static FragmentHomeBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing fragment_home_bottom_view view and casts the result.
   */
  @Deprecated
  public static FragmentHomeBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBottomViewBinding) bind(component, view, com.taobao.kepler.R.layout.fragment_home_bottom_view);
  }
}
