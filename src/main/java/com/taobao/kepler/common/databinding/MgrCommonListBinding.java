/*
 * Binds LayoutIds.mgr_common_list, a RelativeLayout root containing a MgrListView, a
 * MgrLoadMoreListContainer, a KPContentContainer, two FrameLayouts and a RelativeLayout, all
 * required. inflate builds the views and passes the root to bind, which resolves the six IDs in a
 * fixed order into final fields. Binding stops at the first ID that finds no view and throws a
 * NullPointerException with that resource's name, so a binding exists only when every one of the
 * six is present.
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

import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.MgrListView;
import com.taobao.kepler.ui.view.MgrLoadMoreListContainer;

public final class MgrCommonListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MgrListView campList;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final FrameLayout floatHeaderContainer;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final MgrLoadMoreListContainer loadmore;

  @NonNull
  public final KPContentContainer mgrListContentContainer;

  public MgrCommonListBinding(@NonNull RelativeLayout rootView, @NonNull MgrListView campList,
      @NonNull FrameLayout contentRoot, @NonNull FrameLayout floatHeaderContainer,
      @NonNull RelativeLayout footer, @NonNull MgrLoadMoreListContainer loadmore,
      @NonNull KPContentContainer mgrListContentContainer) {
    this.rootView = rootView;
    this.campList = campList;
    this.contentRoot = contentRoot;
    this.floatHeaderContainer = floatHeaderContainer;
    this.footer = footer;
    this.loadmore = loadmore;
    this.mgrListContentContainer = mgrListContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MgrCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgrCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent for layout params but attaching later keeps attachment under
    // attachToParent; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.mgr_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgrCommonListBinding bind(@NonNull View rootView) {
    // Holds whichever ID is being looked up, so it names the missing one when a break skips the
    // return.
    int id;
    missingId: {
      id = ViewIds.camp_list;
      // The generic lookup result is cast to MgrListView at this assignment; a view with this ID
      // but another class throws ClassCastException rather than the missing-view error.
      MgrListView campList = ViewBindings.findChildViewById(rootView, id);
      if (campList == null) {
        break missingId;
      }

      id = ViewIds.content_root;
      FrameLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = ViewIds.float_header_container;
      FrameLayout floatHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatHeaderContainer == null) {
        break missingId;
      }

      id = ViewIds.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.loadmore;
      MgrLoadMoreListContainer loadmore = ViewBindings.findChildViewById(rootView, id);
      if (loadmore == null) {
        break missingId;
      }

      id = ViewIds.mgr_list_content_container;
      KPContentContainer mgrListContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mgrListContentContainer == null) {
        break missingId;
      }

      // Only reached when all six views are found; the root must be a RelativeLayout for the cast
      // to pass.
      return new MgrCommonListBinding((RelativeLayout) rootView, campList, contentRoot,
          floatHeaderContainer, footer, loadmore, mgrListContentContainer);
    }
    // Order matters for the message: if both footer and loadmore are missing, only id/footer is
    // reported, since its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
