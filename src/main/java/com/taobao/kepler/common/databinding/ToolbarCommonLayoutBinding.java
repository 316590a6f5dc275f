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
 * Binding for toolbar_common_layout. Its root RelativeLayout is also exposed as toolbarRootView,
 * so both fields refer to the same view.
 */
public final class ToolbarCommonLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView toolbarGoBack;

  @NonNull
  public final RelativeLayout toolbarRootView;

  @NonNull
  public final TextView toolbarTitle;

  public ToolbarCommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView toolbarGoBack, @NonNull RelativeLayout toolbarRootView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarGoBack = toolbarGoBack;
    this.toolbarRootView = toolbarRootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then attached explicitly. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.toolbar_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCommonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // toolbar_go_back is checked first, so its absence is reported before a wrongly typed root
      // can fail with ClassCastException.
      id = ViewIds.toolbar_go_back;
      ImageView toolbarGoBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGoBack == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A root that is not a RelativeLayout throws here
      // after go_back was found, without checking toolbar_title.
      RelativeLayout toolbarRootView = (RelativeLayout) rootView;

      id = ViewIds.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarCommonLayoutBinding((RelativeLayout) rootView, toolbarGoBack,
          toolbarRootView, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
