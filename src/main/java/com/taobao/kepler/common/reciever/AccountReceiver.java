/*
 * Reacts to login and account broadcasts by updating the app's login state and notifications. A
 * login status reset clears the login flag and cancels the notification with identifier 20170213.
 * An account switch, a shop switch or a logout cancels every notification the app has posted. A
 * login-open action builds the notification under identifier 20170213, and clicking it opens
 * WelcomeActivity with Tab_Login set to true. The actions are checked one after another rather
 * than with else-if, and each action string matches at most one branch.
 */
package com.taobao.kepler.common.reciever;

import app.notification.builder.lib.core.NotificationBuilder;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.login.LoginFlags;
import com.taobao.kepler.ui.activity.WelcomeActivity;
import com.taobao.kepler.valuewidget.ValueWidgetHelper;

/**
 * 账户/店铺的切换/登出事件
 */
public class AccountReceiver extends BroadcastReceiver {
    public AccountReceiver() {
    }



    @Override
    public void onReceive(Context context, Intent intent) {

        // Guard for a null intent, so that getAction is never called on null.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Application application = ApplicationHelper.getApplication();
        if (TextUtils.equals(action, "NOTIFY_LOGIN_STATUS_RESET")){
            LoginFlags.setUserLogin(false);
            // This is the same identifier the login-open branch builds its notification under, so
            // only that notification is removed.
            NotificationBuilder.with(application).cancel(20170213);
        }
        if (TextUtils.equals(action, "com.taobao.kepler.account.switch.ACCOUNT")
                || TextUtils.equals(action, "com.taobao.kepler.account.switch.SHOP")) {
            NotificationManager manager = (NotificationManager) application.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // cancelAll removes every notification this app has shown, including the one with
            // identifier 20170213.
            manager.cancelAll();
        }
        if (TextUtils.equals(action, "com.taobao.kepler.account.logout")) {
            NotificationManager manager = (NotificationManager) application.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        }

        if (TextUtils.equals(action, "com.ali.user.sdk.login.OPEN")) {
            // The returned instance is discarded; the call runs before
            // ValueWidgetHelper.compatVisibility() is used in the builder chain below.
            ValueWidgetHelper.getInstance(context);
            Bundle bundle = new Bundle();
            // Added to the click extras, so WelcomeActivity receives Tab_Login set to true when it
            // is opened from the notification.
            bundle.putBoolean("Tab_Login", true);
                NotificationBuilder.with(application).load().click(WelcomeActivity.class, bundle).smallIcon(R.drawable.icon)
                    .identifier(20170213)
                    .themeCompatCustom(R.layout.notification_widget_collapse_dark, R.layout.notification_widget_collapse_bright,
                            R.layout.notification_widget_before_login_dark, R.layout.notification_widget_before_login_bright)
                    .setVisibility(R.id.widget_left_margin_view, ValueWidgetHelper.compatVisibility())
                    .build();
        }
        if(TextUtils.equals(action, "com.ali.user.sdk.login.SUCCESS")){
        }

    }

}
