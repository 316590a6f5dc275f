/*
 * Binds five views of a YesNoToolbar: title, cancel and confirm images, and cancel and confirm
 * texts. YesNoToolbar_ViewBinder creates it. Construction does every lookup, and unbind releases
 * them.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class YesNoToolbarUnbinder<T extends YesNoToolbar>
    implements Unbinder {
  protected T target;

  public YesNoToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title,
            "field 'tvTitle'", TextView.class);
    // Cancel and confirm each have an image and a text view under separate ids, and all four are
    // required, so a layout lacking any of them throws.
    target.imgCancle = finder.findRequiredViewAsType(source, R.id.toolbar_cancle,
            "field 'imgCancle'", ImageView.class);
    target.imgConfirm = finder.findRequiredViewAsType(source, R.id.toolbar_confirm,
            "field 'imgConfirm'", ImageView.class);
    target.tvCancle = finder.findRequiredViewAsType(source, R.id.toolbar_cancle_tv,
            "field 'tvCancle'", TextView.class);
    target.tvConfirm = finder.findRequiredViewAsType(source, R.id.toolbar_confirm_tv,
            "field 'tvConfirm'", TextView.class);
  }

  /**
   * Clears the five views and the target. A second call throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgCancle = null;
    target.imgConfirm = null;
    target.tvCancle = null;
    target.tvConfirm = null;

    this.target = null;
  }
}
