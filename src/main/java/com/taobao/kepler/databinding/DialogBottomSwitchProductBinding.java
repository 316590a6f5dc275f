/*
 * Gives typed access to the views of the dialog_bottom_switch_product layout: the close icon, the
 * list and the title. Callers get an instance either by inflating the layout or by binding a view
 * that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated variants that take one. Those variants do the work through
 * ViewDataBinding's inflateInternal or bind, using this layout's id.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the dialog_bottom_switch_product layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class DialogBottomSwitchProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  public DialogBottomSwitchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rv,
      TextView tvTitle) {
    // _localFieldCount is how many observable fields the generated subclass tracks; the views are
    // only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBottomSwitchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set on DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSwitchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the view is not added to
    // it.
    return ViewDataBinding.<DialogBottomSwitchProductBinding>inflateInternal(inflater, R.layout.dialog_bottom_switch_product, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomSwitchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSwitchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and is left
    // for the caller to attach.
    return ViewDataBinding.<DialogBottomSwitchProductBinding>inflateInternal(inflater, R.layout.dialog_bottom_switch_product, null, false, component);
  }

  public static DialogBottomSwitchProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomSwitchProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to build for the view, and the result is cast
    // to this type.
    return (DialogBottomSwitchProductBinding)bind(component, view, R.layout.dialog_bottom_switch_product);
  }
}
