// Stand-in for the push SDK's notification-click parser (com.taobao.agoo.BaseNotifyClick): an intent that
// came from a push notification (it carries the message "id") is handed to onMessage; others are ignored.
package com.taobao.agoo;

import android.content.Context;
import android.content.Intent;

public abstract class BaseNotifyClick {
    public void onCreate(Context context, Intent intent) {
        if (intent != null && intent.getStringExtra("id") != null && intent.getStringExtra("body") != null) {
            onMessage(intent);
        }
    }

    public abstract void onMessage(Intent intent);
}
