/*
 * Finds the i_know ImageView under a root view, assigns it to a MgrCampFilterComponent, and clears
 * it on unbind.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrCampFilterComponent_ViewBinding implements Unbinder {
  public MgrCampFilterComponent target;

  @UiThread
  public MgrCampFilterComponent_ViewBinding(MgrCampFilterComponent target, View source) {
    this.target = target;

    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrCampFilterComponent target = this.target;
    // The local copy keeps the target reachable for clearing its fields after this binding forgets
    // it; a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iKnow = null;
  }
}
