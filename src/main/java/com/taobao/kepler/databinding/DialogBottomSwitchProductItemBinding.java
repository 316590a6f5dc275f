/*
 * Declares typed fields for the product-switch list item's logo, root row, name and type views,
 * and the static ways to get a binding for that layout. Inflate overloads without a component
 * fetch DataBindingUtil's default component and delegate to the matching overload that takes one.
 * That overload inflates R.layout.dialog_bottom_switch_product_item through
 * ViewDataBinding.inflateInternal, and the bind overloads follow the same pattern for a view that
 * already exists.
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
 * Typed access to the views of the dialog_bottom_switch_product_item layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class DialogBottomSwitchProductItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Takes views a subclass has already resolved; _localFieldCount is passed through to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  public DialogBottomSwitchProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo,
      LinearLayout llRoot,
      TextView tvName,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.llRoot = llRoot;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @NonNull
  public static DialogBottomSwitchProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, so callers without one go through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSwitchProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<DialogBottomSwitchProductItemBinding>inflateInternal(inflater, R.layout.dialog_bottom_switch_product_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomSwitchProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSwitchProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<DialogBottomSwitchProductItemBinding>inflateInternal(inflater, R.layout.dialog_bottom_switch_product_item, null, false, component);
  }

  public static DialogBottomSwitchProductItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomSwitchProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the layout id and returns a ViewDataBinding, and the cast narrows it
    // to this type.
    return (DialogBottomSwitchProductItemBinding)bind(component, view, R.layout.dialog_bottom_switch_product_item);
  }
}
