/*
 * Listens for broadcasts and acts only on the DEBUG_INSTANCE_REFRESH action. For that action it
 * examines the scheme of targetUri when one has been assigned.
 */
package com.taobao.kepler.weex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.net.URI;

public class RefreshBroadcastReceiver extends BroadcastReceiver {

    URI targetUri;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("DEBUG_INSTANCE_REFRESH".equals(intent.getAction())) {
            if (targetUri != null && !TextUtils.equals(targetUri.getScheme(), "http")) {
                TextUtils.equals(targetUri.getScheme(), "https");
            }
        }
    }
}
