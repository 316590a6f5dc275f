/*
 * Attaches a row holder to its inflated row view. The constructor stores the holder as the target
 * and looks up the title TextView and the divider view by id in the row, placing them on the
 * holder's fields. unbind clears both fields and the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class AuthActivity$ItemVH_ViewBinding<T extends AuthActivity.ItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public AuthActivity$ItemVH_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.cell_shop_sel_item_title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.cell_shop_sel_item_divider, "field 'divider'");
  }

  @CallSuper
  @Override public void unbind() {Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.divider = null;

    this.target = null;
  }
}
