/*
 * Binds the header's menu icon, scroll view, label container, menu frame, divider and fixed area
 * by id in the source view; unbind sets them back to null. Each lookup throws when its view is
 * missing or of the wrong type, and unbinding twice throws IllegalStateException.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;

public class BaseListCellHeader_ViewBinding implements Unbinder {
  public BaseListCellHeader target;

  @UiThread
  public BaseListCellHeader_ViewBinding(BaseListCellHeader target, View source) {
    this.target = target;

    target.menuIcon = Utils.findRequiredViewAsType(source, ViewIds.header_more, "field 'menuIcon'", ImageView.class);
    target.headScrollView = Utils.findRequiredViewAsType(source, ViewIds.header_scroll_view, "field 'headScrollView'", SyncedHorizontalScrollView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, ViewIds.header_title_container, "field 'headContainer'", ViewGroup.class);
    // These two views only need to exist, with no cast, since their fields are plain View.
    target.menuIconFrame = Utils.findRequiredView(source, ViewIds.header_more_frame, "field 'menuIconFrame'");
    target.splitView = Utils.findRequiredView(source, ViewIds.split_view, "field 'splitView'");
    target.fixArea = Utils.findRequiredViewAsType(source, ViewIds.header_fix_area, "field 'fixArea'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListCellHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.menuIcon = null;
    target.headScrollView = null;
    target.headContainer = null;
    target.menuIconFrame = null;
    target.splitView = null;
    target.fixArea = null;
  }
}
