/*
 * Binds the account row's view holder to its layout: the constructor finds the title TextView and
 * the selection ImageView in the row and writes them into the holder, and unbind() nulls both
 * along with its own target.
 */
package com.taobao.kepler.ui.utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class DialogHelper$SwitchAccountVH_ViewBinding<T extends DialogHelper.SwitchAccountVH> implements Unbinder {
  protected T target;

  @UiThread
  public DialogHelper$SwitchAccountVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.cell_switch_account_title, "field 'tvTitle'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.cell_switch_account_sel, "field 'select'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.select = null;

    this.target = null;
  }
}
