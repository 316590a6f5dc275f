/*
 * Gives the message screen layout a typed holder for nine of its views, each non-null and final.
 * The constructor only stores what a subclass passes in. The static inflate and bind methods reach
 * that subclass through ViewDataBinding, always with R.layout.activity_message, and the overloads
 * without a component fill in DataBindingUtil's default one before delegating.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.toolbar.CommonToolbar;

public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allMsgBtn;

  @NonNull
  public final TextView allReadBtn;

  @NonNull
  public final CommonToolbar ctbTitle;

  @NonNull
  public final RadioGroup msgRadiogroup;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RadioButton unreadMsgBtn;

  /**
   * Parameters are in alphabetical order of field name, not layout order. The subclass casts each
   * array slot into this order, so adding or renaming a view means changing both signatures
   * consistently.
   */
  public ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton allMsgBtn, TextView allReadBtn, CommonToolbar ctbTitle, RadioGroup msgRadiogroup,
      ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout, RelativeLayout rlRoot,
      RecyclerView rv, RadioButton unreadMsgBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allMsgBtn = allMsgBtn;
    this.allReadBtn = allReadBtn;
    this.ctbTitle = ctbTitle;
    this.msgRadiogroup = msgRadiogroup;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
    this.rv = rv;
    this.unreadMsgBtn = unreadMsgBtn;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when a parent is known, so the root gets layout params that parent can use
    // even when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete object returned is the one the library maps to activity_message; the generic
    // argument only sets the static type.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_width and layout_height attributes are not applied until
    // the view is added to a container.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from activity_message; the cast narrows the library's
    // untyped result to this class.
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
