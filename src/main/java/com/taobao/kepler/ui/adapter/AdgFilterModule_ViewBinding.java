/*
 * Binds an AdgFilterModule's views. The constructor looks up nine views in a source view by id and
 * stores each in a module field. unbind nulls those same fields and the target, so it works once
 * per binding.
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

public class AdgFilterModule_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind.
   */
  public AdgFilterModule target;

  @UiThread
  public AdgFilterModule_ViewBinding(AdgFilterModule target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.filter_sv, "field 'mScrollView'", ScrollView.class);
    target.tvCurStatus = Utils.findRequiredViewAsType(source, R.id.filter_cur_status, "field 'tvCurStatus'", TextView.class);
    target.tvCurPlatform = Utils.findRequiredViewAsType(source, R.id.filter_cur_platfrom, "field 'tvCurPlatform'", TextView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.filter_cur_time, "field 'tvCurTime'", TextView.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.filter_container_status, "field 'statusContainer'", TagLayout.class);
    target.platformContainer = Utils.findRequiredViewAsType(source, R.id.filter_container_platform, "field 'platformContainer'", TagLayout.class);
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.filter_container_time, "field 'timeContainer'", TagLayout.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.filter_reset, "field 'btnReset'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.filter_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdgFilterModule target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the module itself stays
    // alive.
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
