/*
 * Handles notification broadcasts by action, and uses the agooMsgId extra to report events to
 * TaobaoRegister. A jumped notification reports a click and opens its navUrl with msgId. A
 * cancelled one reports a dismissal, and a clicked one does nothing.
 */
package com.taobao.kepler.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.taobao.agoo.TaobaoRegister;
import com.taobao.kepler2.common.util.PageNavigator;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Returns true only when the intent is flagged isFromNotify and carries a non-empty navUrl.
     * The click is reported as soon as the flag passes, so it is sent even when false is returned
     * for a missing navUrl.
     */
    public final boolean handleFromNotify(Context context, Intent intent) {
        if (null == intent || null == context) {
            return false;
        }

        BaseBundle bundle = intent.getExtras();
        // getBoolean with default false makes a missing flag count as not from a notification, so
        // nothing is reported or opened.
        if (null == bundle || !bundle.getBoolean("isFromNotify", false)) {
            return false;
        }


        String agooMsgId = intent.getStringExtra("agooMsgId");
        if (!TextUtils.isEmpty(agooMsgId)) {
            TaobaoRegister.clickMessage(context, agooMsgId, "");
        }

        String navUrl = intent.getStringExtra("navUrl");
        // msgId is read without a check and passed to openPageAndRead even when it is absent.
        String msgId = intent.getStringExtra("msgId");

        if (!TextUtils.isEmpty(navUrl)) {
            PageNavigator.openPageAndRead(navUrl, msgId);
            return true;
        }

        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("notification_jumped")) {
            handleFromNotify(context, intent);
        } else if (action.equals("notification_clicked")) {

        } else if (action.equals("notification_cancelled")) {
            // Dismissal is reported only when agooMsgId is non-empty; without it, a cancel
            // broadcast has no effect.
            String agooMsgId = intent.getStringExtra("agooMsgId");
            if (!TextUtils.isEmpty(agooMsgId)) {
                TaobaoRegister.dismissMessage(context, agooMsgId, "");
            }
        }
    }
}
