/*
 * Binds the QR row to a QrVH by finding the QR image and the build-info text in the source view.
 * unbind clears both fields and can run only once.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ResourceIds;

public class ZzMineAdapter$QrVH_ViewBinding implements Unbinder {
  private ZzMineAdapter.QrVH target;

  @UiThread
  public ZzMineAdapter$QrVH_ViewBinding(ZzMineAdapter.QrVH target, View source) {
    this.target = target;

    target.qr = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.cell_setting_qr, "field 'qr'", ImageView.class);
    target.buildInfo = Utils.findRequiredViewAsType(source, ResourceIds.IdRes.setting_qr_build_info, "field 'buildInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMineAdapter.QrVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds the target already null and throws above.
    this.target = null;

    target.qr = null;
    target.buildInfo = null;
  }
}
