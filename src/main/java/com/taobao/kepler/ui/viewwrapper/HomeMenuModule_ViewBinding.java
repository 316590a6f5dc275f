/*
 * Looks up a HomeMenuModule's grid view by id, failing if it is absent or of another type. unbind
 * nulls the field and throws if called a second time.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class HomeMenuModule_ViewBinding implements Unbinder {
  public HomeMenuModule target;

  @UiThread
  public HomeMenuModule_ViewBinding(HomeMenuModule target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, ViewIds.gridView, "field 'gridView'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be cleared before the cell's view field
    // is.
    HomeMenuModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
