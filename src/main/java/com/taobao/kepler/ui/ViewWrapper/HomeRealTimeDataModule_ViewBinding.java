/*
 * Finds the one required grid view by id and stores it in the target, then clears it on unbind.
 * Unbinding twice throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class HomeRealTimeDataModule_ViewBinding<T extends HomeRealTimeDataModule> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRealTimeDataModule_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if source has no view with this id or the view is not a GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    Exist.record(Exist.check() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    this.target = null;
  }
}
