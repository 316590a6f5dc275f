/*
 * Attaches the child views of a ZzHomeToolbar to its fields and later detaches them. The
 * constructor looks up five views in source by id, each required and cast to its field's type, and
 * stores them on the target. unbind nulls the same fields and drops the target, so each binding
 * can be released exactly once.
 */
package com.taobao.kepler.zuanzhan.ui.view.toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzHomeToolbar_ViewBinding implements Unbinder {
  private ZzHomeToolbar target;

  @UiThread
  public ZzHomeToolbar_ViewBinding(ZzHomeToolbar target) {
    // Uses the toolbar as its own search root, so the toolbar must already contain its child views
    // when this runs.
    this(target, target);
  }

  @UiThread
  public ZzHomeToolbar_ViewBinding(ZzHomeToolbar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // change fails here instead of later.
    target.leftAction = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar_left_action, "field 'leftAction'", ImageView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar_right_action, "field 'rightAction'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar_title, "field 'tvTitle'", TextView.class);
    target.msgMore = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar_msg_tip_more, "field 'msgMore'", ImageView.class);
    target.msgCount = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar_msg_tip_count, "field 'msgCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzHomeToolbar target = this.target;
    // The first unbind sets target to null, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftAction = null;
    target.rightAction = null;
    target.tvTitle = null;
    target.msgMore = null;
    target.msgCount = null;
  }
}
