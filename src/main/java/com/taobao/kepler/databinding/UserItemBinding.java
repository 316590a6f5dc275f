/*
 * Declares the typed view handle for the user_item layout: an ImageView, two TextViews and a plain
 * View, set once in the constructor, plus one bindable click listener. Static inflate and bind
 * give the layout id to ViewDataBinding, which creates the concrete subclass. Overloads without a
 * component use DataBindingUtil's default component. setOnClick is abstract so the subclass can
 * mark the change and request a rebind.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public abstract class UserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  /**
   * This TextView gets no listener from this binding; in the subclass only ivImg does.
   */
  @NonNull
  public final TextView tvAddUser;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Writing it directly skips the subclass's dirty flag, so ivImg keeps the old listener until a
   * rebind happens.
   */
  @Bindable
  public ViewClickListener mOnClick;

  public UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, TextView tvAddUser, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvAddUser = tvAddUser;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, null, false, component);
  }

  public static UserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from user_item instead of inflating one, and casts the result
    // to this type.
    return (UserItemBinding)bind(component, view, R.layout.user_item);
  }
}
