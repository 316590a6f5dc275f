/*
 * Binds PayModule's root layout and time text from the pay module layout and clears both on
 * unbind. A second unbind throws because the target is gone.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class PayModule_ViewBinding<T extends com.taobao.kepler.ui.ViewWrapper.PayModule> implements Unbinder {
  protected T target;

  @UiThread
  public PayModule_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups fail unless root is a LinearLayout and time is a TextView under source.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.mTime = null;

    this.target = null;
  }
}
