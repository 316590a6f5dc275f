/*
 * Exposes the home tips dialog's views as typed fields: three TextViews for content, subtitle and
 * title, a LinearLayout container, two more TextViews and an ImageView. The constructor stores the
 * seven views a subclass resolves. The static overloads either inflate
 * R.layout.dialog_home_common_tips or bind an existing view. The overloads without a component
 * fetch DataBindingUtil's default component and delegate to the deprecated ones that accept a
 * component.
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
 * Typed access to the views of the dialog_home_common_tips layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class DialogHomeCommonTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogHomeTipsContent;

  @NonNull
  public final TextView dialogHomeTipsSubtitle;

  @NonNull
  public final TextView dialogHomeTipsTitle;

  @NonNull
  public final LinearLayout dialogYesNoContainer;

  @NonNull
  public final TextView dialogYesNoNo;

  @NonNull
  public final TextView dialogYesNoYes;

  @NonNull
  public final ImageView ivClose;

  /**
   * Arguments are matched by position, so the subclass must pass the views in this order: the
   * three tip texts, the container, the two yes/no texts, then the close icon.
   */
  public DialogHomeCommonTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogHomeTipsContent,
      TextView dialogHomeTipsSubtitle,
      TextView dialogHomeTipsTitle,
      LinearLayout dialogYesNoContainer,
      TextView dialogYesNoNo,
      TextView dialogYesNoYes,
      ImageView ivClose) {
    // The local field count goes to ViewDataBinding before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogHomeTipsContent = dialogHomeTipsContent;
    this.dialogHomeTipsSubtitle = dialogHomeTipsSubtitle;
    this.dialogHomeTipsTitle = dialogHomeTipsTitle;
    this.dialogYesNoContainer = dialogYesNoContainer;
    this.dialogYesNoNo = dialogYesNoNo;
    this.dialogYesNoYes = dialogYesNoYes;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogHomeCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomeCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: true attaches the tree to root, while
    // false uses root only for layout parameters.
    return ViewDataBinding.<DialogHomeCommonTipsBinding>inflateInternal(inflater, R.layout.dialog_home_common_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHomeCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation without a parent through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomeCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return a detached tree.
    return ViewDataBinding.<DialogHomeCommonTipsBinding>inflateInternal(inflater, R.layout.dialog_home_common_tips, null, false, component);
  }

  public static DialogHomeCommonTipsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeCommonTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and the cast narrows it to this layout's binding.
    return (DialogHomeCommonTipsBinding)bind(component, view, R.layout.dialog_home_common_tips);
  }
}
