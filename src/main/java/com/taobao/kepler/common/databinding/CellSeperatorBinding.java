/*
 * Binds the cell_seperator layout, whose root is a plain View with no children to look up; after a
 * null check, bind keeps the root as given, with no cast.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

/**
* This is the ViewBinding for {@code cell_seperator.xml}.
*/
public final class CellSeperatorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public CellSeperatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_seperator, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise parent only lends layout
    // params to the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSeperatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed since the field is typed View, so any root class is accepted.
    return new CellSeperatorBinding(rootView);
  }
}
