/*
 * Looks up a HomeMenuHorizontalModule's recycler view by id and nulls the field on unbind. The
 * lookup fails if the view is missing or of another type, and unbind may run only once.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.MyRecyclerView;

public class HomeMenuHorizontalModule_ViewBinding implements Unbinder {
  public HomeMenuHorizontalModule target;

  @UiThread
  public HomeMenuHorizontalModule_ViewBinding(HomeMenuHorizontalModule target,
      View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, ViewIds.gridview, "field 'gridView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuHorizontalModule target = this.target;
    // This is thrown on any call after the first, because the first call sets target to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
