/*
 * Binds the view tree of LayoutIds.learning_page_loading_layout, whose LinearLayout root contains
 * two LinearLayouts, two TextViews, a Button and an ImageView, each found by ID. inflate builds
 * the views and passes the root to bind, which looks up all six in a fixed order and stores them
 * in final fields. The first child that cannot be found stops binding with a NullPointerException
 * naming its resource, so a removed or renamed ID in the layout surfaces here.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class LearningPageLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadContainer;

  @NonNull
  public final TextView pageLoadingText;

  @NonNull
  public final Button tipAction;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final ImageView tipImg;

  public LearningPageLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadContainer, @NonNull TextView pageLoadingText,
      @NonNull Button tipAction, @NonNull LinearLayout tipContainer,
      @NonNull TextView tipContent, @NonNull ImageView tipImg) {
    this.rootView = rootView;
    this.loadContainer = loadContainer;
    this.pageLoadingText = pageLoadingText;
    this.tipAction = tipAction;
    this.tipContainer = tipContainer;
    this.tipContent = tipContent;
    this.tipImg = tipImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningPageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningPageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params;
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.learning_page_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningPageLoadingLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so a break out of the labeled block leaves it naming the view
    // that was missing.
    int id;
    missingId: {
      id = ViewIds.loadContainer;
      // findChildViewById yields null when no view under the root carries the ID, and its result
      // is cast to the declared type, so a view of another class throws ClassCastException
      // instead.
      LinearLayout loadContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadContainer == null) {
        break missingId;
      }

      id = ViewIds.page_loading_text;
      TextView pageLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadingText == null) {
        break missingId;
      }

      id = ViewIds.tip_action;
      Button tipAction = ViewBindings.findChildViewById(rootView, id);
      if (tipAction == null) {
        break missingId;
      }

      id = ViewIds.tipContainer;
      LinearLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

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

      // Reached once all six lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new LearningPageLoadingLayoutBinding((LinearLayout) rootView, loadContainer,
          pageLoadingText, tipAction, tipContainer, tipContent, tipImg);
    }
    // getResourceName returns the package:type/entry form, so if tip_action is absent after the
    // first three are found, the message ends in id/tip_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
