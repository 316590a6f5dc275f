/*
 * Declares the typed view handle for the tips_popup layout: three ImageViews, two LinearLayouts
 * and a TextView, each set once in the constructor, plus one bindable click listener. Static
 * inflate and bind pass the layout id to ViewDataBinding, which creates the concrete subclass that
 * fills these fields. Overloads without a component use DataBindingUtil's default component.
 * setOnClick is abstract so the subclass can flag the change and request a rebind, and getOnClick
 * only returns the stored field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public abstract class TipsPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTipsLeft;

  @NonNull
  public final ImageView ivTipsRight;

  @NonNull
  public final LinearLayout llRight;

  /**
   * In the concrete subclass this is slot 0 of the bindings array, the layout's root view, not a
   * child.
   */
  @NonNull
  public final LinearLayout rlUser;

  @NonNull
  public final TextView tvMessage;

  /**
   * Stays null until setOnClick runs; writing it directly skips the dirty flag and schedules no
   * rebind.
   */
  @Bindable
  public ViewClickListener mOnClick;

  public TipsPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivTipsLeft, ImageView ivTipsRight, LinearLayout llRight,
      LinearLayout rlUser, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivTipsLeft = ivTipsLeft;
    this.ivTipsRight = ivTipsRight;
    this.llRight = llRight;
    this.rlUser = rlUser;
    this.tvMessage = tvMessage;
  }

  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static TipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipsPopupBinding>inflateInternal(inflater, R.layout.tips_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned detached and its root
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<TipsPopupBinding>inflateInternal(inflater, R.layout.tips_popup, null, false, component);
  }

  public static TipsPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipsPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (TipsPopupBinding)bind(component, view, R.layout.tips_popup);
  }
}
