/*
 * Fills an alert-settings activity's view fields from a root view and clears them again. The
 * constructor looks up each view id under source and casts it to the field's type; a missing id or
 * a wrong type fails right there with an exception whose text names the field. unbind then nulls
 * every one of those fields and finally drops its own target reference, so a second unbind finds
 * target null and throws. The binding is made on the UI thread, and unbind is meant to run once,
 * when the views are no longer needed.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class AlertSettingActivity_ViewBinding<T extends AlertSettingActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null marks that the bindings are already
   * cleared.
   */
  protected T target;

  @UiThread
  public AlertSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup searches only below source, so source must be the inflated layout that holds
    // all these ids; the quoted string is used only in the error message when a view cannot be
    // found or cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.alert_setting_container, "field 'svContainer'", ScrollView.class);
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
    target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LinearLayout.class);
    target.tipImg = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = Utils.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Turns a repeated unbind into a clear IllegalStateException instead of a NullPointerException
    // on the first field write.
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

    // Cleared last so the guard above sees null only after every field has been released.
    this.target = null;
  }
}
