/*
 * Extends the breadcrumb unbinder: the superclass binds the container and owns the target field,
 * and this class adds the cancel view, its frame and the title.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class MgrBreadCrumbToolbarUnbinder<T extends MgrBreadCrumbToolbar>
    extends BreadCrumbToolbarUnbinder<T> {

  public MgrBreadCrumbToolbarUnbinder(T toolbar, Finder finder,
                                      Object source) {
    // super runs first, binding the container and setting this.target, so a missing container
    // throws before the three lookups below run.
    super(toolbar, finder, source);
    toolbar.cancel = finder.findRequiredView(source, R.id.toolbar_cancle, "field 'cancel'");
    toolbar.cancelFrame = finder.findRequiredView(source, R.id.toolbar_cancle_frame, "field 'cancelFrame'");
    toolbar.titleView = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind sets this.target to null; reading this.target after that call
    // would leave nothing to clear.
    T target = this.target;
    // the superclass throws if the bindings were already cleared
    super.unbind();

    target.cancel = null;
    target.cancelFrame = null;
    target.titleView = null;
  }
}
