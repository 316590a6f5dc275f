/*
 * Binds the two text views of one header label, name and indi, by id in the source view; unbind
 * sets them to null, and a second unbind throws IllegalStateException.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseListCellHeader$HeaderWrapper_ViewBinding implements Unbinder {
  public BaseListCellHeader.HeaderWrapper target;

  @UiThread
  public BaseListCellHeader$HeaderWrapper_ViewBinding(BaseListCellHeader.HeaderWrapper target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
    // goes into that error message.
    target.name = Utils.findRequiredViewAsType(source, ViewIds.header_text, "field 'name'", TextView.class);
    target.indi = Utils.findRequiredViewAsType(source, ViewIds.header_indi, "field 'indi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListCellHeader.HeaderWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.indi = null;
  }
}
