/*
 * Binds the list container of a MgrDetailList by resource id and clears it on unbind. Binding
 * throws if the layout has no LinearLayout with that id.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MgrDetailList_ViewBinding<T extends MgrDetailList> implements Unbinder {
  protected T target;

  @UiThread
  public MgrDetailList_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
