/*
 * Attaches a section header holder to its inflated view. The constructor stores the holder as the
 * target and assigns the title TextView found by id in the header view. unbind clears that field
 * and the target, so calling it twice throws IllegalStateException.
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

public class AuthActivity$TitleVH_ViewBinding<T extends AuthActivity.TitleVH> implements Unbinder {
  protected T target;

  @UiThread
  public AuthActivity$TitleVH_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.cell_shop_sel_title, "field 'title'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
