/*
 * Binds a DragAndRefresh's pull-to-refresh layout and content container from its root view, and
 * nulls both on unbind. create uses both fields right after building the wrapper. A layout lacking
 * either id cannot be bound, because each lookup throws.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;

public class DragAndRefresh_ViewBinding implements Unbinder {
  public DragAndRefresh target;

  @UiThread
  public DragAndRefresh_ViewBinding(DragAndRefresh target, View source) {
    this.target = target;

    target.ptr = Utils.findRequiredViewAsType(source, ViewIds.ptr, "field 'ptr'", PtrUniversalLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, ViewIds.content_container, "field 'contentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragAndRefresh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind call throw above.
    this.target = null;

    target.ptr = null;
    target.contentContainer = null;
  }
}
