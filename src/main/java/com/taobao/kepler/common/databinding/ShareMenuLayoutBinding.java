/*
 * Gives typed access to a share menu: a linear root holding a close image, a cancel button and a
 * grid of entries. inflate builds the layout and attaches it if asked, then bind resolves the
 * three children in order. bind returns a holder only when every child is found, and otherwise
 * throws with the first missing id.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class ShareMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button shareCancel;

  @NonNull
  public final GridView shareMenuGrid;

  public ShareMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull Button shareCancel, @NonNull GridView shareMenuGrid) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.shareCancel = shareCancel;
    this.shareMenuGrid = shareMenuGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only provides layout params; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.share_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run close image, cancel button, grid. If only the grid is missing, the first two
    // succeed and the message names share_menu_grid, because id still holds that id at the break.
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.share_cancel;
      // Lookups do not check the view's type, so a view with this id that is not a Button fails
      // with ClassCastException at this assignment rather than with the missing-view message.
      Button shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = ViewIds.share_menu_grid;
      GridView shareMenuGrid = ViewBindings.findChildViewById(rootView, id);
      if (shareMenuGrid == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view is a LinearLayout.
      return new ShareMenuLayoutBinding((LinearLayout) rootView, ivClose, shareCancel,
          shareMenuGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
