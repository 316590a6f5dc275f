package com.taobao.kepler.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The static getters build a fresh Intent on each call, so callers never share the instance
 * fields' intents.
 */
public class WidgetNotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String BEFORE_LOGIN_ERROR = "因当前没有登录账号请求被拦截";
    public static final int IDENTIFIER = 20170213;

    /**
     * Always false, because the only constructor sets it and the field is final.
     */
    public final boolean active;

    public final static String ZUANZHAN = "widget_zuanzhan";
    public final static String REPORT = "widget_report";
    public final static String REAL_TIME = "widget_realtime";
    public static final String TRIGGER = "TRIGGER";

    /**
     * These instance intents are separate objects from the ones the static getters return.
     */
    public Intent realTimeIntent = new Intent(REAL_TIME);
    public Intent reportIntent = new Intent(REPORT);
    public Intent zuanZhanIntent = new Intent(ZUANZHAN);

    public WidgetNotificationBroadcastReceiver(){
        active = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    public static Intent getZuanZhanIntent(){
        return new Intent(ZUANZHAN);
    }

    public static Intent getReportIntent(){
        return new Intent(REPORT);
    }

    public static Intent getRealTimeIntent(){
        return new Intent(REAL_TIME);
    }

    public static Intent getTriggerIntent()
    {
        return new Intent(TRIGGER);
    }
}
