package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for toolbar_nav. All six children are required, and the root must be a RelativeLayout.
 */
public final class ToolbarNavBinding implements ViewBinding {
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
  public final TextView toolbarTitle;

  public ToolbarNavBinding(@NonNull RelativeLayout rootView, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarBack2, @NonNull TextView toolbarBackTv,
      @NonNull ImageView toolbarConfirm, @NonNull TextView toolbarConfirmTv,
      @NonNull TextView toolbarTitle) {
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

  @NonNull
  public static ToolbarNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached afterwards if requested. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.toolbar_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNavBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The ids are checked in the order back, back2, back_tv, confirm, confirm_tv, title. Only
      // the first absent one is named in the exception.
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
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root of the wrong type fails with
      // ClassCastException instead of the missing-id error.
      return new ToolbarNavBinding((RelativeLayout) rootView, toolbarBack, toolbarBack2,
          toolbarBackTv, toolbarConfirm, toolbarConfirmTv, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
