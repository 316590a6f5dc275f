/*
 * Binds LayoutIds.mgr_empty_footer, a LinearLayout root with a TextView and an ImageView found by
 * ID. bind stores the root twice, as rootView and as mgrListEmptyTip, then looks up the two
 * children and throws a NullPointerException naming the first one absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class MgrEmptyFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mgrListEmptyTip;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final ImageView tipImg;

  public MgrEmptyFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mgrListEmptyTip, @NonNull TextView tipContent,
      @NonNull ImageView tipImg) {
    this.rootView = rootView;
    this.mgrListEmptyTip = mgrListEmptyTip;
    this.tipContent = tipContent;
    this.tipImg = tipImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MgrEmptyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgrEmptyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; addView attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.mgr_empty_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgrEmptyFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the empty tip container
      LinearLayout mgrListEmptyTip = (LinearLayout) rootView;

      // The root cast above runs before any ID is assigned, so a root of the wrong type fails with
      // ClassCastException, not the missing-view message.
      id = ViewIds.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = ViewIds.tip_img;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      // rootView and mgrListEmptyTip refer to the same object, so changes made through either
      // field affect one view.
      return new MgrEmptyFooterBinding((LinearLayout) rootView, mgrListEmptyTip, tipContent,
          tipImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
