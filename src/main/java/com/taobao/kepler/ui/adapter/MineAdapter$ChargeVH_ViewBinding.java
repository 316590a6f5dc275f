/*
 * Binds the balance text view of a ChargeVH from its layout and later clears it. Binding throws
 * when the id is absent or is not a TextView. unbind nulls the field and target, and throws
 * IllegalStateException if it is called again after that.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MineAdapter$ChargeVH_ViewBinding<T extends MineAdapter.ChargeVH> implements Unbinder {
  protected T target;

  @UiThread
  public MineAdapter$ChargeVH_ViewBinding(T target, View source) {
    this.target = target;

    target.remain = Utils.findRequiredViewAsType(source, R.id.cell_setting_charge_remain, "field 'remain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remain = null;

    this.target = null;
  }
}
