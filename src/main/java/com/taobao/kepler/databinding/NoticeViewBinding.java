/*
 * Declares the typed view handle for the notice_view layout: four child view references set once
 * in the constructor, plus one bindable click listener. The static inflate and bind methods pass
 * the layout id to ViewDataBinding, which creates the concrete subclass and fills these fields.
 * The overloads without a component argument delegate to the component overloads, using
 * DataBindingUtil's default component. setOnClick is abstract so the subclass can flag the
 * listener as changed and schedule a rebind, while getOnClick just returns the stored field.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.VerticalTextView;

import app.listener.ViewClickListener;

public abstract class NoticeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final VerticalTextView tvMessage;

  @NonNull
  public final TextView tvSee;

  /**
   * Written by the subclass's setOnClick and stays null until one is set; assigning it directly
   * skips the dirty flag, so no rebind follows.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; each view argument arrives
   * already cast from the subclass's bindings array.
   */
  public NoticeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNotice, RelativeLayout rlNotice, VerticalTextView tvMessage, TextView tvSee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNotice = ivNotice;
    this.rlNotice = rlNotice;
    this.tvMessage = tvMessage;
    this.tvSee = tvSee;
  }

  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoticeViewBinding>inflateInternal(inflater, R.layout.notice_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NoticeViewBinding>inflateInternal(inflater, R.layout.notice_view, null, false, component);
  }

  public static NoticeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoticeViewBinding)bind(component, view, R.layout.notice_view);
  }
}
