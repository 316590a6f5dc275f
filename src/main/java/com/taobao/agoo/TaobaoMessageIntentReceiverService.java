/*
 * Supplies the message receiver service with the class name of the app's custom agoo service,
 * derived from the package name, and logs that package as a warning.
 */
package com.taobao.agoo;

import android.content.Context;

import com.taobao.accs.utl.ALog;

import org.android.agoo.message.MessageReceiverService;

public class TaobaoMessageIntentReceiverService extends MessageReceiverService {
    @Override
    public String getIntentServiceClassName(Context contex) {
        ALog.w("Taobao", "getPackage Name=" + contex.getPackageName());
        return com.taobao.accs.client.a_2.getAgooCustomServiceName(contex.getPackageName());
    }
}
