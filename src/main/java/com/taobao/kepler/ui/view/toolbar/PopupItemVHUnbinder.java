/*
 * Binds the title TextView inside a ShareWebToolbar.PopupItemVH from source and nulls it on
 * unbind.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class PopupItemVHUnbinder<T extends ShareWebToolbar.PopupItemVH>
    implements Unbinder {
  protected T target;

  public PopupItemVHUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if source has no cell_popup_action_title view or it is not a TextView.
    target.title = finder.findRequiredViewAsType(source,
            R.id.cell_popup_action_title, "field 'title'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
