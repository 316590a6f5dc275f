/*
 * Binds the message-settings screen in the constructor: a toolbar, a scroll view, a status text,
 * six switches, two plain views and a frame for the alert page. Unbind nulls all twelve again.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MsgSettingActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MsgSettingActivityUnbinder<T extends MsgSettingActivity> implements Unbinder {
  protected T target;

  public MsgSettingActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.msg_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mainSwitchStatus = finder.findRequiredViewAsType(source, R.id.msg_setting_main_switch_status, "field 'mainSwitchStatus'", TextView.class);
    // The six switches are all SwitchCompat, so each of their ids must point at that widget class
    // or the lookup throws.
    target.swPushOnNight = finder.findRequiredViewAsType(source, R.id.msg_setting_day_night, "field 'swPushOnNight'", SwitchCompat.class);
    target.swSound = finder.findRequiredViewAsType(source, R.id.msg_setting_sound, "field 'swSound'", SwitchCompat.class);
    target.swVibrate = finder.findRequiredViewAsType(source, R.id.msg_setting_vibrate, "field 'swVibrate'", SwitchCompat.class);
    target.swDayBudget = finder.findRequiredViewAsType(source, R.id.msg_setting_limit, "field 'swDayBudget'", SwitchCompat.class);
    target.swBalance = finder.findRequiredViewAsType(source, R.id.msg_setting_remain, "field 'swBalance'", SwitchCompat.class);
    target.swWarning = finder.findRequiredViewAsType(source, R.id.msg_setting_monitor, "field 'swWarning'", SwitchCompat.class);
    // These two fields take the View type, so the lookup accepts any widget at those ids.
    target.monitorAlertWarn = finder.findRequiredViewAsType(source, R.id.monitor_alert_warning, "field 'monitorAlertWarn'", View.class);
    target.switchContainer = finder.findRequiredViewAsType(source, R.id.msg_setting_switch_container, "field 'switchContainer'", View.class);
    // The alert page container must be a FrameLayout or a subclass of it.
    target.alertPageContainer = finder.findRequiredViewAsType(source, R.id.monitor_alert_page_container, "field 'alertPageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binder that is already unbound, and the check makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound. Each of the twelve is set back to null
    // so the activity stops referring to the views.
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
