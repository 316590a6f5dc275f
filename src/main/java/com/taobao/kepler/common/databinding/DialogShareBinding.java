/*
 * Binds the share dialog layout: a LinearLayout root containing one ImageView. Either inflate
 * overload passes the new root to bind, which finds the image, casts the root, and throws if the
 * image is missing.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources2.LayoutIds;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialogShareQr;

  public DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogShareQr) {
    this.rootView = rootView;
    this.dialogShareQr = dialogShareQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If the image is not found, the block is left and the image's resource name goes into the
   * NullPointerException message. A root that is not a LinearLayout fails at the cast instead.
   */
  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.dialog_share_qr;
      ImageView dialogShareQr = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareQr == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) rootView, dialogShareQr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so a non-null parent only shapes its layout
   * params. addView attaches it afterwards if asked, which requires parent to be non-null.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
