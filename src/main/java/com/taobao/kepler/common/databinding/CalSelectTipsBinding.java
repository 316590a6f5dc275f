/*
 * Binds the cal_select_tips layout: a FrameLayout root with a TextView named cal_tips_msg. inflate
 * inflates detached, adds the root to the parent when requested and calls bind, which throws if
 * the TextView is missing.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class CalSelectTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView calTipsMsg;

  public CalSelectTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView calTipsMsg) {
    this.rootView = rootView;
    this.calTipsMsg = calTipsMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalSelectTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalSelectTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which runs once and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cal_select_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalSelectTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.cal_tips_msg;
      // This is the only lookup that can fail, so the exception below always names cal_tips_msg.
      TextView calTipsMsg = ViewBindings.findChildViewById(rootView, id);
      if (calTipsMsg == null) {
        break missingId;
      }

      // The root must be a FrameLayout; anything else throws ClassCastException.
      return new CalSelectTipsBinding((FrameLayout) rootView, calTipsMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
