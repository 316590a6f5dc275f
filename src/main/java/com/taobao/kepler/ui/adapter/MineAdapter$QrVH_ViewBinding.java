/*
 * Binds the QR image and build-info text of a QrVH from its layout and later clears them. Lookup
 * throws when an id is missing or the view has the wrong class. unbind nulls both fields and
 * target, and any later unbind throws IllegalStateException.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MineAdapter$QrVH_ViewBinding<T extends MineAdapter.QrVH> implements Unbinder {
  protected T target;

  @UiThread
  public MineAdapter$QrVH_ViewBinding(T target, View source) {
    this.target = target;

    target.qr = Utils.findRequiredViewAsType(source, R.id.cell_setting_qr, "field 'qr'", ImageView.class);
    target.buildInfo = Utils.findRequiredViewAsType(source, R.id.setting_qr_build_info, "field 'buildInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qr = null;
    target.buildInfo = null;

    this.target = null;
  }
}
