/*
 * Exposes the ImageView and three TextViews of view_account_manage_cell as typed fields and offers
 * static inflate and bind overloads for that layout. The overloads without a component forward to
 * those with one, passing the default component. Those in turn call the library with this layout's
 * id. The library then builds the concrete class, whose constructor fills the fields.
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
 * Typed access to the views of the view_account_manage_cell layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewAccountManageCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCurAccount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvCurAccount, tvEdit and tvTitle share a type, so only the caller's argument order decides
   * which view lands in which field.
   */
  public ViewAccountManageCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg,
      TextView tvCurAccount,
      TextView tvEdit,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvCurAccount = tvCurAccount;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewAccountManageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountManageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout, builds its concrete binding and returns it as this type.
    return ViewDataBinding.<ViewAccountManageCellBinding>inflateInternal(inflater, R.layout.view_account_manage_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountManageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountManageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAccountManageCellBinding>inflateInternal(inflater, R.layout.view_account_manage_cell, null, false, component);
  }

  public static ViewAccountManageCellBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountManageCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class that fits the view.
    return (ViewAccountManageCellBinding)bind(component, view, R.layout.view_account_manage_cell);
  }
}
