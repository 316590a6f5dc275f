/*
 * Declares the views of the fragment_home_v2 layout: a root and top RelativeLayout, a
 * SmartRefreshLayout with a ClassicsHeader, scroll containers, and three included layouts that are
 * exposed as bindings of their own. Two of those included bindings are the login and not-logged-in
 * top bindings, so their views and onClick variables can be reached through this object. It also
 * carries two bindable variables, loginShow and onClick, whose setters are abstract. Every static
 * inflate and bind method reaches ViewDataBinding with the fragment_home_v2 resource id and uses
 * DataBindingUtil's default component when none is given.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.refresh.NestedScrollingParent2LayoutImpl1;

import app.listener.ViewClickListener;

public abstract class FragmentHomeV2Binding extends ViewDataBinding {
  @NonNull
  public final HomefragmentLoginViewBinding icLogin;

  /**
   * Gives typed access into the included login top layout, for example icLoginTop.llLoginTop, and
   * to its own setOnClick.
   */
  @NonNull
  public final FragmentHomeLoginTopBinding icLoginTop;

  /**
   * Gives access to the included not-logged-in top layout, including its btnLogin and its own
   * listener variable.
   */
  @NonNull
  public final FragmentHomeNotLoginTopBinding icNotLoginTop;

  @NonNull
  public final ImageView ivHomeBack;

  @NonNull
  public final ImageView ivHomeTitleBg;

  @NonNull
  public final LinearLayout llScrollerContainer;

  @NonNull
  public final NestedScrollingParent2LayoutImpl1 nspContainer;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final View viewTop;

  /**
   * A boxed Boolean, so it can be null as well as true or false. getLoginShow returns null until a
   * value has been set.
   */
  @Bindable
  public Boolean mLoginShow;

  /**
   * The listener variable of this layout, held separately from the listeners of the included
   * bindings.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * Assigns each view and included binding exactly once; all of these fields are final.
   */
  public FragmentHomeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      HomefragmentLoginViewBinding icLogin, FragmentHomeLoginTopBinding icLoginTop,
      FragmentHomeNotLoginTopBinding icNotLoginTop, ImageView ivHomeBack, ImageView ivHomeTitleBg,
      LinearLayout llScrollerContainer, NestedScrollingParent2LayoutImpl1 nspContainer,
      NestedScrollView nsv, ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout,
      RelativeLayout rlRoot, RelativeLayout rlTop, View viewStatusBar, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLogin = icLogin;
    this.icLoginTop = icLoginTop;
    this.icNotLoginTop = icNotLoginTop;
    this.ivHomeBack = ivHomeBack;
    this.ivHomeTitleBg = ivHomeTitleBg;
    this.llScrollerContainer = llScrollerContainer;
    this.nspContainer = nspContainer;
    this.nsv = nsv;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
    this.rlTop = rlTop;
    this.viewStatusBar = viewStatusBar;
    this.viewTop = viewTop;
  }

  /**
   * Abstract: the concrete binding decides how a new loginShow value reaches the views.
   */
  public abstract void setLoginShow(@Nullable Boolean LoginShow);

  @Nullable
  public Boolean getLoginShow() {
    return mLoginShow;
  }

  /**
   * Abstract: the concrete binding stores the listener and applies it to the layout.
   */
  public abstract void setOnClick(@Nullable ViewClickListener OnClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true and root is given, the
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Casts the inflated result to this type for the fragment_home_v2 layout.
    return (FragmentHomeV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment before casting the result.
    return (FragmentHomeV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_v2, null, false, component);
  }

  public static FragmentHomeV2Binding bind(@NonNull View view) {
    // Binds an already inflated fragment_home_v2 view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an existing view instead of inflating a new one.
    return (FragmentHomeV2Binding)bind(component, view, R.layout.fragment_home_v2);
  }
}
