/*
 * Binds the add-account row's view holder to its layout: the constructor finds the required
 * TextView in the row and stores it in tvAdd, and unbind() clears it.
 */
package com.taobao.kepler.ui.utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class DialogHelper$AddAccountVH_ViewBinding<T extends DialogHelper.AddAccountVH> implements Unbinder {
  protected T target;

  @UiThread
  public DialogHelper$AddAccountVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.cell_switch_account_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdd = null;

    this.target = null;
  }
}
