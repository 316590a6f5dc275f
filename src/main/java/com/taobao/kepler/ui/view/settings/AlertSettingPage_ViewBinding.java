/*
 * Wires an alert-settings page to its inflated layout. The constructor looks up twelve views by
 * resource id inside the given source view and stores each one in a field of the target; unbind
 * later sets all twelve fields back to null. The binding holds the target only between those two
 * calls, so unbind must run at most once per instance, and a second call throws. Each lookup
 * passes the field name as its description, so a missing id or a wrong view type reports which
 * field failed.
 */
package com.taobao.kepler.ui.view.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class AlertSettingPage_ViewBinding<T extends AlertSettingPage> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  @UiThread
  public AlertSettingPage_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order. If a required id is missing from source or has another view
    // type, the constructor throws and the fields after it stay unassigned.
    target.swMain = Utils.findRequiredViewAsType(source, R.id.alert_setting_main, "field 'swMain'", SwitchCompat.class);
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.alert_setting_detail_container, "field 'detailContainer'", LinearLayout.class);
    target.pvVal = Utils.findRequiredViewAsType(source, R.id.alert_setting_pv_val, "field 'pvVal'", TextView.class);
    target.swPv = Utils.findRequiredViewAsType(source, R.id.alert_setting_pv_open, "field 'swPv'", SwitchCompat.class);
    target.ctrVal = Utils.findRequiredViewAsType(source, R.id.alert_setting_ctr_val, "field 'ctrVal'", TextView.class);
    target.swCtr = Utils.findRequiredViewAsType(source, R.id.alert_setting_ctr_open, "field 'swCtr'", SwitchCompat.class);
    target.pcscoreVal = Utils.findRequiredViewAsType(source, R.id.alert_setting_pcscore_val, "field 'pcscoreVal'", TextView.class);
    target.swPcscore = Utils.findRequiredViewAsType(source, R.id.alert_setting_pcscore_open, "field 'swPcscore'", SwitchCompat.class);
    target.mscoreVal = Utils.findRequiredViewAsType(source, R.id.alert_setting_mscore_val, "field 'mscoreVal'", TextView.class);
    target.swMscore = Utils.findRequiredViewAsType(source, R.id.alert_setting_mscore_open, "field 'swMscore'", SwitchCompat.class);
    target.timeVal = Utils.findRequiredViewAsType(source, R.id.alert_setting_time_val, "field 'timeVal'", TextView.class);
    target.swTime = Utils.findRequiredViewAsType(source, R.id.alert_setting_time_open, "field 'swTime'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
Exist.b(Exist.a()?1:0);
    T target = this.target;
    // After the first unbind, target is null, so a second call fails loudly here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swMain = null;
    target.detailContainer = null;
    target.pvVal = null;
    target.swPv = null;
    target.ctrVal = null;
    target.swCtr = null;
    target.pcscoreVal = null;
    target.swPcscore = null;
    target.mscoreVal = null;
    target.swMscore = null;
    target.timeVal = null;
    target.swTime = null;

    // Cleared last, after the fields, so that the next unbind call hits the guard above.
    this.target = null;
  }
}
