/*
 * Binds the filter panel views of a KwFilterModule. The constructor looks up nine views by id in
 * the source view and stores each one in a field of the target. unbind clears those fields and the
 * held target. The Unbinder contract allows one unbind per binding; a second call throws.
 */
package com.taobao.kepler.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.TagLayout;

public class KwFilterModule_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  public KwFilterModule target;

  @UiThread
  public KwFilterModule_ViewBinding(KwFilterModule target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // is not of the given class, so a layout without any of these views cannot be bound.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.ViewIds.filter_sv, "field 'mScrollView'", ScrollView.class);
    target.tvCurStatus = Utils.findRequiredViewAsType(source, R.ViewIds.filter_cur_status, "field 'tvCurStatus'", TextView.class);
    target.tvCurPlatform = Utils.findRequiredViewAsType(source, R.ViewIds.filter_cur_platfrom, "field 'tvCurPlatform'", TextView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.ViewIds.filter_cur_time, "field 'tvCurTime'", TextView.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.ViewIds.filter_container_status, "field 'statusContainer'", TagLayout.class);
    target.platformContainer = Utils.findRequiredViewAsType(source, R.ViewIds.filter_container_platform, "field 'platformContainer'", TagLayout.class);
    target.timeContainer = Utils.findRequiredViewAsType(source, R.ViewIds.filter_container_time, "field 'timeContainer'", TagLayout.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.ViewIds.filter_reset, "field 'btnReset'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.ViewIds.filter_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KwFilterModule target = this.target;
    // The first unbind sets target to null, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the module outlive its view hierarchy without keeping those
    // views reachable.
    target.mScrollView = null;
    target.tvCurStatus = null;
    target.tvCurPlatform = null;
    target.tvCurTime = null;
    target.statusContainer = null;
    target.platformContainer = null;
    target.timeContainer = null;
    target.btnReset = null;
    target.btnConfirm = null;
  }
}
