// Stand-in for the push channel's WindVane plugin (com.taobao.accs.windvane.TBACCS): no push connection is
// served here, so it handles no action.
package com.taobao.accs.windvane;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

public class TBACCS extends WVApiPlugin {
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        return false;
    }
}
