/*
 * Declares the typed view handle for the swiching_accounts_popup layout: a RelativeLayout, a
 * RecyclerView, a TextView and a plain View, each set once in the constructor, plus one bindable
 * click listener. The static inflate and bind methods give the layout id to ViewDataBinding, which
 * builds the concrete subclass. Overloads without a component fall back to DataBindingUtil's
 * default component. Only the subclass's setOnClick marks the listener changed and schedules a
 * rebind; getOnClick just reads the field.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public abstract class SwichingAccountsPopupBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvAddUser;

  @NonNull
  public final View viewBottom;

  /**
   * Assigning this field directly bypasses the dirty flag, so the views keep the old listener
   * until a rebind.
   */
  @Bindable
  public ViewClickListener mOnClick;

  public SwichingAccountsPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlUser, RecyclerView rvUser, TextView tvAddUser, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlUser = rlUser;
    this.rvUser = rvUser;
    this.tvAddUser = tvAddUser;
    this.viewBottom = viewBottom;
  }

  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static SwichingAccountsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwichingAccountsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwichingAccountsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, root supplies layout parameters and receives the new view only
    // when attachToRoot is true.
    return ViewDataBinding.<SwichingAccountsPopupBinding>inflateInternal(inflater, R.layout.swiching_accounts_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SwichingAccountsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwichingAccountsPopupBinding>inflateInternal(inflater, R.layout.swiching_accounts_popup, null, false, component);
  }

  public static SwichingAccountsPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwichingAccountsPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Does not inflate: wraps an already inflated swiching_accounts_popup view and casts the
    // result to this type.
    return (SwichingAccountsPopupBinding)bind(component, view, R.layout.swiching_accounts_popup);
  }
}
