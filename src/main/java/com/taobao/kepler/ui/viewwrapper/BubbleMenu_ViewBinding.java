/*
 * Binds a BubbleMenu's item container from its root view and clears it on unbind. addItem reads
 * content without a null check, so items can be added only between binding and unbind.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BubbleMenu_ViewBinding implements Unbinder {
  public BubbleMenu target;

  @UiThread
  public BubbleMenu_ViewBinding(BubbleMenu target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
