/*
 * Abstract binding for the top applet menu dialog layout. It holds the close icon, title row,
 * title text, list and a bottom view, plus a bindable click listener. Static inflate and bind
 * methods go through ViewDataBinding with the dialog_top_applet_menu layout, using
 * DataBindingUtil's default component unless one is passed. The subclass implements setOnClick.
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
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ViewClickListener;

public abstract class DialogTopAppletMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View; the subclass sets the click listener on it as well as on ivClose.
   */
  @NonNull
  public final View viewBottomMark;

  /**
   * A direct write skips the dirty flag; setOnClick is what makes the views rebind.
   */
  @Bindable
  public ViewClickListener mOnClick;

  /**
   * The views arrive from the subclass's mapped array; the local field count goes unchanged to
   * ViewDataBinding.
   */
  public DialogTopAppletMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llTitle, RecyclerView rv, TextView tvTitle,
      View viewBottomMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llTitle = llTitle;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.viewBottomMark = viewBottomMark;
  }

  public abstract void setOnClick(@Nullable ViewClickListener onClick);

  @Nullable
  public ViewClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default component, and root and attachToRoot follow the usual LayoutInflater rules.
   */
  @NonNull
  public static DialogTopAppletMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTopAppletMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTopAppletMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTopAppletMenuBinding>inflateInternal(inflater, com.taobao.kepler.R.layout.dialog_top_applet_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view.
   */
  @NonNull
  @Deprecated
  public static DialogTopAppletMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTopAppletMenuBinding>inflateInternal(inflater, com.taobao.kepler.R.layout.dialog_top_applet_menu, null, false, component);
  }

  public static DialogTopAppletMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Finds the binding for an existing dialog_top_applet_menu view and casts it.
   */
  @Deprecated
  public static DialogTopAppletMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTopAppletMenuBinding) bind(component, view, com.taobao.kepler.R.layout.dialog_top_applet_menu);
  }
}
