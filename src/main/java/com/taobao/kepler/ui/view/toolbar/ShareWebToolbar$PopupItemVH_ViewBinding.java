/*
 * Wires the title TextView of one popup action row to the view found by id in the given root, and
 * clears it on unbind. ButterKnife.bind on a PopupItemVH reaches this class by its name.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ShareWebToolbar$PopupItemVH_ViewBinding implements Unbinder {
  public ShareWebToolbar.PopupItemVH target;

  @UiThread
  public ShareWebToolbar$PopupItemVH_ViewBinding(ShareWebToolbar.PopupItemVH target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.ViewIds.cell_popup_action_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebToolbar.PopupItemVH target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
