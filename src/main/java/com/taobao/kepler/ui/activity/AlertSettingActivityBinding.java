/*
 * Binds the views of the alert settings screen to fields of an AlertSettingActivity and later
 * releases them. The constructor looks up each view by resource id inside source through the
 * Finder and writes it straight into the target's fields, so the layout must already be in place
 * when binding runs. unbind clears every one of those fields and then drops the target, so the
 * only valid order is construct, then unbind once.
 */
package com.taobao.kepler.ui.activity;

import androidx.appcompat.widget.SwitchCompat;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

// Generated code from Butter Knife. Do not modify!
public class AlertSettingActivityBinding<T extends AlertSettingActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and that null is what marks the
   * binding as spent.
   */
  protected T target;

  /**
   * All eighteen lookups are required: if an id is missing from source, or the view found is not
   * of the requested class, the Finder throws IllegalStateException that names the quoted field,
   * and the fields assigned before it stay set.
   */
  public AlertSettingActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.svContainer = finder.findRequiredViewAsType(source, R.id.alert_setting_container, "field 'svContainer'", ScrollView.class);
    target.swMain = finder.findRequiredViewAsType(source, R.id.alert_setting_main, "field 'swMain'", SwitchCompat.class);
    target.detailContainer = finder.findRequiredViewAsType(source, R.id.alert_setting_detail_container, "field 'detailContainer'", LinearLayout.class);
    // Each metric row (pv, ctr, pcscore, mscore, time) binds as a pair: a TextView showing its
    // value and a SwitchCompat toggling it.
    target.pvVal = finder.findRequiredViewAsType(source, R.id.alert_setting_pv_val, "field 'pvVal'", TextView.class);
    target.swPv = finder.findRequiredViewAsType(source, R.id.alert_setting_pv_open, "field 'swPv'", SwitchCompat.class);
    target.ctrVal = finder.findRequiredViewAsType(source, R.id.alert_setting_ctr_val, "field 'ctrVal'", TextView.class);
    target.swCtr = finder.findRequiredViewAsType(source, R.id.alert_setting_ctr_open, "field 'swCtr'", SwitchCompat.class);
    target.pcscoreVal = finder.findRequiredViewAsType(source, R.id.alert_setting_pcscore_val, "field 'pcscoreVal'", TextView.class);
    target.swPcscore = finder.findRequiredViewAsType(source, R.id.alert_setting_pcscore_open, "field 'swPcscore'", SwitchCompat.class);
    target.mscoreVal = finder.findRequiredViewAsType(source, R.id.alert_setting_mscore_val, "field 'mscoreVal'", TextView.class);
    target.swMscore = finder.findRequiredViewAsType(source, R.id.alert_setting_mscore_open, "field 'swMscore'", SwitchCompat.class);
    target.timeVal = finder.findRequiredViewAsType(source, R.id.alert_setting_time_val, "field 'timeVal'", TextView.class);
    target.swTime = finder.findRequiredViewAsType(source, R.id.alert_setting_time_open, "field 'swTime'", SwitchCompat.class);
    // The tip views use ids without the alert_setting_ prefix, so they resolve against whichever
    // view in source carries those ids.
    target.tipContainer = finder.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LinearLayout.class);
    target.tipImg = finder.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    target.tipContent = finder.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = finder.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first one ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.svContainer = null;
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
    target.tipContainer = null;
    target.tipImg = null;
    target.tipContent = null;
    target.tipAction = null;

    // Cleared last, so the null check above guards every later call.
    this.target = null;
  }
}
