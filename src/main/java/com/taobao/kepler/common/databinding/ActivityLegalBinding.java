/*
 * Inflates activity_legal and binds its web-view container, progress bar and NavigationToolbar to
 * final fields of a LinearLayout-rooted binding. Both inflate overloads inflate detached, attach
 * to the parent only on request, then call bind. bind resolves the three ids in order and throws,
 * naming the first one that is absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public final class ActivityLegalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountLegalWvContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final NavigationToolbar toolbar;

  public ActivityLegalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountLegalWvContainer, @NonNull ProgressBar progressbar,
      @NonNull NavigationToolbar toolbar) {
    this.rootView = rootView;
    this.accountLegalWvContainer = accountLegalWvContainer;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent only shapes the layout params, and
    // the addView below does the attaching. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(LayoutIds.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.account_legal_wv_container;
      // Lookups cover only the descendants of rootView. A null result ends the block with id still
      // set to this view's id.
      FrameLayout accountLegalWvContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountLegalWvContainer == null) {
        break missingId;
      }

      id = ViewIds.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      NavigationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityLegalBinding((LinearLayout) rootView, accountLegalWvContainer, progressbar,
          toolbar);
    }
    // Example: if the toolbar is absent, id equals ViewIds.toolbar here and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
