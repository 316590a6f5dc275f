/*
 * Binds a pull-to-refresh layout whose root is a PtrUniversalLayout wrapping a FrameLayout content
 * container. bind resolves the container and exposes the root twice, as rootView and as ptr, which
 * refer to the same object. The inflate overloads create the root and delegate to bind.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources2.LayoutIds;

import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;

public final class DragAndRefreshBinding implements ViewBinding {
  @NonNull
  public final PtrUniversalLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final PtrUniversalLayout ptr;

  public DragAndRefreshBinding(@NonNull PtrUniversalLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull PtrUniversalLayout ptr) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ptr = ptr;
  }

  @Override
  @NonNull
  public PtrUniversalLayout getRoot() {
    return rootView;
  }

  /**
   * Only content_container is looked up; if it is absent, the block exits and the thrown message
   * carries its resource name.
   */
  @NonNull
  public static DragAndRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root view is itself the pull-to-refresh layout.
      PtrUniversalLayout ptr = (PtrUniversalLayout) rootView;

      // If rootView is not a PtrUniversalLayout, the cast that assigns ptr above throws
      // ClassCastException before this constructor is reached.
      return new DragAndRefreshBinding((PtrUniversalLayout) rootView, contentContainer, ptr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DragAndRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false only provides layout params. addView then attaches
   * the root when requested, which requires a non-null parent.
   */
  @NonNull
  public static DragAndRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.drag_and_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
