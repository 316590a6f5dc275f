/*
 * Exposes the RelativeLayout root of the toolbar_navigation_layout layout and five required
 * children (two TextViews, three ImageViews) as typed final fields. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order, then either builds the holder or throws,
 * naming the first id it could not find. The holder keeps no other state, and getRoot returns the
 * same root it was given.
 */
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

public final class ToolbarNavigationLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView toolbarAction;

  @NonNull
  public final ImageView toolbarConfirm;

  @NonNull
  public final ImageView toolbarGoBack;

  @NonNull
  public final ImageView toolbarRight2;

  @NonNull
  public final TextView toolbarTitle;

  public ToolbarNavigationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView toolbarAction, @NonNull ImageView toolbarConfirm,
      @NonNull ImageView toolbarGoBack, @NonNull ImageView toolbarRight2,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarAction = toolbarAction;
    this.toolbarConfirm = toolbarConfirm;
    this.toolbarGoBack = toolbarGoBack;
    this.toolbarRight2 = toolbarRight2;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller adds it somewhere itself.
   */
  @NonNull
  public static ToolbarNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so the inflater uses parent only to build layout
    // params; any attaching happens through addView below.
    View root = inflater.inflate(LayoutIds.toolbar_navigation_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNavigationLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is reassigned before each lookup, so it always holds the id that failed. For example, if
    // toolbar_action is found but toolbar_confirm is not, control jumps out with id still set to
    // toolbar_confirm, and the message names that resource.
    missingId: {
      id = ViewIds.toolbar_action;
      TextView toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = ViewIds.toolbar_confirm;
      ImageView toolbarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfirm == null) {
        break missingId;
      }

      id = ViewIds.toolbar_go_back;
      ImageView toolbarGoBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGoBack == null) {
        break missingId;
      }

      id = ViewIds.toolbar_right_2;
      ImageView toolbarRight2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight2 == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarNavigationLayoutBinding((RelativeLayout) rootView, toolbarAction,
          toolbarConfirm, toolbarGoBack, toolbarRight2, toolbarTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
