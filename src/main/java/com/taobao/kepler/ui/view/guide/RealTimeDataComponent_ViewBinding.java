/*
 * Assigns the i_know ImageView found under a root view to a RealTimeDataComponent, then on unbind
 * forgets the component and nulls that field.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class RealTimeDataComponent_ViewBinding implements Unbinder {
  public RealTimeDataComponent target;

  @UiThread
  public RealTimeDataComponent_ViewBinding(RealTimeDataComponent target, View source) {
    this.target = target;

    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeDataComponent target = this.target;
    // Guards against a repeated unbind: after the first call target is null, so the second throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iKnow = null;
  }
}
