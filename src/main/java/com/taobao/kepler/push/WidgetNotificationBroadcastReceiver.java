/*
 * Builds and refreshes a custom notification that shows shop figures from the widget-data request.
 * Each broadcast handled by onReceive starts that request. A result goes to showWidget, which
 * picks a list by action and fills a themed layout; the signed-out error builds a sign-in layout
 * instead. Both are built with the same IDENTIFIER. The notification's real-time and report
 * buttons fire broadcasts carrying the REAL_TIME and REPORT actions.
 */
package com.taobao.kepler.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.kepler.R;
import com.taobao.kepler.WidgetUpdateLongRunningService;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.response.GetwidgetdataResponseData;
import com.taobao.kepler.rx.rxreq.WidgetRequests;
import com.taobao.kepler.ui.activity.WelcomeActivity;
import com.taobao.kepler.valuewidget.ValueWidgetHelper;
import com.taobao.kepler.video.util.KeyValueUtils;

import java.util.List;

import app.notification.builder.lib.core.NotificationBuilder;

public class WidgetNotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Compared by exact equality with the error message in onReceive, so any other wording of that
     * error leads to no sign-in layout being built.
     */
    public static final String BEFORE_LOGIN_ERROR = "因当前没有登录账号请求被拦截";
    /**
     * Serves as the notification identifier and as the request code of both button PendingIntents.
     * Those two stay distinct because their intents differ in action, which PendingIntent matching
     * compares.
     */
    public static final int IDENTIFIER = 20170213;

    /**
     * Final, and set to false by the only constructor, so it is false for every instance.
     */
    public final boolean active;

    /**
     * REPORT and ZUANZHAN each select their own list in showWidget; any other action, REAL_TIME
     * included, shows the real-time list.
     */
    public final static String ZUANZHAN = "widget_zuanzhan";
    public final static String REPORT = "widget_report";
    public final static String REAL_TIME = "widget_realtime";
    /**
     * Only this action makes onReceive start WidgetUpdateLongRunningService before fetching.
     */
    public static final String TRIGGER = "TRIGGER";

    /**
     * Per-instance intents with the same actions as the static getters; showWidget builds its
     * PendingIntents from the getters, which return a fresh Intent on each call.
     */
    public Intent realTimeIntent = new Intent(REAL_TIME);
    public Intent reportIntent = new Intent(REPORT);
    public Intent zuanZhanIntent = new Intent(ZUANZHAN);

    public WidgetNotificationBroadcastReceiver(){
        active = false;
    }

    /**
     * Every action fetches the widget data again: TRIGGER (the hourly alarm) also re-arms the
     * alarm, and the widget's buttons pick the list shown. Signed out, the request is blocked with
     * BEFORE_LOGIN_ERROR and the widget asks to sign in, as AccountReceiver builds it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is kept for the asynchronous callbacks, because the receiver's
        // own context is only meant for use during onReceive, while the request finishes later.
        final Context appContext = context.getApplicationContext();
        final String action = intent.getAction();
        // The service is started before the request and whatever its outcome, so a failed fetch
        // still leaves it running.
        if (TRIGGER.equals(action)) {
            appContext.startService(new Intent(appContext, WidgetUpdateLongRunningService.class));
        }
        // Each broadcast subscribes anew; onNext passes the response together with the action
        // captured above, so the list shown follows the broadcast that caused the fetch.
        WidgetRequests.GetwidgetdataRequest().subscribe(new rx.j<GetwidgetdataResponseData>() {
            @Override
            public void onNext(GetwidgetdataResponseData response) {
                showWidget(appContext, response, action);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any other error is ignored, so the notification already on screen, if any, stays
                // as it was.
                if (BEFORE_LOGIN_ERROR.equals(e.getMessage())) {
                    Bundle bundle = new Bundle();
                    // The Tab_Login flag goes with the click into WelcomeActivity's bundle.
                    bundle.putBoolean("Tab_Login", true);
                    // Uses the same collapse layouts as showWidget but puts the before-login
                    // layouts in place of the after-login real-time ones.
                    NotificationBuilder.with(appContext).load().click(WelcomeActivity.class, bundle).smallIcon(R.drawable.icon)
                            .identifier(IDENTIFIER)
                            .themeCompatCustom(R.layout.notification_widget_collapse_dark, R.layout.notification_widget_collapse_bright,
                                    R.layout.notification_widget_before_login_dark, R.layout.notification_widget_before_login_bright)
                            .setVisibility(R.id.widget_left_margin_view, ValueWidgetHelper.compatVisibility())
                            .build();
                }
            }
        });
    }

    /**
     * Builds the signed-in widget with the list the action names: REPORT the daily report,
     * ZUANZHAN the display-ads report, anything else the real-time data.
     */
    public static void showWidget(Context context, GetwidgetdataResponseData response, String action) {
        // The response must be non-null, since its fields are read directly. Worked example:
        // widget_report picks dailyReportList and the daily summary, and widget_zuanzhan picks
        // zuanshiReportList. widget_realtime, TRIGGER or a null action all fall through to
        // realTimeList.
        List<MKeyValueDTO> list = REPORT.equals(action) ? response.dailyReportList
                : ZUANZHAN.equals(action) ? response.zuanshiReportList : response.realTimeList;
        // Each summary has one %s, which the builder fills with response.shopName; a null shopName
        // is printed by String.format as the text null.
        String summary = REPORT.equals(action) ? "直通车报表数据（%s）" : ZUANZHAN.equals(action) ? "钻展报表数据（%s）" : "直通车实时数据（%s）";
        ValueWidgetHelper helper = ValueWidgetHelper.getInstance(context);
        // One size is fitted from the joined keys and the joined values, then applied to both
        // value views, so the two values always share a text size.
        float valueTextSize = helper.refitText(helper.mValueTextPaint,
                helper.getKey1String(list) + helper.getKey2String(list),
                helper.getValue1String(list) + helper.getValue2String(list));
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent instead of creating
        // another, and FLAG_IMMUTABLE prevents the sender from filling in the intent later.
        PendingIntent realTimePendingIntent = PendingIntent.getBroadcast(context, IDENTIFIER, getRealTimeIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent reportPendingIntent = PendingIntent.getBroadcast(context, IDENTIFIER, getReportIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The rise icons parse the rise of the first and second entries as integers, with 0
        // standing for no image. A one-entry list with rise "1" sets the first icon from
        // getRiseIconSrcId(1) and the second to 0. The size check comes after isListEmpty, and a
        // rise that is not an integer makes parseInt throw NumberFormatException.
        NotificationBuilder.with(context).load().click(WelcomeActivity.class).identifier(IDENTIFIER)
                .smallIcon(R.drawable.icon)
                .themeCompatCustom(R.layout.notification_widget_collapse_dark, R.layout.notification_widget_collapse_bright,
                        R.layout.notification_widget_after_login_realtime_dark, R.layout.notification_widget_after_login_realtime_bright)
                .setOnClick(R.id.widget_real_time_data, realTimePendingIntent)
                .setOnClick(R.id.widget_report_data, reportPendingIntent)
                .setTextViewProperty(R.id.widget_summary, String.format(summary, response.shopName))
                .setTextViewProperty(R.id.widget_key1_tv, helper.getKey1String(list))
                .setTextViewProperty(R.id.widget_key2_tv, helper.getKey2String(list))
                .setTextViewProperty(R.id.widget_value1_tv, helper.getValue1String(list), valueTextSize)
                .setTextViewProperty(R.id.widget_value2_tv, helper.getValue2String(list), valueTextSize)
                .setImageViewProperty(R.id.widget_cvr_iv, KeyValueUtils.isListEmpty(list) ? 0
                        : KeyValueUtils.getRiseIconSrcId(Integer.parseInt(list.get(0).rise)))
                .setImageViewProperty(R.id.widget_roi_iv, KeyValueUtils.isListEmpty(list) || list.size() < 2 ? 0
                        : KeyValueUtils.getRiseIconSrcId(Integer.parseInt(list.get(1).rise)))
                .setVisibility(R.id.widget_left_margin_view, ValueWidgetHelper.compatVisibility())
                .build();
    }

    /**
     * Each getter returns a new Intent carrying only its action, with no component or extras.
     */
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
