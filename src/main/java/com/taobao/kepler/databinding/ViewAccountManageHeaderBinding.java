/*
 * Gives the account-manage header layout a typed binding with three fields: an avatar image and
 * two text views. An instance comes either from the inflate overloads, which build a new view tree
 * from R.layout.view_account_manage_header, or from bind, which wraps a tree that is already
 * inflated. Each overload without a component argument supplies DataBindingUtil's default
 * component and forwards to the overload that takes one. The library helpers inflateInternal and
 * bind then choose the concrete binding from the layout id.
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
 * Typed access to the views of the view_account_manage_header layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewAccountManageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvLogout;

  /**
   * Receives views that the concrete binding has already looked up.
   * ViewAccountManageHeaderBindingImpl passes 0 for _localFieldCount, because it observes no
   * fields.
   */
  public ViewAccountManageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvator, TextView tvUserName, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvator = ivAvator;
    this.tvUserName = tvUserName;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static ViewAccountManageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so a component set globally through DataBindingUtil
    // also applies to bindings created here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountManageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. A non-null root supplies layout params for the inflated root view, and
    // attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<ViewAccountManageHeaderBinding>inflateInternal(inflater, R.layout.view_account_manage_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountManageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountManageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root's XML layout params are not
    // resolved until a caller adds the view to a parent.
    return ViewDataBinding.<ViewAccountManageHeaderBinding>inflateInternal(inflater, R.layout.view_account_manage_header, null, false, component);
  }

  public static ViewAccountManageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountManageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from view_account_manage_header, or the cast of what the
    // library returns for that layout id will fail.
    return (ViewAccountManageHeaderBinding)bind(component, view, R.layout.view_account_manage_header);
  }
}
