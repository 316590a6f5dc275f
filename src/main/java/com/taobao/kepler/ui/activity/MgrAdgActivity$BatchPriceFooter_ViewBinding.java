/*
 * Binds a BatchPriceFooter's select-all checkbox and its PC and mobile price views from one source
 * view, then clears all three fields on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrAdgActivity$BatchPriceFooter_ViewBinding implements Unbinder {
  private MgrAdgActivity.BatchPriceFooter target;

  @UiThread
  public MgrAdgActivity$BatchPriceFooter_ViewBinding(MgrAdgActivity.BatchPriceFooter target,
      View source) {
    this.target = target;

    target.descAndSelectAll = Utils.findRequiredViewAsType(source, R.id.desc_and_select_all, "field 'descAndSelectAll'", CheckBox.class);
    // These are plain View lookups with no cast, but they still throw if source lacks the id.
    target.pcPrice = Utils.findRequiredView(source, R.id.pc_price, "field 'pcPrice'");
    target.mobilePrice = Utils.findRequiredView(source, R.id.mobile_price, "field 'mobilePrice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrAdgActivity.BatchPriceFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind throws above rather than touching the footer
    // again.
    this.target = null;

    target.descAndSelectAll = null;
    target.pcPrice = null;
    target.mobilePrice = null;
  }
}
