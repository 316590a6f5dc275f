/*
 * Binds a LearnToolbar's container, its HorizontalScrollView and a star image from source. unbind
 * releases all three and then drops the target, after which any further unbind throws.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.IndiLinearLayout;

public class LearnToolbarUnbinder<T extends LearnToolbar>
    implements Unbinder {
  protected T target;

  public LearnToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The container is cast to the app's own IndiLinearLayout, so the layout must use that class
    // for toolbar_learn_container or this lookup throws.
    target.container = finder.findRequiredViewAsType(source, R.id.toolbar_learn_container,
            "field 'container'", IndiLinearLayout.class);
    target.hsv = finder.findRequiredViewAsType(source, R.id.toolbar_learn_hsv,
            "field 'hsv'", HorizontalScrollView.class);
    target.star = finder.findRequiredViewAsType(source, R.id.toolbar_learn_star,
            "field 'star'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.hsv = null;
    target.star = null;

    this.target = null;
  }
}
