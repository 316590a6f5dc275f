/*
 * Exposes the views of one item in the top more-menu dialog: a logo image, a name text and a
 * LinearLayout root row. It also provides static factories for
 * R.layout.dialog_top_appets_more_menu_item. The inflate overloads without a component supply
 * DataBindingUtil's default one and defer to the deprecated overloads, which call inflateInternal
 * with the layout id. bind wraps an existing view from that layout and casts the result to this
 * type.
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

public abstract class DialogTopAppetsMoreMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvName;

  /**
   * The three views are stored unchanged, in the order the subclass passes them.
   */
  public DialogTopAppetsMoreMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLogo, LinearLayout llRoot, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  @NonNull
  public static DialogTopAppetsMoreMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTopAppetsMoreMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTopAppetsMoreMenuItemBinding>inflateInternal(inflater, R.layout.dialog_top_appets_more_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTopAppetsMoreMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTopAppetsMoreMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching the view.
    return ViewDataBinding.<DialogTopAppetsMoreMenuItemBinding>inflateInternal(inflater, R.layout.dialog_top_appets_more_menu_item, null, false, component);
  }

  public static DialogTopAppetsMoreMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTopAppetsMoreMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this item layout for the cast to hold.
    return (DialogTopAppetsMoreMenuItemBinding)bind(component, view, R.layout.dialog_top_appets_more_menu_item);
  }
}
