/*
 * Extends the parent breadcrumb binding so it also binds the cancel button, its frame and the
 * title view, and nulls those three on unbind.
 */
package com.taobao.kepler.ui.view.toolbar;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrBreadCrumbToolbar_ViewBinding<T extends MgrBreadCrumbToolbar> extends BreadCrumbToolbar_ViewBinding {
  @UiThread
  public MgrBreadCrumbToolbar_ViewBinding(T target, View source) {
    super(target, source);

    target.cancel = Utils.findRequiredView(source, R.id.toolbar_cancle, "field 'cancel'");
    target.cancelFrame = Utils.findRequiredView(source, R.id.toolbar_cancle_frame, "field 'cancelFrame'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind runs, so these three fields can still be cleared
    // after it returns.
    @SuppressWarnings("unchecked") T target = (T) this.target;

    super.unbind();

    target.cancel = null;
    target.cancelFrame = null;
    target.titleView = null;
  }
}
