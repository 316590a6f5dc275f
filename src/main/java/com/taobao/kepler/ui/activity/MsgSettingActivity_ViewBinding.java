/*
 * Fills the twelve view fields of a MsgSettingActivity by looking up ids in a source view, and
 * clears them again on unbind. Every lookup is required, so ButterKnife throws during construction
 * if an id is missing or a view has the wrong type, naming the field in the message. unbind sets
 * every field to null and drops target, so a second call throws IllegalStateException.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class MsgSettingActivity_ViewBinding<T extends MsgSettingActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null to mark the binding as cleared.
   */
  protected T target;

  @UiThread
  public MsgSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.msg_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mainSwitchStatus = Utils.findRequiredViewAsType(source, R.id.msg_setting_main_switch_status, "field 'mainSwitchStatus'", TextView.class);
    target.swPushOnNight = Utils.findRequiredViewAsType(source, R.id.msg_setting_day_night, "field 'swPushOnNight'", SwitchCompat.class);
    target.swSound = Utils.findRequiredViewAsType(source, R.id.msg_setting_sound, "field 'swSound'", SwitchCompat.class);
    target.swVibrate = Utils.findRequiredViewAsType(source, R.id.msg_setting_vibrate, "field 'swVibrate'", SwitchCompat.class);
    target.swDayBudget = Utils.findRequiredViewAsType(source, R.id.msg_setting_limit, "field 'swDayBudget'", SwitchCompat.class);
    target.swBalance = Utils.findRequiredViewAsType(source, R.id.msg_setting_remain, "field 'swBalance'", SwitchCompat.class);
    target.swWarning = Utils.findRequiredViewAsType(source, R.id.msg_setting_monitor, "field 'swWarning'", SwitchCompat.class);
    // These two are looked up as plain View with no type check, matching their View field types.
    target.monitorAlertWarn = Utils.findRequiredView(source, R.id.monitor_alert_warning, "field 'monitorAlertWarn'");
    target.switchContainer = Utils.findRequiredView(source, R.id.msg_setting_switch_container, "field 'switchContainer'");
    target.alertPageContainer = Utils.findRequiredViewAsType(source, R.id.monitor_alert_page_container, "field 'alertPageContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mScrollView = null;
    target.mainSwitchStatus = null;
    target.swPushOnNight = null;
    target.swSound = null;
    target.swVibrate = null;
    target.swDayBudget = null;
    target.swBalance = null;
    target.swWarning = null;
    target.monitorAlertWarn = null;
    target.switchContainer = null;
    target.alertPageContainer = null;

    this.target = null;
  }
}
