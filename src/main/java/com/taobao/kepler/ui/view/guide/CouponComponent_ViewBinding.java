/*
 * Binds and releases the content TextView of a CouponComponent. The constructor looks up the view
 * by ViewIds.content and stores it in the target's field, and unbind() clears that field and the
 * target reference.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponComponent_ViewBinding implements Unbinder {
  public CouponComponent target;

  @UiThread
  public CouponComponent_ViewBinding(CouponComponent target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponComponent target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
