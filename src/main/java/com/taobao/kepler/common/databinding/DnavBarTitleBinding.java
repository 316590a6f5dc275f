/*
 * Binds a navigation-bar title layout: a LinearLayout root holding an indicator ImageView and a
 * title TextView. inflate creates the root, optionally attaches it, and calls bind, which resolves
 * both children and throws if either is missing. The resulting object keeps direct references, so
 * the title text or indicator image can be changed without further lookups.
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

import app.resources.ViewIds;
import app.resources2.LayoutIds;

public final class DnavBarTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dnavBarIndic;

  @NonNull
  public final TextView dnavBarTitle;

  public DnavBarTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView dnavBarIndic,
      @NonNull TextView dnavBarTitle) {
    this.rootView = rootView;
    this.dnavBarIndic = dnavBarIndic;
    this.dnavBarTitle = dnavBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The indicator is looked up before the title. If the indicator is missing, the title is never
   * searched and the exception names dnav_bar_indic's resource; a missing title alone names
   * dnav_bar_title.
   */
  @NonNull
  public static DnavBarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.dnav_bar_indic;
      ImageView dnavBarIndic = ViewBindings.findChildViewById(rootView, id);
      if (dnavBarIndic == null) {
        break missingId;
      }

      id = ViewIds.dnav_bar_title;
      TextView dnavBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dnavBarTitle == null) {
        break missingId;
      }

      return new DnavBarTitleBinding((LinearLayout) rootView, dnavBarIndic, dnavBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DnavBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation does not attach to parent. Attachment happens through addView, only when requested,
   * and then needs a non-null parent.
   */
  @NonNull
  public static DnavBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dnav_bar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
