/*
 * Sets the target's gridView from the source view by id, and clears it again in unbind.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ApplyStateModule_ViewBinding<T extends ApplyStateModule> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyStateModule_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if the view is not a GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    this.target = null;
  }
}
