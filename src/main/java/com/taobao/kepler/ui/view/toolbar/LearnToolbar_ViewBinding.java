/*
 * Sets LearnToolbar's three view fields by id from a source view and nulls them on unbind; the
 * stored target doubles as the bound state.
 */
package com.taobao.kepler.ui.view.toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.IndiLinearLayout;

public class LearnToolbar_ViewBinding<T extends LearnToolbar> implements Unbinder {
  protected T target;

  @UiThread
  public LearnToolbar_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.toolbar_learn_container, "field 'container'", IndiLinearLayout.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.toolbar_learn_hsv, "field 'hsv'", HorizontalScrollView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.toolbar_learn_star, "field 'star'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.hsv = null;
    target.star = null;

    // Marks the binding as cleared, so a repeated unbind is detected.
    this.target = null;
  }
}
