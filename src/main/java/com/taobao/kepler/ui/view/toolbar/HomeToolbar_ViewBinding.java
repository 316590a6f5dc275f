/*
 * Binds a HomeToolbar's five view fields by looking up each id under a source view, and unbind
 * sets them all back to null. Construct it after the layout exists, and unbind at most once.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class HomeToolbar_ViewBinding implements Unbinder {
  public HomeToolbar target;

  @UiThread
  public HomeToolbar_ViewBinding(HomeToolbar target) {
    this(target, target);
  }

  @UiThread
  public HomeToolbar_ViewBinding(HomeToolbar target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another type.
    target.leftAction = Utils.findRequiredViewAsType(source, R.id.toolbar_left_action, "field 'leftAction'", ImageView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, R.id.toolbar_right_action, "field 'rightAction'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.msgMore = Utils.findRequiredViewAsType(source, R.id.toolbar_msg_tip_more, "field 'msgMore'", ImageView.class);
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.toolbar_msg_tip_count, "field 'msgCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeToolbar target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftAction = null;
    target.rightAction = null;
    target.tvTitle = null;
    target.msgMore = null;
    target.msgCount = null;
  }
}
