/*
 * Finds the confirm button, both group containers and the root in the source view and stores them
 * in the target's fields. If any id is missing or holds a view of another type, it fails with an
 * exception naming the field. unbind nulls those four fields and then the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LandscapeRealtimeDataFilter_ViewBinding<T extends LandscapeRealtimeDataFilter> implements Unbinder {
  protected T target;

  @UiThread
  public LandscapeRealtimeDataFilter_ViewBinding(T target, View source) {
    this.target = target;

    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBtn'", RelativeLayout.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", RelativeLayout.class);
    target.platformContainer = Utils.findRequiredViewAsType(source, R.id.container2, "field 'platformContainer'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmBtn = null;
    target.container1 = null;
    target.platformContainer = null;
    target.root = null;

    this.target = null;
  }
}
