package com.alibaba.garbero.basic.calendar;

import android.app.Activity;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Calendar plans of the mini-app calendar bridge: add, cancel and check an event, each answering
 * through the bridge callback. DefaultCalendarProxyImpl is the device-calendar implementation.
 */
public interface ICalendarManagerProxy extends Proxiable {
    void addCalendarPlan(Activity activity, String startDate, String endDate, String title, String description, int remindMinutes, BridgeCallback bridgeCallback);

    void cancelCalendarPlan(Activity activity, String startDate, String endDate, String title, BridgeCallback bridgeCallback);

    void checkCalendarPlanIsExist(Activity activity, String startDate, String endDate, String title, BridgeCallback bridgeCallback);
}
