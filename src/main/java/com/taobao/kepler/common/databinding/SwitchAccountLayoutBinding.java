package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for switch_account_layout. Its root FrameLayout also serves as switchAccountBg, so both
 * fields always refer to the same view.
 */
public final class SwitchAccountLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout switchAccountBg;

  @NonNull
  public final LinearLayout switchAccountContainer;

  @NonNull
  public final ListView switchAccountList;

  public SwitchAccountLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout switchAccountBg, @NonNull LinearLayout switchAccountContainer,
      @NonNull ListView switchAccountList) {
    this.rootView = rootView;
    this.switchAccountBg = switchAccountBg;
    this.switchAccountContainer = switchAccountContainer;
    this.switchAccountList = switchAccountList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so it still gets layout params from parent.
    // Attaching is then done separately below; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.switch_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The root is the background view itself. A root that is not a FrameLayout fails here with
      // ClassCastException, before any missing-id check runs.
      FrameLayout switchAccountBg = (FrameLayout) rootView;

      // Lookup order decides which id is reported when several are absent. The container is
      // checked first, then the list.
      id = ViewIds.switch_account_container;
      LinearLayout switchAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountContainer == null) {
        break missingId;
      }

      id = ViewIds.switch_account_list;
      ListView switchAccountList = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountList == null) {
        break missingId;
      }

      return new SwitchAccountLayoutBinding((FrameLayout) rootView, switchAccountBg,
          switchAccountContainer, switchAccountList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
