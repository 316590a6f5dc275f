/*
 * Binds the title, go-back image and action text of a NavigationToolbar, using the same ids
 * H5ToolbarUnbinder uses for these fields, and clears them in unbind. One instance serves one bind
 * and one unbind.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class NavigationToolbarUnbinder<T extends NavigationToolbar>
    implements Unbinder {
  protected T target;

  public NavigationToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title,
            "field 'tvTitle'", TextView.class);
    target.imgGoBack = finder.findRequiredViewAsType(source, R.id.toolbar_go_back,
            "field 'imgGoBack'", ImageView.class);
    target.tvAction = finder.findRequiredViewAsType(source, R.id.toolbar_action,
            "field 'tvAction'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // If this.target is already null, unbind has run before and throws; otherwise the three views
    // are cleared and then the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgGoBack = null;
    target.tvAction = null;

    this.target = null;
  }
}
