/*
 * Assigns TransparentToolbar's title and back views by id lookup in the source tree and clears
 * both on unbind. A missing id throws at bind time, naming the field.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class TransparentToolbar_ViewBinding implements Unbinder {
  public TransparentToolbar target;

  @UiThread
  public TransparentToolbar_ViewBinding(TransparentToolbar target) {
    // The toolbar is also the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public TransparentToolbar_ViewBinding(TransparentToolbar target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_title, "field 'tvTitle'", TextView.class);
    target.imgGoBack = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_go_back, "field 'imgGoBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransparentToolbar target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgGoBack = null;
  }
}
