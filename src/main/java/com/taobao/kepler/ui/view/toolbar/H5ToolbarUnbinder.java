/*
 * Looks up five views of an H5Toolbar in source and stores each on the toolbar: title, go-back
 * image, close container, close image and action text. unbind nulls the same five and then the
 * target. A lookup that fails throws, so fields after it stay unset. A second unbind throws.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class H5ToolbarUnbinder<T extends H5Toolbar>
    implements Unbinder {
  protected T target;

  public H5ToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title,
            "field 'tvTitle'", TextView.class);
    target.imgGoBack = finder.findRequiredViewAsType(source, R.id.toolbar_go_back,
            "field 'imgGoBack'", ImageView.class);
    // findRequiredView does no cast, so closeContainer may be any View type; the other four are
    // checked as TextView or ImageView.
    target.closeContainer = finder.findRequiredView(source, R.id.toolbar_close_container,
            "field 'closeContainer'");
    target.close = finder.findRequiredViewAsType(source, R.id.toolbar_close,
            "field 'close'", ImageView.class);
    target.tvAction = finder.findRequiredViewAsType(source, R.id.toolbar_action,
            "field 'tvAction'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgGoBack = null;
    target.closeContainer = null;
    target.close = null;
    target.tvAction = null;

    // The target is cleared last, after the view fields, so any later unbind call fails the null
    // check above.
    this.target = null;
  }
}
