// Stand-in for the push channel SDK's service helper (com.taobao.accs.utl.ServiceUtils).
package com.taobao.accs.utl;

import android.content.Context;

public class ServiceUtils {
    /** There is no push channel service to disable in this build. */
    public static void disableService(Context context) {
    }
}
