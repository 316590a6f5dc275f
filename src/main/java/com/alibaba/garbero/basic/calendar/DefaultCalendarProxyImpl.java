/*
 * Bridges calendar requests from a mini-program container to the device calendar. Each public
 * bridge method first asks the permission proxy for calendar permissions, and only on grant calls
 * a helper that parses the two date strings into Calendar objects and hands them to
 * CalendarEventUtils. Helper results are turned into BridgeResponse values on the supplied
 * callback, so outcomes, including a permission denial, reach the caller through that callback
 * rather than as a return value. No state is kept between calls apart from the constant log tag.
 */
package com.alibaba.garbero.basic.calendar;

import android.app.Activity;
import android.content.Context;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IPermissionRequestProxy;

import calendarutils.CalendarEventUtils;
import calendarutils.DateUtils;

import java.util.Calendar;

/**
 * The three overridden methods are the entry points, and the three final helpers do the calendar
 * work synchronously inside the permission callbacks.
 */
public class DefaultCalendarProxyImpl implements ICalendarManagerProxy {
    /**
     * Log tag used by the error path of each helper.
     */
    public static final String TAG = "DefaultCalendarProxyImpl";

    /**
     * Parses startDate and endDate into Calendar instances in the default time zone and passes title, description
     * and remindMinutes through unchanged. A parse failure or any other exception yields false, so callers
     * cannot tell a bad date from a failed insert.
     */
    public final boolean insertCalendarEvent(Context context, String startDate, String endDate, String title, String description, int remindMinutes) {
        try {
            // Calendar.getInstance starts from the current time in the default time zone and
            // locale, and setTime then replaces that instant with the parsed start date; the end
            // date goes through the same two steps.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(startDate));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(DateUtils.parseDate(endDate));
            return CalendarEventUtils.addCalendarEvent(context, title, description, calendar, calendar2, remindMinutes);
        } catch (Exception e) {
            RVLogger.e(TAG, "add plan error", e);
            return false;
        }
    }

    /**
     * Uses the same parsing steps as insertCalendarEvent but only looks events up, and any
     * exception from parsing or the lookup returns false.
     */
    public final boolean hasCalendarEvent(Context context, String startDate, String endDate, String title) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(startDate));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(DateUtils.parseDate(endDate));
            // The second argument is always an empty string here, so the check is driven by title
            // and the two dates only.
            return CalendarEventUtils.checkCalendarEvent(context, title, "", calendar, calendar2);
        } catch (Exception e) {
            RVLogger.e(TAG, "check plan error", e);
            return false;
        }
    }

    // Returns 1 when removed, 0 when no matching event exists, -1 on error.
    public final int removeCalendarEvent(Context context, String startDate, String endDate, String title) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(startDate));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(DateUtils.parseDate(endDate));
            // Passes through whatever deleteCalendarEvent returns, while the catch path below adds
            // -1 for any exception, such as a date that fails to parse.
            return CalendarEventUtils.deleteCalendarEvent(context, title, calendar, calendar2);
        } catch (Exception e) {
            RVLogger.e(TAG, "remove plan error", e);
            return -1;
        }
    }

    @Override
    public void addCalendarPlan(final Activity activity, final String startDate, final String endDate, final String title, final String description, final int remindMinutes, final BridgeCallback bridgeCallback) {
        // Both read and write calendar permissions are requested, since inserting an event needs
        // write access; the insert itself runs only inside onPermissionsGranted, with the activity
        // serving as the Context.
        RVProxy.get(IPermissionRequestProxy.class).requestPermission(activity, new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}, new IPermissionRequestProxy.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // Maps the helper's boolean straight to SUCCESS or UNKNOWN_ERROR, and no detail of
                // the failure is passed back.
                if (DefaultCalendarProxyImpl.this.insertCalendarEvent(activity, startDate, endDate, title, description, remindMinutes)) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.SUCCESS);
                } else {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onPermissionsDenied(String reason) {
                // The denial reason is not forwarded; every denial reports code 108 with
                // the same message.
                bridgeCallback.sendBridgeResponse(new BridgeResponse.Error(108, "\u7528\u6237\u62d2\u7edd\u4f7f\u7528\u65e5\u5386\u6743\u9650"));
            }
        });
    }

    @Override
    public void cancelCalendarPlan(final Activity activity, final String startDate, final String endDate, final String title, final BridgeCallback bridgeCallback) {
        RVProxy.get(IPermissionRequestProxy.class).requestPermission(activity, new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}, new IPermissionRequestProxy.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // A result of 0 gets its own error code 110, so the caller can tell a missing
                // event apart from a failure, which is sent as UNKNOWN_ERROR.
                int removeResult = DefaultCalendarProxyImpl.this.removeCalendarEvent(activity, startDate, endDate, title);
                if (removeResult == 1) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.SUCCESS);
                } else if (removeResult == 0) {
                    bridgeCallback.sendBridgeResponse(new BridgeResponse.Error(110, "\u672a\u67e5\u5230\u5bf9\u5e94\u7684\u65e5\u5386\u4e8b\u4ef6"));
                } else if (removeResult == -1) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onPermissionsDenied(String reason) {
                // Denial here uses the same code 108 and message as in the other two bridge
                // methods.
                bridgeCallback.sendBridgeResponse(new BridgeResponse.Error(108, "\u7528\u6237\u62d2\u7edd\u4f7f\u7528\u65e5\u5386\u6743\u9650"));
            }
        });
    }

    @Override
    public void checkCalendarPlanIsExist(final Activity activity, final String startDate, final String endDate, final String title, final BridgeCallback bridgeCallback) {
        // Only READ_CALENDAR is requested here, since the check never writes to the calendar.
        RVProxy.get(IPermissionRequestProxy.class).requestPermission(activity, new String[]{"android.permission.READ_CALENDAR"}, new IPermissionRequestProxy.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                boolean hasEvent = DefaultCalendarProxyImpl.this.hasCalendarEvent(activity, startDate, endDate, title);
                JSONObject jSONObject = new JSONObject();
                // The result goes back as a successful response whose JSON body has the single key
                // isExist, so even a lookup that threw is reported as a success with isExist
                // false.
                jSONObject.put("isExist", Boolean.valueOf(hasEvent));
                bridgeCallback.sendBridgeResponse(new BridgeResponse(jSONObject));
            }

            @Override
            public void onPermissionsDenied(String reason) {
                bridgeCallback.sendBridgeResponse(new BridgeResponse.Error(108, "\u7528\u6237\u62d2\u7edd\u4f7f\u7528\u65e5\u5386\u6743\u9650"));
            }
        });
    }
}
