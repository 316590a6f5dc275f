/*
 * Binds the title TextView of a login-history row holder from its row view, then clears it on
 * unbind; each binding is unbound once, after the constructor.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LoginHistoryAdapter$LoginHistoryVH_ViewBinding<T extends LoginHistoryAdapter.LoginHistoryVH> implements Unbinder {
  protected T target;

  @UiThread
  public LoginHistoryAdapter$LoginHistoryVH_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.cell_login_history_item_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
