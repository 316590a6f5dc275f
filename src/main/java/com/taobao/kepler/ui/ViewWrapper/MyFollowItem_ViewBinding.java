/*
 * Binds MyFollowItem's single name TextView from the inflated layout and releases it on unbind.
 * Unbinding twice throws because the target is already cleared.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MyFollowItem_ViewBinding<T extends com.taobao.kepler.ui.ViewWrapper.MyFollowItem> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowItem_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if my_follow_item_name is missing under source or is not a
    // TextView.
    target.myFollowItem = Utils.findRequiredViewAsType(source, R.id.my_follow_item_name, "field 'myFollowItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myFollowItem = null;

    this.target = null;
  }
}
