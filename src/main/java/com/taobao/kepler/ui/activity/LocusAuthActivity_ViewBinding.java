/*
 * Links LocusAuthActivity's toolbar and forget-password text to their views by id, and clears them
 * again on unbind. The constructor fails if either view is missing or has the wrong type.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;

public class LocusAuthActivity_ViewBinding<T extends LocusAuthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocusAuthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolbar.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForget'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because the first call clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvForget = null;

    this.target = null;
  }
}
