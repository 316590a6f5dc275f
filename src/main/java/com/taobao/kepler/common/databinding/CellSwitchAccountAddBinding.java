/*
 * Binds the cell_switch_account_add layout: a RelativeLayout root with one required TextView that
 * shares the layout's name. inflate builds the tree and passes it to bind. bind looks the child up
 * and throws if it is absent, so a returned binding never has a null field.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

/**
* This is the ViewBinding for {@code cell_switch_account_add.xml}.
*/
public final class CellSwitchAccountAddBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cellSwitchAccountAdd;

  public CellSwitchAccountAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellSwitchAccountAdd) {
    this.rootView = rootView;
    this.cellSwitchAccountAdd = cellSwitchAccountAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSwitchAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSwitchAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_switch_account_add, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSwitchAccountAddBinding bind(@NonNull View rootView) {
    // The id is kept in a local so the same value serves both the lookup and the error message.
    int id = ViewIds.cell_switch_account_add;
    TextView cellSwitchAccountAdd = ViewBindings.findChildViewById(rootView, id);
    if (cellSwitchAccountAdd == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The child is found before the root is cast, so a missing child is reported even when the
    // root is not a RelativeLayout.
    return new CellSwitchAccountAddBinding((RelativeLayout) rootView, cellSwitchAccountAdd);
  }
}
