/*
 * Binds only the title and go-back image of a TransparentToolbar and clears both and the target in
 * unbind. Calling unbind twice throws.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class TransparentToolbarUnbinder<T extends TransparentToolbar>
    implements Unbinder {
  protected T target;

  public TransparentToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title,
            "field 'tvTitle'", TextView.class);
    // Throws if toolbar_go_back is missing from source or is not an ImageView, after tvTitle has
    // already been set.
    target.imgGoBack = finder.findRequiredViewAsType(source, R.id.toolbar_go_back,
            "field 'imgGoBack'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgGoBack = null;

    this.target = null;
  }
}
