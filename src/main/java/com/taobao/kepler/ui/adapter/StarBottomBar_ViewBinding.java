/*
 * Looks up the bottom bar's select-all and cancel-star text views by id and stores them in the
 * bar's fields. unbind nulls both fields and then the target, so calling it twice throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class StarBottomBar_ViewBinding<T extends StarBottomBar> implements Unbinder {
  protected T target;

  @UiThread
  public StarBottomBar_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the source view as TextViews or the lookup throws.
    target.tvSelAll = Utils.findRequiredViewAsType(source, R.id.star_bottom_sel_all, "field 'tvSelAll'", TextView.class);
    target.tvCancleStar = Utils.findRequiredViewAsType(source, R.id.star_bottom_cancle_star, "field 'tvCancleStar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSelAll = null;
    target.tvCancleStar = null;

    this.target = null;
  }
}
