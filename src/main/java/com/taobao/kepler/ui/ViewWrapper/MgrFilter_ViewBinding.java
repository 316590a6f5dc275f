/*
 * Connects a MgrFilter's view fields to the views in an inflated layout and later releases them.
 * The constructor looks up each id under the source view and writes the match into the target's
 * field. unbind clears those fields and drops the target, so it may run only once per binding.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MgrFilter_ViewBinding<T extends com.taobao.kepler.ui.ViewWrapper.MgrFilter> implements Unbinder {
  protected T target;

  @UiThread
  public MgrFilter_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same fields. findRequiredViewAsType fails when an
    // id is absent under source or when the view found has a different class.
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.resetBtn = Utils.findRequiredViewAsType(source, R.id.reset, "field 'resetBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBtn'", Button.class);
    target.statusFrame = Utils.findRequiredViewAsType(source, R.id.status_frame, "field 'statusFrame'", RelativeLayout.class);
    target.platformFrame = Utils.findRequiredViewAsType(source, R.id.platform_frame, "field 'platformFrame'", RelativeLayout.class);
    target.durationFrame = Utils.findRequiredViewAsType(source, R.id.duration_frame, "field 'durationFrame'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.resetBtn = null;
    target.confirmBtn = null;
    target.statusFrame = null;
    target.platformFrame = null;
    target.durationFrame = null;

    this.target = null;
  }
}
