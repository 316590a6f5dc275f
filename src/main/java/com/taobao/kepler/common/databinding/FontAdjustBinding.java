/*
 * Wraps the font_adjust layout so callers reach its font bar, close label and four size labels
 * through typed fields instead of id lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each required child by id, casts the root and builds the holder.
 * bind can also be called directly on a tree inflated elsewhere.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class FontAdjustBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout h5FontBar;

  /**
   * Not looked up by id: bind assigns the root itself here, so h5FontBlank and rootView are the
   * same object.
   */
  @NonNull
  public final RelativeLayout h5FontBlank;

  @NonNull
  public final TextView tvFontClose;

  @NonNull
  public final TextView tvFontSize1;

  @NonNull
  public final TextView tvFontSize2;

  @NonNull
  public final TextView tvFontSize3;

  @NonNull
  public final TextView tvFontSize4;

  public FontAdjustBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout h5FontBar,
      @NonNull RelativeLayout h5FontBlank, @NonNull TextView tvFontClose,
      @NonNull TextView tvFontSize1, @NonNull TextView tvFontSize2, @NonNull TextView tvFontSize3,
      @NonNull TextView tvFontSize4) {
    this.rootView = rootView;
    this.h5FontBar = h5FontBar;
    this.h5FontBlank = h5FontBlank;
    this.tvFontClose = tvFontClose;
    this.tvFontSize1 = tvFontSize1;
    this.tvFontSize2 = tvFontSize2;
    this.tvFontSize3 = tvFontSize3;
    this.tvFontSize4 = tvFontSize4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root rather than the
    // parent. The parent, when given, still supplies layout params, and addView attaches the root
    // only on request.
    View root = inflater.inflate(LayoutIds.font_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontAdjustBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result leaves the block with id naming that
      // view. When several views are absent, the first in this order is reported.
      id = ViewIds.h5_font_bar;
      LinearLayout h5FontBar = ViewBindings.findChildViewById(rootView, id);
      if (h5FontBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. This happens after the bar
      // lookup succeeds and before the remaining lookups run.
      RelativeLayout h5FontBlank = (RelativeLayout) rootView;

      id = ViewIds.tv_font_close;
      TextView tvFontClose = ViewBindings.findChildViewById(rootView, id);
      if (tvFontClose == null) {
        break missingId;
      }

      id = ViewIds.tv_font_size_1;
      TextView tvFontSize1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize1 == null) {
        break missingId;
      }

      id = ViewIds.tv_font_size_2;
      TextView tvFontSize2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize2 == null) {
        break missingId;
      }

      id = ViewIds.tv_font_size_3;
      TextView tvFontSize3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize3 == null) {
        break missingId;
      }

      id = ViewIds.tv_font_size_4;
      TextView tvFontSize4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize4 == null) {
        break missingId;
      }

      return new FontAdjustBinding((RelativeLayout) rootView, h5FontBar, h5FontBlank, tvFontClose,
          tvFontSize1, tvFontSize2, tvFontSize3, tvFontSize4);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
