/*
 * Binds a toolbar layout: a RelativeLayout root with two back images, a back text, a confirm
 * image, a confirm text and a FrameLayout title slot. The inflate overloads produce the root and
 * hand it to bind, which resolves all six children before building the object. So either a binding
 * is returned holding every view, or an exception is thrown and nothing is returned. Because the
 * title slot is a FrameLayout, not a TextView, it can hold any child view.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources2.LayoutIds;

public final class DtoolbarNavBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarBack2;

  @NonNull
  public final TextView toolbarBackTv;

  @NonNull
  public final ImageView toolbarConfirm;

  @NonNull
  public final TextView toolbarConfirmTv;

  @NonNull
  public final FrameLayout toolbarTitle;

  public DtoolbarNavBinding(@NonNull RelativeLayout rootView, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarBack2, @NonNull TextView toolbarBackTv,
      @NonNull ImageView toolbarConfirm, @NonNull TextView toolbarConfirmTv,
      @NonNull FrameLayout toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarBack2 = toolbarBack2;
    this.toolbarBackTv = toolbarBackTv;
    this.toolbarConfirm = toolbarConfirm;
    this.toolbarConfirmTv = toolbarConfirmTv;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order: toolbar_back, toolbar_back2, toolbar_back_tv, toolbar_confirm,
   * toolbar_confirm_tv, toolbar_title. id is set before each one, so the exception names the first
   * missing view. For example, if toolbar_back2 is absent, toolbar_back is found, the block exits
   * with id equal to toolbar_back2, and the four later lookups are skipped.
   */
  @NonNull
  public static DtoolbarNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = ViewIds.toolbar_back2;
      ImageView toolbarBack2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack2 == null) {
        break missingId;
      }

      id = ViewIds.toolbar_back_tv;
      TextView toolbarBackTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackTv == null) {
        break missingId;
      }

      id = ViewIds.toolbar_confirm;
      ImageView toolbarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfirm == null) {
        break missingId;
      }

      id = ViewIds.toolbar_confirm_tv;
      TextView toolbarConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfirmTv == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      FrameLayout toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of the wrong type
      // surfaces as ClassCastException instead of the missing-view message.
      return new DtoolbarNavBinding((RelativeLayout) rootView, toolbarBack, toolbarBack2,
          toolbarBackTv, toolbarConfirm, toolbarConfirmTv, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DtoolbarNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attachToRoot false gives the root layout params from that
   * parent. attachToParent true then adds the root via addView, which requires parent to be
   * non-null.
   */
  @NonNull
  public static DtoolbarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dtoolbar_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
