/*
 * Fills the item holder's image and title views from source when constructed and clears them on
 * unbind. It keeps the target only until then.
 */
package com.taobao.kepler.ui.view.popup;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class PopupItemVHUnbinder<T extends PopupActionModule.PopupItemVH> implements Unbinder {
  protected T target;

  public PopupItemVHUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if the id is missing or is not of the given type; the string names the field in that
    // error.
    target.img = finder.findRequiredViewAsType(source, R.id.cell_popup_action_img, "field 'img'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.cell_popup_action_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;

    this.target = null;
  }
}
