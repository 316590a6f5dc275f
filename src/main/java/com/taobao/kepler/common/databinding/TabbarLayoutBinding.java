package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding whose rootView is the caller's parent rather than a view created from tabbar_layout. The
 * layout's children are added straight into that parent.
 */
public final class TabbarLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout tabbarContent;

  @NonNull
  public final View tabbarTopLine;

  public TabbarLayoutBinding(@NonNull View rootView, @NonNull LinearLayout tabbarContent,
      @NonNull View tabbarTopLine) {
    this.rootView = rootView;
    this.tabbarContent = tabbarContent;
    this.tabbarTopLine = tabbarTopLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the inflated children and becomes the root. A
    // null parent is rejected here with a named NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.tabbar_layout, parent);
    // Children are looked up under the whole parent, so getRoot() returns the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static TabbarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // tabbar_content is checked before tabbar_top_line. If both are absent, only tabbar_content
      // is named in the exception.
      id = ViewIds.tabbar_content;
      LinearLayout tabbarContent = ViewBindings.findChildViewById(rootView, id);
      if (tabbarContent == null) {
        break missingId;
      }

      id = ViewIds.tabbar_top_line;
      View tabbarTopLine = ViewBindings.findChildViewById(rootView, id);
      if (tabbarTopLine == null) {
        break missingId;
      }

      return new TabbarLayoutBinding(rootView, tabbarContent, tabbarTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
