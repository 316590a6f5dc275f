/*
 * Binds the four outer views of the filter layout — confirm button, both grid containers and the
 * root frame — onto a LandscapeReportDataFilter by id, and each lookup throws if its view is
 * missing or of another type. unbind nulls all four fields and then the target, so calling it
 * twice throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LandscapeReportDataFilter_ViewBinding<T extends LandscapeReportDataFilter> implements Unbinder {
  protected T target;

  @UiThread
  public LandscapeReportDataFilter_ViewBinding(T target, View source) {
    this.target = target;

    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBtn'", RelativeLayout.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", RelativeLayout.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmBtn = null;
    target.container1 = null;
    target.container2 = null;
    target.root = null;

    this.target = null;
  }
}
