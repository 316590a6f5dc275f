/*
 * Wraps LayoutIds.kgrid_layout_linear_stub in a ViewBinding that holds just the root LinearLayout;
 * inflate builds the views and hands the root to bind, which looks up no children.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

public final class KgridLayoutLinearStubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public KgridLayoutLinearStubBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgridLayoutLinearStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgridLayoutLinearStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply the root's layout params, while addView
    // below does the attaching; attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(LayoutIds.kgrid_layout_linear_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgridLayoutLinearStubBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new KgridLayoutLinearStubBinding((LinearLayout) rootView);
  }
}
