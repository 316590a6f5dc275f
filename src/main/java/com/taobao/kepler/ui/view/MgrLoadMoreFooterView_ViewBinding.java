/*
 * Fills the four footer fields by looking up their ids in the source view, failing if a view is
 * missing or has the wrong type, and unbind clears them again. The one-argument constructor uses
 * the target itself as the source.
 */
package com.taobao.kepler.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MgrLoadMoreFooterView_ViewBinding implements Unbinder {

  public MgrLoadMoreFooterView target;

  @UiThread public MgrLoadMoreFooterView_ViewBinding(MgrLoadMoreFooterView target) {
    this(target, target);
  }

  @UiThread
  public MgrLoadMoreFooterView_ViewBinding(MgrLoadMoreFooterView target, View source) {
    this.target = target;
    target.loadingFooter = Utils.findRequiredViewAsType(source, ViewIds.loading_more_footer, "field 'loadingFooter'",
          ViewGroup.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, ViewIds.loading_more_tv, "field 'loadingTv'",
          TextView.class);
    target.loadedFooter = Utils.findRequiredViewAsType(source, ViewIds.loaded_more_footer, "field 'loadedFooter'",
          ViewGroup.class);
    target.emptyTip = Utils.findRequiredView(source, ViewIds.mgr_list_empty_tip, "field 'emptyTip'");
  }

  @CallSuper @Override public void unbind() {
    MgrLoadMoreFooterView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFooter = null;
    target.loadingTv = null;
    target.loadedFooter = null;
    target.emptyTip = null;
  }
}
