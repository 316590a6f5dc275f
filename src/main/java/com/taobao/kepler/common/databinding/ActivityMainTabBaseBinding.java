/*
 * Binds the activity_main_tab_base layout, a RelativeLayout that holds a FrameLayout content area
 * and a Tabbar, for use through ViewBinding. inflate always inflates detached, adds the root to
 * the parent if asked, then calls bind. bind must find both children or it throws.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.tabbar.Tabbar;

public final class ActivityMainTabBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout tabActivityContentRoot;

  @NonNull
  public final Tabbar tabbar;

  public ActivityMainTabBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout tabActivityContentRoot, @NonNull Tabbar tabbar) {
    this.rootView = rootView;
    this.tabActivityContentRoot = tabActivityContentRoot;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView below so it
    // happens once, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_main_tab_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.tab_activity_content_root;
      // The content root is checked before the tab bar, so if both are missing only
      // tab_activity_content_root is named.
      FrameLayout tabActivityContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabActivityContentRoot == null) {
        break missingId;
      }

      id = ViewIds.tabbar;
      Tabbar tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException.
      return new ActivityMainTabBaseBinding((RelativeLayout) rootView, tabActivityContentRoot,
          tabbar);
    }
    // getResourceName gives the full resource name of the id that was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
