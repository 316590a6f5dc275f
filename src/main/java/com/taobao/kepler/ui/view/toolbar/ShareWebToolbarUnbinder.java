/*
 * Binds five views of a ShareWebToolbar: title, go-back image, close container, close image and
 * action image. unbind clears the same five and the target. The ids match those H5ToolbarUnbinder
 * uses, but the action here must be an ImageView.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class ShareWebToolbarUnbinder<T extends ShareWebToolbar>
    implements Unbinder {
  protected T target;

  public ShareWebToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.toolbar_title,
            "field 'title'", TextView.class);
    target.goBack = finder.findRequiredViewAsType(source, R.id.toolbar_go_back,
            "field 'goBack'", ImageView.class);
    // Untyped lookup: the close container may be any View, unlike the image and text fields around
    // it.
    target.closeContainer = finder.findRequiredView(source, R.id.toolbar_close_container,
            "field 'closeContainer'");
    target.close = finder.findRequiredViewAsType(source, R.id.toolbar_close,
            "field 'close'", ImageView.class);
    // The same toolbar_action id is cast to TextView in H5ToolbarUnbinder, so a layout shared by
    // both toolbars would fail one of the two casts.
    target.action = finder.findRequiredViewAsType(source, R.id.toolbar_action,
            "field 'action'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.goBack = null;
    target.closeContainer = null;
    target.close = null;
    target.action = null;

    this.target = null;
  }
}
