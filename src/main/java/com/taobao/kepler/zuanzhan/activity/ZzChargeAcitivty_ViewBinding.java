/*
 * Fills the activity's view fields from its layout and clears them again. The one-argument
 * constructor looks views up from the window's decor view, and the two-argument one looks them up
 * from any given root. Each lookup requires the view to exist with the expected type, and the six
 * preset buttons are collected into one list in resource order. unbind nulls the same fields and
 * can run only once per binding.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzChargeAcitivty_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  private ZzChargeAcitivty target;

  @UiThread
  public ZzChargeAcitivty_ViewBinding(ZzChargeAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzChargeAcitivty_ViewBinding(ZzChargeAcitivty target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_remain, "field 'tvRemain'", TextView.class);
    target.tvTipErr = Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_tip, "field 'tvTipErr'", TextView.class);
    target.etWant = Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_want, "field 'etWant'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_confirm, "field 'btnConfirm'", Button.class);
    // Builds btnPresets from the six lookups, in the order recharge_pre_1 to recharge_pre_6.
    target.btnPresets = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_pre_1, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_pre_2, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_pre_3, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_pre_4, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_pre_5, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, ZzResources.IdResources.recharge_pre_6, "field 'btnPresets'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzChargeAcitivty target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the activity.
    this.target = null;

    target.toolbar = null;
    target.tvRemain = null;
    target.tvTipErr = null;
    target.etWant = null;
    target.btnConfirm = null;
    target.btnPresets = null;
  }
}
