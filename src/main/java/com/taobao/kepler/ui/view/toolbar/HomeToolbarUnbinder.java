/*
 * Binds four views of a HomeToolbar in order: right action image, title, message tip image and
 * message count text. unbind clears the same four and the target. If one lookup throws, the fields
 * bound after it are never set.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class HomeToolbarUnbinder<T extends HomeToolbar>
    implements Unbinder {
  protected T target;

  public HomeToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rightAction = finder.findRequiredViewAsType(source, R.id.toolbar_right_action,
            "field 'rightAction'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title,
            "field 'tvTitle'", TextView.class);
    target.msgMore = finder.findRequiredViewAsType(source, R.id.toolbar_msg_tip_more,
            "field 'msgMore'", ImageView.class);
    target.msgCount = finder.findRequiredViewAsType(source, R.id.toolbar_msg_tip_count,
            "field 'msgCount'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind sets this.target to null, so a repeated call throws IllegalStateException
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightAction = null;
    target.tvTitle = null;
    target.msgMore = null;
    target.msgCount = null;

    this.target = null;
  }
}
