/*
 * Declares the abstract binding for the login-prompt layout, exposing its button and title view as
 * final fields plus a bindable click-listener slot that subclasses fill. Every static inflate and
 * bind overload funnels into ViewDataBinding.inflateInternal or bind with layout id
 * homefragment_login_view. The overloads without a component substitute DataBindingUtil's default
 * one, and the result is cast to this type.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public abstract class HomefragmentLoginViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public ViewClickListener mOnClick;

  /**
   * _localFieldCount is how many observable slots the concrete class tracks; the login
   * implementation passes 0.
   */
  public HomefragmentLoginViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so each implementation decides whether a new listener marks the binding dirty.
   */
  public abstract void setOnClick(@Nullable ViewClickListener OnClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static HomefragmentLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomefragmentLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomefragmentLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HomefragmentLoginViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.homefragment_login_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomefragmentLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return (HomefragmentLoginViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.homefragment_login_view, null, false, bindingComponent);
  }

  public static HomefragmentLoginViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomefragmentLoginViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already-inflated view of this layout instead of inflating a new one.
    return (HomefragmentLoginViewBinding)bind(bindingComponent, view, com.taobao.kepler.R.layout.homefragment_login_view);
  }
}
