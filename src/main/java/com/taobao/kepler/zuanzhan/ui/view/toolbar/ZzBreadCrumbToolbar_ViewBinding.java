package com.taobao.kepler.zuanzhan.ui.view.toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

/**
 * Binds the toolbar's views by id. findRequiredView throws if the layout lacks one.
 */
public class ZzBreadCrumbToolbar_ViewBinding implements Unbinder {
  private ZzBreadCrumbToolbar target;

  @UiThread
  public ZzBreadCrumbToolbar_ViewBinding(ZzBreadCrumbToolbar target) {
    this(target, target);
  }

  @UiThread
  public ZzBreadCrumbToolbar_ViewBinding(ZzBreadCrumbToolbar target, View source) {
    this.target = target;

    target.goBackView = Utils.findRequiredView(source, ZzResources.IdResources.toolbar_go_back, "field 'goBackView'");
    target.cancel = Utils.findRequiredView(source, ZzResources.IdResources.toolbar_cancle, "field 'cancel'");
    target.cancelFrame = Utils.findRequiredView(source, ZzResources.IdResources.toolbar_cancle_frame, "field 'cancelFrame'");
    target.titleView = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar_title, "field 'titleView'", TextView.class);
  }

  /**
   * This can be called only once. A second call throws IllegalStateException because the target is
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZzBreadCrumbToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackView = null;
    target.cancel = null;
    target.cancelFrame = null;
    target.titleView = null;
  }
}
