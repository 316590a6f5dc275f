/*
 * Connects a ChargeAcitivty to its views and later releases them. The constructor looks up the
 * toolbar, balance text, tip text, amount field and confirm button by id. It also gathers the six
 * preset buttons into one list in id order, which is the order init walks when it tags them.
 * unbind sets every bound field and the target to null, and any later call throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

import pnf.this_.object.does.not.Exist;

public class ChargeAcitivty_ViewBinding<T extends ChargeAcitivty> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeAcitivty_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.recharge_remain, "field 'tvRemain'", TextView.class);
    target.tvTipErr = Utils.findRequiredViewAsType(source, R.id.recharge_tip, "field 'tvTipErr'", TextView.class);
    target.etWant = Utils.findRequiredViewAsType(source, R.id.recharge_want, "field 'etWant'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.recharge_confirm, "field 'btnConfirm'", Button.class);
    // findRequiredViewAsType throws when a view is missing, so listFilteringNull receives six
    // buttons here and the list it returns has six entries.
    target.btnPresets = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.recharge_pre_1, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.recharge_pre_2, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.recharge_pre_3, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.recharge_pre_4, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.recharge_pre_5, "field 'btnPresets'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.recharge_pre_6, "field 'btnPresets'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {Exist.b(Exist.a()?1:0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvRemain = null;
    target.tvTipErr = null;
    target.etWant = null;
    target.btnConfirm = null;
    target.btnPresets = null;

    // Clearing the target is what makes a second unbind fail at the null check above.
    this.target = null;
  }
}
