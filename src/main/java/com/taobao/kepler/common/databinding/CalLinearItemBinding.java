/*
 * Binds the cal_linear_item layout: a FrameLayout root holding a LinearLayout block and three
 * TextViews for the day, the info and the extra info. Both inflate overloads inflate detached,
 * attach to the parent only on request, and pass the root to bind. bind looks up the four ids in a
 * fixed order and builds the binding only when all are present; otherwise it throws with the first
 * missing id.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class CalLinearItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout calBlock;

  @NonNull
  public final TextView kcalDay;

  @NonNull
  public final TextView kcalInfo;

  @NonNull
  public final TextView kcalInfoExtra;

  public CalLinearItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout calBlock,
      @NonNull TextView kcalDay, @NonNull TextView kcalInfo, @NonNull TextView kcalInfoExtra) {
    this.rootView = rootView;
    this.calBlock = calBlock;
    this.kcalDay = kcalDay;
    this.kcalInfo = kcalInfo;
    this.kcalInfoExtra = kcalInfoExtra;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalLinearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalLinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(LayoutIds.cal_linear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalLinearItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.cal_block;
      // Lookups search only below rootView. Example: if kcal_day is absent, cal_block is found
      // first, then id becomes kcal_day and the break reports it.
      LinearLayout calBlock = ViewBindings.findChildViewById(rootView, id);
      if (calBlock == null) {
        break missingId;
      }

      id = ViewIds.kcal_day;
      TextView kcalDay = ViewBindings.findChildViewById(rootView, id);
      if (kcalDay == null) {
        break missingId;
      }

      id = ViewIds.kcal_info;
      TextView kcalInfo = ViewBindings.findChildViewById(rootView, id);
      if (kcalInfo == null) {
        break missingId;
      }

      id = ViewIds.kcal_info_extra;
      TextView kcalInfoExtra = ViewBindings.findChildViewById(rootView, id);
      if (kcalInfoExtra == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException.
      return new CalLinearItemBinding((FrameLayout) rootView, calBlock, kcalDay, kcalInfo,
          kcalInfoExtra);
    }
    // id keeps the value assigned last, so the message names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
