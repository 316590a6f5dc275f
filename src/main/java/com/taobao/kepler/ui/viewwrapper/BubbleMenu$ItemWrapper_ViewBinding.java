/*
 * Binds a bubble menu item's background view and name label from its inflated view into an
 * ItemWrapper, and nulls both fields again on unbind.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BubbleMenu$ItemWrapper_ViewBinding implements Unbinder {
  public BubbleMenu.ItemWrapper target;

  @UiThread
  public BubbleMenu$ItemWrapper_ViewBinding(BubbleMenu.ItemWrapper target, View source) {
    this.target = target;

    target.backgroud = Utils.findRequiredView(source, ViewIds.backgroud, "field 'backgroud'");
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleMenu.ItemWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared here, so a second unbind call finds it null and throws above instead of
    // clearing the fields again.
    this.target = null;

    target.backgroud = null;
    target.name = null;
  }
}
