/*
 * Forwards each received broadcast intent to a service in the app's own package, setting its
 * target class from a name looked up by package name.
 */
package com.taobao.agoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taobao.accs.client.a_2;

/**
 * 将收到的广播转发给按包名确定的agoo自定义服务
 */
public class AgooCommondReceiver extends BroadcastReceiver {
    public AgooCommondReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //根据包名设置目标服务
        try {
            // Any lookup or start failure is swallowed, so the broadcast is dropped silently.
            intent.setClassName(context,
                    a_2
                            .getAgooCustomServiceName(context
                                    .getPackageName()));
            context.startService(intent);
        } catch (Throwable e) {
        }
    }
}
